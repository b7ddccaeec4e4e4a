/*
 * Closes the Dialog given at construction whenever the view this listener is attached to is
 * clicked, so a dialog button can dismiss its own dialog.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
