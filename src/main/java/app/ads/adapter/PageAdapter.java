/*
 * Subclasses say how to read a name and an address from T and what a confirmed delete does; this
 * class inflates and binds the rows. The list is held by reference, so changes to it show only
 * after the matching RecyclerView notify call.
 */
package app.ads.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_SearchActivity;

import java.util.List;

/**
 * Rows of saved pages (a name and an address): a tap opens the page in the browser; delete asks,
 * then runs the screen's delete.
 */
public abstract class PageAdapter<T> extends RecyclerView.Adapter<PageAdapter.RowHolder> {
    /**
     * The same list the caller passed in; getItemCount and binding read it live.
     */
    public final List<T> items;
    public final FragmentActivity activity;

    protected PageAdapter(List<T> items, FragmentActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    protected abstract String nameOf(T item);

    protected abstract String urlOf(T item);

    /** What confirming the delete of item runs. */
    protected abstract DialogInterface.OnClickListener deleteOf(T item);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would fail.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T item = items.get(position);
        holder.name.setText(nameOf(item));
        holder.url.setText(urlOf(item));
        // The address is read again from the captured item at tap time and sent under the extra
        // key "URL", which the browser screen must read by that name.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, Browser_SearchActivity.class).putExtra("URL", urlOf(item))));
        // deleteOf is called on each tap of the delete icon, so every dialog gets a new confirm
        // listener. "No" has no listener and only closes the dialog.
        holder.delete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage("Delete this page?")
                .setPositiveButton("Yes", deleteOf(item))
                .setNegativeButton("No", null)
                .show());
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so it matches whatever the list holds when the RecyclerView asks.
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
