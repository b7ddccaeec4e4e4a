/*
 * Shows downloaded media files, one path per row, each with share, delete and open actions.
 * Binding chooses whether to show the play markers from the path text and loads the file into the
 * row image with Glide. Share and delete hand the path to the DownloadActionListener. Opening goes
 * through the interstitial ad manager: ItemClickListener picks a VideoOpener or an ImageOpener
 * callback, and only when onAdFinished runs does that callback start the viewer activity with the
 * path, the position and the fromFbDownloads flag. The context is cast to Activity both for the ad
 * and for the launch.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import listeners.DownloadActionListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public final class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * File paths; each entry is both the Glide load source and the value passed to share, delete
     * and the viewer activities.
     */
    public ArrayList<String> paths;
    public Context context;
    public DownloadActionListener listener;
    /**
     * Passed through unchanged as the isFromFbDownloads extra to whichever viewer opens.
     */
    public boolean fromFbDownloads;

    public DownloadsAdapter(
            ArrayList<String> paths, Context context, DownloadActionListener listener, boolean fromFbDownloads) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
        this.fromFbDownloads = fromFbDownloads;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta_downloads, parent, false);
        return new DownloadsAdapter.DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;

        // Show play icon for videos
        if (paths.get(position).contains(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playText.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.playText.setVisibility(View.GONE);
        }

        // Load media (image or video thumbnail)
        String path = paths.get(position);
        // Glide takes the path string directly as its model, so the same call serves both image
        // files and video files.
        Glide.with(context)
                .load(paths.get(position))
                .listener(new ImageLoadListener())
                .into(holder.photo);

        // Share button
        holder.shareButton.setOnClickListener(v -> listener.onShareClick(paths.get(position)));

        // Delete button
        holder.deleteButton.setOnClickListener(v -> listener.onDeleteClick(paths.get(position)));

        // Open video/image on click
        holder.mainLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Returns false from both callbacks, which leaves Glide's default handling in place so Glide
     * itself updates the target on success or failure.
     */
    public static final class ImageLoadListener implements RequestListener<Drawable> {
        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
        @Override
        public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (error != null) {
                error.getMessage();
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView playIcon;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ConstraintLayout mainLayout;
        public TextView playText;
        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.imgPhoto);
            playIcon = itemView.findViewById(R.id.imgPlay);
            shareButton = itemView.findViewById(R.id.ic_share);
            deleteButton = itemView.findViewById(R.id.ic_delete);
            mainLayout = itemView.findViewById(R.id.clMainLayout);
            playText = itemView.findViewById(R.id.tvPlay);
        }
    }

    /**
     * Carries the adapter and the row position that the opener callbacks read back once the ad has
     * finished.
     */
    public class ItemClickListener implements View.OnClickListener {

        DownloadsAdapter adapter;
        int position;

        public ItemClickListener(DownloadsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // This test uses endsWith, so only a path that finishes in .mp4 opens the video
            // viewer; every other path opens the image viewer.
            if (adapter.paths.get(position).endsWith(".mp4")){
                // Nothing opens here: the viewer is started in the callback, so a tap launches an
                // activity only when the manager calls onAdFinished.
                InterstitialAdManager.getInstance(adapter.context)
                        .showInterstitial((Activity) adapter.context, new VideoOpener(this));

            }
            else {
                InterstitialAdManager.getInstance(adapter.context)
                        .showInterstitial((Activity) adapter.context, new ImageOpener(this));

            }
        }

        /**
         * Ad callback that launches the video viewer, reading the path at the stored position when
         * the ad finishes rather than when the row was tapped.
         */
        public class VideoOpener implements AdActionCallback {
            ItemClickListener itemClickListener;

            public VideoOpener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(itemClickListener.adapter.context, ActivityDisplayVideo.class);
                // The viewer receives the path, its index in paths as pos, and the
                // downloads-source flag; startActivity is then called on the context cast to
                // Activity.
                intent.putExtra("path", itemClickListener.adapter.paths.get(itemClickListener.position));
                intent.putExtra("pos", itemClickListener.position);
                intent.putExtra("isFromFbDownloads", itemClickListener.adapter.fromFbDownloads);

                ((Activity)itemClickListener.adapter.context).startActivity(intent);

            }

        }

        /**
         * Same launch as VideoOpener, with the same three extras, but it targets the image viewer.
         */
        public  class ImageOpener implements AdActionCallback {

            ItemClickListener itemClickListener;

            public ImageOpener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onAdFinished() {
                Intent intent = new Intent(itemClickListener.adapter.context, ActivityDisplayImages.class);
                intent.putExtra("path", itemClickListener.adapter.paths.get(itemClickListener.position));
                intent.putExtra("pos", itemClickListener.position);
                intent.putExtra("isFromFbDownloads", itemClickListener.adapter.fromFbDownloads);

                ((Activity)itemClickListener.adapter.context).startActivity(intent);

            }
        }

    }

}
