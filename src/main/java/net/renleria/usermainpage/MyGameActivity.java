/*
 * Shows one user's schedules on two pager pages, each a MyGameFragment: page 0 holds status 1
 * under the unfinished title and page 1 holds status 3. onCreate reads the user id, the two
 * starting counts and a label from the intent, then builds the toolbar title, the tab titles and
 * the pager. Next it fetches one item of each status to choose the opening page. It registers
 * itself with UserOrPlayerInfoManager so that later schedule counts rebuild the tab titles, and in
 * onDestroy it unregisters only if it is still the registered callback.
 */
package net.renleria.usermainpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.adapter.PagerAdapter;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.UserService;
import net.renleria.search.SearchScheduleActivity;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.TabUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGameActivity extends AppCompatBaseActivity implements UserOrPlayerInfoManager.InfoValueInterface {

    private String finishedTitle;
    private String unfinishedTitle;
    private List<String> tabTitles;
    private String userId;
    /**
     * Last selected page, recorded by the page listener so that updateTabs can reselect it after
     * rebuilding the indicator.
     */
    private int currentPageIndex;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.schedule_search)
    public LinearLayout mSearch;

    @BindView(R.id.pager)
    public ViewPager mViewPager;

    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator;

    /**
     * Requests offset 0, size 1 for status 1 and for status 3 together on the io scheduler and
     * zips them into a Pair, so the result only tells whether each list is empty; the page choice
     * then runs on the main thread. An empty userId skips the request and leaves the pager on its
     * current page.
     */
    private void loadScheduleCounts() {
        if (!TextUtils.isEmpty(userId)) {
            Observable.zip(UserService.getInstance().getUserScheduleWithScheduleStatus(1, userId, 0, 1),
                    UserService.getInstance().getUserScheduleWithScheduleStatus(3, userId, 0, 1),
                    Pair::create)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::selectPageByCount, this::onLoadError);
        }
    }

    /**
     * Opens page 1 only when status 1 is empty and status 3 is not; for example, sizes (0,1) give
     * page 1, while (1,0), (1,1) and (0,0) give page 0.
     */
    private void selectPageByCount(Pair<List<Schedule>, List<Schedule>> pair) {
        if (pair.first.size() == 0 && pair.second.size() == 0) {
            mViewPager.setCurrentItem(0);
        } else {
            if (pair.first.size() > 0) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * A failed count request falls back to page 0 and shows no error.
     */
    private void onLoadError(Throwable throwable) {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.schedule_search)
    public void search(View view) {
        startActivity(new Intent(this, SearchScheduleActivity.class).putExtra("userId", userId));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Rebuilds both titles from the counts, then reinitializes the indicator and reselects
     * currentPageIndex so the highlighted tab survives the rebuild. For example, counts 2 and 5
     * give the unfinished label followed by the parentheses string formatted with 2, then the
     * uploaded label followed by it formatted with 5. Before onCreate creates tabTitles, the call
     * does nothing.
     */
    private void updateTabs(int beforePageIndex, int infiniPageIndex) {
        if (tabTitles != null) {
            // Clearing first keeps exactly two titles after repeated calls.
            if (tabTitles.size() > 0) {
                tabTitles.clear();
            }
            unfinishedTitle = getString(R.string.un_finish_schedule) + StringUtil.getStringId(R.string.parentheses, beforePageIndex);
            finishedTitle = getString(R.string.ic_uploaded) + StringUtil.getStringId(R.string.parentheses, infiniPageIndex);
            tabTitles.add(unfinishedTitle);
            tabTitles.add(finishedTitle);

            TabUtils.initTab(this, tabTitles, mViewPager, mMagicIndicator);

            mMagicIndicator.onPageSelected(currentPageIndex);
        }
    }

    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object value) {
        // Only schedule-count callbacks carrying a UserScheduleCount update the tabs; other types
        // and values are ignored.
        if (type == UserOrPlayerInfoManager.Type.SCHEDULE_COUNT && value instanceof UserScheduleCount) {
            UserScheduleCount userScheduleCount = (UserScheduleCount) value;
            updateTabs(userScheduleCount.getBeforeScheduleCount(), userScheduleCount.getAfterScheduleCount());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dark_list);
        ButterKnife.bind(this);

        // finish does not end onCreate, so the setup below still runs while the activity closes.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
            finish();
        }

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        mSearch.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        // Registers for count callbacks before the pager exists; updateTabs still works then
        // because it only touches the indicator.
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);

        int beforePageIndex = getIntent().getIntExtra("start", 0);
        int infiniPageIndex = getIntent().getIntExtra("end", 0);
        userId = getIntent().getStringExtra("userId");
        String currentUserSex = getIntent().getStringExtra("current_user_sex");

        // When the user views their own schedules, any passed label is replaced by the me_data
        // string; otherwise a missing label falls back to ta_data. The result is used in the title
        // and passed on to both fragments.
        if (TextUtils.equals(userId, AccountBiz.queryCurrentUserId())) {
            currentUserSex = StringUtil.getStringId(R.string.me_data);
        } else if (TextUtils.isEmpty(currentUserSex)) {
            currentUserSex = StringUtil.getStringId(R.string.ta_data);
        }

        toolbarTitle.setText(StringUtil.getStringId(R.string.who_game, currentUserSex));

        tabTitles = new ArrayList<>();

        updateTabs(beforePageIndex, infiniPageIndex);

        List<Fragment> fragments = new ArrayList<>();

        // Counting down from 1 places the status-1 fragment at page 0 and the status-3 fragment at
        // page 1, the same order as the tab titles.
        for (int i = 1; i >= 0; i--) {
            if (i == 1) {
                fragments.add(MyGameFragment.newInstance(1, this.userId, currentUserSex));
            } else {
                fragments.add(MyGameFragment.newInstance(3, this.userId, currentUserSex));
            }
        }

        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));

        // Forwards pager events to the indicator and records the selected page for updateTabs.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // Runs after the adapter is set, so setCurrentItem has both pages to choose from.
        loadScheduleCounts();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so analytics can time the visible session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The identity check avoids clearing a callback that another screen registered later.
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
