/*
 * Shows and hides three kinds of modal popups built with XPopup: a generic loading spinner, a
 * device loading popup whose message can change while it is up, and a permission explanation
 * popup. Each show call builds a new popup and stores it in its own field. The matching dismiss
 * call checks that field and closes the popup if it is still showing. The shared instance is
 * reached through getInstance.
 */
package net.renleria.manager;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.widget.DeviceCourtLoadingPop;
import net.renleria.view.CommonLoadingPop;
import net.renleria.view.PermissionDescPop;

public class CommonLoadingManager {
    private Context context;
    private BasePopupView loadingPop;
    private BasePopupView permissionDescPop;
    private BasePopupView deviceLoadingPop;
    private DeviceCourtLoadingPop deviceCourtPop;
    /**
     * Created lazily by getInstance with the application context, while each popup is built with
     * the context passed to its show method.
     */
    private static CommonLoadingManager instance;

    public CommonLoadingManager(Context context) {
        this.context = context;
    }

    /**
     * 获取单例引用
     */
    public static CommonLoadingManager getInstance() {
        if (instance == null) {
            synchronized (CommonLoadingManager.class) {
                if (instance == null) {
                    instance = new CommonLoadingManager(RenleriaApplication.context());
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the content view in deviceCourtPop so updateMsg can change its text later. The popup
     * ignores outside touches and the back key, so only dismissDeviceLoadingPop closes it.
     */
    public void showDeviceLoadingPop(Context context,String text){
        deviceCourtPop = new DeviceCourtLoadingPop(context,text);
        deviceLoadingPop = new XPopup.Builder(context).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(deviceCourtPop);
        deviceLoadingPop.show();
    }
    /**
     * Acts only on the popup from the latest showDeviceLoadingPop call, and does nothing if none
     * was shown or it is already closed.
     */
    public void dismissDeviceLoadingPop(){
        if (deviceLoadingPop!=null&&deviceLoadingPop.isShow()){
            deviceLoadingPop.dismiss();
        }
    }
    /**
     * Outside-touch and back-key dismissal follow the two flags, and the shadow background is off.
     * The field is replaced on every call, so dismissLoadingPop reaches only the most recent
     * popup.
     */
    public void showLoadingPop(Activity context,boolean dismissOnTouchOutererSide,boolean dismissBackKeyPress){
        loadingPop = new XPopup.Builder(context).dismissOnTouchOutside(dismissOnTouchOutererSide).dismissOnBackPressed(dismissBackKeyPress).hasShadowBg(false).asCustom(new CommonLoadingPop(context));
        loadingPop.show();
    }
    public void showLoadingPop(Activity context, String content, boolean dismissOnTouchOutererSide, boolean dismissBackKeyPress){
        loadingPop = new XPopup.Builder(context).dismissOnTouchOutside(dismissOnTouchOutererSide).dismissOnBackPressed(dismissBackKeyPress).hasShadowBg(false).asCustom(new CommonLoadingPop(context,content));
        loadingPop.show();
    }
    public void dismissLoadingPop(){
        if (loadingPop!=null&&loadingPop.isShow()){
            loadingPop.dismiss();
        }
    }


    /**
     * Slides in from the top with no shadow and sets no dismiss flags, so XPopup's own defaults
     * decide whether touches outside or the back key close it.
     */
    public void showPermissionDescPop(Context context, List<String> texts){
        permissionDescPop = new XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateFromTop).hasShadowBg(false).asCustom(new PermissionDescPop(context,texts));
        permissionDescPop.show();
    }

    public void dismissPermissionDescPop(){
        if (permissionDescPop!=null&&permissionDescPop.isShow()){
            permissionDescPop.dismiss();
        }
    }

    /**
     * Changes the text only while the device popup is showing, so calls before
     * showDeviceLoadingPop or after dismissal are dropped without effect.
     */
    public void updateMsg(String msg) {
        if (deviceCourtPop!=null&&deviceCourtPop.isShow()){
            deviceCourtPop.updateMsg(msg);
        }
    }

}
