/*
 * Shows one league-creation request fetched by message id and lets an admin agree to it or refuse
 * it. onCreate reads the id from the intent and builds the progress dialog. Each onResume requests
 * the detail, and both the reply path and the error path end in bindData, which fills the views
 * from the parsed League, AdminMessage and phone. For an unread message, the refuse and agree
 * buttons hand the message id to AdminMessageUtil. The listener installed in bindData then
 * dismisses the dialog and either closes the screen on success or shows an error toast.
 */
package net.renleria.messageManage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.fragment.ConversationFragment;
import net.renleria.live.biz.UserBiz;
import net.renleria.live.db.League;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.messageManage.model.AdminMessage;
import net.renleria.network.service.MessageService;
import net.renleria.util.AdminMessageUtil;
import net.renleria.util.AppUtils;
import net.renleria.view.CustomProgressDialog;

public class LeagueCreateApplyDetailActivity extends AppCompatBaseActivity {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;

  private AdminMessage adminMessage;

  @BindView(R.id.tx_league_type_value)
  public TextView leagueType;

  @BindView(R.id.tx_league_name_value)
  public TextView leagueName;

  @BindView(R.id.tx_league_pu_value)
  public TextView leaguePu;

  @BindView(R.id.tx_league_unit_value)
  public TextView leagueUnit;

  @BindView(R.id.school_diver)
  public TextView schoolDiver;

  @BindView(R.id.ll_league_school)
  public LinearLayout llLeagueSchool;

  @BindView(R.id.ll_league_format)
  public LinearLayout llLeagueFormat;

  @BindView(R.id.ll_league_applyUser_name)
  public LinearLayout llLeagueApplyUserName;

  @BindView(R.id.tx_league_school)
  public TextView txLeagueSchool;

  @BindView(R.id.tx_league_school_value)
  public TextView txLeagueSchoolValue;

  @BindView(R.id.tx_league_format)
  public TextView txLeagueFormat;

  @BindView(R.id.tx_league_format_value)
  public TextView txLeagueFormatValue;

  @BindView(R.id.tx_league_applyUser_namevalue)
  public TextView txLeagueApplyUserNamevalue;

  @BindView(R.id.tx_league_applyUser_name)
  public TextView txLeagueApplyUserName;

  @BindView(R.id.tx_league_scheduletime_value)
  public TextView txLeagueScheduletimeValue;

  @BindView(R.id.tx_league_applyUser_phonevalue)
  public TextView userPhone;

  @BindView(R.id.tx_league_create_apply_status)
  public TextView leagueStatus;

  @BindView(R.id.tx_league_create_apply_user_name)
  public TextView leagueStatusUserName;

  @BindView(R.id.iv_league_create_apply_refuse)
  public Button refuseBtn;

  @BindView(R.id.home_name_title)
  public TextView homeNameTitle;

  @BindView(R.id.away_team_title)
  public TextView awayTeamTitle;

  @BindView(R.id.score_title)
  public TextView scoreTitle;

  @BindView(R.id.iv_league_create_apply_confirm)
  public Button confirmBtn;

  @BindView(R.id.ll_league_create_apply_item_each)
  public LinearLayout leagueBtn;

  @BindView(R.id.apply_lay)
  public LinearLayout applyLay;

  @BindView(R.id.create_time)
  public TextView createTime;

  @BindView(R.id.ll_league_applyUser_phone)
  public LinearLayout phoneBtn;

  private CustomProgressDialog progressDialog;

  private String phone;

  /**
   * Maps each league type key to its display label; it is rebuilt on every bindData call, and a
   * type not in the map yields no label.
   */
  private Map<String, String> typeNames;

  /**
   * Read from the intent extra "messageId", 0 when absent, and sent as a string to
   * loadAdminMessDetail.
   */
  private Integer messageId;

  /**
   * Null until a successful detail reply; later failed loads keep the earlier value, so bindData
   * redraws it.
   */
  private League league;

