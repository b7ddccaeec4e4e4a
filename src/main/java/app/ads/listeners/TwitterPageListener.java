/*
 * Page-change callback for the VIDActivityMainTwitter screen's ViewPager2. It recolors tab1Text
 * and tab2Text and swaps tab1Icon and tab2Icon whenever the page changes, with page 0 mapped to
 * tab1 and page 1 to tab2.
 */
package app.ads.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainTwitter;

/**
 * Highlights the icon and label of the current page.
 */
public final class TwitterPageListener extends ViewPager2.OnPageChangeCallback {
    public final VIDActivityMainTwitter twitter;

    public TwitterPageListener(VIDActivityMainTwitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void onPageSelected(final int position) {

        // Only positions 0 and 1 select a tab. For example, position 0 gives tab1
        // ic_twitter_outline with colorPrimary and tab2 ic_menu_downloader_unselected with
        // color_unselected. Any other position leaves both tabs unselected.
        int twitterIconResId = position == 0 ? R.drawable.ic_twitter_outline : R.drawable.ic_twitter_outline_unselected,
                downloaderIconResId = position == 1 ? R.drawable.ic_menu_downloader : R.drawable.ic_menu_downloader_unselected,
                twitterTextColorId = position == 0 ? R.color.colorPrimary : R.color.color_unselected,
                downloaderTextColorId = position == 1 ? R.color.colorPrimary : R.color.color_unselected;
        twitter.tab1Text.setTextColor(twitter.getResources().getColor(twitterTextColorId));
        twitter.tab2Text.setTextColor(twitter.getResources().getColor(downloaderTextColorId));

        twitter.tab1Icon.setImageResource(twitterIconResId);
        twitter.tab2Icon.setImageResource(downloaderIconResId);
    }
}
