/*
 * Lets the organiser adjust a schedule's live room and hands the result back to the screen that
 * opened it. initData reads scheduleId and studioInfo from the launch intent, fills the welcome
 * text and gift switch from studioInfo, attaches the switch listeners and then fetches the stored
 * live setting. Turning the hide-live switch on asks for confirmation before updateLiveSetting
 * posts it. Turning it off posts at once, and a failed post flips the switch back. The welcome
 * text is edited in another activity under request code 106, and onBackPressed returns it with the
 * gift switch state.
 */
package renleria.live.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

import renleria.live.entry.LiveSettingEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.LiveSettingParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;

public class LiveSettingActivity extends BaseActivity {

  @BindView(R.id.mCommonTitleView) public CommonTitleView mCommonTitleView;
  @BindView(R.id.mGiftSwitch) public Switch mGiftSwitch;
  @BindView(R.id.mSpeakSwitch) public Switch mSpeakSwitch;
  @BindView(R.id.mHideLiveSwitch) public Switch mHideLiveSwitch;
  @BindView(R.id.live_setting_tv_welcomeMsg) public TextView liveSettingTvWelcomeMsg;
  @BindView(R.id.live_setting_rel_manager) public RelativeLayout liveSettingRelManager;
  @BindView(R.id.live_setting_ll_welcomeMsg) public LinearLayout liveSettingLlWelcomeMsg;
  private long scheduleId;//赛程id
  /**
   * Null when the screen is opened through the two-argument start; speak toggles are then refused
   * and the gift switch defaults to on.
   */
  private ScdLiveStudioInfoEntry studioInfo;
  /**
   * Only set by a successful welcome-message edit, and sent back by onBackPressed only when
   * non-empty.
   */
  private String welcomeMessage = null;
  /**
   * Holds the server copy of the setting, so an update can resend the fields this screen does not
   * edit.
   */
  private LiveSettingEntry liveSetting;

  @Override
  public int getLayoutId() {
    return R.layout.activity_live_setting;
  }

  @SuppressLint("CheckResult")
  private void loadLiveSetting() {
    // Source type 3 is also sent by updateLiveSetting, so keep the two in step.
    LiveSettingParam param = new LiveSettingParam(scheduleId, 3);
    LiveService.getInstance().getLiveSetting(GsonUtil.toJson(param))
        .subscribe(this::handleLiveSetting, Throwable::printStackTrace);
  }

