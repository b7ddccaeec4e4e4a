/*
 * Click listener that forwards a tap to the share chat screen's onBackPressed, so it behaves
 * however that screen handles back.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainShareChat;

public final class ShareChatBackClickListener implements View.OnClickListener {
    public final VIDActivityMainShareChat chat;

    public ShareChatBackClickListener(VIDActivityMainShareChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View it) {
        chat.onBackPressed();
    }
}
