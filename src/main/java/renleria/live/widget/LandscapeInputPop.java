/*
 * Bottom popup with a text field that sends feedback for one live room through LiveManager and
 * then closes. Its width is capped at the full screen width.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import net.renleria.assistant.R;

import renleria.live.manager.LiveManager;

/**
 * 功能: 反馈弹窗
 * 
 */

public class LandscapeInputPop extends BottomPopupView {

    private Context popupContext;                   //上下文环境
    private int roomId;                             //直播间ID

    public LandscapeInputPop(@NonNull Context context, int roomId) {
        super(context);

        this.popupContext = context;
        this.roomId = roomId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_notice_and_feedback;
    }

    @Override
    public void initPopupContent() {
        // The views below are looked up only after super.initPopupContent() runs.
        super.initPopupContent();

        //获取控件
        EditText et_content = findViewById(R.id.pop_et_content);  //内容
        TextView tv_sure = findViewById(R.id.pop_tv_sure);        //确定

        //初始化
        et_content.setHint("请描述你直播中遇到的问题");

        //监听
        tv_sure.setOnClickListener(v -> sendFeedback(et_content, v));
    }

    /**
     * 发送反馈
     */
    private void sendFeedback(EditText et_content, View v) {
        // Empty text keeps the popup open and shows a prompt; text made only of whitespace passes
        // this check.
        if (TextUtils.isEmpty(et_content.getText().toString())) {   //内容为空
            Toaster.show("请输入内容");
            return;
        }

        //发送反馈
        if (roomId != 0) {
            // A room ID of 0 skips this request, but the popup still closes below.
            LiveManager.getInstance().feedback(roomId, et_content.getText().toString());
        }

        dismiss();  //弹窗关闭
    }

    @Override
    public int getMaxWidth() {
        //设置弹窗的宽度
        return XPopupUtils.getScreenWidth(popupContext);
    }
}
