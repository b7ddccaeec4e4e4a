/*
 * Feeds a ViewPager2 from a list of fragments built by the caller. Pages are added with
 * addFragment, getItemCount reports the list size, and createFragment returns the stored instance
 * for each position instead of building a new one.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter
{
   public ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }


    public void addFragment(Fragment fragment)
    {
        if (fragments != null) {
            fragments.add(fragment);
        }
    }
}
