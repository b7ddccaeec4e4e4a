/*
 * Renders side menu entries as rows with an icon and a title, and reports taps by index. Each
 * SideMenuItem supplies a drawable resource id and a title. A tap calls
 * SideMenuListener.onMenuItemClick with the row position, so the listener gets only the index, not
 * the item, and the order of items decides what each index means.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import model.SideMenuItem;
import listeners.SideMenuListener;

import com.dalvirio.xv_downloader.free_status_saver.R;

import java.util.ArrayList;

public final class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<SideMenuItem> items;
    public SideMenuListener listener;

    public SideMenuAdapter(ArrayList<SideMenuItem> items, SideMenuListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_sidemenu, parent, false);
        return new SideMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView", "UnknownNullness"}) final int position) {
        SideMenuViewHolder holder = (SideMenuViewHolder) viewHolder;
        // icon is a drawable resource id, so it is set directly from the app's resources without
        // Glide.
        holder.iconImage.setImageResource(items.get(position).icon);
        holder.titleText.setText(items.get(position).title);
        // The position passed on is the one captured when the row was bound.
        holder.mainLayout.setOnClickListener(v -> listener.onMenuItemClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the title, the icon and the clickable layout once per inflated row.
     */
    public  final class SideMenuViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconImage;
        public TextView titleText;
        public ConstraintLayout mainLayout;
        public SideMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ils_tv_Title);
            iconImage = itemView.findViewById(R.id.ils_img_Icon);
            mainLayout = itemView.findViewById(R.id.ils_cl_MainLayout);
        }
    }


}
