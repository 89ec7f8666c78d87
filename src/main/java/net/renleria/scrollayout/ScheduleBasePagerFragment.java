/*
 * Builds a match's tab pages and wires them to a ViewPager, a page indicator and a
 * swipe-to-refresh layout. The intro page is always first, and the pages that follow depend on the
 * match status. Subclasses must supply the article-selection callback that the live page reports
 * to. initFragmentPager also fills the public fragment fields, so other code can reach each page
 * after the call.
 */
package net.renleria.scrollayout;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.fragment.LivingFragment;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.scheduleIntro.ScheduleIntroFragment;
import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleDataWebFragment;

public abstract class ScheduleBasePagerFragment extends Fragment implements LivingFragment.OnArticleSelectedListener{

    public ArrayList<Fragment> fragments;
    public LivingFragment livingFragment;
    public ScheduleIntroFragment introFragment;
    public ScheduleDataWebFragment dataWebFragment;

    public void initFragmentPager(ViewPager viewPager, Schedule schedule, final SwipeRefreshLayout mySchedulleSwip,final MagicIndicator indicator,int totalScrollRange) {
        fragments = new ArrayList<>();
        introFragment = ScheduleIntroFragment.newInstance(schedule);
        fragments.add(introFragment);

        // Pages depend on match status: "before" gives only [intro]; any other status gives
        // [intro, live, data] when live is shown, else [intro, data].
        if(!"before".equals(schedule.getMatchStatus())){
            if (schedule.isShowLive()) {
                livingFragment = new LivingFragment(schedule, schedule.getScheduleId() + "", schedule.getMatchStatus());
                livingFragment.setOnArticleSelectedListener(this);
                fragments.add(livingFragment);
            }
            /*
            * 加载数据直播的界面
            * */
            dataWebFragment = ScheduleDataWebFragment.newInstance(schedule, ScheduleDataWebFragment.TYPE_SCHEDULE);
            fragments.add(dataWebFragment);
            dataWebFragment.setTotalScroll(totalScrollRange);
        }

        viewPager.setAdapter(new ScheduleFragmentPagerAdapter(getChildFragmentManager(),fragments));
        // A limit of 4 is above the at most three pages, so every page stays alive as the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(4);
        // Forwards each pager event to the indicator so that its tab highlight follows the pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            indicator.onPageSelected(position);
        }
        });

        // Turns pull-to-refresh off while a finger moves across the pager, so sideways swipes are
        // not read as refresh pulls, and turns it back on at release or cancel.
        viewPager.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    try {
                    mySchedulleSwip.setEnabled(true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        mySchedulleSwip.setEnabled(false);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false leaves the event for the pager to handle as usual.
            return false;
        });

        // Picks the opening page: "after" opens data, and "on" opens live or, without live, data.
        // Any other status opens intro, which is index 0.
        if("after".equals(schedule.getMatchStatus())){
            viewPager.setCurrentItem(fragments.indexOf(dataWebFragment));
        }else if("on".equals(schedule.getMatchStatus())){
            if(schedule.isShowLive()){
                viewPager.setCurrentItem(fragments.indexOf(livingFragment));
            }else{
                viewPager.setCurrentItem(fragments.indexOf(dataWebFragment));
            }
        }else{
            viewPager.setCurrentItem(fragments.indexOf(introFragment));
        }
    }
}
