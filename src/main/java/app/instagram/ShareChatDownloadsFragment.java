/*
 * Displays what AppVideoDownloader lists under the "Sharechat" folder key as a three-column grid,
 * with a not-found layout for an empty list. onCreateView binds the views and keeps the activity,
 * onResume reloads the list each time the fragment is shown, and the adapter sends share and
 * delete taps back through DownloadActionListener. A delete first asks for confirmation and, on
 * success, reloads the grid.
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

public class ShareChatDownloadsFragment extends Fragment implements DownloadActionListener {
    public static String TAG = ShareChatDownloadsFragment.class.getSimpleName();
    public Activity activity;
    public ConstraintLayout notFoundLayout;
    public RecyclerView recyclerView;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.frm_sharechat_downloads, viewGroup, false);
        // Kept only here; the load, share and delete methods all use this field, so they assume
        // onCreateView has already run.
        this.activity = (Activity) getContext();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rcFbDownloads);
        this.notFoundLayout = (ConstraintLayout) this.rootView.findViewById(R.id.lffd_cl_NotFound);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on resume keeps the grid in step with files saved or removed elsewhere in the
        // app.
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
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // deleteMediaFile gets both the content resolver and the File; only a true
                    // result shows success and reloads the list.
                    if (AppVideoDownloader.deleteMediaFile(ShareChatDownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(ShareChatDownloadsFragment.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        ShareChatDownloadsFragment.this.loadDownloads();
                    } else {
                        Toast.makeText(ShareChatDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception during deletion falls back to the same failure toast as a
                    // false result.
                    e.getMessage();
                    Toast.makeText(ShareChatDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }

    public final void loadDownloads() {
        // Files are looked up under the "Sharechat" key; the list must be non-null, and an empty
        // one shows the placeholder.
        ArrayList<String> downloadedFiles = AppVideoDownloader.getDownloadedFiles("Sharechat", this.activity);
        if (downloadedFiles.size() != 0) {
            downloadedFiles.size();
            this.notFoundLayout.setVisibility(View.GONE);
            // The true flag matches the Roposo list, while the Instagram list passes false.
            DownloadsAdapter adapter = new DownloadsAdapter(downloadedFiles, this.activity, this, true);
            this.recyclerView.setAdapter(adapter);
            // A three-column grid layout manager is attached on every load together with the new
            // adapter.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        // An empty result shows the placeholder and drops the old adapter, so deleting the last
        // file clears the grid.
        this.notFoundLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(null);
    }
}
