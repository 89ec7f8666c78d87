/*
 * Wraps follow and unfollow requests on the AttentionManager singleton and turns their callbacks
 * into observer notifications with integer states: -401 when not logged in, 1 on success, and 0 on
 * an error or exception. A listener is installed before each request so that the outcome is routed
 * back to this model's observers.
 */
package net.renleria.mvp.common.model;

import com.hjq.toast.Toaster;

import net.renleria.manager.AttentionManager;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.network.error.ErrorUtil;

/**
 * 管理关注相关的model,相关的业务bean
 */

public class FollowerModel extends BaseModel {

    public static final String FOLLOWER_KEY = "follower_key";
    @Override
    public String getModelKey() {
        return FOLLOWER_KEY;
    }

    private void setAttentionListener() {
        AttentionManager.getInstance().setListener(new AttentionInterface() {
            @Override
            public void noLogin(String msg) {
                Toaster.show(msg);
                setChange();
                setnotifyObserver(-401);
            }

            @Override
            public void success() {
                setnotifyObserver(1);
            }

            @Override
            public void error(String msg) {
                Toaster.show(msg);
                setnotifyObserver(0);
            }

            @Override
            public void exception(Throwable e) {
                setnotifyObserver(0);
                ErrorUtil.toast(e);
            }
        });
    }

    /**
     * Shared by every listener callback: it sets the changed flag first, then passes the state to
     * observers.
     */
    public void setnotifyObserver(int state){
        setChange();
        notifyObserver(state);
    }

    public void addFriend(String id){
        setAttentionListener();
        AttentionManager.getInstance().addFriend(id);
    }

    public void removeFriend(String id){
        setAttentionListener();
        AttentionManager.getInstance().removeFriend(id);
    }

}
