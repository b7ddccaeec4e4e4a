/*
 * Click handler that builds an ACTION_SEND intent for one screenshot file and starts it through
 * the system chooser titled "Share via".
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;

import java.io.File;

/**
 * Shares the WhatsApp Web screenshot with any app that takes images.
 */
public final class WhatsWebShareListener implements View.OnClickListener {
    public final VIDActivityWhatsWeb web;
    public final File file;

    public WhatsWebShareListener(VIDActivityWhatsWeb web, File file) {
        this.web = web;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file goes out as a content address from getImageUri rather than as a file path, and
        // the read grant added next lets the chosen app open that address.
        intent.putExtra(Intent.EXTRA_STREAM, VIDActivityWhatsWeb.getImageUri(web.activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        web.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
