/*
 * Serves a caller-owned list of fragments to a ViewPager, taking the page count and page order
 * straight from that list.
 */
package net.renleria.scrollayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ScheduleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public ScheduleFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment missing from the list gives -1, the value that ViewPager reads as
        // POSITION_UNCHANGED.
        return fragments.indexOf(object);
    }
}
