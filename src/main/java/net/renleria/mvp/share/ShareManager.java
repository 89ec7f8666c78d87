/*
 * Collects share parameters in one shared instance through setters, opens a ShareWindow listing
 * numbered actions, and runs the chosen action in choiceShareContent. Actions include a platform
 * share, a clipboard copy, opening in a browser, the print screen, feed top or delete through the
 * league model, the system chooser, a QR code screen, a data poster, or a force-end live
 * confirmation. Callers set fields before showing the window, and initShare must run first: both
 * showShareWindow and choiceShareContent return early without a live activity. The share listener
 * shows and dismisses the progress dialog. saveImage writes a poster bitmap to public pictures
 * storage and asks the media scanner to index it.
 */
package net.renleria.mvp.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.renleria.PrintActivity;
import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ShareQRCodeActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.network.Obs;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.CLog;
import net.renleria.util.CoverManager;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

import renleria.live.entry.param.EndLiveParam;
import renleria.live.manager.LiveService;

public class ShareManager {
    /**
     * Action codes carried by share grid items. TYPE_TEAM_APPLY is also the WeChat friend share,
     * as choiceShareContent maps it to WEIXIN. Codes 8 to 14 appear only as bare literals in
     * ShareWindow and choiceShareContent.
     */
    public static final int TYPE_LEAGUE = 0;
    public static final int TYPE_TEAM_APPLY = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_SINA = 4;
    public static final int TYPE_QZONE = 5;
    public static final int TYPE_COPY = 6;
    public static final int TYPE_BROWSER = 7;

    /**
     * Built once in the constructor and passed to every ShareAction, so all platform shares report
     * through the same callbacks.
     */
    private UMShareListener shareListener;
    /**
     * Replaced on each initShare. showShareWindow, choiceShareContent, showDialog and
     * disMissDialog return early when it is null or destroyed.
     */
    private Activity activity;
    /**
     * Created lazily once and reused across activities; showShareWindow rebinds it to the current
     * activity each time.
     */
    private ShareWindow shareWindow;
    /**
     * Replaced by a new dialog on every showDialog call, so disMissDialog only reaches the latest
     * one.
     */
    private CustomProgressDialog progressDialog;
    /**
     * 直播二维码落地页
     */
    private String liveRoomUrl;
    /**
     * 直播房间名称
     */
    private String liveRoomName;
    /**
     * 赛事Logo
     */
    private String leagueLogo;
    /**
     * 赛程ID
     */
    private String scheduleId;
    /**
     * 赛程状态
     */
    private String scdStatus;
    /**
     * 打印 小票名称
     */
    private String printName;
    /**
     * 赛事ID
     */
    private long leagueId;
    /**
     * 球队ID
     */
    private long teamId;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享内容
     */
    private String shareContent;
    /**
     * 分享链接
     */
    private String shareLink;
    /**
     * 球队加入link
     */
    private String teamLink;
    /**
     * 球队Logo
     */
    private String teamLogo;
    /**
     * 球队名称
     */
    private String teamName;
    /**
     * 置顶或者删除 标示是否置顶动态
     */
    private boolean isTop;
    /**
     * feedId
     */
    private long feedId;
    /**
     * 球队还是赛事
     */
    private boolean teamType;
    /**
     * 置顶或删除动态时的类型
     */
    private String topType;
    /**
     * 分享类型
     */
    private String shareType;

    /**
     * 分享image
     */
    private UMImage shareImage;
    /**
     * 微博 要分享的文字
     */
    private String sinaText;
    /**
     * 微博 要分享的图片
     */
    private UMImage sinaImage;

    /**
     * 直播信息，用于强制结束直播
     */
    private FindLiveCover liveCover;

    /**
     * Read only by the "comp" QR branch of choiceShareContent, which skips when it is zero.
     */
    private long compId;

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, which the JVM does once
     * and thread-safely.
     */
    public static class ShareManagerHolder {
        private static final ShareManager INSTANCE = new ShareManager();

        private ShareManagerHolder() {}

        public static ShareManager getInstance() {
            return INSTANCE;
        }
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.getInstance();
    }

