/*
 * Serves a list of fragments to a ViewPager and lets the caller replace the whole list. Returning
 * POSITION_NONE makes every notifyDataSetChanged remove and re-add all pages. setFragment moves
 * the item ids to a new offset, so FragmentPagerAdapter creates the new fragments instead of
 * finding old ones under the same ids.
 */
package net.renleria.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    private long itemIdOffset = 0;
    private List<Fragment> fragments;

    public PagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public List<Fragment> getFragment() { return this.fragments; }

    @Override
    public Fragment getItem(int arg0) {
        return this.fragments.get(arg0);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the offset plus the position: with offset 0, pages get 0, 1 and 2; after an
        // offset of, say, 4213, they get 4213, 4214 and 4215.
        return this.itemIdOffset + position;
    }

    public void setFragment(List<Fragment> fragments){
        this.fragments=fragments;
        // a new offset gives every fragment a new item id, so the old ones are not reused
        this.itemIdOffset = (int) (Math.random() * 10000) + 1;
        notifyDataSetChanged();
    }
}
