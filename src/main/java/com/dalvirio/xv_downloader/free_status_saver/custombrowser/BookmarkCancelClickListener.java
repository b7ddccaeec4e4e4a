/*
 * Dismisses the dialog it holds when clicked; Browser_SearchActivity sets it on the bookmark
 * dialog's cancel button, so closing that way saves nothing.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.app.Dialog;
import android.view.View;

public final class BookmarkCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public BookmarkCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
