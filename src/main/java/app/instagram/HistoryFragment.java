/*
 * Lists the rows stored through BookmarkDatabase's history DAO in a vertical list and deletes
 * single rows on request. onViewCreated caches the activity and the RecyclerView, then starts
 * LoadTask. LoadTask reads every row on a worker thread into items and, back on the main thread,
 * sets a new HistoryAdapter with this fragment as its listener. DeleteTask removes a row off the
 * main thread and then starts a fresh LoadTask. Both tasks read the activity field, so they depend
 * on onViewCreated having run first.
 */
package app.instagram;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.HistoryAdapter;
import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;
import database.BookmarkDatabase;
import app.listeners.HistoryListener;

import com.dalvirio.xv_downloader.free_status_saver.R;

import java.util.List;

public class HistoryFragment extends Fragment implements HistoryListener {
    public List<History> items;
    public RecyclerView recyclerView;
    public FragmentActivity activity;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        return layoutInflater.inflate(R.layout.fragment_frm_history, viewGroup, false);
    }

    public final class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void[] params) {
            HistoryFragment historyFragment = HistoryFragment.this;
            // items is written here on the worker thread and read in onPostExecute on the main
            // thread. AsyncTask runs onPostExecute only after doInBackground returns, which orders
            // the two.
            historyFragment.items = BookmarkDatabase.getInstance(historyFragment.activity).db.historyDao().getAll();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            HistoryFragment historyFragment = HistoryFragment.this;
            // If getAll yields null, the previous adapter and list stay on screen unchanged.
            if (historyFragment.items != null) {
                historyFragment.recyclerView.setAdapter(new HistoryAdapter(historyFragment.items, historyFragment.activity, historyFragment));
                historyFragment.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.activity = getActivity();
        this.recyclerView = view.findViewById(R.id.rcHistory);
        new LoadTask().execute();
    }

    public final class DeleteTask extends AsyncTask<History, Void, Void> {

        @Override
        public final Void doInBackground(History[] items) {
            // Only the first row passed is deleted.
            BookmarkDatabase.getInstance(activity).db.historyDao().delete(items[0]);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reloading only in onPostExecute means the query runs after the delete has finished,
            // so the removed row cannot reappear.
            new LoadTask().execute();
        }
    }
}
