/*
 * Handles the Retrofit reply to a media lookup started by TwitterFragment and downloads the first
 * item's URL. onResponse stores item 0 as a VideoInfo in the fragment's adLoader field, then
 * clears the fragment's urlField and starts a download with that URL. A null or empty item list
 * ends in a Toast, and a null body ends with no message. Both onResponse and onFailure dismiss the
 * progress dialog they were given.
 */
package app.instagram;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;

import app.model.VideoInfo;
import app.twitter.MediaItem;
import app.twitter.MediaResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class TwitterFetchCallback implements Callback<MediaResponse> {
    public final TwitterFragment fragment;
    public final ProgressDialog progressDialog;

    public TwitterFetchCallback(TwitterFragment twitterFragment, ProgressDialog progressDialog2) {
        this.fragment = twitterFragment;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void onFailure(Call<MediaResponse> call, Throwable error) {
        // The call is cancelled and the dialog closed. No message is shown for the failure.
        call.cancel();
        error.getMessage();
        this.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
        if (response != null) {
            MediaResponse mediaResponse = response.body();
            if (mediaResponse != null) {
                List<MediaItem> items = mediaResponse.getItems();
                ArrayList arrayList = new ArrayList();
                if (items != null) {
                    int i = 0;
                    while (i < items.size()) {
                        // Each item's id is parsed with Long.parseLong, so ids must be numeric
                        // strings.
                        AppVideoDownloader.formatMediaId(Long.parseLong(items.get(i).getId()));
                        TwitterFragment.getUsernameFromUrl(this.fragment, items.get(i).getUrl());
                        // Only index 0 sets adLoader. Every item adds one entry to arrayList, so
                        // three items give a size of 3, and the download uses item 0's URL.
                        if (i == 0) {
                            this.fragment.adLoader = new VideoInfo(items.get(i).getUrl());
                        }
                        Object entry = new Object();
                        TwitterFragment.getUsernameFromUrl(this.fragment, items.get(i).getUrl());
                        AppVideoDownloader.formatMediaId(Long.parseLong(items.get(i).getId()));
                        arrayList.add(new Object());
                        i++;
                    }
                    // With a non-empty list adLoader has just been set, so this Toast branch is
                    // reached when the list is empty.
                    if (this.fragment.adLoader == null || arrayList.size() == 0) {
                        Toast.makeText(this.fragment.getContext(), "Video not found.", Toast.LENGTH_SHORT).show();
                    } else {
                        TwitterFragment twitterFragment = this.fragment;
                        VideoInfo videoInfo = twitterFragment.adLoader;
                        if (videoInfo != null) {
                            twitterFragment.urlField.setText("");
                            AppVideoDownloader.downloadFile(videoInfo.url, twitterFragment.activity, "Twitter");
                        }
                    }
                } else {
                    Toast.makeText(this.fragment.getContext(), "Video not found.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs for a null response or body as well, so the dialog closes whenever onResponse
        // returns normally.
        this.progressDialog.dismiss();
    }
}
