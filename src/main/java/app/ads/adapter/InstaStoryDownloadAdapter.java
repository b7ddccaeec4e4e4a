/*
 * Shows the media items of a story as rows, each with a preview image and a download button. Each
 * row branches on the item's media type: type 1 loads the first image candidate URL, and type 2
 * loads the first video version URL and shows the play markers. The download tap makes the same
 * choice again to get a URL, then hands it to AppVideoDownloader.downloadFile with the hosting
 * fragment's activity and a fixed label string.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.instagram.InstagramFragment;
import listeners.InstaStoryDownloadListener;
import models.InstaStoryItem;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class InstaStoryDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<InstaStoryItem> items;
    public Context context;
    public InstaStoryDownloadListener listener;

    public InstaStoryDownloadAdapter(ArrayList<InstaStoryItem> items, Context context, InstaStoryDownloadListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta_story_download, parent, false);
        return new StoryDownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView", "UnknownNullness"}) final int position) {
        StoryDownloadViewHolder holder = (StoryDownloadViewHolder) viewHolder;

        // Media type 1 is an image, 2 is a video
        if (items.get(position).getMediaType() == 1) {
            holder.videoIcon.setVisibility(View.GONE);
            holder.playText.setVisibility(View.GONE);
            Glide.with(context)
                    .load(items.get(position).getImageVersions().getCandidates().get(0).getUrl())
                    .into(holder.storyImage);
        } else if (items.get(position).getMediaType() == 2) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.playText.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(items.get(position).getVideoVersions().get(0).getUrl())
                    .into(holder.storyImage);
        }

        // The URL is picked again at tap time from the same position, so the download matches the
        // preview. An unknown media type or a null URL ends the tap with no download.
        holder.downloadButton.setOnClickListener(v -> {
            String url;
            if (items.get(position).getMediaType() == 1) {
                url = items.get(position).getImageVersions().getCandidates().get(0).getUrl();
            } else if (items.get(position).getMediaType() == 2) {
                url = items.get(position).getVideoVersions().get(0).getUrl();
            } else {
                return;
            }
            // The listener is cast to InstagramFragment; its activity is the context the download
            // runs with.
            InstagramFragment fragment = (InstagramFragment) listener;
            if (url == null) {
                return;
            }
            AppVideoDownloader.downloadFile(url, fragment.activity, "Instagram");
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the preview, the download button, and the two play markers that are toggled by media
     * type.
     */
    public final class StoryDownloadViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView storyImage;
        public ImageView downloadButton;
        public ImageView videoIcon;
        public TextView playText;
        public StoryDownloadViewHolder(@NonNull View itemView) {
            super(itemView);

            storyImage = itemView.findViewById(R.id.imgInstaStory);
            downloadButton = itemView.findViewById(R.id.imgDownload);
            videoIcon = itemView.findViewById(R.id.imgVideo);
            playText = itemView.findViewById(R.id.tvPlay);
        }
    }

}
