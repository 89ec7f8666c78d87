/*
 * Bridges FlutterBoost navigation to Android screens by implementing its delegate:
 * pushFlutterRoute opens a Flutter page in CustomFlutterActivity, and pushNativeRoute reduces the
 * requested page name to its last underscore segment and dispatches it to a native activity, a
 * popup flow or another Flutter page. Two live routes share one gate: verifyThenLive fetches
 * authentication and verify status together, handleAuthResult and checkAuthStatus decide whether
 * live is allowed, and then either permissions are requested before LiveActivity starts, or a
 * confirm popup leads to a prepare popup that sends an event back to Flutter. The statistics route
 * first runs ScheduleLiveController and reaches checkPermissions only from its statistics-download
 * callback.
 */
package net.renleria.assistant.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lxj.xpopup.XPopup;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.admin.model.CreateSeasonActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseSubjectActivity;
import net.renleria.assistant.activity.CustomFlutterActivity;
import net.renleria.assistant.activity.LeagueKeywordActivity;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.PermissionManager;
import net.renleria.manager.UmengManager;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.schedulelive.ScheduleLiveController;
import net.renleria.simulation.SimulateLiveActivity;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.popup.CommonCenterPop;

import rx.Observable;

import renleria.live.activity.CommentManagerActivity;
import renleria.live.activity.LiveActivity;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.manager.LiveManager;
import renleria.live.widget.PushConfirmPop;
import renleria.live.widget.PushPreparePop;

/**
 * Holds no fields; every step calls FlutterBoost.instance().currentActivity() at the moment it
 * runs, so popups and launches attach to whichever activity is on top by then, which can differ
 * after an asynchronous wait.
 */
public class WAFlutterBoostDelegate implements FlutterBoostDelegate {

