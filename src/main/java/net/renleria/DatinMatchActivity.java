/*
 * Builds a "battle" schedule between two of the user's teams, with a match time and a place, and
 * uploads it. onCreate calls startLocation, which tries for a location fix and then calls init.
 * init creates the schedule with a temporary negative id, and the picker activities fill it in
 * through onActivityResult. Create stores the schedule locally, marks it dirty and hands it to
 * ScheduleSyncHelper. The sync callbacks clear the local draft rows and post a message to the
 * handler. On success the handler opens the home team's page and finishes. The team list is
 * fetched once, and hasTeams caches whether it was empty.
 */
package net.renleria;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.ScheduleDao;
import net.renleria.live.db.SportsCenter;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.leaguepage.schedule.ChooseAddressActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.TeamService;
import net.renleria.sync.helper.ScheduleSyncHelper;
import net.renleria.sync.interfaces.SyncListener;
import net.renleria.util.CollectionUtil;
import net.renleria.util.PermissionHelper;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.CutomTimePickerDialog;

public class DatinMatchActivity extends AppCompatBaseActivity {

    @BindView(R.id.tx_team_intro_value)
    public TextView tv_awayTeamName;
    @BindView(R.id.tx_team_name_value)
    public TextView tv_homeTeamName;
    @BindView(R.id.tx_match_time_value)
    public TextView tv_date;
    @BindView(R.id.tx_team_location_value)
    public TextView tv_place;
    @BindView(R.id.create_button)
    public Button mCreateButton;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_line)
    public View mToolbarLine;
    /**
     * Request codes that tell the three pickers apart in onActivityResult.
     */
    public static final int REQUEST_SPORTS_CENTER=0;
    public static final int REQUEST_HOME_TEAM=1;
    public static final int REQUEST_AWAY_TEAM=2;

    public Schedule schedule;
    /**
     * Negative local id from findPendingScheduleId; the sync helper is built for this id and
     * uploads it.
     */
    public Long scheduleId;
    public CustomProgressDialog progressDialog;

    /**
     * Three states: null means the team list has not been fetched yet, and true or false records
     * whether getTeamLists found any teams.
     */
    public Boolean hasTeams;
    public ScheduleSyncHelper syncHelper;
    public SportsCenter sportsCenter;

    public CustomProgressDialog locationDialog;
    /**
     * The coordinates stay "0" unless a location fix succeeds. They are passed into the Schedule
     * constructor when init runs, so later reassignment does not change the schedule.
     */
    public String longitude="0";
    public String latitude="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datin_match);
        ButterKnife.bind(this);
        mToolbarTitle.setText(getString(R.string.title_newmach));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v ->finish());
        // init runs from the location callbacks, or at once without fine location permission or
        // with GPS off, leaving the coordinates at "0". Until it runs schedule stays null; Create
        // then only shows the team toast, and picker results are ignored.
        startLocation();
    }

    private void init(){
        Intent intent=getIntent();
        // The id must exist before the helper is built, because the helper is tied to it.
        scheduleId=findPendingScheduleId();
        syncHelper=new ScheduleSyncHelper(scheduleId);
        syncHelper.setSyncListener(new SyncListener() {
            @Override
            public void onSyncing() {
                progressDialog=CustomProgressDialog.createDialog(DatinMatchActivity.this,false);
                progressDialog.setMessage("发起中...");
                progressDialog.show();
            }

            @Override
            public void onSyncFail() {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Failure and success clean up the same way. Every dirty mark is cleared, and
                // every local schedule with a negative id and no league is deleted. A failed
                // upload is therefore not kept for retry.
                MatchBiz.dirtyScheduleDao.deleteAll();
                List<Schedule> schedules=MatchBiz.scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.lt(0),ScheduleDao.Properties.LeagueId.isNull()).list();
                MatchBiz.scheduleDao.deleteInTx(schedules);
                // The result goes through the handler, so the toast and the navigation run on the
                // thread that created the handler.
                Message message=handler.obtainMessage();
                message.what=1000;
                handler.sendMessage(message);
            }

            @Override
            public void onSyncSuccess(Long id) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                MatchBiz.dirtyScheduleDao.deleteAll();
                List<Schedule> schedules=MatchBiz.scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.lt(0),ScheduleDao.Properties.LeagueId.isNull()).list();
                MatchBiz.scheduleDao.deleteInTx(schedules);
                Message message=handler.obtainMessage();
                message.what=1001;
                handler.sendMessage(message);
            }

            @Override
            public void onSyncBalance() {

            }
        });
        // The default match time is now, to the minute, in the "yyyy-MM-dd HH:mm" form;
        // showScheduleInfo displays it until the time picker replaces it.
        Date date= Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time=dateFormat.format(date);
        // Passes scheduleId, the formatted time, the "battle" type and the coordinate strings
        // captured at this moment. The team, place and time setters fill in the rest later.
        schedule=new Schedule(scheduleId,null,null,null,"",time,"before",null,null,null,null,0,0,null,null,null,null,false,
                "before",null,0,0,null,"simple",null,null,null,null,null,"battle",longitude,latitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("约战");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("约战");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.create_button)
    public void onClick(){
        // Both team ids must be set and must differ; for example, home 5 with away 5 is refused
        // with the toast.
        if (!hasDistinctTeams()){
            ToastUtil.makeShortText(this,getString(R.string.text_please_choose_suitable_teams));
            return;
        }
        schedule.setScheduleType("battle");
        // insertOrReplace overwrites the row with the same id, so pressing Create again does not
        // add a second draft.
        MatchBiz.scheduleDao.insertOrReplace(schedule);
        // The record is marked dirty before uploadDirty, so the upload picks it up.
        ScheduleSyncHelper.markDirtyRecord(schedule.getScheduleId());
        syncHelper.uploadDirty();
    }

    @OnClick(R.id.ll_home_team_name)
    public void setHomeTeam(){
        // Opens the picker at once when teams are known to exist, shows a toast when the list is
        // known to be empty, and otherwise fetches the list first.
        if(hasTeams!=null&&hasTeams){
            Intent intent=new Intent(DatinMatchActivity.this,TeamsManageActivity.class);
            intent.putExtra("mode",0);
            intent.putExtra("barStyle",true);
            startActivityForResult(intent,REQUEST_HOME_TEAM);
        }else if(hasTeams!=null&&!hasTeams){
            ToastUtil.makeShortText(this,getString(R.string.datin_no_team));
        }else{
            getTeamLists(true);
        }
    }

    @OnClick(R.id.ll_match_time)
    public void setMatchTime(){
        CutomTimePickerDialog dialog=new CutomTimePickerDialog(this);
        dialog.showTimeDialog();
        dialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String timeStr) {
                // The picker's string is stored as given, replacing the default time set in init.
                schedule.setMatchTime(timeStr);
                tv_date.setText(timeStr);
            }

            @Override
            public void negativeClick() {

            }

        });
    }

    @OnClick(R.id.ll_team_location)
    public void setPlace(){
        Intent intent=new Intent(this,ChooseAddressActivity.class);
        // These extras go to the address picker; its answer comes back under
        // REQUEST_SPORTS_CENTER.
        intent.putExtra("teamBattle","teamBattle");
        intent.putExtra("barStyle",true);
        startActivityForResult(intent,REQUEST_SPORTS_CENTER);
    }

    @OnClick(R.id.ll_away_team_intro)
    public void setcAwayTeam(){
        if(hasTeams!=null&&hasTeams){
            Intent intent=new Intent(DatinMatchActivity.this,TeamsManageActivity.class);
            intent.putExtra("mode",1);
            intent.putExtra("barStyle",true);
            startActivityForResult(intent,REQUEST_AWAY_TEAM);
        }else if(hasTeams!=null&&!hasTeams){
            ToastUtil.makeShortText(this,getString(R.string.datin_no_team));
        }else{
            getTeamLists(false);
        }
    }

    public void getTeamLists(Boolean isHomeTeam){
        // On status 1 the "teams" entry of the message is parsed as a TeamModel list. A non-empty
        // list sets hasTeams and opens the picker; an empty one clears it and shows a toast.
        // Status 401 shows the server message and logs the user out. Request errors go to
        // ErrorUtil::toast.
        TeamService.getInstance().getTeamLists("1","1").subscribe(response -> {
            if(response!=null&&response.getStatus()==1){
                Gson gson=new Gson();
                Type type = new TypeToken<List<TeamModel>>(){}.getType();
                List<TeamModel> teamLists = gson.fromJson(response.getMessage().get("teams"),type);
                if(!CollectionUtil.isEmpty(teamLists)){
                    hasTeams=true;
                    Intent intent=new Intent(DatinMatchActivity.this,TeamsManageActivity.class);
                    intent.putExtra("mode",isHomeTeam?0:1);
                    intent.putExtra("barStyle",true);
                    // Home opens the picker with mode 0 and away with mode 1, matching the direct
                    // path; the request code tells home from away.
                    if(isHomeTeam){
                        startActivityForResult(intent,REQUEST_HOME_TEAM);
                    }else{
                        startActivityForResult(intent,REQUEST_AWAY_TEAM);
                    }

                }else{
                    hasTeams=false;
                    ToastUtil.makeShortText(this,getString(R.string.datin_no_team));
                }
            }else if (response.getStatus()==401){
                ToastUtil.makeLongText(this,response.getStrMessage());
                LoginManager.getInstance().loginOut(this);
            }
        }, ErrorUtil::toast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared location client that startLocation may have started.
        LocationClientManager.getInstance().stopLocationClient();
    }

    /**
     * Gives false before init has made a schedule, when either team id is missing, and when both
     * ids are equal.
     */
    private boolean hasDistinctTeams(){
        if(schedule==null){
            return false;
        }else{
            if(schedule.getHomeTeamId()==null||schedule.getAwayTeamId()==null){
                return false;
            }else{
                return !schedule.getHomeTeamId().equals(schedule.getAwayTeamId());
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=RESULT_OK||schedule==null){
            return;
        }
        switch (requestCode){
            case REQUEST_SPORTS_CENTER:
                // The address picker returns either a SportsCenter or a free-text "place". A
                // center with an empty name is ignored. Free text sets only the name and leaves
                // the sports center id as it was.
                sportsCenter = (SportsCenter) data.getSerializableExtra("sportsCenter");
                if(sportsCenter!=null){
                    String place=sportsCenter.getSportsCenterName();
                    if(!TextUtils.isEmpty(place)){
                        tv_place.setText(place);
                        schedule.setSportsCenterId(sportsCenter.getSportCenterId());
                        schedule.setSportsCenterName(sportsCenter.getSportsCenterName());
                    }
                }else{
                    String place=data.getStringExtra("place");
                    tv_place.setText(place);
                    schedule.setSportsCenterName(place);
                }
                break;
            case REQUEST_HOME_TEAM:
                tv_homeTeamName.setText(data.getStringExtra("teamName"));
                // A missing teamId gives 0, which is not null, so hasDistinctTeams still counts it
                // as set.
                schedule.setHomeTeamId(data.getLongExtra("teamId",0l));
                schedule.setHomeTeamName(data.getStringExtra("teamName"));
                break;
            case REQUEST_AWAY_TEAM:
                tv_awayTeamName.setText(data.getStringExtra("teamName"));
                schedule.setAwayTeamId(data.getLongExtra("teamId",0l));
                schedule.setAwayTeamName(data.getStringExtra("teamName"));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit animation with a slide out to the bottom, for every path that closes
        // this screen.
        overridePendingTransition(-1,R.anim.slide_out_to_bottom);
    }

    /**
     * Message 1000 reports a failed upload and 1001 a successful one; both are sent only by the
     * sync listener set up in init.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    ToastUtil.makeShortText(DatinMatchActivity.this,"发起失败");
                    break;
                case 1001:
                    ToastUtil.makeShortText(DatinMatchActivity.this,"发起成功");
                    Intent intent = new Intent();
                    // The home team id is passed as a string, which MyTeamActivity then receives.
                    intent.putExtra("teamId", "" + schedule.getHomeTeamId());
                    intent.setClass(DatinMatchActivity.this, MyTeamActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取定位权限，获取定位坐标
     */
    private void startLocation(){
        // Each path ends with init and then showScheduleInfo. Only when permission is granted and
        // GPS is on does a progress dialog stay up until the location callback arrives.
        if (!PermissionHelper.isPermissionGranted(this, permission.ACCESS_FINE_LOCATION)) {
            init();
            showScheduleInfo();
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            init();
            showScheduleInfo();
            return;
        }
        locationDialog = CustomProgressDialog.createDialog(this, true);
        locationDialog.show();
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation location) {
                // A null location returns before init, so the schedule stays null and the dialog
                // stays on screen.
                if (location == null) return;
                try {
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());
                    init();
                    showScheduleInfo();
                    if (locationDialog != null) {
                        locationDialog.dismiss();
                    }
                }catch (Exception e){
                    // Falls back to the same steps; any coordinate already assigned before the
                    // exception is kept.
                    e.printStackTrace();
                    init();
                    showScheduleInfo();
                    if (locationDialog != null) {
                        locationDialog.dismiss();
                    }
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                init();
                showScheduleInfo();
                if (locationDialog != null) {
                    locationDialog.dismiss();
                }
            }
        });
    }

    private void showScheduleInfo(){
        // On a fresh schedule both team names are null, so usually only the date is shown; later
        // picks set the text views directly.
        if(schedule.getHomeTeamName()!=null){
            tv_homeTeamName.setText(schedule.getHomeTeamName());
        }
        if(schedule.getAwayTeamName()!=null){
            tv_awayTeamName.setText(schedule.getAwayTeamName());
        }
        String matchTime=schedule.getMatchTime();
        tv_date.setText(matchTime);
    }

    /**
     * 获取shcedule的id
     */
    private Long findPendingScheduleId(){
        // Reads the lowest stored id. If the table is empty, or the lowest id is 0 or above, the
        // draft gets -1; otherwise it gets one less than that id. For example, a lowest id of -3
        // gives -4, so each draft id is negative and below every existing one.
        List<Schedule> schedules=MatchBiz.scheduleDao.queryBuilder().orderAsc(ScheduleDao.Properties.ScheduleId).limit(1).list();
        if(schedules.size()==0){
            return -1l;
        }else{
            Long id=schedules.get(0).getScheduleId();
            if(id>=0){
                return -1l;
            }else{
                return id-1;
            }
        }
    }



}
