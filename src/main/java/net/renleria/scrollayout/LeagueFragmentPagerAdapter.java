/*
 * Passes the fragment manager and the parallel page and title lists straight to
 * MyFragmentPagerAdapter, adding no behaviour of its own.
 */
package net.renleria.scrollayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.renleria.usermainpage.MyFragmentPagerAdapter;

import java.util.List;

/**
 * 联赛主页的页面适配器：页面与标题两份并行列表。isPass 为联赛是否已审核通过，各页面自己读取这个状态。
 */
public class LeagueFragmentPagerAdapter extends MyFragmentPagerAdapter {

    public LeagueFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, Boolean isPass) {
        super(fm, fragments, titles);
    }
}
