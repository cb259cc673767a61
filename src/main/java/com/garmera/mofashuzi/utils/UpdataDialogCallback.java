/*
 * Four actions a dialog reports to its owner, each one receiving the dialog that raised it.
 */
package com.garmera.mofashuzi.utils;

import android.app.Dialog;

public interface UpdataDialogCallback {

    void update(Dialog dialog);

    void cancel(Dialog dialog);

    void resume(Dialog dialog);

    void pause(Dialog dialog);
}
