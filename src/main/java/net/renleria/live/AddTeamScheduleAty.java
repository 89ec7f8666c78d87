/*
 * Builds a new battle-type schedule with the passed team as home side and lets the user pick an
 * away team, a venue and a time. On confirm it stores the draft locally under a negative id, marks
 * that id dirty and uploads through ScheduleSyncHelper. Sync callbacks post their work with
 * runOnUiThread before touching views. When the upload ends, the local draft rows are deleted
 * either way, and on success the home team's page opens.
 */
package net.renleria.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.AppCompatBaseActivity;
import net.renleria.MyTeamActivity;
import net.renleria.TeamsManageActivity;
import net.renleria.assistant.R;
import net.renleria.leaguepage.schedule.ChooseAddressActivity;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.ScheduleDao;
import net.renleria.live.db.SportsCenter;
import net.renleria.mvp.db.Schedule;
import net.renleria.sync.helper.ScheduleSyncHelper;
import net.renleria.sync.interfaces.SyncListener;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.CutomTimePickerDialog;

/**
 * 给一支球队添加约战赛程：主队是传入的球队（"teamId"、"teamName"），选客队、场地和时间后上传，
 * 与 DatinMatchActivity 相同地先存本地再同步
 */
public class AddTeamScheduleAty extends AppCompatBaseActivity {

    /**
     * Request codes matched in onActivityResult: 0 for the venue and 2 for the away team.
     */
    private static final int REQUEST_SPORTS_CENTER = 0;
    private static final int REQUEST_AWAY_TEAM = 2;

    public LinearLayout itemHomeTeam;
    public LinearLayout itemAwayTeam;
    public LinearLayout itemPlace;
    public LinearLayout itemTime;
    public TextView tv_homeTeamName;
    public TextView tv_awayTeamName;
    public TextView tv_date;
    public TextView tv_place;
    public TextView toolbarTitle;
    public Toolbar toolbar;

