/*
 * Shows the stored bookmarks in a vertical RecyclerView and deletes them on request. Reads and
 * deletes run on AsyncTask worker threads against the BookmarkDatabase singleton. Every delete
 * ends by starting a fresh load, so the list is rebuilt from the database rather than edited in
 * place. The loaded list is kept in the bookmarks field: the background task writes it and
 * onPostExecute reads it back on the main thread.
 */
package app.instagram;

import androidx.fragment.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.BookmarkAdapter;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;
import database.BookmarkDatabase;

import com.dalvirio.xv_downloader.free_status_saver.R;

import listeners.BookmarkListener;

import java.util.List;

public class BookmarkFragment extends Fragment implements BookmarkListener {
    /**
     * Null until the first load finishes. After that, LoadBookmarksTask replaces the whole list on
     * each run.
     */
    public List<Bookmark> bookmarks;
    public RecyclerView bookmarkList;
    public androidx.fragment.app.FragmentActivity activity;

    public final class DeleteBookmarkTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objArr) {
            // Depends on activity having been set in onViewCreated before any delete is started.
            BookmarkDatabase bookmarkDatabase = BookmarkDatabase.getInstance(BookmarkFragment.this.activity);
            // Only element 0 of the argument array is deleted. DeleteConfirmListener passes a
            // one-element Bookmark array.
            bookmarkDatabase.db.bookmarkDao().delete(((Bookmark[]) objArr)[0]);
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // Reloading after the delete makes the adapter show what the database now holds.
            new LoadBookmarksTask().execute(new Void[0]);
        }
    }

    public final class LoadBookmarksTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objArr) {
            BookmarkFragment bookmarkFragment = BookmarkFragment.this;
            bookmarkFragment.bookmarks = BookmarkDatabase.getInstance(bookmarkFragment.activity).db.bookmarkDao().getAll();
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            BookmarkFragment bookmarkFragment = BookmarkFragment.this;
            List<Bookmark> list = bookmarkFragment.bookmarks;
            // A null list leaves the RecyclerView with whatever adapter it already had.
            if (list != null) {
                // Each load builds a new adapter, with this fragment passed as its
                // BookmarkListener.
                bookmarkFragment.bookmarkList.setAdapter(new BookmarkAdapter(list, bookmarkFragment.activity, bookmarkFragment));
                BookmarkFragment.this.bookmarkList.setLayoutManager(new LinearLayoutManager(bookmarkFragment.activity));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.activity = getActivity();
        this.bookmarkList = view.findViewById(R.id.rcBookmark);
        new LoadBookmarksTask().execute(new Void[0]);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.frm_bookmark, viewGroup, false);
    }
}
