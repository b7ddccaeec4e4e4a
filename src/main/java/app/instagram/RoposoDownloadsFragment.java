/*
 * Shows the files stored under the "Roposo" folder key as a three-column grid, falling back to a
 * not-found layout when the list is empty. The list is rebuilt in onResume and again after a
 * confirmed, successful delete. The adapter reports share and delete taps back through
 * DownloadActionListener, and both actions use the activity captured in onCreateView.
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

public class RoposoDownloadsFragment extends Fragment implements DownloadActionListener {
    public static String TAG = RoposoDownloadsFragment.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public Activity activity;
    public ConstraintLayout notFoundLayout;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.frm_roposo_downloads, viewGroup, false);
        // Stored once here and used by every later action, so onResume, share and delete all rely
        // on onCreateView having run.
        this.activity = (Activity) getContext();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rcFbDownloads);
        this.notFoundLayout = (ConstraintLayout) this.rootView.findViewById(R.id.lffd_cl_NotFound);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each resume, so new downloads made on another screen show up when the user comes
        // back.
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
                    // The file is deleted through the content resolver together with its path; a
                    // true result shows success and refreshes the grid.
                    if (AppVideoDownloader.deleteMediaFile(RoposoDownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(RoposoDownloadsFragment.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        RoposoDownloadsFragment.this.loadDownloads();
                    } else {
                        Toast.makeText(RoposoDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(RoposoDownloadsFragment.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }

    public final void loadDownloads() {
        // The list for "Roposo" is fetched on each call and is expected to be non-null; only its
        // size picks the branch.
        ArrayList<String> downloadedFiles = AppVideoDownloader.getDownloadedFiles("Roposo", this.activity);
        if (downloadedFiles.size() != 0) {
            downloadedFiles.size();
            this.notFoundLayout.setVisibility(View.GONE);
            // The final true argument matches the ShareChat list and differs from the Instagram
            // list, which passes false.
            DownloadsAdapter adapter = new DownloadsAdapter(downloadedFiles, this.activity, this, true);
            this.recyclerView.setAdapter(adapter);
            // The layout manager is set on each load as well, with three columns.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        // Setting a null adapter empties the grid, so the placeholder is not drawn over thumbnails
        // from a previous load.
        this.notFoundLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(null);
    }
}
