/*
 * Plugs bookmarks into PageAdapter, which draws each row, opens its page on a tap and asks before
 * a delete; this subclass only supplies a bookmark's name, its address and the action that
 * confirming runs.
 */
package app.ads.adapter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.instagram.BookmarkFragment;
import app.instagram.DeleteConfirmListener;
import listeners.BookmarkListener;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;

import java.util.List;

/**
 * Bookmark rows of the bookmarks-and-history screen.
 */
public final class BookmarkAdapter extends PageAdapter<Bookmark> {
    public final BookmarkListener listener;

    public BookmarkAdapter(List<Bookmark> items, FragmentActivity activity, BookmarkListener listener) {
        super(items, activity);
        this.listener = listener;
    }

    @Override
    protected String nameOf(Bookmark item) {
        return item.name;
    }

    @Override
    protected String urlOf(Bookmark item) {
        return item.url;
    }

    @Override
    protected DialogInterface.OnClickListener deleteOf(Bookmark item) {
        // The cast needs the listener given to the constructor to be a BookmarkFragment. deleteOf
        // runs only when the delete icon is tapped, so any other BookmarkListener fails with
        // ClassCastException at that moment, not at construction.
        return new DeleteConfirmListener((BookmarkFragment) listener, item);
    }
}
