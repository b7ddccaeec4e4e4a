/*
 * Banner listener for the direct chat screen that, once adView loads, empties bannerContainer and
 * puts adView in it in place of whatever was shown.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDirectChat;
import com.google.android.gms.ads.AdListener;

public final class DirectChatContentSwapper extends AdListener {
    public final VIDActivityDirectChat chat;

    @Override
    public final void onAdLoaded() {
        chat.bannerContainer.removeAllViews();
        chat.bannerContainer.addView(chat.adView);
    }

    public DirectChatContentSwapper(VIDActivityDirectChat chat) {
        this.chat = chat;
    }
}
