/*
 * Button handler for the notice dialog that does nothing, so pressing it only closes the dialog.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.content.DialogInterface;

public final class AcceptClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
