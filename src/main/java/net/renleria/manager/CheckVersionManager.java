/*
 * Checks the server for a newer app build and leads the user through updating. checkVersionUpdate
 * sends the local version code and a brand code, handleVersionResponse compares the reply's
 * minimum and latest build numbers with the local one, and showUpdateDialog offers the update,
 * asking for storage permission first when needed. A forced update downloads inside the dialog
 * with a progress dialog and installs at once; an optional one downloads with a progress
 * notification and then shows an install prompt. The downloading flag and notification fields live
 * on the singleton and are shared by all calls, so a new check is skipped while any download runs.
 */
package net.renleria.manager;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.io.File;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.dialog.ForceUpdaterProgressDialog;
import net.renleria.live.model.AppVersion;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.CheckVersionService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.DirUtil;
import net.renleria.util.InstallUtils;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.dialog.UpdateDialog;

public class CheckVersionManager {

    /**
     * Both are created in createNotification before an optional download and set to null by
     * onFail; onLoading checks the builder before touching them.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private boolean dialogShown;
    /**
     * True from a download's onStart until its onComplete or onFail; while it is set,
     * checkVersionUpdate does nothing.
     */
    private boolean downloading;
    /**
     * downloadProgress is the percent last shown in the notification and rises by progressStep, 2,
     * per update; see onLoading.
     */
    private int progressStep = 2;
    private int downloadProgress = 0;
    /**
     * Modes of checkVersionUpdate: only manual checks show a toast when no update exists, and only
     * automatic checks call refreshShow.
     */
    public static final int MODE_AUTO = 0;
    public static final int MODE_MANUAL = 1;
    private CheckVersionInterface versionInterface;

    public static class CheckVersionManagerHolder {
        private static final CheckVersionManager instance = new CheckVersionManager();

        private CheckVersionManagerHolder() {
        }

        public static CheckVersionManager getInstance() {
            return instance;
        }
    }

    public static CheckVersionManager getInstance(){
        return CheckVersionManagerHolder.getInstance();
    }

    /**
     * Private, so the only instance is the one the holder creates.
     */
    private CheckVersionManager() {

    }

