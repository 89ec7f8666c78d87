/*
 * Pager adapter that serves fragments directly from a caller-supplied list, reporting a page count
 * equal to the list size.
 */
package net.renleria.mvp.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BasePageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments ;

    public BasePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The caller's list reference is kept, so later changes to that list change what the
        // adapter reports.
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }
}