    /**
     * The single draft edited by all pickers; its id is fixed in onCreate and is also given to the
     * sync helper, so both refer to the same row.
     */
    private Schedule schedule;
    private ScheduleSyncHelper syncHelper;
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_schedule);
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.title_newmach));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The id is taken before the schedule and the sync helper are built, because both must
        // share it.
        long scheduleId = findPendingScheduleId();
        // The default match time is now, formatted as year-month-day hour:minute, which is also
        // the text shown in tv_date.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        schedule = new Schedule(scheduleId, null, null, null, "", time, "before", null, null, null, null, 0, 0, null, null, null, null, false,
                "before", null, 0, 0, null, "simple", null, null, null, null, null, "battle", "0", "0");
        // If the teamId extra is missing, the home id becomes 0. That is non-null, so it still
        // passes the null checks in onClick.
        schedule.setHomeTeamId(getIntent().getLongExtra("teamId", 0));
        schedule.setHomeTeamName(getIntent().getStringExtra("teamName"));
        tv_homeTeamName.setText(schedule.getHomeTeamName());
        tv_date.setText(time);

        syncHelper = new ScheduleSyncHelper(scheduleId);
        syncHelper.setSyncListener(new SyncListener() {
            @Override
            public void onSyncing() {
                runOnUiThread(() -> {
                    // A new dialog is created each time a sync starts; onUploaded dismisses the
                    // one stored last.
                    progressDialog = CustomProgressDialog.createDialog(AddTeamScheduleAty.this, false);
                    progressDialog.show();
                });
            }

            @Override
            public void onSyncSuccess(Long serverId) {
                runOnUiThread(() -> onUploaded(true));
            }

            @Override
            public void onSyncBalance() {
            }

            @Override
            public void onSyncFail() {
                runOnUiThread(() -> onUploaded(false));
            }
        });
    }

    /**
     * 本地新建的赛程用负数 id，比库里最小的再小 1
     */
    private Long findPendingScheduleId() {
        // Ascending order with limit 1 fetches the smallest id. Example: a smallest id of -3 gives
        // -4, while an empty table or a smallest id of 0 or more gives -1. Local drafts therefore
        // always get negative ids that never clash with ids of 0 or above.
        List<Schedule> schedules = MatchBiz.scheduleDao.queryBuilder().orderAsc(ScheduleDao.Properties.ScheduleId).limit(1).list();
        if (schedules.isEmpty() || schedules.get(0).getScheduleId() >= 0) {
            return -1L;
        }
        return schedules.get(0).getScheduleId() - 1;
    }

    public void setcAwayTeam() {
        Intent intent = new Intent(this, TeamsManageActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("barStyle", true);
        startActivityForResult(intent, REQUEST_AWAY_TEAM);
    }

    public void setPlace() {
        // The chosen venue comes back under REQUEST_SPORTS_CENTER as a serializable sportsCenter
        // extra.
        ChooseAddressActivity.start(this, 0, REQUEST_SPORTS_CENTER);
    }

    public void setMatchTime() {
        CutomTimePickerDialog dialog = new CutomTimePickerDialog(this);
        dialog.showTimeDialog();
        dialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String timeStr) {
                // The picker's string replaces the match time as it is, with no format check.
                schedule.setMatchTime(timeStr);
                tv_date.setText(timeStr);
            }

            @Override
            public void negativeClick() {
            }
        });
    }

    public void onClick() {
        // Both teams must be set and different, so picking the home team again as the away team is
        // rejected here.
        if (schedule.getHomeTeamId() == null || schedule.getAwayTeamId() == null
                || schedule.getHomeTeamId().equals(schedule.getAwayTeamId())) {
            ToastUtil.makeShortText(this, getString(R.string.text_please_choose_suitable_teams));
            return;
        }
        // Stores the draft, flags its id with markDirtyRecord, then calls uploadDirty. A retry
        // after a failure writes the same negative id again through insertOrReplace.
        MatchBiz.scheduleDao.insertOrReplace(schedule);
        ScheduleSyncHelper.markDirtyRecord(schedule.getScheduleId());
        syncHelper.uploadDirty();
    }

    private void onUploaded(boolean success) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // 无论成败都清掉本条赛程的本地草稿
        MatchBiz.dirtyScheduleDao.deleteByKey(schedule.getScheduleId());
        // The query and deleteInTx remove every schedule row holding this local id, all in one
        // transaction.
        List<Schedule> drafts = MatchBiz.scheduleDao.queryBuilder()
                .where(ScheduleDao.Properties.ScheduleId.eq(schedule.getScheduleId())).list();
        MatchBiz.scheduleDao.deleteInTx(drafts);
        if (success) {
            ToastUtil.makeShortText(this, "发起成功");
            Intent intent = new Intent(this, MyTeamActivity.class);
            // The team id is passed as a String, not as a long.
            intent.putExtra("teamId", "" + schedule.getHomeTeamId());
            startActivity(intent);
            finish();
        } else {
            ToastUtil.makeShortText(this, "发起失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the schedule unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_AWAY_TEAM) {
            // A result without teamId sets the away id to 0.
            schedule.setAwayTeamId(data.getLongExtra("teamId", 0L));
            schedule.setAwayTeamName(data.getStringExtra("teamName"));
            tv_awayTeamName.setText(schedule.getAwayTeamName());
        } else if (requestCode == REQUEST_SPORTS_CENTER) {
            SportsCenter sportsCenter = (SportsCenter) data.getSerializableExtra("sportsCenter");
            // A venue without a name is ignored, and any earlier choice is kept.
            if (sportsCenter != null && !TextUtils.isEmpty(sportsCenter.getSportsCenterName())) {
                schedule.setSportsCenterId(sportsCenter.getSportCenterId());
                schedule.setSportsCenterName(sportsCenter.getSportsCenterName());
                tv_place.setText(sportsCenter.getSportsCenterName());
            }
        }
    }
}
