/** Stand-in for the Tuia ad SDK (not served by any registry): a plain empty ad wall view. */
package com.lechuan.midunovel.view;

import android.content.Context;
import android.widget.FrameLayout;

public class FoxWallView extends FrameLayout {
    public FoxWallView(Context context) {
        super(context);
    }
}
