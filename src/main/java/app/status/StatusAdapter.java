/*
 * Binds status media to a grid of cards. Glide loads each thumbnail, video items get a play
 * marker, and an optional checkbox handles multi-select. Download, share and repost taps, as well
 * as checkbox changes, go through the listener. The listener is cast to
 * StatusImagesFragment.SelectionListener, and those taps use that fragment's own items list at the
 * adapter position, so both lists must keep the same order. A tap on the card background opens the
 * viewer only after the interstitial manager reports that its ad has finished.
 */
package app.status;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayVideo;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public boolean hideDownload;
    public String tag;
    public SelectionListenerBase listener;
    /**
     * Items drive the count, thumbnails, video markers and checkbox state.
     */
    public ArrayList<StatusItem> items;
    public boolean selectable;
    /**
     * Indexed by the same position as items; the open-viewer callbacks read the path from here, so
     * it must have at least as many entries as items.
     */
    public ArrayList<String> paths;

    public final class StatusViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout downloadLayout;
        public ImageView thumb;
        public ImageView playIcon;
        public CheckBox checkBox;
        public TextView playLabel;
        public ImageView downloadIcon;
        public ImageView shareIcon;
        public ImageView repostIcon;
        public ConstraintLayout background;

        public StatusViewHolder(View v) {
            super(v);
            this.thumb = v.findViewById(R.id.ilws_img_WhatsappStatus);
            this.playIcon = v.findViewById(R.id.ilws_img_Play);
            CardView mainCard = v.findViewById(R.id.ilws_cv_MainLayout);
            this.downloadIcon = v.findViewById(R.id.ilws_img_download);
            this.shareIcon = v.findViewById(R.id.ilws_img_share);
            this.repostIcon = v.findViewById(R.id.ilws_img_repost);
            this.playLabel = v.findViewById(R.id.tvPlay);
            this.downloadLayout = v.findViewById(R.id.ilmc_ll_Download);
            this.checkBox = v.findViewById(R.id.chkSelect);
            this.playIcon.setVisibility(View.GONE);
            this.background = v.findViewById(R.id.ilws_cl_MainBackground);
            // The enclosing adapter's flag is read once per holder, at creation time.
            if (hideDownload) {
                this.downloadIcon.setVisibility(View.GONE);
                this.downloadLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

    public StatusAdapter(ArrayList<StatusItem> items,
                         ArrayList<String> paths,
                         Context context,
                         SelectionListenerBase listener,
                         boolean hideDownload,
                         boolean selectable) {
        this.tag = "Adapter";
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.hideDownload = hideDownload;
        this.paths = paths;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type, so every row uses the same layout.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_whatsapp_status, viewGroup, false);
        return new StatusViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatusViewHolder holder = (StatusViewHolder) viewHolder;
        // Each bind starts a new load into the same ImageView.
        RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).path);
        RequestBuilder<Drawable> transformed = request.centerCrop();
        transformed.into(holder.thumb);
        if (this.items.get(position).type == MediaFilter.VIDEO) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playLabel.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.playLabel.setVisibility(View.GONE);
        }
        if (this.selectable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The listener is cleared before restoring the checked state. Otherwise setChecked on a
        // recycled view would fire the previous binding's listener and change another item's
        // selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(this.items.get(position).selected);
        holder.background.setOnClickListener(new OpenMediaClickListener(this, position));

        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener must be a StatusImagesFragment.SelectionListener, or this throws
                // ClassCastException. Taps are ignored while the fragment is loading.
                StatusImagesFragment.SelectionListener selection = (StatusImagesFragment.SelectionListener) listener;
                if (!selection.fragment.isLoading) {
                    selection.fragment.saveMedia(selection.fragment.getActivity(), selection.fragment.items.get(position).path);
                }
            }
        });
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatusImagesFragment.SelectionListener selection = (StatusImagesFragment.SelectionListener) listener;
                if (!selection.fragment.isLoading) {
                    Uri uri;
                    String path = selection.fragment.items.get(position).path;
                    // Up to API 29, and on the saved page, the path is a file turned into a
                    // FileProvider URI. Otherwise the path is parsed as a URI string.
                    if (Build.VERSION.SDK_INT <= 29 || selection.fragment.savedMode) {
                        File file = new File(path);
                        uri = AppVideoDownloader.contentUri(selection.fragment.getActivity(), file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        selection.fragment.getActivity().startActivity(intent);
                        return;
                    }
                    uri = Uri.parse(path);
                    if (!(path.isEmpty()) || !(path.equals(""))) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        selection.fragment.getActivity().startActivity(Intent.createChooser(intent, "Share image using"));
                    }
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatusImagesFragment fragment = ((StatusImagesFragment.SelectionListener) listener).fragment;
                if (!fragment.isLoading) {
                    // The URI is chosen the same way as for sharing: on API 29 or lower, or on the
                    // saved page, the file goes through contentUri, and otherwise the path is
                    // parsed as a URI string.
                    Uri uri = Build.VERSION.SDK_INT <= 29 || fragment.savedMode ? AppVideoDownloader.contentUri(fragment.getActivity(), new File(fragment.items.get(position).path)) : Uri.parse(fragment.items.get(position).path);

                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The intent is locked to one target package. If that app is missing,
                        // startActivity throws ActivityNotFoundException, and the user sees a
                        // toast.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        fragment.getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(fragment.getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                StatusImagesFragment.SelectionListener selection = (StatusImagesFragment.SelectionListener) listener;
                StatusImagesFragment fragment = selection.fragment;
                if (!fragment.isLoading) {
                    // Sets the tapped item's flag and counts every selected item in one loop. With
                    // one item already selected, checking another shows the options bar and the
                    // text "2 Item(s) selected".
                    int selectionsCount = 0;
                    for (int i = 0; i < selection.fragment.items.size(); i++) {
                        if (i == position) {
                            selection.fragment.items.get(i).selected = isChecked;
                        }
                        if (selection.fragment.items.get(i).selected) {
                            selectionsCount++;
                        }
                    }
                    if (selectionsCount > 0) {
                        fragment.optionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.optionsLayout.setVisibility(View.GONE);
                    }
                    // The context is cast to the status activity inside try, so any other host
                    // only prints a stack trace.
                    try {
                        ((ActivityWhatsappStatus) selection.fragment.getContext()).selectedItemText.setText(selectionsCount + " Item(s) selected");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the full-screen viewer for one position after an interstitial. The context must be an
     * Activity, since it is cast both for the ad and for startActivity.
     */
    public static final class OpenMediaClickListener implements View.OnClickListener {
        public final StatusAdapter adapter;
        public final int position;

        public OpenMediaClickListener(StatusAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            // Only paths ending exactly in ".mp4" open the video viewer; the check is
            // case-sensitive, and every other path opens the image viewer.
            if (this.adapter.paths.get(this.position).endsWith(".mp4")) {
                InterstitialAdManager.getInstance(adapter.context)
                    .showInterstitial((Activity) adapter.context, new OpenVideoCallback(this));
            } else {
                InterstitialAdManager.getInstance(adapter.context)
                    .showInterstitial((Activity) adapter.context, new OpenImageCallback(this));
            }
        }

        public static final class OpenVideoCallback implements AdActionCallback {
            public final OpenMediaClickListener owner;

            public OpenVideoCallback(OpenMediaClickListener owner) {
                this.owner = owner;
            }

            @Override
            public final void onAdFinished() {
                // Passes the path, its position and a flag set to true that marks the
                // status-screen origin.
                Intent intent = new Intent(owner.adapter.context, ActivityDisplayVideo.class);
                intent.putExtra("path", owner.adapter.paths.get(owner.position));
                intent.putExtra("pos", owner.position);
                intent.putExtra("isFromWaStatus", true);
                ((Activity) owner.adapter.context).startActivity(intent);
            }
        }

        public static final class OpenImageCallback implements AdActionCallback {
            public final OpenMediaClickListener owner;

            public OpenImageCallback(OpenMediaClickListener owner) {
                this.owner = owner;
            }

            @Override
            public final void onAdFinished() {
                Intent intent = new Intent(owner.adapter.context, ActivityDisplayImages.class);
                intent.putExtra("path", owner.adapter.paths.get(owner.position));
                intent.putExtra("pos", owner.position);
                intent.putExtra("isFromWaStatus", true);
                ((Activity) owner.adapter.context).startActivity(intent);
            }
        }
    }
}
