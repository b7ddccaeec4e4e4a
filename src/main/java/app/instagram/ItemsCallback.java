package app.instagram;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.adapter.InstaStoryDownloadAdapter;
import app.models.StoryItem;
import app.models.StoryResponse;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles the story request result. Returned items fill a three-column grid, and a failure is
 * reported with a toast.
 */
public final class ItemsCallback implements pa.d_2<StoryResponse> {
    public final InstagramFragment fragment;

    public ItemsCallback(InstagramFragment fragmentContext) {
        this.fragment = fragmentContext;
    }

    @Override
    public final void a(pa.b_2<StoryResponse> call, Throwable error) {
        // Both outcomes hide the progress bar, so it does not stay on screen after the request
        // ends.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        String tag = InstagramFragment.TAG;
        String tag2 = InstagramFragment.TAG;
        error.getMessage();
        Toast.makeText(this.fragment.activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(pa.b_2<StoryResponse> call, pa.a0_2<StoryResponse> response) {
        String tag = InstagramFragment.TAG;
        String tag2 = InstagramFragment.TAG;
        Objects.toString(response);
        response.a.w.toString();
        StoryResponse body = response.b;
        // A missing body, missing data or an empty item list leaves the grid untouched and shows
        // no message.
        if (body != null && body.getData() != null) {
            Objects.toString(body.getData().getItems());
            ArrayList<StoryItem> items = body.getData().getItems();
            if (items != null && items.size() != 0) {
                items.size();
                this.fragment.storyList.setAdapter(new InstaStoryDownloadAdapter(items, this.fragment.activity, this.fragment));
                this.fragment.storyList.setLayoutManager(new GridLayoutManager(this.fragment.activity, 3));
            }
        }
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
