/*
 * Supplies the two pages of a ViewPager2: position 0 builds a new InstagramFragment and position 1
 * a new InstaDownloadsFragment, each made when the pager first needs that page. getItemCount is
 * fixed at 2, so the pager asks only for those two positions.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.instagram.InstaDownloadsFragment;
import app.instagram.InstagramFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {


    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new InstagramFragment();
            case 1:
                return new InstaDownloadsFragment();
            default:
                return null;
        }
    }
}
