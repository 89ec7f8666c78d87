/*
 * Shows one text editor that works in two modes chosen by the "editType" intent extra: "0" and "2"
 * edit a room prompt text, and any other value edits a problem report. initData reads roomId,
 * editType and an optional preset text from the intent, then sets the title, hint, input filter
 * and total label for the mode. The text-change callback keeps the counter in step with the
 * editor. On submit, type "0" posts the text through LiveService, type "2" hands it back to the
 * caller as an activity result, and feedback posts through LiveService; both requests close the
 * screen only on code 200. editType and roomId are read by every later step, so initData must run
 * before any click is handled.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;

import renleria.live.entry.param.FeedbackRoomParam;
import renleria.live.entry.param.WelcomeRoomMsgParam;
import renleria.live.manager.LiveService;

public class MessageOrFeedbackActivity extends BaseActivity {

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_msg_or_feed_submit)
    public TextView tvMsgOrFeedSubmit;
    @BindView(R.id.tv_msg_or_feed_title)
    public TextView tvMsgOrFeedTitle;
    @BindView(R.id.tv_msg_or_feed_count)
    public TextView tvMsgOrFeedCount;
    @BindView(R.id.tv_msg_or_feed_total)
    public TextView tvMsgOrFeedTotal;
    @BindView(R.id.et_msg_or_feed)
    public EditText etMsgOrFeed;

    /**
     * Mode code from the intent. "0" and "2" select the prompt layout and anything else selects
     * feedback; it is compared again with equals on every submit.
     */
    private String editType;
    /**
     * Room id sent in both server requests; it is -1 when the intent carries no
     * "roomIdToMsgOrFeed" extra.
     */
    private int roomId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_or_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Back only finishes and sets no result, so the caller gets the default RESULT_CANCELED.
        commonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        if (getIntent() != null) {
            roomId = getIntent().getIntExtra("roomIdToMsgOrFeed", -1);
            editType = getIntent().getStringExtra("editType");
            // Optional preset text. It is used only in the prompt modes and only when non-empty,
            // so otherwise the hint stays visible.
            String welcomeText = getIntent().getStringExtra("welcomeText");
            if (editType.equals("0") || editType.equals("2")) {
                // 提示语
                commonTitleView.setCenterTitle("提示语");
                tvMsgOrFeedTitle.setText("新用户进入提示语");
                etMsgOrFeed.setHint("欢迎xxx来到直播间");
                // The input filter and the total label are chosen together for each mode; keep
                // them in step when changing a limit, or the counter will disagree with what the
                // editor accepts.
                etMsgOrFeed.setFilters(AppUtils.length32Filters);
                tvMsgOrFeedTotal.setText("32");
                if (!TextUtils.isEmpty(welcomeText)) {
                    etMsgOrFeed.setText(welcomeText);
                }
            } else {
                //问题反馈
                commonTitleView.setCenterTitle("问题反馈");
                tvMsgOrFeedTitle.setText("直播中遇到的问题");
                etMsgOrFeed.setHint("请输入问题描述");
                etMsgOrFeed.setFilters(AppUtils.length100Filters);
                tvMsgOrFeedTotal.setText("100");
            }
        }
    }

    //返回键
    private void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_msg_or_feed_submit)
    public void onViewClicked() {
        // TextUtils.isEmpty only rejects zero length, so text made of spaces passes. The toast
        // wording follows the same "0"/"2" split as initData.
        if (TextUtils.isEmpty(etMsgOrFeed.getText().toString())) {
            Toaster.show(editType.equals("0") || editType.equals("2") ? "请输入提示语" : "请输入问题描述");
            return;
        }
        if (editType.equals("0")) {
            // Type "0" saves on the server. RESULT_OK is set only in onCreateRoomResponse after
            // code 200, and errors are only logged, so the screen stays open.
            WelcomeRoomMsgParam welcomeRoomMsgParam = new WelcomeRoomMsgParam(roomId, etMsgOrFeed.getText().toString());
            LiveService.getInstance()
                    .createLiveRoom(GsonUtil.toJson(welcomeRoomMsgParam))
                    .subscribe(response -> onCreateRoomResponse(response),
                            error -> KLog.e("zzz", error.toString()));
        } else if (editType.equals("2")) {
            // Type "2" makes no request; the caller receives the text under "welcomeMsg" with
            // RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("welcomeMsg", etMsgOrFeed.getText().toString()));
            finish();
        } else {
            // The room id and text are serialized to JSON; success and failure are handled by
            // onFeedbackResponse and onFeedbackError.
            FeedbackRoomParam roomMsg = new FeedbackRoomParam(roomId, etMsgOrFeed.getText().toString());
            LiveService.getInstance()
                    .feedbackRoom(GsonUtil.toJson(roomMsg))
                    .subscribe(rep -> onFeedbackResponse(rep),
                            error -> onFeedbackError(error));
        }
    }

    /**
     * The feedback screen closes only on code 200. A failed request leaves the text in place for
     * another try.
     */
    private void onFeedbackError(Throwable rep) {
        Toaster.show("反馈失败，请重试");
    }

    /**
     * A non-200 code shows the server's message and keeps the text for a retry. Success finishes
     * without setting a result.
     */
    private void onFeedbackResponse(RestCodeResponse rep) {
        if (rep.getCode() != 200) {
            Toaster.show(rep.getMessage());
            return;
        }
        Toaster.show("反馈成功");
        finish();
    }

    /**
     * Only code 200 sets RESULT_OK before finishing, so the caller can tell a saved prompt from a
     * back press.
     */
    private void onCreateRoomResponse(RestCodeResponse response) {
        if (response.getCode() == 200) {
            Toaster.show("提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    @OnTextChanged(R.id.et_msg_or_feed)
    public void OnTextChanged(CharSequence text) {
        // Shows the length of the whole text after each change, counted in Java chars; for
        // example, typing a third character shows "3".
        tvMsgOrFeedCount.setText(String.valueOf(text.length()));
    }
}
