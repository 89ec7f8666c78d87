/*
 * Sets up a two-page tab pager for a fragment subclass. initFragmentPager builds the attention and
 * hot child fragments, pairs them with two title strings and hands both lists to an adapter on the
 * given ViewPager. It then links the tab strip to that pager, and the strip's page listener keeps
 * currentPage in step with the selected tab.
 */
package net.renleria.scrollayout;

import net.renleria.usermainpage.MyFragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.fragment.HomeAttentionFragment;
import net.renleria.fragment.HomeHotFragment;
import net.renleria.view.PagerSlidingTabStrip;

/**
 * 首页下 第一层
 */
public abstract class HomeBasePagerFragment extends Fragment {

    public ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Index of the selected tab: 0 is attentionFragment and 1 is hotFragment, which follows the
     * add order below.
     */
    public int currentPage = 0;

    public HomeAttentionFragment attentionFragment;
    public HomeHotFragment hotFragment;



    public void initFragmentPager(ViewPager pager, PagerSlidingTabStrip strip) {

        fragments = new ArrayList<>();
        attentionFragment = new HomeAttentionFragment();
        hotFragment = new HomeHotFragment();

        fragments.add(attentionFragment);
        fragments.add(hotFragment);
        List<String> titleList = new ArrayList<String>();
        titleList.add(getString(R.string.label_myaction));
        titleList.add(getString(R.string.menu_manage));
        // The adapter uses the child fragment manager, and each list position pairs a fragment
        // with the title at the same index.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titleList);
        pager.setAdapter(pagerAdapter);
        strip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        strip.setViewPager(pager, currentPage);
    }



}
