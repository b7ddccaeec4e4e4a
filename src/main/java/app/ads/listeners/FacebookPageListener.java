/*
 * Registered as a ViewPager2 page callback, it recolors the screen's two tab labels and swaps
 * their icons whenever the pager settles on a page.
 */
package app.ads.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainFacebook;

/**
 * Highlights the Facebook screen's tab of the page shown: page 0 is Facebook, page 1 the downloads.
 */
public final class FacebookPageListener extends ViewPager2.OnPageChangeCallback {
    public final VIDActivityMainFacebook activity;

    public FacebookPageListener(VIDActivityMainFacebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int position) {
        // Each tab is selected exactly when position equals its index, so tab 1 is lit only for 0
        // and tab 2 only for 1; any other position would leave both unselected.
        activity.tab1Text.setTextColor(activity.getResources().getColor(position == 0 ? R.color.colorPrimary : R.color.color_unselected));
        activity.tab2Text.setTextColor(activity.getResources().getColor(position == 1 ? R.color.colorPrimary : R.color.color_unselected));
        // The icon swaps follow the same position test as the colors above, so each tab's text and
        // icon always change together.
        activity.tab1Icon.setImageResource(position == 0 ? R.drawable.ic_facebook_outline : R.drawable.ic_facebook_outline_unselected);
        activity.tab2Icon.setImageResource(position == 1 ? R.drawable.ic_menu_downloader : R.drawable.ic_menu_downloader_unselected);
    }
}
