/*
 * Attached menu for moderating one chat user in a room: ban or unban chat, kick out or readmit,
 * and grant or revoke the monitor role. On setup it asks LiveService for the user's status, and a
 * successful response stores userStatus and relabels the three rows. Until then, taps are ignored.
 * A tap dismisses the menu, then passes the current flag to LiveManager, and a toast reports
 * success.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;

import renleria.live.entry.UserStatusEntry;
import renleria.live.entry.param.ActionMonitorParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;

public class LiveUserActionPop extends AttachPopupView implements View.OnClickListener {
    private Context context;
    private UserMessageEntry userMessage;
    private int roomId;
    /**
     * Null until the status request returns code 200 with data. Every action reads its current
     * flag from here.
     */
    private UserStatusEntry userStatus;
    /**
     * Kept as fields because the status callback relabels them after initPopupContent has
     * returned.
     */
    private TextView disableTv, kickOutTv, setMonitorTv;


    public LiveUserActionPop(@NonNull Context context, UserMessageEntry userMessageData, int roomId) {
        super(context);
        this.context = context;
        this.userMessage = userMessageData;
        this.roomId = roomId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_user_action;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView userNameTv = findViewById(R.id.pop_user_action_tv_userName);
        disableTv = findViewById(R.id.pop_user_action_tv_disable);
        kickOutTv = findViewById(R.id.pop_user_action_tv_kickOut);
        setMonitorTv = findViewById(R.id.pop_user_action_tv_setMonitor);
        userNameTv.setText(userMessage.getNickName());
        getUserStatus();
        disableTv.setOnClickListener(this);
        kickOutTv.setOnClickListener(this);
        setMonitorTv.setOnClickListener(this);
    }


    private void getUserStatus() {
        // roomId goes out as a string here but as an int in the action calls. A failure is only
        // printed, which leaves userStatus null so every tap is ignored.
        LiveService.getInstance().getUserStatus(userMessage.getUserId(), String.valueOf(roomId))
                .subscribe(this::onUserStatusLoaded, Throwable::printStackTrace);
    }

    private void onUserStatusLoaded(RestCodeResponse<UserStatusEntry> response) {
        // Any other code, or null data, leaves the layout labels in place and userStatus null.
        if (response.getCode() == 200 && response.getData() != null) {
            userStatus = response.getData();
            if (response.getData().isBannedChat()) {
                disableTv.setText("解除禁言");
            } else {
                disableTv.setText("禁言");
            }
            if (response.getData().isKickedOut()) {
                kickOutTv.setText("解除踢出");
            } else {
                kickOutTv.setText("踢出直播间");
            }
            if (response.getData().isMonitor()) {
                setMonitorTv.setText("解除监测员");
            } else {
                setMonitorTv.setText("设为监测员");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Actions need the loaded user status
        if (AppUtils.isFastDoubleClick() || userStatus == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.pop_user_action_tv_disable:
                dismissWith(this::doBanChat);
                break;
            case R.id.pop_user_action_tv_kickOut:
                dismissWith(this::doKickOut);
                break;
            case R.id.pop_user_action_tv_setMonitor:
                dismissWith(this::toggleMonitor);
                break;
        }
    }

    private void toggleMonitor() {
        if (userStatus.isMonitor()) {
            // Revoking puts the user id in the third argument with an empty first one; granting
            // swaps them. The current flag is passed alongside.
            ActionMonitorParam actionMonitorParam = new ActionMonitorParam("", roomId, userMessage.getUserId());
            doActionMonitor(userStatus.isMonitor(), actionMonitorParam);
        } else {
            ActionMonitorParam actionMonitorParam = new ActionMonitorParam(userMessage.getUserId(), roomId, "");
            doActionMonitor(userStatus.isMonitor(), actionMonitorParam);
        }
    }

    private void doKickOut() {
        // Kick-out uses action code 1 and the chat ban below uses 0. Each passes its current flag
        // with the user and room.
        LiveManager.getInstance().actionUser(
                userStatus.isKickedOut(),
                userMessage.getUserId(), roomId, 1,
                this::onKickOutResult
        );
    }

    private void onKickOutResult() {
        // The toast reads the flag as it was before the request: true gives the readmit message,
        // false the kick message.
        Toaster.show(userStatus.isKickedOut() ? "解除踢出成功" : "踢出成功");
        userStatus.isKickedOut();
    }

    private void doBanChat() {
        LiveManager.getInstance().actionUser(
                userStatus.isBannedChat(),
                userMessage.getUserId(), roomId, 0,
                this::onBanChatResult
        );
    }

    private void onBanChatResult() {
        // Same pattern as the kick-out result: a banned user before the request gets the unban
        // message.
        Toaster.show(userStatus.isBannedChat() ? "解除禁言成功" : "禁言成功");
    }

    private void doActionMonitor(boolean isMonitor, ActionMonitorParam actionMonitorParam) {
        // isMonitor is the state before the change, so true reports the revoke message and false
        // the grant message.
        LiveManager.getInstance().actionMonitor(
                isMonitor, actionMonitorParam, () -> Toaster.show(isMonitor ? "解除监测员成功" : "设置监测员成功")
        );
    }
}
