/*
 * Asks the user to choose a live stream type and passes the choice on to LiveContentActivity.
 * initData keeps the extras from the launch intent, starts an advert request and listens to the
 * radio group. Each selection updates liveType and shows or hides the advert image. Tapping next
 * adds liveType to the stored extras and starts LiveContentActivity with them; tapping the advert
 * reports the click and opens its link.
 */
package renleria.live.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.NavigateManager;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.SharedPreferencesUtil;

import rx.functions.Action1;

import renleria.live.entry.AdvertEntry;
import renleria.live.entry.param.AdvertParam;
import renleria.live.entry.param.ClickAdvertParam;
import renleria.live.manager.LiveService;

public class LiveTypeActivity extends BaseActivity {

  @BindView(R.id.commonTitleView) public CommonTitleView commonTitleView;
  @BindView(R.id.rb_live_type_phone) public RadioButton rbLiveTypePhone;
  @BindView(R.id.rb_live_type_rtmp) public RadioButton rbLiveTypeRtmp;
  @BindView(R.id.mRadioGroup) public RadioGroup mRadioGroup;
  @BindView(R.id.tv_live_type_next) public TextView tvLiveTypeNext;
  @BindView(R.id.iv_live_type_ad) public ImageView ivLiveTypeAd;

  /**
   * Starts at 0 and changes only when the radio group reports a selection; 0 matches the phone
   * button and 1 the rtmp button.
   */
  private int liveType = 0;
  private Bundle extras;
  /**
   * Stays null until an advert of the matching type arrives; the rtmp selection and the ad tap
   * both depend on it.
   */
  private AdvertEntry advert;

  @Override public int getLayoutId() {
    return R.layout.activity_live_type;
  }

  @SuppressLint("CheckResult") private void loadAdvert() {
    // The request is tagged with the device number from shared preferences, and the same number is
    // sent again when the advert is clicked.
    AdvertParam param = new AdvertParam(26206, SharedPreferencesUtil.getDeviceNumber());
    LiveService.getInstance().getAdvert(GsonUtil.toJson(param))
        .subscribe(new Action1<RestCodeResponse<List<AdvertEntry>>>() {
          @Override public void call(RestCodeResponse<List<AdvertEntry>> resp) {
            if (resp.getCode() == 200 && resp.getData() != null
                && resp.getData().size() > 0) {
              // Every entry is checked, and each one with the matching type replaces the previous
              // one and reloads the image, so the last match is the one kept.
              for (AdvertEntry e : resp.getData()) {
                if (e.getType() == 26101) {
                  advert = e;
                  LogoGlide.advert(advert.getSourceUrl(),
                      R.drawable.icon_advert_large_default).into(ivLiveTypeAd);
                }
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            KLog.e("zzz", "getAdvert, throwable=" + throwable.getMessage());
          }
        });
  }

  private void onBackClicked(View view) {
    finish();
  }

  /**
   * Only the rtmp choice can show the advert; choosing phone always hides it.
   */
  private void onLiveTypeChecked(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_live_type_phone:
        liveType = 0;
        ivLiveTypeAd.setVisibility(View.GONE);
        break;
      case R.id.rb_live_type_rtmp:
        liveType = 1;
        if (advert != null) {
          ivLiveTypeAd.setVisibility(View.VISIBLE);
        } else {
          ivLiveTypeAd.setVisibility(View.GONE);
        }

        break;
    }
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Registered with the app-wide activity list, so AppManager can reach this screen later.
    AppManager.getAppManager().addActivity(this);
    commonTitleView.setLeftImageViewClickListener(this::onBackClicked);
    if (getIntent().getExtras() != null) {
      extras = getIntent().getExtras();
    }
    loadAdvert();
    mRadioGroup.setOnCheckedChangeListener(this::onLiveTypeChecked);
  }

  @OnClick(R.id.iv_live_type_ad) public void onAdViewClicked() {
    // Without an advert or a link there is nothing to open, so the tap does nothing and no click
    // is reported.
    if (advert == null || TextUtils.isEmpty(advert.getHref())) return;
    LiveService.getInstance()
        .clickAdvert(
            GsonUtil.toJson(new ClickAdvertParam(advert.getId(), SharedPreferencesUtil.getDeviceNumber())))
        .subscribe(r -> KLog.e("zzz", "clickAd"), Throwable::printStackTrace);
    // Navigation does not wait for the click report; that call's result is only logged.
    NavigateManager.navigate(this, advert.getHref());
  }

  @OnClick(R.id.tv_live_type_next) public void onViewClicked() {
    Intent intent = new Intent(this, LiveContentActivity.class);
    // The launch extras are reused, so any values the caller passed reach LiveContentActivity
    // along with liveType, for example liveType 1 after choosing rtmp.
    if (extras == null) extras = new Bundle();
    extras.putInt("liveType", liveType);
    intent.putExtras(extras);
    startActivity(intent);
  }
}
