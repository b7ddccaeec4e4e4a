/*
 * Shows files saved under the "Facebook" download category in a three-column grid, or an
 * empty-state panel when there are none. onCreateView inflates the layout and caches the views.
 * onResume calls loadFiles, so the grid is rebuilt each time the fragment comes back to the
 * foreground. The adapter gets this fragment as its DownloadActionListener, so share and delete
 * taps come back to onShareClick and onDeleteClick. A delete that returns true calls loadFiles
 * again to refresh the grid.
 */
package app.instagram;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.DownloadsAdapter;
import listeners.DownloadActionListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.File;
import java.util.ArrayList;

public class FacebookDownloadsFragment extends Fragment implements DownloadActionListener {


    public View rootView;
    public RecyclerView recyclerView;
    public static String TAG = FacebookDownloadsFragment.class.getSimpleName();
    public Activity activity;
    public ConstraintLayout emptyView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.frm_facebook_downloads, viewGroup, false);
        // The context is cast to Activity here, and that same reference is later passed to
        // shareFile, the delete dialog, the toasts and the adapter.
        this.activity = (Activity) getContext();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rcFbDownloads);
        this.emptyView = (ConstraintLayout) this.rootView.findViewById(R.id.lffd_cl_NotFound);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume, not once at creation, picks up files that were added or
        // removed while the fragment was not visible.
        loadFiles();
    }

    @Override
    public final void onShareClick(String path) {
        AppVideoDownloader.shareFile(path, this.activity);
    }

    @Override
    public final void onDeleteClick(final String path) {
        // The deletion itself runs only inside the listener handed to showDeleteConfirmation, and
        // path is final so the anonymous listener can read it.
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // A false return and a thrown exception both end in the same retry toast, and
                    // only a true return reloads the list.
                    if (AppVideoDownloader.deleteMediaFile(FacebookDownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(FacebookDownloadsFragment.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        FacebookDownloadsFragment.this.loadFiles();
                    } else {
                        Toast.makeText(FacebookDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                    String tag = FacebookDownloadsFragment.TAG;
                    String tag2 = FacebookDownloadsFragment.TAG;
                } catch (Exception e) {
                    String tag = FacebookDownloadsFragment.TAG;
                    String tag2 = FacebookDownloadsFragment.TAG;
                    e.getMessage();
                    Toast.makeText(FacebookDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }

    public final void loadFiles() {
        ArrayList<String> files = AppVideoDownloader.getDownloadedFiles("Facebook", this.activity);
        if (files.size() != 0) {
            files.size();
            this.emptyView.setVisibility(View.GONE);
            // A new adapter and layout manager are built on each load, so the grid always reflects
            // the latest result of getDownloadedFiles.
            this.recyclerView.setAdapter(new DownloadsAdapter(files, this.activity, this, true));
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        // With zero files the adapter is set to null, which clears any grid left from an earlier
        // load while the empty panel is shown.
        this.emptyView.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
