/*
 * Hosts the staff attendance statistics screen for one league inside the shared search-style
 * activity. onCreate finds the AttendanceView and creates an AttendancePresenter. It then links
 * the presenter to the base search presenter, gives it the league id from the intent and binds the
 * view, in that order. Reload, search and scroll-to-top requests coming from the base class are
 * forwarded to this presenter. Resume and pause report the start and end of the page to the
 * analytics agent.
 */
package net.renleria.mvp.leagueSet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.mvp.base.searchActivity.BaseSearchPresenter;
import net.renleria.mvp.base.searchActivity.BaseSearchStyleActivity;

/**
 * 赛事员工出勤统计
 */

public class LeagueAttendanceActivity extends BaseSearchStyleActivity {

    /**
     * Null until onCreate runs, which is why each forwarding method checks it first.
     */
    private AttendancePresenter attendancePresenter;

    public static void startLeagueAttendanceActivity(Context context, long leagueId) {
        Intent intent = new Intent(context, LeagueAttendanceActivity.class);
        // Stored as a string, so both start paths deliver the extra type that onCreate reads with
        // getStringExtra.
        intent.putExtra("leagueId", String.valueOf(leagueId));
        context.startActivity(intent);
    }

    @Override
    public void destroyed() {
        super.destroyed();
        // Adds finishing the activity on top of the base class's own handling.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttendanceView attendanceView = findViewById(R.id.attendance_view);
        // Null if the intent was built without this extra; it is passed to the presenter as is.
        String leagueId = getIntent().getStringExtra("leagueId");
        attendancePresenter = new AttendancePresenter();
        BaseSearchPresenter presenter = getPresenter();
        attendancePresenter.setParent(presenter);
        attendancePresenter.setLeagueId(leagueId);
        attendancePresenter.bindView(attendanceView);
    }

    @Override
    public int getEmptyHintId() {
        // Resource ids returned here and below are read by the base class for its hint, layout and
        // title.
        return  R.string.loading_failed_scheduledata;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_attendance;
    }

    @Override
    public int getSearchHintId() {
        return R.string.search_referee;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause ends the same page name that onResume starts, so the two strings must stay
        // identical.
        MobclickAgent.onPageEnd("工作人员出勤统计");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("工作人员出勤统计");
        MobclickAgent.onResume(this);
    }

    @Override
    public void reLoad() {
        if (attendancePresenter!=null){
            attendancePresenter.reLoad();
        }
    }

    @Override
    public void search(String keyword) {
        // The base class handles the keyword first, then the presenter receives the same keyword.
        super.search(keyword);
        if (attendancePresenter!=null){
            attendancePresenter.search(keyword);
        }
    }

    @Override
    public void toTop() {
        super.toTop();
        if (attendancePresenter!=null){
            attendancePresenter.toTop();
        }
    }

    @Override
    public int getTitleId() {
        return R.string.text_turn_out_of_work_hint;
    }


    /**
     * Unlike startLeagueAttendanceActivity, this returns the intent for the caller to start and
     * takes the id already as a string.
     */
    public static Intent newIntent(Context cntx, String leagueId) {
        Intent intent = new Intent(cntx, LeagueAttendanceActivity.class);
        intent.putExtra("leagueId", leagueId);
        return intent;
    }
}
