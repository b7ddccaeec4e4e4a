/*
 * Click listener that closes the dialog it was built with; the exit dialog uses it for its No
 * option.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      dialog.dismiss();
    }
}