  private void bindData() {

    // A failed or unsuccessful first load reaches here with league null and closes the screen.
    if (league == null) {
      Toaster.show("未找到联赛信息");
      finish();
      return;
    }
    typeNames = new HashMap<>();
    typeNames.put(getString(R.string.league_type_campus_string),
        getString(R.string.league_type_campus));
    typeNames.put(getString(R.string.league_type_company_string),
        getString(R.string.league_type_company));
    typeNames
        .put(getString(R.string.league_type_folk_string), getString(R.string.league_type_folk));
    typeNames
        .put(getString(R.string.league_type_official_string),
            getString(R.string.league_type_official));
    typeNames.put(getString(R.string.league_type_organization_string),
        getString(R.string.league_type_organization));

    this.leagueType.setText(league.getLeagueType() == null ? "" : typeNames
        .get(league.getLeagueType()));

    // A null league type throws inside the test and is caught, leaving the school row as the
    // layout has it; for campus leagues the unit doubles as the school name.
    try {
      if (league.getLeagueType().equals("campus")) {// 学校
        llLeagueSchool.setVisibility(View.VISIBLE);
        schoolDiver.setVisibility(View.VISIBLE);
        txLeagueSchoolValue
            .setText(league.getUnit() == null ? "" : league.getUnit());
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

    // "5VS5" shows as 5v5 and any other non-null format shows as 3v3; a null format leaves the
    // field unchanged.
    if (league.getLeagueFormat() != null) {
      if (league.getLeagueFormat().equals("5VS5")) {
        txLeagueFormatValue.setText("5v5");
      } else {
        txLeagueFormatValue.setText("3v3");
      }
    }

    leagueUnit.setText(league.getUnit() == null ? "" : league.getUnit());
    leagueName.setText(league.getLeagueName());

    // Builds the location from whichever parts are present. With province and city both set, equal
    // values give city plus district, so province A, city A and district B show "A B"; different
    // values give province plus city and drop the district. A missing city joins province and
    // district, and a missing province joins city and district.
    if (league.getProvince() != null) {
      if (league.getCity() != null) {
        if (league.getProvince().equals(league.getCity())) {
          leaguePu.setText(
              league.getCity() + " " + (league.getDistrict() == null ? "" : league
                  .getDistrict()));
        } else {
          leaguePu.setText(league.getProvince() + " " + league.getCity());
        }
      } else {
        if (league.getDistrict() != null) {
          leaguePu.setText(league.getProvince() + " " + league.getDistrict());
        } else {
          leaguePu.setText(league.getProvince());
        }
      }
    } else {
      if (league.getCity() != null) {
        if (league.getDistrict() != null) {
          leaguePu.setText(league.getCity() + " " + league.getDistrict());
        } else {
          leaguePu.setText(league.getCity());
        }
      } else {
        leaguePu.setText(league.getDistrict() == null ? "" : league.getDistrict());
      }
    }

    txLeagueApplyUserNamevalue.setText(league.getFounderName() != null ? league.getFounderName() :
        "");

    // Any exception while converting the time is swallowed, and the field keeps its previous text.
    if (league.getCreateTime() != null) {
      try {
        createTime.setText("申请时间: " + AppUtils
            .strToDateLong(AppUtils.changeEnglishTime(league.getCreateTime())));
      } catch (Exception e) {

      }
    }

    // Shown only when both ends exist. When compareTime reports matching years, the end date is
    // shortened by getMmDd; otherwise both ends use ymdDianFormat, joined by a dash.
    if (league.getScheduleStartTime() != null && league.getScheduleEndTime() != null) {
      String startTime = AppUtils.changeEnglishTime(league.getScheduleStartTime());
      String endTime = AppUtils.changeEnglishTime(league.getScheduleEndTime());
      if (AppUtils.compareTime(AppUtils.srtGetYear(startTime),
          AppUtils.srtGetYear(endTime))) {//判断是否为同一年
        String ym = AppUtils.ymdDianFormat(startTime);
        String md = AppUtils.getMmDd(endTime);
        txLeagueScheduletimeValue
            .setText(ym + "-" + md);
      } else {
        String ym = AppUtils.ymdDianFormat(startTime);
        String md = AppUtils.ymdDianFormat(endTime);
        txLeagueScheduletimeValue
            .setText(ym + "-" + md);
      }
    }
    userPhone.setText(phone);

    if (phone != null && phone.length() > 10) {
      phoneBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
    }

    // These are static fields of AdminMessageUtil, so each bindData call replaces what an earlier
    // call or instance installed.
    AdminMessageUtil.appContext = this;
    AdminMessageUtil.requestListener = new AdminMessageUtil.RequestLinstener() {

      // After a completed action, marks LoadPortraitManager as having more, lowers the unread dot
      // count through UserBiz, asks ConversationFragment to refresh, and then closes the screen.
      @Override
      public void onSuccess() {

        if (getProgressDialog(LeagueCreateApplyDetailActivity.this) != null) {
          getProgressDialog(LeagueCreateApplyDetailActivity.this).dismiss();
        }
        LoadPortraitManager.getInstance().hasMore = true;
        UserBiz.reduceDotNum();
        ConversationFragment.tryToRefresh();
        finish();
      }

      // Leaves the screen open with the buttons still visible and wired, so the action can be
      // tried again.
      @Override
      public void onFail() {
        if (getProgressDialog(LeagueCreateApplyDetailActivity.this) != null) {
          getProgressDialog(LeagueCreateApplyDetailActivity.this).dismiss();
        }
        Toaster.show(R.string.data_error_try);
      }
    };

    // A read message shows only its outcome: a null or false isPass counts as refused, and the
    // handler's name appears when the message carries one. An unread message hides the outcome
    // panel and shows the refuse and agree buttons.
    if (adminMessage.getIsReaded()) {
      refuseBtn.setVisibility(View.GONE);
      confirmBtn.setVisibility(View.GONE);
      leagueBtn.setVisibility(View.GONE);
      if (league.getIsPass() == null || !league.getIsPass()) {
        leagueStatus.setText(getString(R.string.tx_league_create_apply_status_refuse));
        if (adminMessage.getDealUserName() != null) {
          leagueStatusUserName.setVisibility(View.VISIBLE);
          leagueStatusUserName.setText("操作人:" + adminMessage.getDealUserName());
        } else {
          leagueStatusUserName.setVisibility(View.GONE);
        }
      } else {
        leagueStatus.setText(getString(R.string.tx_league_create_apply_status_agree));
        if (adminMessage.getDealUserName() != null) {
          leagueStatusUserName.setVisibility(View.VISIBLE);
          leagueStatusUserName.setText("操作人:" + adminMessage.getDealUserName());
        } else {
          leagueStatusUserName.setVisibility(View.GONE);
        }
      }
      applyLay.setVisibility(View.VISIBLE);
    } else {
      applyLay.setVisibility(View.GONE);
      leagueBtn.setVisibility(View.VISIBLE);
      refuseBtn.setVisibility(View.VISIBLE);
      confirmBtn.setVisibility(View.VISIBLE);
      refuseBtn.setOnClickListener(this::onRefuseClick);
      confirmBtn.setOnClickListener(this::showAgreeDialog);
      applyLay.setVisibility(View.GONE);
    }

  }

  /**
   * Refusing goes straight to the request with no confirmation, unlike agreeing.
   */
  private void onRefuseClick(View v) {
    progressDialog.show();
    AdminMessageUtil.denyMessage(adminMessage.getMessageId());
  }

  private void showAgreeDialog(View v) {
    new AlertDialog.Builder(this).setTitle(getString(R.string.tx_league_create_apply))
        .setMessage(getString(R.string.tx_league_create_apply_agree_hint))
        .setPositiveButton(getString(R.string.text_positive),this::onAgreeConfirm)
        .setNegativeButton(getString(R.string.renleria_common_cancel_text),this::onAgreeCancel)
        .show();

  }

  /**
   * The progress dialog stays up until the listener set in bindData dismisses it.
   */
  private void onAgreeConfirm(DialogInterface dialogInterface, int i){
    progressDialog.show();
    AdminMessageUtil.agreeMessage(adminMessage.getMessageId());
  }

  /**
   * Cancelling closes the whole screen, not only the dialog, after setting the same hasMore flag
   * that a success sets.
   */
  private void onAgreeCancel(DialogInterface dialogInterface, int i){
    LoadPortraitManager.getInstance().hasMore = true;
    finish();
  }

  /**
   * The reply message is a JSON array: index 0 holds the AdminMessage, 1 the League, and 2 the
   * phone as a string. bindData runs whatever the status, so a bad reply falls through to its
   * null-league check.
   */
  private void onDetailLoaded(ResponseData responseData) {
    if (responseData != null && responseData.getStatus() == 1) {
      String json = responseData.getMessage();
      if (json != null) {
        Gson gson = new Gson();
        JsonArray array = gson.fromJson(json, JsonArray.class);
        adminMessage = gson.fromJson(array.get(0), AdminMessage.class);
        league = gson.fromJson(array.get(1), League.class);
        phone = gson.fromJson(array.get(2), String.class);
      }
    }
    bindData();
  }


  /**
   * bindData then either closes the screen or, if an earlier load set league, redraws the old
   * data.
   */
  private void onDetailError(Throwable throwable) {
    Toaster.show(R.string.network_error_try);
    bindData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.league_create_apply_detail);
    ButterKnife.bind(this);
    toolbarTitle.setText(getString(R.string.tx_league_create_apply));
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.ic_back);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() { //左上角图标即可返回
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Built once here because both action handlers and the static getProgressDialog accessor reuse
    // it; taps outside do not dismiss it.
    progressDialog = CustomProgressDialog.createDialog(this, true);
    progressDialog.setCanceledOnTouchOutside(false);
    messageId = getIntent().getIntExtra("messageId", 0);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item only closes this screen; every item reports as handled.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("联赛申请");
    MobclickAgent.onResume(this);
    // Runs on every resume, so the detail is fetched and every view rebound each time the screen
    // returns.
    MessageService
        .getInstance()
        .loadAdminMessDetail(messageId + "")
        .subscribe(this::onDetailLoaded, this::onDetailError);

  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("联赛申请");
    MobclickAgent.onPause(this);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

  }

  /**
   * Lets the anonymous listener in bindData reach the dialog of the given host instance.
   */
  public static CustomProgressDialog getProgressDialog(final LeagueCreateApplyDetailActivity host) {
    return host.progressDialog;
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    return true;

  }
}
