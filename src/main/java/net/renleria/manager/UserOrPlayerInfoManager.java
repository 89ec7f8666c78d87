/*
 * Drives the profile-editing flows for a user, player or child: it shows pickers for birthday,
 * sex, position, height, weight and photo. It then either saves the chosen value for the current
 * user through UserService or, when path is PLAYER or CHILD, hands it straight to the registered
 * InfoValueInterface without a network call. A single shared instance holds path, callback and the
 * last parsed height and weight, so callers set the path and callback before opening a picker, and
 * a later caller's settings replace earlier ones. Server responses are checked for a success
 * status, reported with toasts and passed on to the callback. Successful user info uploads also
 * post a change event on EventBus.
 */
package net.renleria.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.UserService;
import net.renleria.pojo.UploadPlayer;
import net.renleria.usermainpage.UserScheduleCount;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.dialog.CutomTimePickerDialog;
import net.renleria.view.dialog.HeightWeightDialog;
import net.renleria.view.dialog.InfoSexDialog;

import org.greenrobot.eventbus.EventBus;

public class UserOrPlayerInfoManager {

    /**
     * Compared against path to pick the routing; any path other than PLAYER or CHILD, including
     * null, is handled as the current user.
     */
    public static final String USER = "user";
    public static final String PLAYER = "player";
    public static final String CHILD = "child";
    /**
     * Lazily created by getInstance and shared by every caller, so its fields act as global state.
     */
    public static UserOrPlayerInfoManager instance;
    /**
     * path decides whether choices are saved to the server or passed to the callback; height and
     * weight keep the last value parsed from the text given to choiceWeightOrHeight.
     */
    public String type, path, height, weight;
    /**
     * Receives each confirmed or saved value; every use checks for null first, so with no callback
     * a server update still happens but nobody is told.
     */
    public InfoValueInterface callback;
    /**
     * Tags each callback value so one InfoValueInterface can tell which picker produced it.
     */
    public enum Type {SEX, BIRTHDAY, HEIGHT, WEIGHT, POSITION, SCHEDULE_COUNT}

    public static final String MEN = "men";
    public static final String WOMAN = "wo";
    private HeightWeightDialog heightWeightDialog;

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public synchronized static UserOrPlayerInfoManager getInstance() {

        if (instance == null)
            instance = new UserOrPlayerInfoManager();

        return instance;
    }

    public void setInfoValueInterface(InfoValueInterface callback) {
        this.callback = callback;
    }

    // 同步选手头像信息
    public void syncPlayerPhoto(final String uri, Context context) {
        // An empty or null uri leaves the head path unset, so only the current user id is sent.
        UploadPlayer player = new UploadPlayer();
        player.setUserId(AccountBiz.queryCurrentUserId());
        if (!TextUtils.isEmpty(uri)) {
            player.setHeadPath(uri);
        }
        uploadUserInfo(context, player);
    }


    // 同步选手头像信息
    public void syncPlayerPhoto(final UploadPlayer info, Context context) {
        uploadUserInfo(context, info);
    }


    // 更新赛事选手头像
    public void updateLeaguePlayerHead(final Context context, final UploadPlayer info, final long leagueId) {
        // Success is state 1 and shows a toast; any other response shows nothing.
        UserService.getInstance().updateLeaguePlayerHead(info, leagueId)
                .subscribe(response -> {
                    if (response != null && response.getState() == 1) {
                        Toaster.show(R.string.upload_pic_success);
                    }
                });
    }

    // 同步用户信息方法
    private void uploadUserInfo(Context context, final UploadPlayer info) {
        // Success means state 1; then a toast is shown and an event named user_info_has_changed is
        // posted on the default EventBus for any subscriber.
        UserService.getInstance().updateUserInfo(info)
                .subscribe(response -> {
                        if (response != null && response.getState() == 1) {
                            Toaster.show(R.string.upload_pic_success);
                            EventBus.getDefault().post(new CommonEventBusEvent("user_info_has_changed"));
                        }

                });
    }

