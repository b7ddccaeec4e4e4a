package app.ads.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.instagram.BookmarkFragment;
import app.instagram.DeleteConfirmListener;
import listeners.BookmarkListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_SearchActivity;
import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;

import java.util.List;

/**
 * Bookmark rows: a tap opens the page in the browser; delete asks, then removes the row.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.RowHolder> {
    public final List<Bookmark> items;
    public final FragmentActivity activity;
    public final BookmarkListener listener;

    public BookmarkAdapter(List<Bookmark> items, FragmentActivity activity, BookmarkListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Bookmark bookmark = items.get(position);
        holder.name.setText(bookmark.name);
        holder.url.setText(bookmark.url);
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, Browser_SearchActivity.class).putExtra("URL", bookmark.url)));
        holder.delete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage("Delete this page?")
                .setPositiveButton("Yes", new DeleteConfirmListener((BookmarkFragment) listener, bookmark))
                .setNegativeButton("No", null)
                .show());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView url;
        public final View delete;

        public RowHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvPageName);
            url = itemView.findViewById(R.id.tvPageUrl);
            delete = itemView.findViewById(R.id.imgDeletePage);
        }
    }
}
