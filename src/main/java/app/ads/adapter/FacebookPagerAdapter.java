/*
 * Supplies a ViewPager2 with its pages; FragmentStateAdapter creates them on demand and saves
 * their state through the FragmentManager and Lifecycle passed in.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.instagram.FacebookDownloadsFragment;
import app.instagram.FacebookFragment;

/**
 * The Facebook screen's two pages: the link download and the downloaded files.
 */
public final class FacebookPagerAdapter extends FragmentStateAdapter {

    public FacebookPagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gives the downloads page; with the count fixed at 2 that is
        // only position 1. A fresh fragment is built each time the pager asks.
        return position == 0 ? new FacebookFragment() : new FacebookDownloadsFragment();
    }
}
