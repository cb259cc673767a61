/*
 * Shows the update dialog on a plain activity with an empty item list. It checks the default row,
 * the progress text, and how the loading label and the button bar swap when clicked. The callback
 * records which methods run, in order.
 */
package com.garmera.mofashuzi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.mofashuzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The update dialog: default row, progress text, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class DialogUpDataTest {

    @Test
    public void emptyListShowsTheDefaultRowAndLoadingPausesThenUpdateResumes() {
        StringBuilder calls = new StringBuilder();
        // Each callback method adds its name to the log, so the final string shows both which ran
        // and in what order.
        UpdataDialogCallback callback = new UpdataDialogCallback() {
            @Override
            public void update(Dialog dialog) {
                calls.append("update ");
            }

            @Override
            public void cancel(Dialog dialog) {
                calls.append("cancel ");
            }

            @Override
            public void resume(Dialog dialog) {
                calls.append("resume ");
            }

            @Override
            public void pause(Dialog dialog) {
                calls.append("pause ");
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty item list, which the dialog still shows as one row.
        DialogUpData dialog = new DialogUpData(activity, new ArrayList<>(), callback);
        dialog.show();
        ListView lv = dialog.findViewById(R.id.lv);
        // One row, with empty text.
        assertEquals(1, lv.getAdapter().getCount());
        TextView row = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv);
        assertEquals("", row.getText().toString());

        // 42 must be shown as "42%".
        dialog.setProgress(42);
        assertEquals("42%", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());

        View buttons = dialog.findViewById(R.id.llButton);
        View loading = dialog.findViewById(R.id.tvLoading);
        // The button bar starts hidden while loading shows.
        assertEquals(View.GONE, buttons.getVisibility());
        // Tapping the loading label pauses: buttons show, the label hides, pause runs.
        loading.performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // The update button resumes: the views swap back and resume runs.
        dialog.findViewById(R.id.tvUpData).performClick();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Only pause then resume ran; update and cancel never did.
        assertEquals("pause resume ", calls.toString());
    }
}