    /**
     * Each callback dismisses the progress dialog opened in onStart and shows a toast. Only a
     * successful share also calls FileUtils.deleteShorDir.
     */
    private ShareManager() {
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showDialog();
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                disMissDialog();
                Toaster.show(R.string.share_success);
                FileUtils.deleteShorDir();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                disMissDialog();
                Toaster.show(R.string.share_failures);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                disMissDialog();
                Toaster.show(R.string.share_cancel);
            }
        };
    }

    /**
     * scheduleId is also used by the data poster action and in the poster file name from getFile.
     */
    public void setPrintInfo(String scheduleId, String printName) {
        this.scheduleId = scheduleId;
        this.printName = printName;
    }

    /**
     * Selects the QR code branch for action 12: "league", "teamApply", "team", "comp" or
     * "liveRoom". Any other value does nothing.
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setLiveRoomUrl(String liveRoomUrl) {
        this.liveRoomUrl = liveRoomUrl;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    /**
     * Passed to ShareWindow on each show and checked by action 13, where "before" opens a QR
     * screen instead of the web preview.
     */
    public void setScdStatus(String scdStatus) {
        this.scdStatus = scdStatus;
    }

    /**
     * 分享 赛事相关
     *
     * @param shareContent 分享内容
     * @param shareTitle   分享标题
     * @param shareLink    分享链接
     * @param sinaText     微博文字内容
     */
    public void setShareInfo(String shareContent, String shareTitle, String shareLink, String sinaText) {
        // An empty shareLink makes the platform shares send only shareImage instead of a web card.
        // Copy, browser and the chooser use shareLink directly.
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareLink = shareLink;
        this.sinaText = sinaText;
    }

    /**
     * 球队相关
     *
     * @param teamId 球队ID
     */
    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamLink(String teamLink) {
        this.teamLink = teamLink;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Call before showShareWindow or choiceShareContent. A null umImage falls back to the app logo
     * drawable. sinaImage is kept as given, and null means a text-only Weibo share.
     */
    public void initShare(Activity mActivity, UMImage umImage, UMImage sinaImage) {
        this.activity = mActivity;
        if (umImage == null) {
            this.shareImage = new UMImage(activity, R.drawable.icon_logo_circle);
        } else {
            this.shareImage = umImage;
        }
        this.sinaImage = sinaImage;
    }

    /**
     * 顶部动态 ，赛事管理员操作 置顶，删除
     *
     * @param isTop 是否置顶动态
     * @param fid   feeId
     */
    public void setTopOrDeleteValue(Boolean isTop, long fid, String topType, boolean teamType) {
        // Read by actions 9 and 10; isTop also picks the label of the window's top item on the
        // next show.
        this.isTop = isTop;
        this.feedId = fid;
        this.topType = topType;
        this.teamType = teamType;
    }

    /**
     * The parameter is a window layout type (ShareWindow knows 1, 2, 3, 4, 5 and 7) and is not the
     * shareType field used for QR codes.
     */
    public void showShareWindow(int shareType) {
        //如果界面为空，或者是已被销毁都不请求
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (shareWindow == null) {
            shareWindow = new ShareWindow();
        } else if (shareWindow.isShow()) {
            shareWindow.dismiss();
        }
        // setActivity must precede setData because getShareContents checks installed apps through
        // the activity. isTop and scdStatus must be set before it too, since they change the built
        // list.
        ShareWindow window = this.shareWindow;
        window.setActivity(activity);
        window.isTop(isTop);
        window.setScdStatus(scdStatus);
        window.setData(shareType);
        window.show(this.activity.getWindow().getDecorView());
    }

    public void choiceShareContent(int type) {
        //如果界面为空，或者是已被销毁都不请求
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (shareWindow != null) {
            // The popup closes before any action runs, including those that start another
            // activity.
            shareWindow.dismiss();
        }

        // The web card is built only for a non-empty link. Otherwise web stays null and
        // shareToPlatform sends the image alone.
        UMWeb web = null;
        if (!TextUtils.isEmpty(shareLink)) {
            web = new UMWeb(shareLink);
            web.setTitle(shareTitle);
            web.setDescription(shareContent);
            web.setThumb(shareImage);
        }

        // Example: a tap on the WeChat item carries TYPE_TEAM_APPLY (1) and shares to WEIXIN.
        if (type == TYPE_TEAM_APPLY) {
            shareToPlatform(SHARE_MEDIA.WEIXIN, web);
        } else if (type == TYPE_WEIXIN_CIRCLE) {
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, web);
        } else if (type == TYPE_QQ) {
            shareToPlatform(SHARE_MEDIA.QQ, web);
        } else if (type == TYPE_SINA) {
            // Weibo ignores the web card and uses sinaText, adding sinaImage only when initShare
            // received one.
            if (sinaImage == null) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withText(sinaText)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withText(sinaText)
                        .withMedia(sinaImage)
                        .share();
            }
        } else if (type == TYPE_QZONE) {
            shareToPlatform(SHARE_MEDIA.QZONE, web);
        } else if (type == TYPE_COPY) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies shareLink as plain text; the clip label is not shown to the user.
            ClipData mClipData = ClipData.newPlainText("Label", shareLink);
            cm.setPrimaryClip(mClipData);
            Toaster.show(R.string.copy_succeed);
        } else if (type == TYPE_BROWSER) {
            Intent intent = new Intent();
            // Hands shareLink to whatever app handles ACTION_VIEW for that URI.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(shareLink);
            intent.setData(content_url);
            activity.startActivity(intent);
        } else if (type == 14) {
            //强制结束直播
            showForceEndConfirm();
        } else if (type == 8) {
            //打印
            activity.startActivity(PrintActivity.newIntent(activity, scheduleId, printName));
        } else if (type == 9) {
            //置顶动态
            ModelFactory.getInstance().getLeagueModel().topModel(teamType, isTop, feedId, topType, activity, leagueId);
        } else if (type == 10) {
            //删除动态
            ModelFactory.getInstance().getLeagueModel().deleteMedia(teamType, leagueId, feedId, topType, activity);
        } else if (type == 11) {
            //更多分享方式
            try {
                // Example: title "A", content "B", link "u" gives "A\nB u". A null field is
                // concatenated as the text "null".
                String shareText = shareTitle + "\n" + shareContent + " " + shareLink;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                activity.startActivity(Intent.createChooser(shareIntent, "share"));
            } catch (Exception e) {
                // Any exception from building or starting the chooser is printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        } else if (type == 12) {
            //二维码分享
            switch (shareType) {
                // The league, team and comp branches skip when their id is zero, and liveRoom
                // skips when its URL is empty. The teamApply branch always starts the screen.
                case "league":
                    if (leagueId != 0) {
                        ShareQRCodeActivity.startShareQRCodeActivity(activity, 1, leagueId, 0L, "");
                    }
                    break;
                case "teamApply":
                    ShareQRCodeActivity.startShareQRCodeActivity(activity, 5, teamLink, teamLogo, teamName);
                    break;
                case "team":
                    if (teamId != 0) {
                        ShareQRCodeActivity.startShareQRCodeActivity(activity, 2, 0L, teamId, "");
                    }
                    break;
                case "comp":
                    if (compId != 0) {
                        ShareQRCodeActivity.startShareQRCodeActivity(activity, 7, compId);
                    }
                    break;
                case "liveRoom":
                    if (!TextUtils.isEmpty(liveRoomUrl)) {
                        ShareQRCodeActivity.startShareQRCodeActivity(activity, 6, liveRoomName, leagueLogo, liveRoomUrl, true);
                    }
                    break;
            }
        } else if (type == 13) {
            //数据海报
            if (!TextUtils.isEmpty(scdStatus) && scdStatus.equals("before")) {//赛前
                //分享二维码界面
                ShareQRCodeActivity.startShareQRCodeActivity(activity, 3, 0L, 0L, scheduleId);
            } else {
                //预览界面
                String url = Constants.DATA_POSTER_URL + scheduleId;
                // Every status other than "before", including an empty one, opens the web preview
                // at DATA_POSTER_URL followed by scheduleId.
                WebBrowserStaticActivity.startWeb(activity, StringUtil.getStringId(R.string.tx_preview), url, true);
            }
        }
    }

    /**
     * 是否二次确认 强制结束直播
     */
    private void showForceEndConfirm() {
        // The confirm button runs forceEndLive; the cancel lambda does nothing.
        new XPopup.Builder(activity)
                .asConfirm("", "是否确定强制结束直播？", StringUtil.getStringId(R.string.renleria_common_cancel_text), StringUtil.getStringId(R.string.force_end),
                        () -> forceEndLive(), () -> {
                        }, false, R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * 强制结束直播
     */
    private void forceEndLive() {
        // Does nothing unless setFindLiveCover supplied a cover.
        if (liveCover != null) {
            // The studio id is narrowed to int, and the live content id is sent as a string with
            // the FORCE_END mode.
            EndLiveParam liveParam = new EndLiveParam(Integer.valueOf((int) liveCover.getStudioId()),
                    String.valueOf(liveCover.getLiveContentId()), EndLiveParam.FORCE_END);
            // The parameter is sent as JSON. Only code 200 posts the "user_dynamic_has_changed"
            // event for EventBus subscribers. Other codes are ignored and errors are only printed.
            LiveService.getInstance().endLive(GsonUtil.toJson(liveParam))
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            EventBus.getDefault().post(new CommonEventBusEvent("user_dynamic_has_changed"));
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * A null web card means the share carries shareImage alone; otherwise it carries the card,
     * whose thumbnail is shareImage.
     */
    private void shareToPlatform(SHARE_MEDIA share, UMWeb web) {
        if (web == null) {
            new ShareAction(activity).setPlatform(share)
                    .setCallback(shareListener)
                    .withMedia(shareImage)
                    .share();
        } else {
            new ShareAction(activity).setPlatform(share)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        }
    }

    public void showDialog() {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The dialog cannot be closed by touching outside it; only disMissDialog, called from the
        // share callbacks, closes it.
        progressDialog = CustomProgressDialog.createDialog(activity, false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void disMissDialog() {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Dismisses only when the dialog exists and is showing, so repeated callbacks are
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void saveImage(final Activity act, final Bitmap bt) {
        // The file write runs through Obs.uiWorker; the result arrives in the subscribe lambda
        // below.
        Obs.uiWorker(Observable.unsafeCreate((Subscriber<? super File> subscriber) -> {
            writePosterFile(bt, subscriber);
        })).subscribe(file -> {
            // A null file means writePosterFile failed; this case is only logged.
            if (file == null) {
                CLog.error("TEST", "Poster File error");
                return;
            }
            // Uses the act parameter, not the stored activity, to broadcast a media scan of the
            // new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            String filename = file.getAbsolutePath();
            Uri uri = Uri.fromFile(new File(filename));
            intent.setData(uri);
            act.sendBroadcast(intent);
        });
    }

    /**
     * The file is emitted from finally, so onNext and onCompleted always run. If opening or
     * writing the file throws, null is emitted instead of the file.
     */
    private void writePosterFile(Bitmap poster, Subscriber<? super File> subscriber) {
        FileOutputStream fos = null;
        // The bitmap passes through CoverManager compression before being written as PNG; PNG is
        // lossless, so the quality of 100 has no effect.
        poster = CoverManager.getInstance().compressImage(poster);

        File file = getFile();
        try {
            fos = new FileOutputStream(file);
            poster.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Setting file to null tells saveImage the write failed.
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            subscriber.onNext(file);
            subscriber.onCompleted();
        }
    }

    /**
     * Builds a path in the public Pictures directory, inside a single subfolder created when
     * absent. The name includes scheduleId, so saving the same schedule again overwrites its file;
     * a null id gives "share_poster_null.png".
     */
    public java.io.File getFile() {
        File file = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File renleriaPath = new File(file.getAbsolutePath() + File.separator + "Woao_poster");
        if (!renleriaPath.exists()) {
            renleriaPath.mkdir();
        }
        String fileName = "share_poster_" + scheduleId + ".png";
        return new java.io.File(renleriaPath, fileName);
    }

    /**
     * Required before action 14 can end a live stream.
     */
    public void setFindLiveCover(FindLiveCover liveCover) {
        this.liveCover = liveCover;
    }

    public void setCompId(long compId) {
        this.compId = compId;
    }
}