    /**
     * Asks for camera, audio, both location and both storage permissions; LiveActivity starts only
     * when the callback reports all of them granted, a partial grant shows a toast, and onDenied
     * does nothing here.
     */
    private void requestLivePermissions(String json, int livingIndex, int livingRoomId) {
        PermissionManager.getInstance().requestPermission(FlutterBoost.instance().currentActivity(), new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                if (all) {
                    startLiveActivity(json, livingIndex, livingRoomId);
                } else {
                    Toaster.show("相关权限未开启无法正常直播！");
                }
            }

            @Override
            public void onDenied(List<String> permissionsList, boolean alwaysDenied) {

            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    // cardStatus: 0 not authenticated, 1 under review, 3 approved, others rejected
    private boolean checkAuthStatus(int cardStatus, VerifyStatusEntry verifyStatusEntry) {
        if (cardStatus == 1) {
            Toaster.show("实名认证审核中，请审核通过后再试");
            return true;
        }
        // Status 0 gets the complete-verification text; any other value that is neither 1 nor 3
        // (for example 2) gets the rejected text, and both open the authentication prompt.
        if (cardStatus != 3) {
            showAuthConfirm(cardStatus == 0 ? "请先完成实名认证" : "实名认证被拒绝，请重新实名");
            return true;
        } else if (verifyStatusEntry != null && !verifyStatusEntry.isPassDescribeVerify()) {
            showVerifyInfoTip(verifyStatusEntry);
            return true;
        } else if (verifyStatusEntry != null && !TextUtils.isEmpty(verifyStatusEntry.getCardNumEnc())) {
            String decodeCardNum = EncryptUtil.decode(verifyStatusEntry.getCardNumEnc());
            // An empty result from EncryptUtil.decode blocks live, the same as a failed
            // account check.
            if (decodeCardNum == null || TextUtils.isEmpty(decodeCardNum)) {
                Toaster.show("账号信息验证未通过，暂无法直播比赛");
                return true;
            }
            int length = decodeCardNum.length();
            // Only 15-character or 18-or-more-character numbers get the age check; a 16-character
            // number skips it and falls through to return false, which allows live.
            if (length >= 18 || length == 15) {
                java.util.Date birthdayForIdCard = TimeUtil.getBirthdayForIdCard(decodeCardNum); //根据身份证号码判断是否满18周岁
                if (!TimeUtil.check18Age(birthdayForIdCard)) {
                    Toaster.show("未满18周岁的用户禁止直播比赛");
                    return true;
                }
                //没满 - 禁止
                //满了 - 允许
            }
        } else {
            Toaster.show("身份校验未通过，暂无法直播比赛");
            return true;
        }
        return false;
    }

    /**
     * pair.first is the authentication status response and pair.second the verify status response,
     * matching the zip order in verifyThenLive; the raw Pair is why every access is cast. Both
     * need code 200 and non-null data before checkAuthStatus runs. isPush picks the branch: the
     * push branch uses url, livingBackPlayback, livingJavaMethod and methodJson1, while the live
     * branch uses methodJson2, livingIndex and livingRoomId, so the other group is ignored.
     */
    private void handleAuthResult(boolean isPush, String url, Boolean livingBackPlayback, String livingJavaMethod, String methodJson1, String methodJson2, int livingIndex, int livingRoomId, Pair pair) {
        if (((RestCodeResponse) pair.first).getCode() == 200 && ((RestCodeResponse) pair.first).getData() != null) {
            if (((RestCodeResponse) pair.second).getCode() == 200 && ((RestCodeResponse) pair.second).getData() != null) {
                AuthenticationIdentifyStatus authenticationIdentifyStatus = (AuthenticationIdentifyStatus) ((RestCodeResponse) pair.first).getData();
                VerifyStatusEntry verifyStatusEntry = (VerifyStatusEntry) ((RestCodeResponse) pair.second).getData();
                if (checkAuthStatus(authenticationIdentifyStatus.getCardStatus(), verifyStatusEntry)) return;
                if (isPush) {
                    showPushConfirmPop(url, livingBackPlayback, livingJavaMethod, methodJson1);
                } else {
                    requestLivePermissions(methodJson2, livingIndex, livingRoomId);
                }
            } else {
                Toaster.show("获取实名认证信息失败");
            }
        } else {
            Toaster.show("获取实名认证信息失败");
        }
    }

    /**
     * Parses the live content JSON into entries, hands them to LiveActivity as one Serializable
     * extra together with LiveManager.resolutionType, the start index, the room id and the source
     * tag "room".
     */
    private void startLiveActivity(String json, int livingIndex, int livingRoomId) {
        List<LiveMatchContentEntry> data = GsonUtil.toList(json, new TypeToken<List<LiveMatchContentEntry>>() {
        }.getType());
        // Copies each entry's type into its item type before the list is handed over, so
        // LiveActivity receives entries whose two type fields match.
        Stream.of(data).forEach(liveMatchContentEntry -> liveMatchContentEntry.setItemType(liveMatchContentEntry.getType()));
        KLog.d("zzz", "data=" + data);
        Intent intent = new Intent(FlutterBoost.instance().currentActivity(), LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveContent", (Serializable) data);
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", livingIndex);
        bundle.putInt("roomId", livingRoomId);
        bundle.putString("from", "room");
        intent.putExtras(bundle);
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }

    /**
     * A null scheduleId becomes 0, while a non-numeric one makes Long.parseLong throw before the
     * controller is called. Of the callbacks, only onLiveStatisticsDownloadData leads anywhere, by
     * running checkPermissions; the others are empty and getHandleContext supplies null.
     */
    private void startScheduleLive(String scheduleId, String isSimulate) {
        ScheduleLiveController.getInstance().scheduleLiveControl(scheduleId != null ? Long.parseLong(scheduleId) : 0, 1, new ScheduleLiveController.IScheduleLiveControlCallback() {
            @Override
            public Context getHandleContext() {
                return null;
            }

            @Override
            public void onBeforeDownloadData() {

            }

            @Override
            public void onLiveStatisticsDownloadData() {
                checkPermissions(scheduleId, isSimulate);
            }

            @Override
            public void onAfterDownloadData() {

            }

            @Override
            public void onErrorDownloadData() {

            }
        });
    }

    /**
     * Observable.zip waits for one item from each service and combines them into a Pair,
     * authentication first; an error from either source ends in the same failure toast as a bad
     * response code.
     */
    private void verifyThenLive(boolean isPush, String url, Boolean livingBackPlayback, String livingJavaMethod, String methodJson1, String methodJson2, int livingIndex, int livingRoomId) {
        Observable.zip(AuthenticationService.getInstance().getAuthenticationStatus(), AccountService.getInstance().getVerifyStatus(), Pair::create)
                .subscribe(pair -> handleAuthResult(isPush, url, livingBackPlayback, livingJavaMethod, methodJson1, methodJson2, livingIndex, livingRoomId, pair),
                        throwable -> Toaster.show("获取实名认证信息失败"));
    }

    /**
     * Popup that explains extra verification info is needed; its confirm button closes it and
     * opens RealNameDataEchoActivity with the same entry so the stored data can be shown again.
     */
    private void showVerifyInfoTip(VerifyStatusEntry verifyInfoEntry) {
        new XPopup.Builder(FlutterBoost.instance().currentActivity()).asCustom(new CommonCenterPop(FlutterBoost.instance().currentActivity(), StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil.getStringId(R.string.add_verify_info_text)) {
            @Override
            public void sureClick() {
                dismiss();
                RealNameDataEchoActivity.startRealNameDataEchoActivity(FlutterBoost.instance().currentActivity(), verifyInfoEntry);
            }
        }).show();

    }

    /**
     * Neither an outside touch nor the back key closes this popup, so the user must act on its
     * buttons.
     */
    private void showPushPreparePop(String rtmpUrl, Boolean livingBackPlayback, String livingJavaMethod, String methodJson1) {
        new XPopup.Builder(FlutterBoost.instance().currentActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new PushPreparePop(FlutterBoost.instance().currentActivity(), rtmpUrl) {
                    @Override
                    public void sureClick(String coverUrl, boolean push) {
                        // On confirm, Flutter receives an event named by livingJavaMethod whose
                        // map repeats the route's page, isPresent and callBack values plus the
                        // stream URL.
                        Map<Object, Object> objectObjectMap = new HashMap<>();
                        objectObjectMap.put("page", methodJson1);
                        objectObjectMap.put("isPresent", livingBackPlayback);
                        objectObjectMap.put("callBack", livingJavaMethod);
                        objectObjectMap.put("rtmpUrl", rtmpUrl);
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter(livingJavaMethod, objectObjectMap);
                    }
                }).show();
    }

    private void showPushConfirmPop(String url, Boolean livingBackPlayback, String livingJavaMethod, String methodJson1) {
        // An empty URL stops here with a toast; otherwise the user confirms once in PushConfirmPop
        // before the prepare popup opens.
        if (TextUtils.isEmpty(url)) {
            Toaster.show("拉流地址为空");
        } else {
            new XPopup.Builder(FlutterBoost.instance().currentActivity()).asCustom(new PushConfirmPop(FlutterBoost.instance().currentActivity()) {
                @Override
                public void onSureClick() {
                    showPushPreparePop(url, livingBackPlayback, livingJavaMethod, methodJson1);
                }
            }).show();
        }
    }

    private void showAuthConfirm(String content) {
        // Confirm dialog with cancel and go-verify buttons; the false argument keeps the cancel
        // button shown, and cancelling does nothing.
        new XPopup.Builder(FlutterBoost.instance().currentActivity()).hasStatusBarShadow(true)
                .asConfirm("", content,
                        "取消", "去认证",
                        () -> {
                            // Going to verify logs an analytics event and then opens the Flutter
                            // page "Authentication" with an empty parameter map.
                            UmengManager.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "A0401");
                            HashMap<String, Object> authMap = new HashMap<>();
                            RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", authMap);
                        },
                        () ->{},
                        false, R.layout.popup_center_impl_confirm).show();
    }

    /**
     * Same permission set as requestLivePermissions. When isSimulate is "1" the simulated live
     * screen opens and scheduleId is not used; otherwise the studio info is loaded for the parsed
     * id, with null mapped to 0.
     */
    public void checkPermissions(String scheduleId, String isSimulate) {
        PermissionManager.getInstance().requestPermission(FlutterBoost.instance().currentActivity(), new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                if (all) {
                    if (isSimulate != null && isSimulate.equals("1")) {
                        SimulateLiveActivity.start(FlutterBoost.instance().currentActivity());
                    } else {
                        LiveManager.getInstance().getScdStudioInfo(FlutterBoost.instance().currentActivity(), scheduleId != null ? Long.parseLong(scheduleId) : 0);
                    }
                } else {
                    Toaster.show("相关权限未开启无法正常直播！");
                }
            }

            @Override
            public void onDenied(List<String> permissionsList, boolean alwaysDenied) {
            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // Builds a launch intent on a cached engine with a transparent background, destroys the
        // engine together with the activity, and passes the route's unique id, page name and
        // arguments as the page URL and URL params.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(CustomFlutterActivity.class).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(true)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        String pageName = options.pageName();
        // Keeps only the text after the last underscore: "abc_WAStartLive" becomes "WAStartLive",
        // and a name without an underscore stays whole. Java's split drops trailing empty strings,
        // so a name made only of underscores gives an empty array and the length check keeps the
        // original name.
        String[] split = pageName.split("_");
        if (split.length > 0) {
            pageName = split[split.length - 1];
        }
        KLog.e("zzz", "pageName:" + pageName);
        KLog.e("zzz", "arguments:" + options.arguments());
        // A page name that matches no case falls out of the switch and nothing is opened.
        switch (pageName) {
            //FlutterRouter
            case "FlutterRouter":
                String router = String.valueOf(options.arguments().get("router"));
                if (StringUtil.isNotEmpty(router)) {
                    Uri uri = Uri.parse("flutter://" + router);
                    if (uri.getHost() != null) {
                        Map<String, Object> uriParameters = new HashMap<>();
                        if (uri.getQueryParameterNames() != null) {
                            for (String parameterName : uri.getQueryParameterNames()) {
                                String parameter = uri.getQueryParameter(parameterName);
                                // Stores an empty string in place of a null parameter value, so
                                // the map passed to Flutter holds no null values.
                                if (parameter == null) {
                                    parameter = "";
                                }
                                uriParameters.put(parameterName, parameter);
                            }
                        }
                        KLog.e("flutter", "flutter map===" + uriParameters.toString());
                        RenleriaApplication.getInstance().flutterManager.startFlutterPage(uri.getHost(), uriParameters);
                    }
                }
                break;

            //选择赛事类型_创建联赛
            case "CreateLeagueForSubject":
                // String.valueOf turns a missing argument into the text "null", so Flutter
                // receives that text rather than no entry.
                String subjectId = String.valueOf(options.arguments().get("subjectId"));
                String subjectName = String.valueOf(options.arguments().get("subjectName"));
                Map<String, Object> flutterMap = new HashMap<>();
                flutterMap.put("subjectId", subjectId);
                flutterMap.put("subjectName", subjectName);
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("CreateLeague", flutterMap);
                break;

            //开始直播入口
            case "WAStartLive":
                // The casts need startIndex to be an Integer and roomId and liveContent to be
                // Strings. All three must be present and non-empty, or the route does nothing. The
                // room id then goes through Integer.parseInt, and the call runs the non-push
                // branch with empty push arguments.
                Integer livingIndex = (Integer) options.arguments().get("startIndex");
                String liveRoomId = (String) options.arguments().get("roomId");
                String liveContent = (String) options.arguments().get("liveContent");
                if (livingIndex != null && liveRoomId != null && !TextUtils.isEmpty(liveRoomId) && liveContent != null && !TextUtils.isEmpty(liveContent)) {
                    KLog.e("zzz", "startIndex=" + livingIndex);
                    KLog.e("zzz", "liveRoomId=" + liveRoomId);
                    KLog.e("zzz", "liveContent=" + liveContent);
                    verifyThenLive(false, "", false, "", "", liveContent, livingIndex, Integer.parseInt(liveRoomId));
                }
                break;

            // 打开H5入口
            case "WAWebViewBusinessController":
                String url = String.valueOf(options.arguments().get("url"));
                // The title is left empty and the result comes back under the route's own request
                // code.
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), WebBrowserStaticActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode());
                break;

            //修改关键字入口
            case "WALeagueKeywordsSetup":
                String leagueId = String.valueOf(options.arguments().get("leagueId"));
                String competitionId = String.valueOf(options.arguments().get("competitionId"));
                // A competition id takes priority and is passed as text; only when it is empty is
                // the league id used, parsed as a long.
                if (StringUtil.isNotEmpty(competitionId)) {
                    LeagueKeywordActivity.start(FlutterBoost.instance().currentActivity(), competitionId);
                } else if (StringUtil.isNotEmpty(leagueId)) {
                    LeagueKeywordActivity.start(FlutterBoost.instance().currentActivity(), Long.parseLong(leagueId));
                }
                break;
            case "WALeagueCreatNewSeasonViewController":
                String seasonLeagueId = String.valueOf(options.arguments().get("leagueId"));
                if (StringUtil.isNotEmpty(seasonLeagueId)) {
                    // Opens season creation in "seasonAdd" mode with an empty value and the league
                    // id parsed as a long, returning under the route's request code.
                    Intent createSeasonIntent = new Intent(FlutterBoost.instance().currentActivity(), CreateSeasonActivity.class);
                    createSeasonIntent.putExtra("item", "seasonAdd");
                    createSeasonIntent.putExtra("value", "");
                    createSeasonIntent.putExtra("leagueId", Long.parseLong(seasonLeagueId));
                    FlutterBoost.instance().currentActivity().startActivityForResult(createSeasonIntent, options.requestCode());
                }
                break;
            case "SelectSubjectPage":
                // Ignores the route's arguments and request code and uses its own fixed request
                // code.
                ChooseSubjectActivity.startChooseSubjectActivity(FlutterBoost.instance().currentActivity(), 1031);
                break;

            // 统计直播
            case "WAStatisticsLive":
                // scheduleId stays null when absent so later steps map it to 0. Simulation "1"
                // goes straight to the permission request; any other value first goes through
                // ScheduleLiveController, which calls checkPermissions only after its statistics
                // download.
                String scheduleId = options.arguments().get("scheduleId") != null ? String.valueOf(options.arguments().get("scheduleId")) : null;
                String isSimulate = String.valueOf(options.arguments().get("isSimulation"));
                if (StringUtil.isNotEmpty(isSimulate) && TextUtils.equals(isSimulate, "1")){
                    checkPermissions(scheduleId, isSimulate);
                }else {
                    startScheduleLive(scheduleId, isSimulate);
                }
                break;

            //直播评论管理
            case "WACommentManager":
                // The id must arrive as a String; a non-empty one is parsed as an int, and the
                // comment screen is told it was opened from "flutter".
                String scheduleId2 = (String) options.arguments().get("id");
                if (scheduleId2 != null && !TextUtils.isEmpty(scheduleId2)) {
                    CommentManagerActivity.start(FlutterBoost.instance().currentActivity(), Integer.parseInt(scheduleId2), "flutter");
                }
                break;

            //拉流入口
            case "WAPushStreamPreview":
                // Only the stream URL is required; isPresent may be null and is passed on as is.
                // The call runs the push branch of the auth check with empty live content and
                // index and room id 0.
                Boolean livingBackPlayback = (Boolean) options.arguments().get("isPresent");
                String rtmpUrl = (String) options.arguments().get("rtmpUrl");
                String livingJavaMethod = (String) options.arguments().get("callBack");
                String methodJson1 = (String) options.arguments().get("page");
                if (rtmpUrl != null && !TextUtils.isEmpty(rtmpUrl)) {
                    verifyThenLive(true, rtmpUrl, livingBackPlayback, livingJavaMethod, methodJson1, "", 0, 0);
                }
                break;
        }
    }

}
