/*
 * Plugs history entries into PageAdapter, which draws each row, opens its page on a tap and asks
 * before a delete; this subclass only supplies an entry's name, its address and the action that
 * confirming runs.
 */
package app.ads.adapter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.instagram.HistoryFragment;
import app.instagram.HistoryDeleteConfirmListener;
import app.listeners.HistoryListener;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

import java.util.List;

/**
 * History rows of the bookmarks-and-history screen.
 */
public final class HistoryAdapter extends PageAdapter<History> {
    public final HistoryListener listener;

    public HistoryAdapter(List<History> items, FragmentActivity activity, HistoryListener listener) {
        super(items, activity);
        this.listener = listener;
    }

    @Override
    protected String nameOf(History item) {
        return item.name;
    }

    @Override
    protected String urlOf(History item) {
        return item.url;
    }

    @Override
    protected DialogInterface.OnClickListener deleteOf(History item) {
        // The cast needs the listener given to the constructor to be a HistoryFragment. deleteOf
        // runs only when the delete icon is tapped, so any other HistoryListener fails with
        // ClassCastException at that moment.
        return new HistoryDeleteConfirmListener((HistoryFragment) listener, item);
    }
}
