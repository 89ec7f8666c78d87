/*
 * Sends follow and unfollow requests through FocusService and turns each reply into one call on a
 * single shared AttentionInterface listener. The instance is a process-wide singleton created
 * through the nested holder class, so whatever listener was set last receives the results of every
 * later request. Server replies map to success, noLogin or error, and thrown errors map to
 * exception.
 */
package net.renleria.manager;

import android.text.TextUtils;

import net.renleria.assistant.R;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.network.service.FocusService;
import net.renleria.util.StringUtil;

public class AttentionManager {

    /**
     * Only one listener is held; setListener replaces it, and every result handler below calls it
     * without a null check.
     */
    private AttentionInterface listener;

    /**
     * 处理异常请求
     * @param data
     */
    private void handleResponseError(ResponseData data){
        // A blank server message falls back to the add-friend failure text, even when the failed
        // request was a removal.
        String msg = data.getMessage();
        if(TextUtils.isEmpty(msg)){
            msg = StringUtil.getStringId(R.string.addfriend_fail);
        }
        // Status -401 goes to noLogin; any other non-success status goes to error.
        if(data.getStatus() == -401){
            listener.noLogin(msg);
        }else{
            listener.error(msg);
        }
    }

    /**
     * 用户添加好友，回调
     * @param data
     */
    private void handleAddResult(ResponseData data){
        // Adding counts status 1 or 2 as success, while removal accepts only 1.
        if(data.getStatus() == 1 || data.getStatus() == 2){
            listener.success();
        }else{
            handleResponseError(data);
        }
    }

    /**
     * 网络异常
     * @param throwable
     */
    private void handleAddException(Throwable throwable){
        listener.exception(throwable);
    }

    /**
     * 用户移除好友，回调
     * @param data
     */
    private void handleRemoveResult(ResponseData data){
        if (data.getStatus() == 1) {
           listener.success();
        } else {
            handleResponseError(data);
        }
    }

    private void handleRemoveException(Throwable throwable){
        listener.exception(throwable);
    }

    public static AttentionManager getInstance(){
        return AttentionManagerHolder.getInstance();
    }

    /**
     * 添加好友
     * @param uid
     */
    public void addFriend(String uid){
        // Without a listener the request is not sent at all; removeFriend has no such check, so
        // set the listener before calling it.
        if(listener == null){
            return ;
        }
        FocusService.getInstance().focusOn(uid)
                .subscribe(data -> handleAddResult(data)
                        , throwable -> handleAddException(throwable));
    }

    /**
     * 移除好友
     * @param uid
     */
    public void removeFriend(String uid){
        FocusService.getInstance().cancleFocusOn(uid)
                .subscribe(data -> handleRemoveResult(data),
                        throwable -> handleRemoveException(throwable));
    }

    public void setListener(AttentionInterface listener) {
        this.listener = listener;
    }

    /**
     * The instance is built when this holder class is first initialised, which happens on the
     * first getInstance call, and JVM class initialisation runs that creation only once.
     */
    public static class AttentionManagerHolder {
        private static final AttentionManager instance = new AttentionManager();

        private AttentionManagerHolder() {
        }

        public static AttentionManager getInstance() {
            return instance;
        }
    }
}
