/*
 * Page-change callback for the share chat screen's ViewPager2. On each page change it recolors
 * tab1Text and tab2Text and swaps tab1Icon and tab2Icon, with page 0 mapped to tab1 and page 1 to
 * tab2.
 */
package app.ads.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainShareChat;

/**
 * Highlights the icon and label of the current page.
 */
public final class ShareChatPageListener extends ViewPager2.OnPageChangeCallback {
    public final VIDActivityMainShareChat activity;

    public ShareChatPageListener(VIDActivityMainShareChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int position) {

        // Only positions 0 and 1 mark a tab as selected. For example, position 1 gives tab1
        // ic_sharechat_outline_unselected with color_unselected and tab2 ic_menu_downloader with
        // colorPrimary. Any other position leaves both tabs unselected.
        int chatIconResId = position == 0 ? R.drawable.ic_sharechat_outline : R.drawable.ic_sharechat_outline_unselected,
                downloaderIconResId = position == 1 ? R.drawable.ic_menu_downloader : R.drawable.ic_menu_downloader_unselected,
                chatTextColorId = position == 0 ? R.color.colorPrimary : R.color.color_unselected,
                downloaderTextColorId = position == 1 ? R.color.colorPrimary : R.color.color_unselected;
        activity.tab1Text.setTextColor(activity.getResources().getColor(chatTextColorId));
        activity.tab2Text.setTextColor(activity.getResources().getColor(downloaderTextColorId));

        activity.tab1Icon.setImageResource(chatIconResId);
        activity.tab2Icon.setImageResource(downloaderIconResId);
    }
}