    private void showUpdateDialog(final AppVersion appVersion,
                                  final boolean forceUpdate,
                                  String title, String content, final Activity context) {
        dialogShown = false;
        // No dialog is shown when there is no description text or the activity is already
        // destroyed.
        if (content == null || context.isDestroyed()) {
            return;
        }
        UpdateDialog dialog = new  UpdateDialog(context,content,title,forceUpdate);
        dialog.showUpdateDialog();
        dialog.setOnDialogClckListener(new UpdateDialog.dialogClickListener() {
            @Override
            public void confirm() {
                /**
                 * 用户点击更新按钮，判断是否有存储权限，
                 * 如果有，则开始下载安装包，如果没有，则申请存储权限
                 */
                if (XXPermissions.isGranted(context, Permission.Group.STORAGE)) {
                    // Forced updates download inside this dialog so it can show the result;
                    // optional ones always pass false as forceUpdate, so a retry after a failed
                    // optional download stays on the optional path.
                    if (forceUpdate) {
                        downloadForceApk(appVersion, context, dialog);
                    } else {
                        downloadNormalApk(appVersion, context, false, title, content);
                    }
                } else {
                    // Without storage permission, read and write storage are requested and the
                    // same branch runs once allGranted is true; a partial grant only shows a hint,
                    // and onDenied does nothing.
                    PermissionManager.getInstance().requestPermission(context, new PermissionManager.OnPermissionRequestCallback() {
                                @Override
                                public void onGranted(boolean allGranted) {
                                    /** 用户授予存储权限，则开始下载安装包 */
                                    if (allGranted) {
                                        if (forceUpdate) {
                                            downloadForceApk(appVersion, context, dialog);
                                        } else {
                                            downloadNormalApk(appVersion, context, false, title, content);
                                        }
                                    } else {
                                        Toaster.show(R.string.renleria_permission_granted_storage_hint);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {

                                }

                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
            }

            @Override
            public void cancel() {
                // 用户点击取消，关闭弹出框
            }
        });

    }

    /**
     * 按手机品牌返回对应的品牌代码
     */
    private int getBrandCode(){
        // Maps Build.BRAND to the code sent with the version check: HUAWEI or HONOR give 1, Xiaomi
        // or Redmi 2, OPPO 3, vivo 4, anything else 5. The match is exact and case-sensitive, so
        // "xiaomi" gives 5.
        String brand = Build.BRAND;
        int brandCode=5;
        switch (brand){
            case "HUAWEI":
            case "HONOR":
                brandCode =1;
                break;
            case "vivo":
                brandCode =4;
                break;
            case "Xiaomi":
                brandCode =2;
                break;
            case "Redmi":
                brandCode =2;
                break;
            case "OPPO":
                brandCode =3;
                break;
            default:
                break;
        }
        return brandCode;
    }

    /**
     * 处理版本更新接口响应
     * @param currentVersion
     * @param context
     * @param mode
     * @param response
     */
    private void handleVersionResponse(int currentVersion, Activity context,
                                       int mode,RestCodeResponse response) {
        // A non-200 code or an empty body ends the check silently, even for a manual check.
        if (response.getCode() != 200 || response.getData() == null) {
            return;
        }
        // The cast assumes the response data is an AppVersion.
        final AppVersion appVersion = (AppVersion) response.getData();
        // For example, a serverVersionName of "2.3.0" gives the title "新版本v2.3.0已更新".
        String title = "新版本v" + appVersion.getServerVersionName() + "已更新";
        String content = appVersion.getNewVersionDesc();
        /** 如果当前版本号小于最小更新版本号，则强制更新*/
        if (currentVersion < Integer.parseInt(appVersion.getAndroidMinBuildVersion())) {
            // Reached when the local code is below the minimum, for example 110 against "115";
            // both version strings must be plain integers, or Integer.parseInt throws
            // NumberFormatException.
            showUpdateDialog(appVersion, true, title, content, context);
        } else {
            // With a local code of 110, a minimum of "100" and a server version of "120", the
            // update is offered only if androidIsUpdate is true, and forced only if
            // androidForceUpdate is true; a server version of "110" falls to the up-to-date
            // branch.
            if (appVersion.isAndroidIsUpdate() && (currentVersion < Integer.parseInt(appVersion.getServerVersion()))) {
                /** 有可更新的版本，显示更新提示*/
                SharedPreferencesUtil.showUpdate(context);
                // refreshShow(3) runs only for automatic checks, while refreshHide(3) below runs
                // in both modes.
                if (versionInterface != null && mode == MODE_AUTO) {
                    versionInterface.refreshShow(3);
                }
                showUpdateDialog(appVersion, appVersion.isAndroidForceUpdate(), title, content, context);
            } else {
                /** 当前已经是最新版本，没有可更新的版本了  */
                if (mode == MODE_MANUAL) {
                    Toaster.show(R.string.new_version_hint);
                }
                /**
                 * 删除之前下载的APK安装包已经没用了，释放存储空间
                 */
                try {
                    // Failures while deleting are printed and ignored, so the preference and the
                    // listener below are still updated.
                    File apkDir = new File(DirUtil.getUpdateFileDir());
                    FileUtils.DeleteFile(apkDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferencesUtil.dismissUpdate(context);
                if (versionInterface != null) {
                    versionInterface.refreshHide(3);
                }
            }
        }
    }

    /**
     * 用户点击更新按钮后，下载安装包
     * @param appVersion
     * @param context
     * @param forceUpdate 是否强制更新
     * @param title
     * @param content
     */
    private void downloadNormalApk(final AppVersion appVersion,
                                   final Activity context, final boolean forceUpdate,
                                   final String title, final String content) {
        // With a null activity there is no download and no notification.
        if (context == null) {
            return;
        }
        // The notification has to exist before InstallUtils calls onStart, which uses the builder
        // and the manager directly.
        createNotification(context);
        // Reset so that the first onLoading call always updates the notification.
        downloadProgress = 0;
        // The file is named from the server version name, for example "renleriaAssistant_2.3.0",
        // inside the update directory that the up-to-date branch clears.
        new InstallUtils(context,
                appVersion.getDownloadUrl(),
                DirUtil.getUpdateFileDir(),
                "renleriaAssistant_"+appVersion.getServerVersionName(),
                new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        downloading = true;
                        notificationBuilder.setProgress(100, 0, false);
                        notificationBuilder.setContentText("下载中，请稍等  0%");
                        // Notification id 1 is reused, so each update replaces the same
                        // notification.
                        notificationManager.notify(1, notificationBuilder.build());
                    }

                    @Override
                    public void onComplete(String path) {
                        downloading = false;
                        // cancelAll removes every notification this app has posted, not only the
                        // download one.
                        notificationManager.cancelAll();
                        installApkDialog(path, context, content);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        downloading = false;
                        // Once the fields have been cleared by an earlier failure, a later call
                        // returns here without reopening the dialog.
                        if (notificationManager == null) {
                            return;
                        }
                        notificationManager.cancelAll();
                        // Clearing the builder makes createNotification build a fresh one on a
                        // retry and makes later onLoading calls skip posting.
                        notificationBuilder = null;
                        notificationManager = null;
                        downloadProgress = 0;
                        // Reopens the update dialog so the user can retry; forceUpdate is false
                        // from both callers.
                        showUpdateDialog(appVersion, forceUpdate, title, content, context);
                        Toaster.show(R.string.download_apk_failed);
                    }

                    @Override
                    public void onLoading(long total, int progress) {
                        // Throttles the notification to steps of 2: the first call shows 2
                        // whatever the progress is, and each later call advances by exactly 2 only
                        // once progress reaches the shown value plus 2. With 10 shown, progress 11
                        // does nothing, 12 shows 12, and a jump to 40 still shows only 12,
                        // catching up on later calls.
                        if (downloadProgress == 0 || progress - progressStep >= downloadProgress) {
                            downloadProgress = downloadProgress + progressStep;
                            // The counter has already advanced, but nothing is posted once onFail
                            // has cleared the builder.
                            if (notificationBuilder == null) {
                                return;
                            }
                            notificationBuilder.setProgress(100, downloadProgress, false);
                            notificationBuilder.setContentText("下载中，请稍等  " + downloadProgress + "%");
                            notificationManager.notify(1, notificationBuilder.build());
                        }
                    }
                }).downloadAPK();
    }

    /**
     * 强制更新、下载安装包
     * @param appVersion
     * @param context
     * @param updateDialog
     */
    private void downloadForceApk(final AppVersion appVersion, final Activity context,
                                  final UpdateDialog updateDialog) {
        if (context == null) {
            return;
        }
        // The update dialog's layout is hidden while the progress dialog runs; showLayout restores
        // it on completion or failure.
        updateDialog.hideLayout();
        final ForceUpdaterProgressDialog progressDialog = ForceUpdaterProgressDialog.createLoadingDialog(context);
        // If no progress dialog can be created, the forced update is dropped and the dialog closed
        // without starting a download.
        if (progressDialog == null) {
            updateDialog.dismiss();
            return;
        }
        new InstallUtils(context,
                appVersion.getDownloadUrl(),
                DirUtil.getUpdateFileDir(),
                "renleriaAssistant_"+appVersion.getServerVersionName(),
                new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        downloading = true;
                        progressDialog.showProgress("");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(String path) {
                        progressDialog.dismiss();
                        downloading = false;
                        // Unlike the optional path, installation starts at once without a separate
                        // prompt, and the path is also handed back to the update dialog.
                        InstallUtils.installAPK(context, path);
                        updateDialog.showLayout(path);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        progressDialog.dismiss();
                        downloading = false;
                        // The update dialog is restored with a null path rather than reopened, as
                        // the optional path does.
                        updateDialog.showLayout(null);
                        Toaster.show(R.string.download_apk_failed);
                    }

                    @Override
                    public void onLoading(long total, int progress) {
                        // Every progress callback updates the text, with none of the throttling
                        // used for the notification.
                        progressDialog.showProgress(progress + "%");
                    }
                }).downloadAPK();
    }

    /**
     * 检查版本更新
     * @param context
     * @param mode
     */
    public void checkVersionUpdate(final Activity context, int mode) {
        int currentVersion = AppVersionUtils.getLocalVersionCode(context);
        // A check made while any download is running is dropped, so no second dialog or download
        // starts.
        if (downloading) {
            return;
        }
        // Request errors are only printed, so a manual check that fails gives the user no
        // feedback.
        CheckVersionService.getInstance().compareVersion(currentVersion,getBrandCode())
                .subscribe(data -> handleVersionResponse(currentVersion, context, mode, data)
                        ,Throwable::printStackTrace);
    }

    /**
     *  下载安装包时创建通知栏
     * @param context
     */
    public void createNotification(Context context) {
        // The manager is fetched on every call, but the builder is created only when it is null,
        // so it is reused across downloads until onFail clears it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationBuilder == null) {
            // On Android 8.0 and later the notification appears only if a channel with this id has
            // been created.
            notificationBuilder = new NotificationCompat.Builder(context, "renleria_common_message");
        }
        notificationBuilder.setContentTitle("赛事助手正在下载")
                .setContentText("下载中，请稍等")
                .setSmallIcon(R.mipmap.ic_launcher);

    }

    /**
     *  用户下载完毕后，提示用户安装
     * @param path
     * @param context
     * @param content
     */
    public void installApkDialog(final String path, final Activity context,
                                 final String content) {
        // Nothing is shown if the activity is gone by the time the download finishes.
        if (context == null || context.isDestroyed()) {
            return;
        }

        UpdateDialog dialog = new UpdateDialog(context);
        dialog.showUpdateDialog();
        dialog.setTitle("发现新版本");
        dialog.setInstallInfo("无需流量，直接安装");
        dialog.setContent(content);
        dialog.setOnDialogClckListener(new UpdateDialog.dialogClickListener() {
            @Override
            public void confirm() {
                // Installation starts only when the user confirms; cancelling leaves the
                // downloaded file in the update directory.
                InstallUtils.installAPK(context, path);
            }

            @Override
            public void cancel() {
                // 用户点击取消，关闭弹出框
            }
        });
    }

    /**
     * Only one listener is kept; it may be null, since every use checks it first.
     */
    public void setVersionInterface(CheckVersionInterface versionInterface) {
        this.versionInterface = versionInterface;
    }

    /**
     * This class always passes tag 3: refreshShow when an automatic check finds an update, and
     * refreshHide when no update is available.
     */
    public interface CheckVersionInterface{

        void refreshHide(int tag);

        void refreshShow(int tag);
    }


}
