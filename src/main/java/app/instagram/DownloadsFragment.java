/*
 * Lists downloaded media files in a three-column grid and lets the user share or delete each one.
 * Views are looked up in onCreateView. loadDownloads runs on every onResume and after each
 * successful delete, rebuilds the adapter from AppVideoDownloader.getDownloadedFiles, and switches
 * to an empty-state layout when no file is returned. This fragment is passed to the adapter as its
 * DownloadActionListener, so share and delete requests come back through onShareClick and
 * onDeleteClick.
 */
package app.instagram;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.DownloadsAdapter;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import listeners.DownloadActionListener;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment implements DownloadActionListener {
    public static String TAG = DownloadsFragment.class.getSimpleName();
    public Activity activity;
    public ConstraintLayout emptyView;
    public RecyclerView downloadsList;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.frm_facebook_downloads, viewGroup, false);
        // The context is cast to Activity. The Toasts, the content resolver and the adapter all
        // use this reference.
        this.activity = (Activity) getContext();
        this.downloadsList = (RecyclerView) this.rootView.findViewById(R.id.rcFbDownloads);
        this.emptyView = (ConstraintLayout) this.rootView.findViewById(R.id.lffd_cl_NotFound);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt every time onResume runs.
        loadDownloads();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onShareClick(String path) {
        AppVideoDownloader.shareFile(path, this.activity);
    }

    @Override
    public final void onDeleteClick(final String path) {
        // Nothing is removed until the confirmation dialog's listener fires.
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                try {
                    // On true the list is reloaded so the removed file disappears. On false only
                    // the error Toast is shown and the list stays as it is.
                    if (AppVideoDownloader.deleteMediaFile(DownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(DownloadsFragment.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        DownloadsFragment.this.loadDownloads();
                    } else {
                        Toast.makeText(DownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                    String tag = DownloadsFragment.TAG;
                    String tagCopy = DownloadsFragment.TAG;
                } catch (Exception e) {
                    String tag = DownloadsFragment.TAG;
                    String tagCopy = DownloadsFragment.TAG;
                    e.getMessage();
                    Toast.makeText(DownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }

    public final void loadDownloads() {
        // The result is used as non-null: its size decides between the grid and the empty view.
        ArrayList<String> files = AppVideoDownloader.getDownloadedFiles("Twitter", this.activity);
        if (files.size() != 0) {
            files.size();
            this.emptyView.setVisibility(View.GONE);
            DownloadsAdapter downloadsAdapter = new DownloadsAdapter(files, this.activity, this, true);
            this.downloadsList.setAdapter(downloadsAdapter);
            // Three columns per row. The layout manager is replaced on every reload together with
            // the adapter.
            this.downloadsList.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        // Clearing the adapter removes items left over from an earlier non-empty load, so they
        // don't show behind the empty view.
        this.downloadsList.setAdapter(null);
    }
}
