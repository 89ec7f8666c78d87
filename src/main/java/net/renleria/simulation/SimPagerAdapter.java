/*
 * Supplies a ViewPager with pages taken from a fixed list of fragments, with titles drawn from a
 * parallel list at the same index. A fragment is added to the FragmentManager without a container
 * the first time its page is requested. The transaction is run immediately so its view exists, and
 * that view is placed into the pager. Removing a page detaches only the view, so the fragment
 * stays added and its view is reused when the page returns.
 */
package net.renleria.simulation;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SimPagerAdapter extends PagerAdapter {
    public FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Starts at 0 and is only returned by getCurrentPageIndex.
     */
    private int currentPageIndex = 0;

    public SimPagerAdapter(FragmentManager fragmentManager , List<Fragment> fragments , List<String> titles){
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        // The fragment stays added to the manager; only its view leaves the pager.
        container.removeView(fragment.getView());
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果未被添加，则添加到Fragment管理器中
            FragmentTransaction ft = fragmentManager
                    .beginTransaction();
            // Added without a container id, tagged with the class's simple name, so the adapter
            // places the view itself below.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            /**
             * 在用FragmentTransaction事务提交了fragment时，比如add或replace，在调用完它的commit方法之后，
             * 可以显示的调用FragmentManager的executePendingTransactions来强制立即执行事务队列的未决任务
             */
            fragmentManager.executePendingTransactions();
        }

        // The parent check keeps a view that is still attached from being added twice, which would
        // throw.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the fragment's view as the page
        // key.
        return view == object;
    }

    public int getCount() {
        return fragments.size();
    }

    public int getCurrentPageIndex(){
        return currentPageIndex;
    }
}
