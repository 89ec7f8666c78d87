/*
 * Pager adapter over a fragment list supplied by the caller. It stores the caller's list
 * reference, so changes through addFragment and removeFragment also change the caller's list. Both
 * methods notify the pager after each change.
 */
package net.renleria.assistant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.renleria.util.CollectionUtil;

/**
 * 通用ViewPager适配器
 */

public class CommonViewPagerAdapter extends FragmentStatePagerAdapter {

    // 数据
    private List<Fragment> fragmentList;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public void addFragment(Fragment fragment) {
        // The new fragment goes in at index 0, so every existing page moves one position up.
        fragmentList.add(0, fragment);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * The index must be within 0 to size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeFragment(int index) {
        fragmentList.remove(index);
        this.notifyDataSetChanged();
    }

    /**
     * The behavior flag goes straight to FragmentStatePagerAdapter.
     */
    public CommonViewPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
    }
}
