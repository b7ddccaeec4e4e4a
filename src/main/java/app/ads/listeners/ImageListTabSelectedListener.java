package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityImageList;
import com.google.android.material.tabs.TabLayout;

public final class ImageListTabSelectedListener implements TabLayout.d_2 {
    public final VIDActivityImageList list;

    public ImageListTabSelectedListener(VIDActivityImageList list) {
        this.list = list;
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        // The tab is stored before refreshList, so the refresh reads the newly selected tab.
        list.selectedTab = tab.d;
        list.refreshList();
    }

    /**
     * Only selection matters here; the other two callbacks do nothing.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
