/*
 * Binds a list of CountryItem entries to rows that show a country name and a flag image loaded by
 * Glide, and turns a tap on a row into a VPN connect request. On a tap, countryListener is cast to
 * DialogCountrySelectListener, its dialog is dismissed, the chosen name and flag are copied into
 * the activity's views, and the item code is stored in selectedCountry before checkLoginAndConnect
 * is called.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.download.CountrySelectListener;
import model.CountryItem;
import app.ads.listeners.DialogCountrySelectListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectToVPN;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Country picker for the VPN screen. countryListener must be a DialogCountrySelectListener, which holds both
 * the dialog and the VPN activity.
 */
public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Backing list, read by index on every bind and every tap; getItemCount reports its size, so
     * rows only follow changes to it after an adapter notify call.
     */
    public ArrayList<CountryItem> items;
    /**
     * Context handed to Glide for the flag in each row; the tap path loads the chosen flag through
     * the activity's own activity field instead.
     */
    public Context context;
    /**
     * Typed as the general interface, but each tap casts it to DialogCountrySelectListener to
     * reach the dialog and the VPN activity.
     */
    public CountrySelectListener countryListener;

    public CountryAdapter(ArrayList<CountryItem> items, Context context, CountrySelectListener countryListener) {
        this.items = items;
        this.context = context;
        this.countryListener = countryListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView attaches the row itself, while parent is still
        // passed so the row layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_select_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView", "UnknownNullness"}) final int position) {
        CountryViewHolder holder =(CountryViewHolder)viewHolder;
        holder.countryName.setText(items.get(position).name);
        Glide.with(context).load(items.get(position).flagUrl).into(holder.flagImage);
        holder.mainLayout.setOnClickListener(v -> {
            // The position is read when the row is tapped, not taken from the bound value, so the
            // tap picks the item the row shows now even if rows shifted after binding.
            CountryItem item = items.get(holder.getBindingAdapterPosition());
            DialogCountrySelectListener selectListener = (DialogCountrySelectListener) countryListener;
            // Close the picker, show the chosen country and connect to its server
            selectListener.dialog.dismiss();
            selectListener.activity.selectCountryText.setText(item.name);
            Glide.with(selectListener.activity.activity).load(item.flagUrl).into(selectListener.activity.countryImage);
            VIDActivityConnectToVPN activity = selectListener.activity;
            activity.selectedCountry = item.code;
            // The chosen server reaches checkLoginAndConnect only through selectedCountry, so that
            // field must be set first.
            activity.checkLoginAndConnect();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the flag, name and clickable layout once per inflated row, so binding does not
     * search the view tree again.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView flagImage;
        public TextView countryName;
        public ConstraintLayout mainLayout;
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.imgCountryFlag);
            countryName = itemView.findViewById(R.id.tvCountry);
            mainLayout = itemView.findViewById(R.id.clMainLayout);
        }
    }
}
