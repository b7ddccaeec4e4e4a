/*
 * Handles the Retrofit reply to a story request for InstagramFragment. On success it takes the
 * item list from the body's data and, if the list has entries, shows it in a three-column grid
 * through InstaStoryDownloadAdapter. On failure it shows a toast. Both paths hide the fragment's
 * progress bar, so the spinner is cleared whatever the outcome.
 */
package app.instagram;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.adapter.InstaStoryDownloadAdapter;
import app.user.UserJsonResponse;

import java.util.ArrayList;
import java.util.Objects;

import models.InstaStoryItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ItemsCallback implements Callback<UserJsonResponse> {
    public final InstagramFragment fragment;

    public ItemsCallback(InstagramFragment fragmentContext) {
        this.fragment = fragmentContext;
    }

    @Override
    public final void onFailure(Call<UserJsonResponse> call, Throwable error) {
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        String tag = InstagramFragment.TAG;
        String tag2 = InstagramFragment.TAG;
        error.getMessage();
        Toast.makeText(this.fragment.activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<UserJsonResponse> call, Response<UserJsonResponse> response) {
        String tag = InstagramFragment.TAG;
        String tag2 = InstagramFragment.TAG;
        response.raw().request().toString();
        UserJsonResponse body = response.body();
        // A null body (Retrofit returns null for a non-2xx reply), null data or an empty item list
        // leaves the grid as it was, with no message, and only the progress bar is hidden.
        if (body != null && body.getData() != null) {
            Objects.toString(body.getData().getItems());
            ArrayList<InstaStoryItem> items = body.getData().getItems();
            if (items != null && items.size() != 0) {
                items.size();
                this.fragment.storyList.setAdapter(new InstaStoryDownloadAdapter(items, this.fragment.activity, this.fragment));
                this.fragment.storyList.setLayoutManager(new GridLayoutManager(this.fragment.activity, 3));
            }
        }
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
