/*
 * A bottom popup that lists share actions in a four-column grid and dims the host window while it
 * shows. The content view and adapter are built once in the constructor. setActivity must be
 * called before setData, show or dismiss, because the installed-app checks and the alpha changes
 * go through that activity. getShareContents builds the list from the installed share apps and the
 * window type. Each ShareModule carries a ShareManager constant or a literal action code handled
 * by choiceShareContent. The cancel button, a tap on the content view and an outside touch all
 * dismiss the popup, and dismissal restores full alpha.
 */
package net.renleria.mvp.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class ShareWindow {
    private ShareAdapter adapter;

    private PopupWindow popupWindow;

    private View contentView;

    /**
     * Cleared and refilled on each build, so after the first fill the same list object is handed
     * to the adapter every time.
     */
    private List<ShareModule> shareModules;

    private Activity activity;

    private RecyclerView shareList;

    private GridLayoutManager gridLayoutManager;

    private Button shareCancelButton;

    /**
     * Chooses between the top and cancel-top labels of action 9.
     */
    private boolean topFlag;

    /**
     * Print (8) is listed only when this is non-empty and not "before".
     */
    private String scdStatus;

    public ShareWindow() {
        initView();
    }

    private void initView() {
        // Inflated with the application context and no parent, so this view does not depend on any
        // one activity.
        contentView = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.share_popup_layout, null);
        shareList = (RecyclerView) contentView.findViewById(R.id.share_list);
        shareCancelButton = contentView.findViewById(R.id.cancel_share_text);
        gridLayoutManager = new GridLayoutManager(RenleriaApplication.context(), 4);
        shareList.setLayoutManager(gridLayoutManager);
        adapter = new ShareAdapter();
        shareList.setAdapter(adapter);
        shareCancelButton.setOnClickListener(this::onCancelClick);
        // A tap on the content's own empty area also closes the popup.
        contentView.setOnClickListener(this::onOutsideClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    private void resetAlpha() {
        backgroundAlpha(1.0f);
    }

    /**
     * Changes the host activity window: 0.7 while the popup shows and 1.0 after it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        // Skips when the activity is gone, so the popup is not touched after its host is
        // destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public ShareAdapter getAdapter() {
        return adapter;
    }

    /**
     * Order: WeChat and Moments, QQ and Qzone, Weibo, each only if installed. Then, except for
     * types 4 and 5, come copy, browser, the type-specific items and "more". Example: type 2,
     * status not "before", only WeChat installed gives WeChat, Moments, copy, browser, print (8),
     * data poster (13), more (11), seven items.
     */
    public List<ShareModule> getShareContents(int type) {
        if (CollectionUtil.isEmpty(shareModules)) {
            shareModules = new ArrayList<>();
        }
        shareModules.clear();
        UMShareAPI shareAPI = UMShareAPI.get(activity);

        if (shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            shareModules.add(new ShareModule(R.drawable.icon_share_weixin, StringUtil.getStringId(R.string.wx_lable), ShareManager.TYPE_TEAM_APPLY));
            shareModules.add(new ShareModule(R.drawable.icon_share_weixin_circle, StringUtil.getStringId(R.string.tx_share_circle), ShareManager.TYPE_WEIXIN_CIRCLE));
        }

        if (shareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            shareModules.add(new ShareModule(R.drawable.icon_share_qq, StringUtil.getStringId(R.string.tent_qq), ShareManager.TYPE_QQ));
            shareModules.add(new ShareModule(R.drawable.icon_share_qzone, StringUtil.getStringId(R.string.tx_qqzone), ShareManager.TYPE_QZONE));
        }

        if (shareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            shareModules.add(new ShareModule(R.drawable.icon_share_weibo, StringUtil.getStringId(R.string.tent_wb), ShareManager.TYPE_SINA));
        }

        //类型4、5只提供第三方平台分享
        if (type == 4 || type == 5) {
            // Types 4 and 5 get only the installed platforms; the list is empty if none are
            // installed.
            return shareModules;
        }

        shareModules.add(new ShareModule(R.drawable.icon_share_link, StringUtil.getStringId(R.string.tx_link), ShareManager.TYPE_COPY));
        shareModules.add(new ShareModule(R.drawable.icon_share_browser, StringUtil.getStringId(R.string.tx_explorer), ShareManager.TYPE_BROWSER));

        // Types other than 1, 2, 3 and 7 get only copy, browser and "more" after the platforms.
        if (type == 1) {
            //二维码分享
            shareModules.add(new ShareModule(R.drawable.icon_share_qr, StringUtil.getStringId(R.string.qr_code), 12));
        } else if (type == 2) {
            //赛程：未开始时不显示打印，另有数据海报
            if (!TextUtils.isEmpty(scdStatus) && !scdStatus.equals("before")) {
                // An empty status hides print, but the data poster is still added below.
                shareModules.add(new ShareModule(R.drawable.icon_share_print, StringUtil.getStringId(R.string.print_text), 8));
            }
            shareModules.add(new ShareModule(R.drawable.icon_share_data_poster, StringUtil.getStringId(R.string.tx_data_poster), 13));
        } else if (type == 3) {
            //置顶和删除
            shareModules.add(new ShareModule(R.drawable.icon_share_top, !topFlag ? StringUtil.getStringId(R.string.top_league) : StringUtil.getStringId(R.string.cancel_top_league), 9));
            shareModules.add(new ShareModule(R.drawable.icon_share_delete, StringUtil.getStringId(R.string.text_delete), 10));
        } else if (type == 7) {
            //置顶、删除和强制结束直播
            shareModules.add(new ShareModule(R.drawable.icon_share_top, !topFlag ? StringUtil.getStringId(R.string.top_league) : StringUtil.getStringId(R.string.cancel_top_league), 9));
            shareModules.add(new ShareModule(R.drawable.icon_share_delete, StringUtil.getStringId(R.string.text_delete), 10));
            // Type 7 is type 3 plus the force-end live action 14.
            shareModules.add(new ShareModule(R.drawable.icon_share_end_live, StringUtil.getStringId(R.string.force_end), 14));
        }

        // "more" (11) is the last item for every type except 4 and 5.
        shareModules.add(new ShareModule(R.drawable.icon_share_more, StringUtil.getStringId(R.string.overflow), 11));
        return shareModules;
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void isTop(boolean isTop) {
        this.topFlag = isTop;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 对分享数据进行组装
     *
     * @param type 分享窗口类型
     */
    public void setData(int type) {
        if (adapter != null) {
            // Rebuilds the list at once, so the activity, topFlag and scdStatus must already be
            // set.
            adapter.setData(getShareContents(type));
        }
    }

    /**
     * 设置赛程状态
     *
     * @param scdStatus before:赛前
     */
    public void setScdStatus(String scdStatus) {
        this.scdStatus = scdStatus;
    }

    /**
     * The popup is created once and reused; its settings are reapplied on each show.
     */
    public void show(View rootView) {
        if (null == popupWindow) {
            // 创建PopupWindow实例
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹窗外隐藏自身
        popupWindow.setFocusable(true);
        // With the background drawable and focus set above, a touch outside the popup dismisses
        // it.
        popupWindow.setOutsideTouchable(true);
        // Pairs with the 0.7 dimming below, restoring full alpha however the popup is closed.
        popupWindow.setOnDismissListener(this::resetAlpha);
        // 刷新弹窗
        popupWindow.update();
        //设置背景透明度
        backgroundAlpha(0.7f);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopInFromBottom);
        // 设置菜单显示的位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

}
