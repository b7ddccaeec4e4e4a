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

import app.instagram.HistoryFragment;
import app.instagram.DeleteConfirmListener2;
import app.listeners.HistoryListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_SearchActivity;
import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

import java.util.List;

/**
 * History rows: a tap opens the page in the browser; delete asks, then removes the row.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    public final List<History> items;
    public final FragmentActivity activity;
    public final HistoryListener listener;

    public HistoryAdapter(List<History> items, FragmentActivity activity, HistoryListener listener) {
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
        History history = items.get(position);
        holder.name.setText(history.name);
        holder.url.setText(history.url);
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, Browser_SearchActivity.class).putExtra("URL", history.url)));
        holder.delete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage("Delete this page?")
                .setPositiveButton("Yes", new DeleteConfirmListener2((HistoryFragment) listener, history))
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