  /**
   * Only a 200 code with data sets liveSetting. Otherwise it stays null and updateLiveSetting
   * refuses to send.
   */
  private void handleLiveSetting(RestCodeResponse resp) {
    if (resp.getCode() == 200 && resp.getData() != null) {
      liveSetting = (LiveSettingEntry)resp.getData();
      // This change comes from code while the switch is not pressed, so onHideLiveCheckChanged
      // returns early and no update is posted back.
      mHideLiveSwitch.setChecked(((LiveSettingEntry)resp.getData()).isHideLive());
    }
  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  private void onSpeakCheckChanged(CompoundButton buttonView, boolean isChecked) {
    // isPressed is true only while the user is touching the switch, so the reverts made with
    // setChecked in this class do not set off a second request.
    if (!buttonView.isPressed()) return;
    if (studioInfo != null) {
      // The completion callback is empty, so a failed speak toggle leaves the switch as the user
      // set it.
      LiveManager.getInstance().allSwitchSpeak(studioInfo.getId(), isChecked, () -> {
      });
    } else {
      Toaster.show("请在开播后设置");
      mSpeakSwitch.setChecked(false);
    }
  }

  private void onHideLiveCheckChanged(CompoundButton buttonView, boolean isChecked) {
    if (!buttonView.isPressed()) return;
    // Only switching on needs confirmation; the switch is already checked at this point, so the
    // dialog either sends it or resets it.
    if (isChecked) {
      showHideLiveConfirm();
    } else {
      updateLiveSetting();
    }
  }

  private void resetHideLiveSwitch() {
    mHideLiveSwitch.setChecked(false);
  }

  @SuppressLint("CheckResult")
  private void handleUpdateResult(RestCodeResponse response) {
    dismissLoadDialog();
    if (response.getCode() == 200) {
      Toaster.show("操作成功");
    } else {
      Toaster.show(StringUtil.isEmpty(response.getMessage()) ? "操作失败" : response.getMessage());
      // Flips back to the state before the user's tap; for example, a failed attempt to turn
      // hiding on (true) leaves the switch false.
      mHideLiveSwitch.setChecked(!mHideLiveSwitch.isChecked());
    }
  }

  @SuppressLint("CheckResult")
  private void handleUpdateError(Throwable ignored) {
    dismissLoadDialog();
    Toaster.show("操作失败");
    // A network error is handled the same way as a non-200 code: the load dialog closes and the
    // switch returns to its earlier state.
    mHideLiveSwitch.setChecked(!mHideLiveSwitch.isChecked());
  }

  /**
   * Sends no extras, so scheduleId reads as 0 and studioInfo as null in initData.
   */
  public static void start(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, LiveSettingActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void start(Activity activity, long scheduleId, ScdLiveStudioInfoEntry studioInfo, int requestCode) {
    Intent intent = new Intent(activity, LiveSettingActivity.class);
    intent.putExtra("scheduleId", scheduleId);
    intent.putExtra("studioInfo", studioInfo);
    activity.startActivityForResult(intent,requestCode);
  }

  private void showHideLiveConfirm() {
    // The dialog cannot be closed by back or an outside tap, so the user has to choose: confirm
    // posts the update, cancel unchecks the switch; the false argument keeps the cancel button.
    new XPopup.Builder(this)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asConfirm("确定开启吗", "开启后，该比赛直播会被隐藏，用户无法观看，请谨慎操作",
            StringUtil.getStringId(R.string.renleria_common_cancel_text),
            StringUtil.getStringId(R.string.renleria_common_confirm_text),
            this::updateLiveSetting, this::resetHideLiveSwitch, false, R.layout.popup_center_impl_confirm)
        .show();
  }

  private void updateLiveSetting() {
    showLoadDialog();
    // With no loaded setting there is no id to send, so the toggle is undone instead of posting a
    // partial entry.
    if (liveSetting == null) {
      dismissLoadDialog();
      Toaster.show(R.string.data_error_try);
      mHideLiveSwitch.setChecked(!mHideLiveSwitch.isChecked());
      return;
    }
    // A fresh entry is built from the loaded setting, so hideData and hidePlayback are sent
    // unchanged and only hideLive can differ.
    LiveSettingEntry param = new LiveSettingEntry();
    param.setId(liveSetting.getId());
    param.setSourceId(scheduleId);
    param.setSourceType(3);
    // Reads the switch after the user's toggle, so the value sent is the new state.
    param.setHideLive(mHideLiveSwitch.isChecked());
    param.setHideData(liveSetting.isHideData());
    param.setHidePlayback(liveSetting.isHidePlayback());
    LiveService.getInstance().updateLiveSetting(GsonUtil.toJson(param))
        .subscribe(this::handleUpdateResult, this::handleUpdateError);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    scheduleId = getIntent().getLongExtra("scheduleId", 0);
    // Both extras come from the four-argument start; any other launch leaves them at 0 and null.
    studioInfo = (ScdLiveStudioInfoEntry)getIntent().getSerializableExtra("studioInfo");
    mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
    mSpeakSwitch.setOnCheckedChangeListener(this::onSpeakCheckChanged);
    if (studioInfo!=null){
      if (!TextUtils.isEmpty(studioInfo.getWelcomeMessage())){
        liveSettingTvWelcomeMsg.setText(studioInfo.getWelcomeMessage());
      }
      mGiftSwitch.setChecked(studioInfo.isGiftSwitch());
    }else {
      // Without studio info the gift switch starts checked, and that value is what onBackPressed
      // returns as giftCheck.
      mGiftSwitch.setChecked(true);//默认true
    }
    mHideLiveSwitch.setOnCheckedChangeListener(this::onHideLiveCheckChanged);
    // Runs after the hide-live listener is attached; the programmatic setChecked in
    // handleLiveSetting is still ignored because the switch is not pressed.
    loadLiveSetting();
  }

  @Override public void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the welcome editor (request code 106) is handled; other codes
    // and cancelled results are ignored.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 106:
        if (data != null) {
          welcomeMessage = data.getStringExtra("welcomeMsg");
          liveSettingTvWelcomeMsg.setText(welcomeMessage);
        }
        break;
    }
  }

  @Override public void onBackPressed() {
    Intent intent = new Intent();
    // giftCheck is always returned, but welcomeMessage only when an edit has set it, so the caller
    // must handle it being absent.
    if (!TextUtils.isEmpty(welcomeMessage))
    intent.putExtra("welcomeMessage",welcomeMessage);
    intent.putExtra("giftCheck", mGiftSwitch.isChecked());
    setResult(RESULT_OK, intent);
    finish();
  }

  @OnClick({R.id.live_setting_rel_manager,
      R.id.live_setting_ll_welcomeMsg})
  public void onViewClicked(View view) {
    // A second guard on top of the binding's debounce, applied to both click targets.
    if (AppUtils.isFastDoubleClick(500)) return;
    switch (view.getId()) {
      case R.id.live_setting_rel_manager:
        ScdLiveStudioInfoEntry studioInfoEntry = null;
        if (this.studioInfo != null) {
          studioInfoEntry=studioInfo;
        }
        CommentManagerActivity.start(this, studioInfoEntry);
        break;
      case R.id.live_setting_ll_welcomeMsg:
        Intent intent = new Intent(this,MessageOrFeedbackActivity.class);
        intent.putExtra("editType","2");
        // The editor is given the current message or an empty string, never null, together with
        // edit type "2".
        if (studioInfo!=null&&!TextUtils.isEmpty(studioInfo.getWelcomeMessage())){
          intent.putExtra("welcomeText",studioInfo.getWelcomeMessage());
        }else {
          intent.putExtra("welcomeText","");
        }
        startActivityForResult(intent,106);
        break;
    }
  }
}
