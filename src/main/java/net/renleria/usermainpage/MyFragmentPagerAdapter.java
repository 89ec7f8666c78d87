/*
 * Feeds a ViewPager from two lists supplied by the caller, with fragments and tab titles paired by
 * position.
 */
package net.renleria.usermainpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    private int currentPageIndex = 0;
    private List<Fragment> fragments;
    private List<String> titles;
    private Boolean enabled;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs an entry for every index or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragments.size();
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
