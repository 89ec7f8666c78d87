/*
 * Shows the signed-in user's profile page. loadData sets up pull-to-refresh, prints the app
 * version and requests the user profile. The reply fills the avatar, name and role tags and is
 * kept in userInfo for later taps. Pull-to-refresh runs notifyFragmentRefresh, which repeats that
 * request, and onResume separately asks the account layer for assistant user info. One click
 * handler, guarded against fast repeat taps, opens the page behind each row, button and footer
 * link, while handleMessageDotAction shows or hides the league message badge.
 */
package net.renleria.assistant.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.AssistantAccountConfigActivity;
import net.renleria.assistant.activity.AssistantUserInfoActivity;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.UpdateMessageDotEvent;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.device.DeviceManager;
import net.renleria.messageManage.ActionMessageActivity;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Account;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserRoleTag;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class HomeUserFragment extends BaseFragment {

  @BindView(R.id.home_user_iv_head)
  public ImageView mHomeUserIvHead;

  @BindView(R.id.home_user_tv_name)
  public TextView mHomeUserTvName;

  @BindView(R.id.home_user_ll_userTag)
  public LinearLayout mHomeUserLlUserTag;

  @BindView(R.id.home_user_app_version_text)
  public TextView mHomeAppVersionText;

  @BindView(R.id.home_user_rel_userInfo)
  public RelativeLayout mHomeUserRelUserInfo;

  @BindView(R.id.home_user_iv_server)
  public ImageView mIvServer;

  @BindView(R.id.home_user_league_badge_view)
  public TextView mHomeLeagueBadgeView;

  @BindView(R.id.mSwipeRefreshLayout)
  public SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.tv_comp_service)
  public TextView tvCompService;

  @BindView(R.id.tv_privacy)
  public TextView tvPrivacy;

  @BindView(R.id.tvDataSafe)
  public TextView tvDataSafe;

  @BindView(R.id.tv_service)
  public TextView tvService;

  @BindView(R.id.tvICP)
  public TextView mTvICP;

  /**
   * The last profile received. It stays null until the first reply with data, and while it is null
   * the feedback tap opens the plain page and the avatar tap does nothing.
   */
  private UserNewInfo userInfo;

  /** The profile request in flight, dropped in onDestroy so no reply reaches released views. */
  private Subscription userInfoSubscription;

  /**
   * Stores the profile and fills the header views, using the nickname when the user name is empty.
   * Tags are rebuilt on every call: removeAllViews runs before any label is added, so a refresh
   * never duplicates them. Only tags of type 3 produce a label. A non-empty list with no type-3
   * tag therefore leaves the container visible but empty.
   */
  private void bindUserInfo(UserNewInfo userNewInfo){
    userInfo = userNewInfo;
    LogoGlide.user(userNewInfo.getHeadPath()).into(mHomeUserIvHead);
    mHomeUserTvName.setText(!TextUtils.isEmpty(userNewInfo.getUserName()) ? userNewInfo.getUserName() : userNewInfo.getUserNickName());
    if (!CollectionUtil.isEmpty(userNewInfo.getRoleTags())) {
      mHomeUserLlUserTag.removeAllViews();
      for (int i = 0; i < userNewInfo.getRoleTags().size(); i++) {
        UserRoleTag userRoleTag = userNewInfo.getRoleTags().get(i);
        // Example: tags of types 1, 3 and 3 yield two labels, each showing the tag name followed
        // by a fixed suffix.
        if (userRoleTag.getType() == 3) {
          TextView textView = new TextView(requireActivity());
          // The label is added to the row first and styled afterwards. The text size is read in
          // pixels from a dimension resource, so COMPLEX_UNIT_PX keeps it from being scaled a
          // second time.
          mHomeUserLlUserTag.addView(textView);
          textView.setGravity(Gravity.CENTER);
          int paddingX = getResources().getDimensionPixelSize(R.dimen.dp_10);
          int paddingY = getResources().getDimensionPixelSize(R.dimen.dp_3);
          textView.setPadding(paddingX
                  , paddingY
                  , getResources().getDimensionPixelOffset(R.dimen.dp_10)
                  , paddingY);
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_10));
          textView.setTextColor(AppUtils.getColor(R.color.color_white));
          textView.setText(userRoleTag.getName() + "记录员");
          textView.setBackgroundResource(R.drawable.shape_ff6221_9);
        }
      }
      mHomeUserLlUserTag.setVisibility(View.VISIBLE);
    } else {
      mHomeUserLlUserTag.setVisibility(View.GONE);
      mHomeUserLlUserTag.removeAllViews();
    }
  }

  /**
   * 获取用户信息
   */
  private void loadUserInfo() {
    // Shows the loading dialog before subscribing. Both the success and the error handler dismiss
    // it, so each outcome of the request closes the dialog.
    showDialog();
    userInfoSubscription = UserService.getInstance()
        .getUserInfo(Account.uid()).subscribe(this::onUserInfoResponse, this::onUserInfoError);
  }

  /**
   * The null check covers calls made before views are bound. setRefreshing(false) runs only while
   * the spinner is showing, so the call is harmless after a load that no pull gesture started.
   */
  private void stopRefreshing(){
    if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * A reply with null data counts as a failure and shows the same toast as a request error. In
   * both cases the refresh spinner stops. The data is cast to UserNewInfo, so a reply carrying
   * another type would throw here.
   */
  private void onUserInfoResponse(RestCodeResponse restCodeResponse) {
    dismissDialog();
    if (null != restCodeResponse.getData()){
      UserNewInfo info = (UserNewInfo) restCodeResponse.getData();
      bindUserInfo(info);
    }else {
      Toaster.show(R.string.data_error_try);
    }
    stopRefreshing();
  }

  private void onUserInfoError(Throwable e) {
    stopRefreshing();
    dismissDialog();
    Toaster.show(R.string.data_error_try);
  }

  public static HomeUserFragment newInstance(){
    return new HomeUserFragment();
  }

  /**
   * Clears the login through AssistantUtils, then finishes the hosting activity. This is only
   * reached from the confirm action of the exit popup.
   */
  private void logout() {
    AssistantUtils.loginOut(requireActivity());
    requireActivity().finish();
  }

  /**
   * The refresh colour and listener are set before the first request, so a pull made during
   * loading also goes through notifyFragmentRefresh. The version line is formatted from the local
   * version name and version code.
   */
  @Override
  public void loadData() {
    mSwipeRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
    mSwipeRefreshLayout.setOnRefreshListener(this::notifyFragmentRefresh);
    int localVersionCode = AppVersionUtils.getLocalVersionCode(requireActivity());
    String localVersionName = AppVersionUtils.getLocalVersionName(requireActivity());
    mHomeAppVersionText.setText(StringUtil.getStringId(R.string.renleria_staging_version_name_format_text,localVersionName,localVersionCode));
    loadUserInfo();
  }

  /**
   * Returns early while the badge view is not bound. The hide action string hides the badge. Any
   * other action shows the count: 100 or more shows a fixed overflow text on the rectangular
   * background, 10 to 99 shows the number on the rectangle, and anything lower shows the number on
   * the oval. For example, 42 shows "42" on a rectangle and 7 shows "7" on an oval.
   */
  public void handleMessageDotAction(UpdateMessageDotEvent event){
    if (null == mHomeLeagueBadgeView){
      return;
    }
    if (event.getAction().equals("hide_message_dot_action")){
      mHomeLeagueBadgeView.setVisibility(View.GONE);
    }else {
      mHomeLeagueBadgeView.setVisibility(View.VISIBLE);
      int badgeCount = event.getNumberCount();
      if (event.getNumberCount() >= 100) {
        mHomeLeagueBadgeView.setBackgroundResource(R.drawable.renleria_rect_badget_shape);
        mHomeLeagueBadgeView.setText("\u00b7\u00b7\u00b7");
      } else if (badgeCount >= 10) {
        mHomeLeagueBadgeView.setBackgroundResource(R.drawable.renleria_rect_badget_shape);
        mHomeLeagueBadgeView.setText(String.valueOf(badgeCount));
      } else {
        mHomeLeagueBadgeView.setBackgroundResource(R.drawable.renleria_oval_badget_shape);
        mHomeLeagueBadgeView.setText(String.valueOf(badgeCount));
      }
    }
  }

  @Override
  public void notifyFragmentRefresh() {
    super.notifyFragmentRefresh();
    loadUserInfo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The subscription is null when loadData never ran, for example if the view was never created.
    if (userInfoSubscription != null) {
      userInfoSubscription.unsubscribe();
    }
  }

  @OnClick({R.id.home_user_exit_button,R.id.home_user_league_message_layout,R.id.home_user_message_feedback_layout,
      R.id.home_user_helper_center_layout,R.id.home_user_course, R.id.home_user_account_layout,
      R.id.home_user_create_league_layout,R.id.home_user_switch_league_button,R.id.home_user_iv_head,
      R.id.home_user_rel_userInfo,R.id.home_user_iv_server,
      R.id.tv_comp_service,R.id.tv_privacy,R.id.tvDataSafe,R.id.tv_service,R.id.home_user_device,
      R.id.tvICP})
  public void onHomeUserViewClick(View view){
    // Returns before dispatching when AppUtils.isFastDoubleClick(500) reports a repeat tap, so the
    // pages below do not open twice from one double tap.
    if(AppUtils.isFastDoubleClick(500)){
      return;
    }
    switch (view.getId()){
      case R.id.home_user_course:
        WebBrowserStaticActivity.startWeb(requireActivity(), "https://docs.example/wiki/Am3HwxpIXi09BTk5XLGc5eoQnkc");
        break;
      case R.id.home_user_iv_server:
        ThirdLoginManager.getInstance().registerWx(requireActivity());
        ThirdLoginManager.getInstance().toJumpWeChatServer();
        break;
      case R.id.home_user_rel_userInfo:
        AssistantUserInfoActivity.startAssistantUserInfoActivity(requireActivity());
        break;
      case R.id.home_user_account_layout:
        AssistantAccountConfigActivity.startAssistantAccountConfig(requireActivity());
        break;
      case R.id.home_user_create_league_layout:
        // The current time in milliseconds is appended to the address, so each open uses a
        // different URL.
        WebBrowserStaticActivity.startWeb(requireActivity(), Constants.CREATE_LEAGUE_URL+System.currentTimeMillis());
        break;
      case R.id.home_user_switch_league_button:
        ChooseCompActivity.start(requireActivity(),4);
        break;
      case R.id.home_user_message_feedback_layout:
        // With a loaded profile, the feedback page receives the user id prefixed with app_, the
        // nickname, and the avatar address passed through LogoUrls with 140. Without a profile the
        // same page opens without user data.
        if (null != userInfo){
          String userId = "app_" + userInfo.getUserId();
          String userNickName = userInfo.getUserNickName();
          String userHeadIMage = LogoUrls.handleImageUrl(userInfo.getHeadPath(),140);
          WebBrowserStaticActivity.newFeedBackIntent(requireActivity(),StringUtil.getStringId(R.string.renleria_user_message_feedback),"https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1", userId, userNickName, userHeadIMage);
        }else {
          WebBrowserStaticActivity.startWeb(requireActivity(),StringUtil.getStringId(R.string.renleria_user_message_feedback),"https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1");
        }
        break;
      case R.id.home_user_iv_head:
        // With no loaded profile or an empty avatar path the tap does nothing. The return only
        // skips the break, because nothing follows the switch.
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getHeadPath())){
          Intent intent = new Intent(requireActivity(), PicturePreviewActivity.class);
          intent.putExtra("url", LogoUrls.handleImageUrl(userInfo.getHeadPath()));
          startActivity(intent);
        }else {
          return;
        }
        break;
      case R.id.home_user_helper_center_layout:
        WebBrowserStaticActivity.startWeb(requireActivity(), StringUtil.getStringId(R.string.renleria_user_helper_center),"http://support.example/hc/kb/category/1033398/");
        break;
      case R.id.home_user_exit_button:
        // The confirm action calls logout, and the cancel action is an empty lambda, so cancelling
        // just closes the popup.
        new XPopup.Builder(requireActivity()).asConfirm("",StringUtil.getStringId(R.string.message_alert_logout)
                                              ,"取消","确定",this::logout,()->{},false,R.layout.popup_center_impl_confirm).show();
        break;
      case R.id.home_user_league_message_layout:
        // Opens league messages, then posts the hide event for the league key so subscribers can
        // clear the badge. It also sets HomeActivity.isAppStarted.
        startActivity(ActionMessageActivity.newIntent(requireActivity(), ActionMessageActivity.TYPE_LEAGUE));
        EventBus.getDefault().post(UpdateMessageDotEvent.getHideDotActionInstance("league"));
        HomeActivity.isAppStarted = true;
        break;
      case R.id.tvICP:
        WebBrowserStaticActivity.startWeb(requireActivity(), "https://beian.miit.gov.cn/?wm=1022#/Integrated/index");
        break;
      case R.id.home_user_device:{
        // Sends the selected league id and the USB connection state, as the strings "1" for
        // connected or "0" otherwise, to the DeviceCenter page.
        long compId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
        Map<String,Object> params = new HashMap<>();
        params.put("leagueId",String.valueOf(compId));
        params.put("connectStatus",DeviceManager.getInstance().getUsbConnectStatus()?"1":"0");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("DeviceCenter",params);
        break;
      }
      case R.id.tv_comp_service:
        WebBrowserStaticActivity.startWeb(requireActivity(), Constants.SAISHI_SERVICE_AGREEMENT_URL);
        break;
      case R.id.tv_privacy:
        WebBrowserStaticActivity.startWeb(requireActivity(), "隐私条款", "https://h5.example/agreement?type=yinsi&source=assistant");
        break;
      case R.id.tv_service:
        WebBrowserStaticActivity.startWeb(requireActivity(), "服务条款", "https://h5.example/agreement?type=fuwu&source=lanqiu");
        break;
      case R.id.tvDataSafe:
        // Opens the data-safety page with an empty parameter map.
        HashMap<String, Object> params = new HashMap<String, Object>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("WADataSafePage",params);
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume asks the account layer for the current user's assistant info. The result is not
    // used in this method, and the header views here change only through loadUserInfo.
    ModelFactory.getInstance().getAccountBiz().getUserInfoAssistant(AccountBiz.queryCurrentUserId());
  }

  @Override
  public int getLayoutId() {
    return R.layout.renleria_fragment_home_user;
  }

}
