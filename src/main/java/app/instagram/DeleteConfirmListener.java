/*
 * A dialog click handler that ignores which button index it receives and starts the fragment's
 * DeleteBookmarkTask for the bookmark it was built with. That task deletes the bookmark and then
 * reloads the list.
 */
package app.instagram;

import android.content.DialogInterface;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Bookmark bookmark;
    public final BookmarkFragment fragment;

    public DeleteConfirmListener(BookmarkFragment bookmarkFragment, Bookmark bookmark) {
        this.fragment = bookmarkFragment;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.new DeleteBookmarkTask().execute(new Bookmark[]{this.bookmark});
    }
}
