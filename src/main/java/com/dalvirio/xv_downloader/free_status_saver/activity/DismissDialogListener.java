/*
 * A click listener that holds one dialog and dismisses it whenever the view it is attached to is
 * clicked.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
