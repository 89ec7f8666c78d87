/*
 * Presenter for the profile-completion screen. bindView records the hosting activity from the
 * view's context. updateUserNickName sends the nickname, sex and avatar path to the user service
 * while a progress dialog shows, and on success opens company selection. Account model updates are
 * handled by type: a String is passed to the view as the upload URL, and the integer 1 also opens
 * company selection. finishAndExit closes the page and logs the account out.
 */
package net.renleria.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.common.model.AccountModel;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.popup.CommonCenterPop;

public class PerfectInformationPresenter extends BasePresenter<PerfectInformationView> {

    /**
     * Set in bindView from the view's context and null before that; the dialog, popup and activity
     * starts below use it directly.
     */
    private Activity activity;

    /**
     * Static accessor used by the anonymous popup below to reach the outer presenter's activity.
     */
    public static Activity getActivity(PerfectInformationPresenter perfectInformationPresenter) {
        return perfectInformationPresenter.activity;
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        AccountModel accountBiz = ModelFactory.getInstance().getAccountBiz();
        // updateData matches the model's own getModelKey against "account", not this map key.
        map.put("account", accountBiz);
        return map;
    }

    /**
     * 关闭页面并退出当前账号
     */
    public void finishAndExit() {
        if (activity != null) {
            // A result code of 0 is Activity.RESULT_CANCELED.
            activity.setResult(0);
            activity.finish();

        }
        // The account exits even when no activity is bound.
        ModelFactory.getInstance().getAccountBiz().exit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PerfectInformationView view = this.view.get();
        // Returns without action once the view reference is empty.
        if (null == view) return;
        view.onActivityResult(requestCode, resultCode, data);
    }

    public void onBack() {
        PerfectInformationView view = this.view.get();
        if (null == view) return;
        view.showDialog();
    }

    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        PerfectInformationView view = this.view.get();
        if (null == view) return;
        if (TextUtils.equals(model.getModelKey(), "account")) {
            if (data != null) {
                if (data instanceof String) {
                    view.setUploadUrl((String) data);
                } else {
                    // Any other Integer, or any other data type, is ignored.
                    if (data instanceof Integer && (int) data == 1) {
                        ChooseCompActivity.start(activity);
                    }
                }
            }
        }
    }

    /**
     * 修改用户信息
     */
    public void updateUserNickName(final String userNickName,String sex, String headPath) {
        // Not cancelable; each response path below dismisses it.
        CustomProgressDialog alertDialog = CustomProgressDialog.createDialog(activity, false);
        alertDialog.show();
        UserUpdateParam userUpdateParam = new UserUpdateParam();
        userUpdateParam.setUserNickName(userNickName);
        // Only the exact label "男" maps to "men"; every other value becomes "wo", and sex must not
        // be null here.
        if (sex.equals("男")) {
            sex = "men";
        } else {
            sex = "wo";
        }
        userUpdateParam.setSex(sex);
        userUpdateParam.setHeadPath(headPath);
        // Turns off sensitive-content checking for this request.
        userUpdateParam.setNeedSensitiveCheck(false);
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(userUpdateParam)).subscribe(responseData -> handleUpdateResponse(alertDialog, userNickName, responseData),throwable -> {
            alertDialog.dismiss();
            Toaster.show("修改失败，请重试");
        });
    }

    private void handleUpdateResponse(CustomProgressDialog alertDialog,String userNickName, RestCodeResponse userB) {
        alertDialog.dismiss();
        // Code 200 stores the new nickname and opens company selection. Code 626 shows a popup
        // with the server message. Any other code shows the server message, or a default retry
        // text when the message is null.
        if (userB.getCode() == 200) {
            Toaster.show(R.string.hint_edit_successful);
            AccountBiz.updateNickName(userNickName);
            ChooseCompActivity.start(activity);
        }else if(userB.getCode()==626){
            showReLoginDialog(userB.getMessage());
        } else {
            Toaster.show((userB.getMessage() != null) ? userB.getMessage() : "修改失败，请重试");
        }
    }

    @Override
    public void bindView(PerfectInformationView view) {
        super.bindView(view);
        if(view!=null){
            // The view must sit in an Activity context, because the cast throws otherwise.
            activity = (Activity) view.getContext();
        }
    }

    private void showReLoginDialog(String message) {
        // Neither back nor an outside touch dismisses the popup, so its button is the only way
        // out, and that button also opens company selection.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CommonCenterPop(activity, true, message, StringUtil.getStringId(R.string.i_know)) {
                    @Override
                    public void sureClick() {
                        dismiss();
                        ChooseCompActivity.start(PerfectInformationPresenter.getActivity(PerfectInformationPresenter.this));
                    }
                }).show();
    }
}
