/*
 * Builds its content in code when it is shown: a list of the ad's filter-word names and, when the
 * ad offers one, a personalization prompt line. A tap on a word or on the prompt goes to the
 * listener set through the matching setter. The dialog then dismisses itself, whether or not a
 * listener is set. Because list positions match the filter words one to one, a tapped row maps
 * straight back to its FilterWord.
 */
package com.garmera.mofashuzi.uikit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义穿山甲 dislike 弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Supplied at construction and read only in onCreate, so the data in place when the dialog is
     * first shown decides its content.
     */
    private final DislikeInfo dislikeInfo;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        // A null word list becomes an empty one, so the dialog still opens, showing an empty list.
        final List<FilterWord> words = dislikeInfo.getFilterWords() == null
                ? new ArrayList<FilterWord>() : dislikeInfo.getFilterWords();
        // names is filled in the same order as words, so adapter position i is always
        // words.get(i).
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so a setter called after show still takes
                // effect.
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
                dismiss();
            }
        });
        root.addView(listView);

        // Without a prompt, only the list is shown.
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            TextView promptView = new TextView(getContext());
            promptView.setText(prompt.getName());
            promptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPersonalizationPromptClick != null) {
                        onPersonalizationPromptClick.onClick(prompt);
                    }
                    dismiss();
                }
            });
            root.addView(promptView);
        }
        // The content is built once; later changes to the DislikeInfo are not reflected.
        setContentView(root);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
