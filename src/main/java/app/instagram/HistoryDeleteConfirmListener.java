package app.instagram;

import android.content.DialogInterface;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

/**
 * Confirm handler for deleting one history row. The delete runs off the main thread and the list
 * reloads afterwards.
 */
public final class HistoryDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final History item;
    public final HistoryFragment historyFragmentContext;

    public HistoryDeleteConfirmListener(HistoryFragment historyFragmentContext, History item) {
        this.historyFragmentContext = historyFragmentContext;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each click creates a new task, because an AsyncTask can execute only once.
        this.historyFragmentContext.new DeleteTask().execute(this.item);
    }
}
