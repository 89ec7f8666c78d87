/*
 * Shows the details of one withdrawal record, looked up by an order number passed in the launching
 * intent. startAssistantWithDrawDetailActivity puts the order number in an extra. initData reads
 * it, hooks up the back button and calls loadWithdrawDetail. That method shows a dialog and
 * subscribes to the service. On a 200 code, showWithdrawDetail fills the text views and then calls
 * showWithdrawStatus, which draws a three-step progress row; any other code, or a thrown error,
 * ends in a toast. The annotated fields are filled by AssistantWithDrawDetailActivity_ViewBinding.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.RestCodeResponse;

public class AssistantWithDrawDetailActivity extends BaseActivity {
    /**
     * Shared by the start helper and initData; both must use this same key or the order number
     * arrives as null.
     */
    private static final String orderNoExtraKey = "extra_key_order_no";

    /**
     * showWithdrawStatus maps a server status onto one of these steps and then styles the three
     * step views to match.
     */
    private static final int STEP_START = 0;
    private static final int STEP_WAIT = 1;
    private static final int STEP_COMPLETE = 2;
    private static final int STEP_ERROR = 3;

    /**
     * Assigned directly by the ViewBinding class in the same package, so these fields cannot be
     * private.
     */
    @BindView(R.id.with_draw_detail_title_view) public CommonTitleView mCommonTitleView;
    @BindView(R.id.with_draw_detail_action_money_text_view) public TextView mDetailMoneyTextView;
    @BindView(R.id.with_draw_detail_weixin_nick_name_text_view) public TextView mDetailWxNickNameTextView;
    @BindView(R.id.with_draw_detail_action_start_icon_text_view) public TextView mActionStartTextView;
    @BindView(R.id.with_draw_detail_action_wait_icon_text_view) public TextView mActionWaitTextView;
    @BindView(R.id.with_draw_detail_action_complete_icon_text_view) public TextView mActionCompleteTextView;
    @BindView(R.id.with_draw_detail_error_message_view) public TextView mErrorMessageView;

    @BindView(R.id.with_draw_detail_message_item_money_text_view) public TextView mWithDrawItemMoneyTextView;
    @BindView(R.id.with_draw_detail_message_item_apply_time_text_view) public TextView mWithDrawApplyTimeTextView;
    @BindView(R.id.with_draw_detail_message_item_trans_time_text_view) public TextView mWithDrawTransTimeTextView;
   @BindView(R.id.with_draw_detail_message_item_bill_no_text_view) public TextView mWithDrawBillNoTextView;

    /**
     * Rows for transfer time and bill number; only the complete step sets them to VISIBLE, so
     * their state for the other steps comes from the layout.
     */
    @BindView(R.id.with_draw_trans_time_container_top_divider_line) public View mWithdrawTransTimeTopDividerLine;
    @BindView(R.id.with_draw_trans_time_container_bottom_divider_line) public View mWithdrawTransTimeBottomDividerLine;
    @BindView(R.id.with_draw_trans_time_container) public View mWithdrawTransTimeContainerView;
    @BindView(R.id.with_draw_bill_no_container) public View mWithdrawBillNoContainerView;

    /**
     * Gray marks steps not yet reached, black marks reached ones.
     */
    @BindColor(R.color.renleria_common_color_gray) public int mCommonGrayColor;
    @BindColor(R.color.renleria_common_color_black) public int mCommonBlackColor;

    @BindString(R.string.renleria_common_withdraw_nick_name_format_text) public String mWeixinNickNameFormatText;
    @BindString(R.string.renleria_common_withdraw_money_format_text) public String mWithdrawMoneyFormatText;

    /**
     * Read from the intent in initData; it is null if the activity was started without the extra,
     * and it is passed to the service as is.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_with_draw_detail;
    }

    /**
     * Each callback dismisses the dialog shown here, so the dialog stays up until the request
     * either emits or fails.
     */
    private void loadWithdrawDetail() {
        showDialog();
        WithdrawService.getInstance().fetchWithdrawRecordDetail(this.orderNo).subscribe(
                response -> showWithdrawDetail(response),
                throwable -> showFetchError(throwable)
        );
    }

    /**
     * Success depends on the response code, not only on the call succeeding. For example, a code
     * of 500 gives the toast and leaves every view at its layout default. On 200, getData() is
     * cast to WithdrawRecordItem for each field.
     */
    private void showWithdrawDetail(RestCodeResponse response){
        dismissDialog();
        if (response.getCode()==200) {
            mDetailMoneyTextView.setText(((WithdrawRecordItem) response.getData()).getAmount());
            // Uses a different format resource, fetched at call time, instead of the bound
            // mWeixinNickNameFormatText.
            mDetailWxNickNameTextView.setText(String.format(getResources().getString(
            R.string.renleria_common_withdraw_nick_name_format_text_other),((WithdrawRecordItem) response.getData()).getNickName()));
            // The amount is shown twice: raw in the header and through the money format string in
            // the detail list.
            mWithDrawItemMoneyTextView.setText(String.format(mWithdrawMoneyFormatText,(((WithdrawRecordItem) response.getData()).getAmount())));
            mWithDrawApplyTimeTextView.setText((((WithdrawRecordItem) response.getData()).getTime()));
            mWithDrawTransTimeTextView.setText(((WithdrawRecordItem) response.getData()).getTransferTime());
            mWithDrawBillNoTextView.setText(((WithdrawRecordItem) response.getData()).getWechatNo());
            // Called after the text fields are filled, so the step row and the optional rows
            // reflect this record.
            showWithdrawStatus(((WithdrawRecordItem) response.getData()).getWithdrawStatus(),((WithdrawRecordItem) response.getData()).getWithdrawStatusName());
        } else {
            dismissDialog();
            Toaster.show(R.string.data_error_try);
        }


    }

    /**
     * A network or parse failure shows the same toast as a non-200 code; the throwable itself is
     * not shown.
     */
    private void showFetchError(Throwable error) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    /**
     * Resets all three step icons to their not-done look and hides the error text before applying
     * the chosen step. Because of this, each call fully redraws the row rather than building on an
     * earlier state.
     */
    private void showWithdrawStatus(int status, String statusMessage){
        // 7102 means completed, 7103 means failed, any other status is still pending
        int step = STEP_WAIT;

        switch (status){
            case 7102:
                step = STEP_COMPLETE;
                break;

            case 7103:
                step = STEP_ERROR;
                break;
        }

        // setCompoundDrawables draws a drawable with its current bounds, so each icon gets
        // setBounds to its intrinsic size first; without it, the icon would not show.
        Drawable organicWaitIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_start_not_done);
        organicWaitIcon.setBounds(0, 0, organicWaitIcon.getIntrinsicWidth(), organicWaitIcon.getIntrinsicHeight());
        this.mActionStartTextView.setCompoundDrawables(null, organicWaitIcon, null, null);
        this.mActionStartTextView.setTextColor(this.mCommonGrayColor);

        Drawable waitingPlayersIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_wait_not_done);
        waitingPlayersIcon.setBounds(0, 0, waitingPlayersIcon.getIntrinsicWidth(), waitingPlayersIcon.getIntrinsicHeight());
        this.mActionWaitTextView.setCompoundDrawables(null, waitingPlayersIcon, null, null);
        this.mActionWaitTextView.setTextColor(this.mCommonGrayColor);

        Drawable launchedGameDynamicIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_complete_not_done);
        launchedGameDynamicIcon.setBounds(0, 0, launchedGameDynamicIcon.getIntrinsicWidth(), launchedGameDynamicIcon.getIntrinsicHeight());
        this.mActionCompleteTextView.setCompoundDrawables(null, launchedGameDynamicIcon, null, null);
        this.mActionCompleteTextView.setTextColor(this.mCommonGrayColor);

        // Hidden here so that only the error step, which sets it visible again, shows a message.
        this.mErrorMessageView.setVisibility(View.GONE);

        // Each case only overwrites the views its step reaches; the rest keep the gray not-done
        // look set above.
        switch (step){
            case STEP_START:
                Drawable organicDoneIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_start_done);
                organicDoneIcon.setBounds(0, 0, organicDoneIcon.getIntrinsicWidth(), organicDoneIcon.getIntrinsicHeight());
                this.mActionStartTextView.setCompoundDrawables(null, organicDoneIcon, null, null);
                this.mActionStartTextView.setTextColor(this.mCommonBlackColor);
                break;

            // The wait slot is marked done, and the last slot shows an in-progress icon with the
            // result label in place of its layout text.
            case STEP_WAIT:
                Drawable launchDoneIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_wait_done);
                launchDoneIcon.setBounds(0, 0, launchDoneIcon.getIntrinsicWidth(), launchDoneIcon.getIntrinsicHeight());
                this.mActionWaitTextView.setCompoundDrawables(null, launchDoneIcon, null, null);
                this.mActionWaitTextView.setTextColor(this.mCommonBlackColor);

                Drawable runningIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_preogressed);
                runningIcon.setBounds(0, 0, runningIcon.getIntrinsicWidth(), runningIcon.getIntrinsicHeight());
                this.mActionCompleteTextView.setCompoundDrawables(null, runningIcon, null, null);
                this.mActionCompleteTextView.setTextColor(this.mCommonBlackColor);
                this.mActionCompleteTextView.setText(this.getResources().getString(R.string.renleria_withdraw_detail_action_result));
                break;

            // Only this step reveals the transfer time and bill number rows. The start and wait
            // icons stay in their gray not-done state; only the last slot turns black.
            case STEP_COMPLETE:
                this.mWithdrawTransTimeTopDividerLine.setVisibility(View.VISIBLE);
                this.mWithdrawTransTimeBottomDividerLine.setVisibility(View.VISIBLE);
                this.mWithdrawTransTimeContainerView.setVisibility(View.VISIBLE);
                this.mWithdrawBillNoContainerView.setVisibility(View.VISIBLE);

                Drawable overDoneIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_complete_done);
                overDoneIcon.setBounds(0, 0, overDoneIcon.getIntrinsicWidth(), overDoneIcon.getIntrinsicHeight());
                this.mActionCompleteTextView.setCompoundDrawables(null, overDoneIcon, null, null);
                this.mActionCompleteTextView.setTextColor(this.mCommonBlackColor);
                this.mActionCompleteTextView.setText(this.getResources().getString(R.string.renleria_withdraw_detail_action_complete));
                break;

            // The last slot shows the error icon and the fail label, and the message view shows
            // statusMessage after a fixed prefix.
            case STEP_ERROR:
                Drawable errorIcon = this.getResources().getDrawable(R.drawable.renleria_icon_with_draw_action_error_done);
                errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
                this.mActionCompleteTextView.setCompoundDrawables(null, errorIcon, null, null);
                this.mActionCompleteTextView.setTextColor(this.mCommonBlackColor);
                this.mActionCompleteTextView.setText(this.getResources().getString(R.string.renleria_common_fail_label));

                this.mErrorMessageView.setVisibility(View.VISIBLE);
                // A null statusMessage is shown as the text "null" here, through string
                // concatenation.
                this.mErrorMessageView.setText("失败原因："+statusMessage);
                break;
        }

    }

    /**
     * Entry point that builds the intent with the order number under the shared key, so callers
     * need not know the key.
     */
    public static void startAssistantWithDrawDetailActivity(Context context,String orderNo){
        Intent intent = new Intent(context,AssistantWithDrawDetailActivity.class);
        intent.putExtra(orderNoExtraKey,orderNo);
        context.startActivity(intent);
    }

    /**
     * Uses mCommonTitleView, so the bound views must already be set when this runs. The order
     * number is read before loadWithdrawDetail, which passes it to the service.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The title's left image closes this screen.
        this.mCommonTitleView.setLeftImageViewClickListener(view -> this.onBackClicked(view));

        this.orderNo = getIntent().getStringExtra(orderNoExtraKey);
        this.loadWithdrawDetail();
    }
}
