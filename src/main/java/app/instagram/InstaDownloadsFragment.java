/*
 * Lists the files AppVideoDownloader reports under the "Instagram" folder key in a three-column
 * grid, or shows a not-found layout when there are none. onCreateView binds the views and keeps
 * the host activity, and onResume rebuilds the list each time the fragment becomes visible. Share
 * and delete taps from the adapter come back through DownloadActionListener, and a confirmed,
 * successful delete reloads the list the same way.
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
import listeners.DownloadActionListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.File;
import java.util.ArrayList;

public class InstaDownloadsFragment extends Fragment implements DownloadActionListener {
    public static String TAG = InstaDownloadsFragment.class.getSimpleName();
    public Activity activity;
    public RecyclerView recyclerView;
    public ConstraintLayout notFoundLayout;

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume, not once at creation, makes the grid pick up files added or
        // removed while the fragment was in the background.
        loadDownloads();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.frm_insta_downloads, viewGroup, false);
        // The context is cast to Activity and stored only here, so the share, delete and load
        // methods depend on onCreateView having run first.
        this.activity = (Activity) getContext();
        this.recyclerView = rootView.findViewById(R.id.insta_downloaded);
        this.notFoundLayout = rootView.findViewById(R.id.fid_cl_NotFound);
        return rootView;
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
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Only a true result from deleteMediaFile counts as success and triggers a
                    // reload; a false result or any exception shows the same failure toast.
                    if (AppVideoDownloader.deleteMediaFile(InstaDownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(InstaDownloadsFragment.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        InstaDownloadsFragment.this.loadDownloads();
                    } else {
                        Toast.makeText(InstaDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(InstaDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }

    public final void loadDownloads() {
        // The returned list is used without a null check, so it must be non-null, though it may be
        // empty.
        ArrayList<String> downloadedFiles = AppVideoDownloader.getDownloadedFiles("Instagram", this.activity);
        if (downloadedFiles.size() != 0) {
            downloadedFiles.size();
            this.notFoundLayout.setVisibility(View.GONE);
            // A new adapter is built on each load; its last argument is false here, while the
            // Roposo and ShareChat lists pass true.
            DownloadsAdapter adapter = new DownloadsAdapter(downloadedFiles, this.activity, this, false);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        // Clearing the adapter removes a grid left from an earlier load, for example after the
        // last file is deleted, so only the placeholder remains.
        this.notFoundLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(null);
    }
}
