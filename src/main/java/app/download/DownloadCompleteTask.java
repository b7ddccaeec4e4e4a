/*
 * Runnable that shows a "Download Completed" toast and then dismisses the given progress dialog;
 * the only constructor sets dismissOnComplete to true, so dismissal always follows. It needs a
 * thread with a Looper to show the toast.
 */
package app.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public final class DownloadCompleteTask implements Runnable {
    public final Context context;
    public final boolean dismissOnComplete;
    public final ProgressDialog progressDialog;

    public DownloadCompleteTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.dismissOnComplete = true;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.context, "Download Completed", Toast.LENGTH_SHORT).show();
        if (this.dismissOnComplete) {
            this.progressDialog.dismiss();
        }
    }
}
