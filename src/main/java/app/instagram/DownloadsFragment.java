package app.instagram;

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

public class DownloadsFragment extends androidx.fragment.app.m_2 implements DownloadActionListener {
    public static String TAG = DownloadsFragment.class.getSimpleName();
    public Activity activity;
    public ConstraintLayout emptyView;
    public RecyclerView downloadsList;
    public View rootView;

    @Override
    public final View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.frm_facebook_downloads, viewGroup, false);
        this.activity = (Activity) s();
        this.downloadsList = (RecyclerView) this.rootView.findViewById(R.id.rcFbDownloads);
        this.emptyView = (ConstraintLayout) this.rootView.findViewById(R.id.lffd_cl_NotFound);
        return this.rootView;
    }

    @Override
    public final void S() {
        this.T = true;
        // The list is rebuilt every time S runs.
        loadDownloads();
    }

    @Override
    public final void W(View view) {
    }

    @Override
    public final void onOpen(String path) {
        AppVideoDownloader.openMedia(path, this.activity);
    }

    @Override
    public final void onDelete(final String path) {
        // The delete runs only from the dialog's click listener. An exception is swallowed without
        // a toast.
        AppVideoDownloader.showDeleteDialog(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                try {
                    if (AppVideoDownloader.deleteFile(DownloadsFragment.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(DownloadsFragment.this.activity, "Deleted successfully...", 0).show();
                        // Reloading removes the deleted file from the grid.
                        DownloadsFragment.this.loadDownloads();
                    } else {
                        Toast.makeText(DownloadsFragment.this.activity, "Something went wrong. Please try again...", 0).show();
                    }
                    String tag = DownloadsFragment.TAG;
                    String tagCopy = DownloadsFragment.TAG;
                } catch (Exception e) {
                    String tag = DownloadsFragment.TAG;
                    String tagCopy = DownloadsFragment.TAG;
                    e.getMessage();
                }
            }
        }, this.activity);
    }

    public final void loadDownloads() {
        ArrayList<String> files = AppVideoDownloader.getDownloadedFiles("Twitter", this.activity);
        // With files, the grid has 3 columns and the empty view is gone (8 is View.GONE).
        // Otherwise the empty view is shown (0) and the adapter is removed.
        if (files.size() != 0) {
            files.size();
            this.emptyView.setVisibility(8);
            DownloadsAdapter downloadsAdapter = new DownloadsAdapter(files, this.activity, this, true);
            this.downloadsList.setAdapter(downloadsAdapter);
            this.downloadsList.setLayoutManager(new GridLayoutManager(this.activity, 3));
            return;
        }
        this.emptyView.setVisibility(0);
        this.downloadsList.setAdapter(null);
    }
}
