/*
 * Turns a link string into navigation: a native screen, a WeChat mini program launch or share, an
 * in-app web page, an enterprise WeChat contact, or a Flutter route. navigate checks the jumpType
 * query parameter first. When that is absent it checks linkCode, then a host equal to
 * model.toNative, and otherwise treats the whole URL as a plain link. openAppLink handles the
 * native-screen cases and openUrl the web and Flutter ones. Every query parameter name comes from
 * the one shared NavigateModel. getFlutterRouterName reports the Flutter route a link would open
 * without navigating.
 */
package net.renleria.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.toast.Toaster;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.ScheduleDetailActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.model.NavigateModel;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.util.AppUtils;

import org.json.JSONObject;

public class NavigateManager {

    /**
     * Only its field values are read; they name the query parameters and the native host checked
     * below, and the one static instance is shared by every call.
     */
    private static NavigateModel model = new NavigateModel();

    /**
     * 跳转native页面
     */
    private static void openAppLink(Context context, Uri uri, String href) {
        // A link with a type and an enable flag that Uri.getBooleanQueryParameter reads as true
        // (not "false" or "0") opens a screen by its numeric id. For example, linkType=league,
        // enable=true and id=42 open LeagueActivity for 42. Any type other than team, league or
        // user opens schedule details.
        String appLinkType = uri.getQueryParameter(model.linkType);
        if (appLinkType != null && uri.getBooleanQueryParameter(model.enable, false)) {
            long appLinkSearchId = Long.parseLong(uri.getQueryParameter(model.id));
            switch (appLinkType) {
                case "team":
                    //跳转球队主页
                    context.startActivity(MyTeamActivity.newIntent(context, appLinkSearchId));
                    break;
                case "league":
                    //跳转联赛主页
                    context.startActivity(LeagueActivity.newIntent(context, appLinkSearchId));
                    break;
                case "user":
                    //跳转个人主页
                    context.startActivity(UserHomePageActivity.newIntent(context, appLinkSearchId, "", true));
                    break;
                default:
                    //跳转比赛详情
                    context.startActivity(ScheduleDetailActivity.newIntent(context, appLinkSearchId + ""));
                    break;
            }
            // Returning here keeps a typed link from also trying the activity fallback below.
            return;
        }
        if (uri.getQueryParameter(model.androidActivity) != null) {
            try {
                // The raw href is URL-decoded and parsed again, and the activity name and
                // pageParams are read from this decoded form.
                Uri alinkurl = Uri.parse(URLDecoder.decode(href, "utf-8"));
                KLog.e("zzz", "转码后跳转球队设置页：" + alinkurl);
                String alink_android_activity = alinkurl.getQueryParameter(model.androidActivity);
                if (alink_android_activity != null && !alink_android_activity.equals("null")) {
                    // The activity name becomes an implicit intent restricted to this app's
                    // package, so only this app can resolve it.
                    Intent intent = new Intent(alink_android_activity);
                    intent.setPackage(context.getPackageName());
                    if (alinkurl.getQueryParameter(model.pageParams) != null) {
                        String model_android_pageparams = alinkurl.getQueryParameter(model.pageParams);
                        if (model_android_pageparams != null) {
                            // Each pageParams JSON key becomes a long extra, so {"teamId":7} puts
                            // teamId=7L. The activity starts only when pageParams is present.
                            JSONObject jsonObject = new JSONObject(model_android_pageparams);
                            Iterator keyIter = jsonObject.keys();
                            while (keyIter.hasNext()) {
                                String key = (String) keyIter.next();
                                long value = Long.parseLong(String.valueOf(jsonObject.get(key)));
                                intent.putExtra(key, value);
                            }
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开链接：网页、企业微信或flutter页面
     */
    private static void openUrl(Context context, String href) {
        // startsWith("http") already matches https links. Such links open in
        // WebBrowserStaticActivity unless they contain work.weixin.qq.com, in which case WeChat is
        // registered and asked to open the link.
        if (href.startsWith("http") || href.startsWith("https")) {
            if (href.contains("work.weixin.qq.com")) {
                //跳企微联系人
                ThirdLoginManager.getInstance().registerWx(context);
                ThirdLoginManager.getInstance().toJumpWeChatServer(href);
            } else {
                WebBrowserStaticActivity.startWeb(context, href);
            }
        } else if (href.startsWith("flutter")) {
            //是否是未登录则直接返回
            if (AccountBiz.checkIfExistCurrentAccountToLogin(context)) {
                return;
            }
            //否则跳转flutter页面
            Uri uri = Uri.parse(href);
            if (uri.getHost() != null) {
                KLog.e("zzz", "flutter url===" + href);
                KLog.e("zzz", "flutter host===" + uri.getHost().trim());
                Map<String, Object> params = new HashMap<>();
                if (uri.getQueryParameterNames() != null) {
                    for (String key : uri.getQueryParameterNames()) {
                        String value = uri.getQueryParameter(key);
                        if (value == null) value = "";
                        params.put(key, value);
                    }
                }

                // leagueId is written last, so the league selected in preferences replaces any
                // leagueId carried in the link.
                params.put("leagueId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(context)));
                KLog.e("zzz", "flutter map===" + params.toString());
                RenleriaApplication.getInstance().flutterManager
                        .startFlutterPage(uri.getHost().trim(), params);
            }

        }
    }

    public static String getFlutterRouterName(String href) {
        Uri u = Uri.parse(href);
        String linkCode = u.getQueryParameter(model.linkCode);
        if (!TextUtils.isEmpty(linkCode)) {
            if (TextUtils.equals(linkCode, "24012")) {
                String aLinkHref = u.getQueryParameter(model.aLinkUrl);
                if (aLinkHref != null && aLinkHref.startsWith("flutter")) {
                    Uri e = Uri.parse(aLinkHref);
                    if (!TextUtils.isEmpty(e.getHost())) {
                        KLog.e("zzz", "flutter url===" + e);
                        KLog.e("zzz", "flutter host===" + e.getHost());
                        return e.getHost();
                    }
                }
            }
        }

        return "";
    }

    /**
     * 按jumpType或linkCode分发跳转：原生页面、小程序、网页或flutter页面
     */
    public static void navigate(Activity context, String url) {
        // Fallback id for toNative links that lack their id parameter.
        String defaultID = "0";
        Uri uri = Uri.parse(url);
        // When jumpType is present, linkCode and the host are never examined.
        String linkJumpType = uri.getQueryParameter(model.jumpType);
        if (linkJumpType != null) {
            switch (linkJumpType) {
                case "1":
                    openAppLink(context, uri, url);
                    break;
                case "3":
                    String userName = uri.getQueryParameter(model.userName);//目标小程序原始ID
                    String path = uri.getQueryParameter(model.path);//目标小程序的页面路径
                    // A present path is URL-decoded. If decoding fails or gives an empty result
                    // the raw path is used, and a missing path becomes an empty string.
                    String decodePath = null;
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            decodePath = URLDecoder.decode(path, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    path = TextUtils.isEmpty(path) ? "" : !TextUtils.isEmpty(decodePath) ? decodePath : path;
                    // A missing miniProgramType launches the mini program with type 0.
                    String type = uri.getQueryParameter(model.miniProgramType);

                    WxMiniProgramManager.launchWxMiniProgram(context, userName, path, type == null ? 0 : Integer.parseInt(type));
                    break;
                // Any jumpType other than 1 or 3 treats the whole url as a link for openUrl.
                default:
                    openUrl(context, url);
                    break;
            }
        } else {
            String linkCode = uri.getQueryParameter(model.linkCode);
            // A linkCode value outside the four cases below leads to no navigation.
            if (linkCode != null) {
                String linkCodeStr = uri.getQueryParameter(model.linkCode);
                if (linkCodeStr != null) {
                    switch (linkCodeStr) {
                        case "24010":
                            //native跳转
                            openAppLink(context, uri, url);
                            break;
                        case "24011":
                            //小程序链接
                            String miniAppId = uri.getQueryParameter(model.miniAppId);
                            String miniPath = uri.getQueryParameter(model.miniPath);
                            // This launch always passes type 0, whatever the link carries.
                            WxMiniProgramManager.launchWxMiniProgram(context, miniAppId, miniPath, 0);
                            break;
                        case "24012":
                            //打开系统浏览器，h5页面等
                            if (uri.getQueryParameter(model.aLinkUrl) != null) {
                                String alinkurl = uri.getQueryParameter(model.aLinkUrl);
                                if (alinkurl != null) {
                                    openUrl(context, alinkurl);
                                }
                            }
                            break;
                        // Shares a mini program card. title and imageUrl are URL-decoded, miniPath
                        // goes through AppUtils.subDecodeReplace, and a missing type is sent as
                        // "0". Without an app id or path a data error toast is shown. A missing
                        // title or imageUrl makes URLDecoder throw, and that exception is caught
                        // and printed.
                        case "24015":
                            try {
                                String shareMiniAppId = uri.getQueryParameter(model.miniAppId);
                                String shareMiniProgramType = uri.getQueryParameter(model.miniProgramType);
                                String shareMiniTitle = URLDecoder.decode(uri.getQueryParameter(model.title), "utf-8");
                                String shareMiniImageUrl = URLDecoder.decode(uri.getQueryParameter(model.imageUrl), "utf-8");
                                String shareMiniPath = AppUtils.subDecodeReplace(uri.getQueryParameter(model.miniPath));//跳转小程序的链接

                                KLog.e("zzz", "shareMiniAppId：" + shareMiniAppId);
                                KLog.e("zzz", "shareMiniPath：" + shareMiniPath);
                                KLog.e("zzz", "shareMiniTitle：" + shareMiniTitle);
                                KLog.e("zzz", "shareMiniImageUrl：" + shareMiniImageUrl);
                                KLog.e("zzz", "shareMiniProgramType：" + shareMiniProgramType);
                                if (shareMiniAppId != null && !TextUtils.isEmpty(shareMiniPath)) {
                                    WxMiniProgramManager.shareWxMiniProgram(context, shareMiniTitle, shareMiniAppId, shareMiniPath, shareMiniImageUrl, shareMiniProgramType != null ? shareMiniProgramType : "0");
                                } else {
                                    Toaster.show(R.string.data_error_try);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }

            } else if (uri.getHost() != null && uri.getHost().equals(model.toNative)) {
                //跳转到对应的原生界面
                KLog.e("zzz", "uri.getHost()=" + uri.getHost());

                // Reached only when the link has neither jumpType nor linkCode and its host equals
                // model.toNative. pageStyle league opens the league page and schedule opens
                // schedule details, each using id "0" when its id parameter is absent. Any other
                // pageStyle does nothing.
                String pageStyle = uri.getQueryParameter(model.pageStyle);//跳转页面的业务类型
                KLog.e("zzz", "pageStyle=" + pageStyle);
                if (TextUtils.equals(pageStyle, "league")) {
                    String leagueId = uri.getQueryParameter("leagueId");//业务ID
                    context.startActivity(LeagueActivity.newIntent(context, Long.parseLong(leagueId != null ? leagueId : defaultID)));
                } else if (TextUtils.equals(pageStyle, "schedule")) {
                    String scheduleId = uri.getQueryParameter("scheduleId");
                    context.startActivity(ScheduleDetailActivity.newIntent(context, !TextUtils.isEmpty(scheduleId) ? scheduleId : defaultID));
                }
            } else {
                // A link with none of these markers goes to openUrl, which ignores anything that
                // starts with neither http nor flutter.
                openUrl(context, url);
            }
        }
    }
}
