/*
 * Tab listener for the image list screen. Selecting a tab records its position on the screen and
 * asks the screen to refresh its list.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityImageList;
import com.google.android.material.tabs.TabLayout;

public final class ImageListTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final VIDActivityImageList list;

    public ImageListTabSelectedListener(VIDActivityImageList list) {
        this.list = list;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The position is stored before refreshList is called.
        list.selectedTab = tab.getPosition();
        list.refreshList();
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again triggers no refresh.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
