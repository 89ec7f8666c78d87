/*
 * Performs account operations against network services and local storage, and reports results to
 * observers through BaseModel under the key "account". Each network method subscribes to a service
 * call. Its callbacks update local account records through AccountBiz, show a toast, and for some
 * calls mark the model changed and notify observers. Observers receive payloads of differing
 * types: the user data object, the Integer FAILURE_CODE, the value 1 after a nickname change, or
 * the uploaded photo URL string.
 */
package net.renleria.mvp.common.model;

import com.hjq.toast.Toaster;

import java.io.File;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.PicUploadService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.UploadUser;
import net.renleria.util.SharedPreferencesUtil;

/**
 * 用来管理用户相关的,比如登出,信息,修改用户信息等等的Model,相关的业务全部放在这里面
 */
public class AccountModel extends BaseModel{

    public static final String ACCOUNT_KEY = "account";
    /**
     * Sent to observers when getUserInfo fails, so an Integer -1 payload signals failure instead
     * of user data.
     */
    public static final int FAILURE_CODE = -1;
    @Override
    public String getModelKey() {
        return ACCOUNT_KEY;
    }

    public void exit(){
        Account account = AccountBiz.queryCurrentUser();
        // With no current account the database step is skipped, but the preferences below are
        // still cleared.
        if(account != null){
            account.setIsCurrent(false);
            MatchBiz.accountDao.update(account);
        }
        SharedPreferencesUtil.clearUserInfo(RenleriaApplication.context());//登出了清除相关内容
    }

    public void getPhone(){
        String phone = AccountBiz.queryCurrentCode();
        // No request is made when no current code is stored; the code value itself is not sent.
        if(phone != null){
           AccountService.getInstance()
                   .requestPhoneNum().subscribe(
                   data->{
                       if(data != null){
                           // Only status 1 counts as success. The phone number arrives in the
                           // message field and is written to the current account.
                           if(data.getStatus() == 1){
                               AccountBiz.updateCurrentPhone(data.getMessage());
                           }
                       }

                   },
                   e->{
                       Toaster.show(R.string.data_error_try);
                   }

           );
        }
    }

    public void getUserInfo(String id) {
        UserService.getInstance().getUserInfo(id)
                .subscribe(
                        response -> {
                            notifyUserInfo(response);
                        },
                        e -> {
                           onUserInfoError(e);
                        });
    }

    private void notifyUserInfo(RestCodeResponse response) {
        setChange();
        notifyObserver(response.getData());
    }

    private void onUserInfoError(Throwable e) {
        setChange();
        notifyObserver(FAILURE_CODE);
    }

    /**
     * Unlike getUserInfo, this notifies no observer: it only refreshes the stored user name, and
     * failures are only printed.
     */
    public void getUserInfoAssistant(String id) {
        UserService.getInstance().getUserInfo(id)
                .subscribe(
                        response -> {
                            AccountBiz.updateUserName(response.getData().getUserName());
                        },
                        Throwable::printStackTrace
                );
    }

    public void syncUserInfoNickName(String nickName) {
        UploadUser uploadUser = new UploadUser();
        uploadUser.setUserNickName(nickName);
        UserService.getInstance().updaterUserInfo(uploadUser)
                .subscribe(
                        response -> {
                            updateNickNameResult(nickName,response);
                        },
                        e -> {
                            ErrorUtil.toast(e);
                        }
                );
    }

    private void updateNickNameResult(String nickName,RestCodeResponse response) {
        // Code 200 is success: the local nickname is updated and observers receive 1. Any other
        // response has its server message toasted, and observers are not notified.
        if (response != null && response.getCode() == 200) {
            Toaster.show(R.string.hint_edit_successful);
            AccountBiz.updateNickName(nickName);
            setChange();
            notifyObserver(1);
        } else {
            Toaster.show(response.getMessage());
        }
    }

    public void updatePhotoUrl(File headImg){
        // A null file is ignored. On upload failure the file is deleted after the error toast, and
        // on success onPhotoUploaded deletes it. The file is therefore removed in both cases,
        // unless the returned URL is null.
        if(headImg == null)return;
        PicUploadService.getInstance()
                .doUploadPhoto(PicUploadService.PhotoType.USER, headImg)
                .subscribe(uploadedUrl -> {
                    onPhotoUploaded(headImg,uploadedUrl);
                    }, e -> {
                    ErrorUtil.toast(e);
                    headImg.delete();
                });

    }

    private void onPhotoUploaded(File headImg, String uploadedUrl) {
        // Order: the URL is pushed to the user profile, the local file is deleted, observers get
        // the URL string, and the stored photo is updated. A null URL skips every step and leaves
        // the file in place.
        if (uploadedUrl != null) {
            uploadHeadPhotoUrl(uploadedUrl);
            headImg.delete();
            setChange();
            notifyObserver(uploadedUrl);
            AccountBiz.updateUserPhoto(uploadedUrl);
        }
    }

    private void uploadHeadPhotoUrl(String headPhotoUrl) {
        UploadUser uploadUser = new UploadUser();
        uploadUser.setHeadPath(headPhotoUrl);

        UserService.getInstance().updaterUserInfo(uploadUser)
                .subscribe( response -> {
                    // Profile update success is code 200, which writes the URL to the stored
                    // account and toasts success; any other response toasts failure.
                    if (response != null && response.getCode() == 200) {
                        AccountBiz.updateUserPhoto(headPhotoUrl);
                        Toaster.show(R.string.upload_pic_success);
                    } else {
                        Toaster.show(R.string.upload_pic_fail);
                    }
                }, e -> {
                    ErrorUtil.toast(e);
                });
    }



}
