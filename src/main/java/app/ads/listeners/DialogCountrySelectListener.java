package app.ads.listeners;

import android.app.Dialog;

import app.download.CountrySelectListener;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectToVPN;

/**
 * The country picker's dialog and the connect screen it picks for.
 */
public final class DialogCountrySelectListener implements CountrySelectListener {
    public final VIDActivityConnectToVPN activity;
    public final Dialog dialog;

    public DialogCountrySelectListener(VIDActivityConnectToVPN activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
