/*
 * Lists story owners as rows with a username and a round avatar loaded by Glide, and on a tap asks
 * the hosting fragment to load that user's stories. The listener is cast to InstagramFragment,
 * whose apiClient is rebuilt from the session store's cookies before loadUserDetails runs with the
 * user's id. The fragment's apiClient and its session cookies are the state this adapter shares
 * with the fragment.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.instagram.InstagramFragment;
import listeners.InstaStoryListener;
import models.InstaStoryUser;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class InstaStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Users read by index in bind and on tap; each entry's getUser supplies the username, avatar
     * URL and id.
     */
    public ArrayList<InstaStoryUser> items;
    public Context context;
    /**
     * Each tap casts this to InstagramFragment to reach apiClient, sessionStore and
     * loadUserDetails.
     */
    public InstaStoryListener listener;

    public InstaStoryAdapter(ArrayList<InstaStoryUser> items, Context context, InstaStoryListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta_story, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView", "UnknownNullness"}) final int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        holder.userName.setText(items.get(position).getUser().getUsername());
        Glide.with(context).load(items.get(position).getUser().getProfilePicUrl()).into(holder.avatar);


        holder.mainLayout.setOnClickListener(v -> {
            // The user is taken from the position captured when the row was bound.
            InstaStoryUser storyUser = items.get(position);
            InstagramFragment fragment = (InstagramFragment) listener;
            // The user id is sent to loadUserDetails as its decimal string form.
            String userId = String.valueOf(storyUser.getUser().getId());
            // Rebuild the API service with the saved session cookies before loading the stories
            fragment.apiClient = ApiClient.withCookie(fragment.sessionStore.getInstaCookies()).create();
            String cookies = fragment.sessionStore.getInstaCookies();
            if (cookies != null && !cookies.isEmpty()) {
                AppVideoDownloader.getParamValue(cookies, "ds_user_id");
                AppVideoDownloader.getParamValue(cookies, "sessionid");
            }
            // Any exception from loadUserDetails is caught here, so a failed fetch does not propagate
            // out of the click handler.
            try {
                fragment.loadUserDetails(userId);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the avatar, the username text and the tap target of one row.
     */
    public  final class StoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public ConstraintLayout mainLayout;
        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgUser);
            userName = itemView.findViewById(R.id.tvUserName);
            mainLayout = itemView.findViewById(R.id.clMainLayout);
        }
    }



}
