/*
 * Bottom sheet for managing one chat user in a live room. It shows the user's avatar and nickname
 * from the UserMessageEntry, then fetches that user's status for the room and relabels the buttons
 * to match. Until the status arrives, only reporting works. Moderation actions run through
 * LiveManager after the sheet closes, and their toasts read the status fetched when the sheet
 * opened, so the toast text matches the action taken. Reporting goes through a confirmation
 * dialog.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

import renleria.live.entry.UserStatusEntry;
import renleria.live.entry.param.ActionMonitorParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;

public class RoomUserPop extends BottomPopupView implements View.OnClickListener {

    private final Context context;

    private TextView monitorButton;
    private TextView speakButton;
    private TextView kickOutButton;
    private TextView followButton;
    private UserMessageEntry userMessage;
    private UserStatusEntry userStatus;
    private int roomId;


    /**
     * The context is kept for building the report dialog. The roomId is sent as a string in the
     * status request but passed as an int to every action.
     */
    public RoomUserPop(@NonNull Context context, UserMessageEntry userMessageData, int roomId) {
        super(context);
        this.context = context;
        this.userMessage = userMessageData;
        this.roomId = roomId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_room_user;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        monitorButton = findViewById(R.id.pop_room_user_tv_action_monitor);
        speakButton = findViewById(R.id.pop_room_user_tv_action_speak);
        kickOutButton = findViewById(R.id.pop_room_user_tv_action_kickOut);
        CircleImageView headIv = findViewById(R.id.pop_room_user_iv_icon);
        TextView nameTv = findViewById(R.id.pop_room_user_tv_name);
        TextView reportTv = findViewById(R.id.pop_room_user_tv_report);
        followButton = findViewById(R.id.pop_room_user_tv_follow);
        TextView toUserHomeTv = findViewById(R.id.pop_room_user_tv_toUserHome);
        monitorButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        kickOutButton.setOnClickListener(this);
        reportTv.setOnClickListener(this);
        followButton.setOnClickListener(this);
        toUserHomeTv.setOnClickListener(this);
        LogoGlide.user(userMessage.getLogo()).into(headIv);
        nameTv.setText(userMessage.getNickName());

        // The fetch starts only after the views are bound, because onUserStatusLoaded writes to
        // those button fields.
        getUserStatus();
    }

    /**
     * Errors are only printed. userStatus then stays null, and onClick ignores every button except
     * report.
     */
    private void getUserStatus() {
        LiveService.getInstance().getUserStatus(userMessage.getUserId(),
                String.valueOf(roomId)).subscribe(this::onUserStatusLoaded,
                Throwable::printStackTrace);
    }

    /**
     * A response is accepted only when its code is 200 and its data is non-null. Otherwise the
     * buttons keep their layout text. Each flag selects the label for the opposite action; for
     * example, a banned user gets the lift-ban label.
     */
    private void onUserStatusLoaded(RestCodeResponse<UserStatusEntry> response) {
        if (response.getCode() == 200 && response.getData() != null) {
            userStatus = response.getData();
            if (response.getData().isBannedChat()) {
                speakButton.setText("解除禁言");
            } else {
                speakButton.setText("禁言");
            }
            if (response.getData().isKickedOut()) {
                kickOutButton.setText("解除踢出");
            } else {
                kickOutButton.setText("踢出直播间");
            }
            if (response.getData().isMonitor()) {
                monitorButton.setText("解除监测员");
            } else {
                monitorButton.setText("设为监测员");
            }
            // A user who is already followed gets a disabled, restyled follow button. Otherwise
            // the button is re-enabled in its active style.
            if (response.getData().isConcerned()) {
                followButton.setText("已关注");
                followButton.setTextColor(AppUtils.getColor(R.color.color_222222));
                followButton.setBackgroundResource(R.drawable.shape_trans_20_8e939e_0_5);
                followButton.setEnabled(false);
            }else{
                followButton.setText( "+ 关注" );
                followButton.setTextColor(AppUtils.getColor(R.color.colorWhite));
                followButton.setBackgroundResource(R.drawable.shape_ff6221_20);
                followButton.setEnabled(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any other check.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Reporting needs only the message, so it works without a status. Every other action reads
        // userStatus flags, which would be null here.
        if (userStatus == null && v.getId() != R.id.pop_room_user_tv_report) {
            return;
        }
        switch (v.getId()) {
            case R.id.pop_room_user_tv_action_monitor://监测员操作
                // Only studio admins are shielded from monitor changes. Muting and kicking are
                // blocked for both monitors and admins.
                if (userStatus.isStudioAdmin()) {
                    Toaster.show("该用户为管理员，无法操作");
                } else
                    dismissWith(this::toggleMonitor);
                break;
            case R.id.pop_room_user_tv_action_speak://禁言/解禁言操作
                if (userStatus.isMonitor() || userStatus.isStudioAdmin()) {
                    Toaster.show("该用户为管理员，无法操作");
                } else
                    dismissWith(this::toggleSpeak);
                break;
            case R.id.pop_room_user_tv_action_kickOut://踢出
                if (userStatus.isMonitor() || userStatus.isStudioAdmin()) {
                    Toaster.show("该用户为管理员，无法操作");
                } else
                    dismissWith(this::toggleKickOut);

                break;
            case R.id.pop_room_user_tv_report://举报
                showReportDialog();
                break;
        }
    }

    /**
     * Confirming runs reportUser and cancelling does nothing. The message span is shown as the
     * dialog body, the cancel button stays visible (false), and the custom confirm layout is used.
     */
    private void showReportDialog() {
        new XPopup.Builder(context).asConfirm("举报", userMessage.getSpan(),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_confirm_text), this::reportUser, () -> {

                }, false, R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Removing a monitor puts the user id in the third slot with an empty first slot. Adding one
     * does the reverse. The current flag tells actionMonitor which way to go.
     */
    private void toggleMonitor() {
        if (userStatus.isMonitor()) {
            ActionMonitorParam param = new ActionMonitorParam("",
                    roomId, userMessage.getUserId());
            setMonitor(userStatus.isMonitor(), param);
            return;
        }
        ActionMonitorParam param = new ActionMonitorParam(userMessage.getUserId(), roomId, "");
        setMonitor(userStatus.isMonitor(), param);
    }

    /**
     * The success toast uses the same flag: true shows the text for removal, false the text for
     * setting.
     */
    private void setMonitor(boolean isMonitor, ActionMonitorParam param) {
        LiveManager.getInstance().actionMonitor(isMonitor, param, () -> Toaster.show(isMonitor
                ? "解除监测员成功" : "设置监测员成功"));
    }

    private void reportUser() {
        LiveManager.getInstance().report(userMessage.getMsg(), userMessage.getUserId(),
                roomId, () -> Toaster.show("举报成功"));
    }

    /**
     * The current kicked flag is passed in, and the fourth argument is 1 here and 0 in
     * toggleSpeak, which tells the two actions apart.
     */
    private void toggleKickOut() {
        LiveManager.getInstance().actionUser(userStatus.isKickedOut(), userMessage.getUserId(),
                roomId, 1, this::showKickOutResult);
    }

    private void toggleSpeak() {
        LiveManager.getInstance().actionUser(userStatus.isBannedChat(),
                userMessage.getUserId(), roomId, 0, this::showSpeakResult);
    }

    /**
     * userStatus is not refreshed after the action, so the flag still holds the state from before
     * it. For example, kicked = true gives the lift-kick message.
     */
    private void showKickOutResult() {
        Toaster.show(userStatus.isKickedOut() ? "解除踢出成功" : "踢出成功");
    }

    private void showSpeakResult() {
        Toaster.show(userStatus.isBannedChat() ? "解除禁言成功" : "禁言成功");
    }

}
