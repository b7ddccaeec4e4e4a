package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDirectChat;

import w4.c_2;

public final class DirectChatContentSwapper extends c_2 {
    public final VIDActivityDirectChat chat;

    @Override
    public final void e() {
        // Removing adView first, if it is already here, lets it be added again without throwing.
        chat.bannerContainer.removeAllViews();
        chat.bannerContainer.addView(chat.adView);
    }

    public DirectChatContentSwapper(VIDActivityDirectChat chat) {
        this.chat = chat;
    }
}
