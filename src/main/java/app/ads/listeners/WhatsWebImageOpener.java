package app.ads.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;

import java.io.File;

public final class WhatsWebImageOpener implements View.OnClickListener {
    public final VIDActivityWhatsWeb web;
    public final File file;

    public WhatsWebImageOpener(VIDActivityWhatsWeb web, File file) {
        this.web = web;
        this.file = file;
    }

    @Override
    public final void onClick(View it) {
        VIDActivityWhatsWeb context = web;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(VIDActivityWhatsWeb.getImageUri(context.activity, file), "image/*");
        // This grant lets the app that handles the intent read the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
