/*
 * Schedule screen with two tabs, each a ScheduleLiveFragment in a ViewPager, with a MagicIndicator
 * kept in step by a page-change listener. Once the pager is built, both schedule lists are queried
 * once and the screen opens on the tab that has entries. The search bar opens the search screen,
 * and the query subscription is kept so onDestroy can cancel it.
 */
package net.renleria.near;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.PagerAdapter;
import net.renleria.near.schedule.ScheduleLiveFragment;
import net.renleria.network.service.ScheduleService;
import net.renleria.search.SearchActivity;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.TabUtils;
import net.renleria.util.ToastUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 当前赛程界面
 */
public class ResentScheduleActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.schedule_search)
    public LinearLayout mSearchLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator;
    private Subscription mScheduleSubscription;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dark_list);
        ButterKnife.bind(this);
        // finish only marks the activity to close, so the setup below still runs when offline.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            ToastUtil.makeShortText(this, StringUtil.getStringId(R.string.pull_to_refresh_network_error));
            finish();
        }
        toolbarTitle.setText(getString(R.string.text_schedule));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        mSearchLayout.setVisibility(View.VISIBLE);
        // Both the search bar and the navigation icon are wired with lambdas that act on this
        // activity.
        mSearchLayout.setOnClickListener(v -> startActivity(new Intent(ResentScheduleActivity.this, SearchActivity.class)));
        toolbar.setNavigationOnClickListener(v -> ResentScheduleActivity.this.finish());
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.un_finish_schedule));
        stringList.add(getString(R.string.ic_uploaded));
        TabUtils.initTab(this, stringList, mViewPager, mMagicIndicator);
        List<Fragment> fragmentList = new ArrayList<>();
        // Counting down adds the fragment for 1 first, so page 0, under the first tab label, gets
        // argument 1 and page 1 gets argument 0.
        for (int i = 1; i >= 0; --i) {
            fragmentList.add(ScheduleLiveFragment.newInstance(i));
        }
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }
        });
        chooseInitialTab();
    }


    private void chooseInitialTab() {
        // Both queries run on the io scheduler and are paired: first comes from the query whose
        // first argument is 1, matching page 0, and second from the one with 0, matching page 1.
        mScheduleSubscription = Observable.zip(ScheduleService.getInstance().getScheduleWithStatus(1, 0, 1),
                ScheduleService.getInstance().getScheduleWithStatus(0, 0, 1), Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schedules -> {
                    // Page 0 is chosen when both lists are empty or the first has entries; page 1
                    // only when the first is empty and the second is not.
                    if (schedules.first.size() == 0 && schedules.second.size() == 0) {
                        mViewPager.setCurrentItem(0);
                    } else if (schedules.first.size() > 0) {
                        mViewPager.setCurrentItem(0);
                    } else mViewPager.setCurrentItem(1);
                }, throwable -> mViewPager.setCurrentItem(0));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late zip result from touching mViewPager after the activity is
        // destroyed.
        if (mScheduleSubscription != null) {
            mScheduleSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