    // 选择生日
    public void choiceBirthday(Activity context, String time) {
        CutomTimePickerDialog birthdayDialog = null;

        // With a saved time the picker opens on that date, with the month passed one lower than
        // parsed, so a parsed month of 5 reaches the dialog as 4; without a time the dialog opens
        // on its own default.
        if (!TextUtils.isEmpty(time)) {
            final String year = AppUtils.srtGetYear(time);
            final String month = AppUtils.srtGetMonth(time);
            final String day = AppUtils.srtGetDay(time);

            birthdayDialog=new CutomTimePickerDialog(context,Integer.parseInt(year),Integer.parseInt(month)-1,Integer.parseInt(day),true,true);

        } else {
               birthdayDialog=new CutomTimePickerDialog(context,true);
        }
        birthdayDialog.showTimeDialog();
        birthdayDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void sureBtnClick(final String birhday) {
                try {
                    // Parses the chosen date and runs it through Constants.getAge only as a check;
                    // the age result is discarded. An IllegalArgumentException shows the
                    // wrong-birthday toast, and a ParseException silently drops the choice, so
                    // neither reaches the server or callback.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date bir = formatter.parse(birhday);
                    Constants.getAge(bir);
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                    Toaster.show(R.string.birth_wrong);
                    return;
                } catch (ParseException e1) {
                    return;
                }

                // A null or other path counts as the current user and goes to the server; PLAYER
                // or CHILD skips the network and reports straight to the callback.
                if (!PLAYER.equals(path) && !CHILD.equals(path)) {
                    UserService.getInstance().setBirthday(birhday).
                            subscribe(data -> {
                                    onBirthdayUpdated(birhday, data);
                            },error->
                                    Toaster.show(R.string.network_error_try));
                } else {
                    if (callback != null)
                        callback.callBackInfo(Type.BIRTHDAY, birhday);
                }
            }

            @Override
            public void negativeClick() {

            }

            private void onBirthdayUpdated(final String birhday, ResponseData data) {

                    try {
                        // This handler treats status 0 as success, unlike the position, sex and
                        // height handlers which test for 1; any other status, null data or an
                        // exception shows the network error toast.
                        if (data != null && data.getStatus() == 0) {
                            Toaster.show(R.string.hint_edit_successful);
                            if (callback != null)
                                callback.callBackInfo(Type.BIRTHDAY, birhday);
                        } else {
                            Toaster.show(R.string.network_error_try);
                        }
                    } catch (Exception e) {
                        Toaster.show(R.string.network_error_try);
                    }

            }
        });

    }

    public void choicePhoto(final FragmentActivity context, final int value) {
        // Album and camera both request read and write external storage first; the pick runs only
        // when all are granted, a partial grant shows the storage hint, and onDenied does nothing.
        UploadImageManagerHelper.getInstance().popupChoicePhotoDialog(context, new UploadImageManagerHelper.OnImageChooseTypeListener() {
            @Override
            public void onAlbumClickListener() {
                PermissionManager.getInstance().requestPermission(context, new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean all) {
                        if (all) {
                            pickFromAlbum(context, value);
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission, boolean isDoNotAskAgain) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onCameraClickListener() {
                PermissionManager.getInstance().requestPermission(context, new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean all) {
                        if (all) {
                            pickFromCamera(context, value);
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission, boolean isDoNotAskAgain) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    public void pickFromAlbum(Activity context, final int value) {
        // value 1 sets crop category 0 and any other value sets 62, on CropUtils before the
        // gallery opens.
        if (value == 1) {
            CropUtils.setPortraitCatagory(0);
        } else {
            CropUtils.setPortraitCatagory(62);
        }
        CropUtils.pickAvatarFromGallery(context);
    }

    public void pickFromCamera(Activity context, final int value) {
        // Same category rule as pickFromAlbum, followed by the camera instead of the gallery.
        if (value == 1) {
            CropUtils.setPortraitCatagory(0);
        } else {
            CropUtils.setPortraitCatagory(62);
        }
        CropUtils.pickAvatarFromCamera(context);
    }

    // 选择位置
    public void choicePosition(Activity context) {
        final String[] items = context.getResources().getStringArray(R.array.location);
        new AlertDialog.Builder(context, R.style.WHITdialog).setItems(items,
                (dialog, which) -> onPositionSelected(items, dialog, which)).show();
    }

    private void onPositionSelected(final String[] items, DialogInterface dialog, int which) {
        // Keeps only the text before the first space, so an item "AB rest of label" yields "AB";
        // an item without spaces is kept whole.
        final String select = items[which].split(" ")[0];
        if (!PLAYER.equals(path) && !CHILD.equals(path)) {
            UserService.getInstance().updatePosition(select).
                    subscribe(data -> onPositionUpdated(select, data),
                            error -> Toaster.show("修改失败，请重试"));

        } else {
            if (callback != null)
                callback.callBackInfo(Type.POSITION, select);
        }
    }

    private void onPositionUpdated(String select, ResponseData data) {
        // Status 1 is success; on any other status or null data the callback is not called and
        // nothing is shown.
        if (data != null && data.getStatus() == 1) {
            if (callback != null)
                callback.callBackInfo(Type.POSITION, select);
        }
    }

    /*position简写-->全称*/
    public String getPoliction(final String res) {
        // res must be non-null. PG, SG, PF and SF map to their full names; every other code,
        // including an empty or unknown one, falls through to the center name.
        if (res.equals("PG")) {
            return "控球后卫";
        } else if (res.equals("SG")) {
            return "得分后卫";
        } else if (res.equals("PF")) {
            return "大前锋";
        } else if(res.equals("SF")){
            return "小前锋";
        }else {
            return "中锋";
        }
    }

    // 选择性别
    public void choiceSex(final Context context) {
        final InfoSexDialog sexDialog = new InfoSexDialog(context);
        sexDialog.showTwoMessageDialog();
        sexDialog.setOnDialogClickListener(new InfoSexDialog.DialogClickListener() {

            @Override
            public void man() {
                changeSex(UserOrPlayerInfoManager.this, MEN, 0,context);
            }

            @Override
            public void woman() {
                changeSex(UserOrPlayerInfoManager.this, WOMAN, 1,context);
            }

        });
    }

    /**
     * Static entry point that forwards to the private applySex of the given manager; the sex
     * dialog's listener calls it with this instance.
     */
    public static void changeSex(UserOrPlayerInfoManager manager, String gender, int index, Context context) {
        manager.applySex(gender, index,context);
    }

    private void applySex(final String gender, final int index, Context context) {
        // Unlike the other pickers, an empty or null path makes the sex choice a no-op: nothing is
        // sent and the callback is not called.
        if (TextUtils.isEmpty(path))
            return;

        // For the current user the server gets the gender string, MEN or WOMAN, while the callback
        // always gets the index, 0 for man and 1 for woman.
        if (!PLAYER.equals(path) && !CHILD.equals(path)) {
            UserService.getInstance().setGender(gender).subscribe(data -> {
               onSexUpdated(gender,index,data);
            },error-> {
                Toaster.show(R.string.network_error_try);
            });

        } else {
            if (callback != null)
                callback.callBackInfo(Type.SEX, index);
        }
    }

    private void onSexUpdated(String gender, int index, ResponseData data) {
        if (data != null && data.getStatus() == 1) {
            // The locally cached sex is changed only after the server reports status 1, so it
            // stays in step with the saved value.
            AccountBiz.updateCurrentSex(gender);
            if (callback != null)
                callback.callBackInfo(Type.SEX, index);
        } else {
            Toaster.show(StringUtil.getStringId(R.string.hint_modification_failed));
        }

    }

    public void choiceWeightOrHeight(Activity context, final String field, final String des) {

        // Any field other than "weight" is treated as height. If the text contains the unit, the
        // last two characters are dropped, so "70kg" becomes "70" and "180cm" becomes "180"; text
        // without the unit is passed as is, and empty text opens the dialog without a preset.
        if (field.equals("weight")) {
            if (!TextUtils.isEmpty(des)) {
                if (des.contains("kg")) {
                    weight = des.substring(0, des.length() - 2);
                } else {
                    weight = des;
                }

                heightWeightDialog = new HeightWeightDialog(context, true, weight);
            } else {
                heightWeightDialog = new HeightWeightDialog(context, true, null);
            }
        } else {
            if (!TextUtils.isEmpty(des)) {
                if (des.contains("cm")) {
                    height = des.substring(0, des.length() - 2);
                } else {
                    height = des;
                }
                heightWeightDialog = new HeightWeightDialog(context, false, height);
            } else {
                heightWeightDialog = new HeightWeightDialog(context, false, null);
            }

        }
        heightWeightDialog.showTimeDialog();
        // In this listener the string parameter holds the chosen height or weight; for the current
        // user it is saved through updateUserBatch under the field name, otherwise reported as
        // WEIGHT or HEIGHT.
        heightWeightDialog.setOnDialogClckListener(new HeightWeightDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(final String time) {
                if (!PLAYER.equals(path) && !CHILD.equals(path)) {
                    UserService.getInstance().updateUserBatch(field, time).
                            subscribe(data -> onWeightOrHeightUpdated(field, time,data),
                                    error -> Toaster.show("修改失败，请重试"));
                } else {
                    if (callback != null) {
                        if (field.equals("weight")) {
                            callback.callBackInfo(Type.WEIGHT, time);

                        } else {
                            callback.callBackInfo(Type.HEIGHT, time);
                        }
                    }
                }
            }

            @Override
            public void negativeClick() {

            }

            private void onWeightOrHeightUpdated(String field, final String time,ResponseData data) {
                // Status 1 is success, and the value goes to the callback as WEIGHT or HEIGHT by
                // the same field test as above; other results show a failure toast.
                if (data != null && data.getStatus() == 1) {
                    if (callback != null) {
                        if (field.equals("weight")) {
                            callback.callBackInfo(Type.WEIGHT, time);
                        } else {
                            callback.callBackInfo(Type.HEIGHT, time);
                        }
                    }
                } else {
                    Toaster.show("修改失败，请重试");
                }
            }
        });
    }

    public void getUserScheduleCount(Context context) {
        // Uses the logged-in user's id from AccountBiz.
        getUserScheduleCount(context, AccountBiz.queryCurrentUserId());
    }

    public void getUserScheduleCount(Context context, String userId) {
        UserService.getInstance().getUserScheduleCount(userId).
                subscribe(data-> onScheduleCountLoaded(data),
                        error-> Toaster.show(R.string.network_error_try));
    }


    private void onScheduleCountLoaded(UserScheduleCount data) {
        // A null result is dropped silently; otherwise the UserScheduleCount object itself is the
        // callback value.
        if(data!=null){
            if (callback != null)
                callback.callBackInfo(Type.SCHEDULE_COUNT, data);
        }
    }

    /**
     * The type of obj depends on type: an Integer index for SEX, a String for BIRTHDAY, POSITION,
     * HEIGHT and WEIGHT, and a UserScheduleCount for SCHEDULE_COUNT.
     */
    public interface InfoValueInterface {
        void callBackInfo(Type type, Object obj);
    }

    /**
     * Set before opening any picker; since the instance is shared, the value stays until the next
     * call changes it.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
