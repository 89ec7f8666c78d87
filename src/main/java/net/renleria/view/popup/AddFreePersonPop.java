/*
 * Shows a centered popup where the user enters a phone number, with a tip that ends in the
 * remaining add count passed to the constructor. Pressing confirm hands the entered text to the
 * subclass through sureClick, and the popup stays open. The subclass can then call setMsg to show
 * or clear an error. The count is read only once, in initPopupContent, to build the tip and to
 * enable or disable the confirm button.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;

public abstract class AddFreePersonPop extends CenterPopupView {

    /**
     * Remaining add count. It is fixed when the popup is created, and later changes to the
     * caller's value are not shown.
     */
    private int count;
    private EditText telEdit;
    private TextView errorMsgView;

    public AddFreePersonPop(@NonNull Context context, int count) {
        super(context);
        this.count = count;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_free_person;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * This does not dismiss the popup, so the subclass can keep it open and report a failure
     * through setMsg.
     */
    private void onSureClick(View v) {
        if (AppUtils.isFastDoubleClick())
            return;
        // Hides the previous error before each submit, so an error is only visible if the subclass
        // sets it again.
        errorMsgView.setVisibility(GONE);
        // Blank input reaches sureClick as "", so the subclass must validate the number itself.
        String tel = "";
        if (!TextUtils.isEmpty(telEdit.getText().toString()))
            tel = telEdit.getText().toString();
        sureClick(tel);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        telEdit = (EditText) findViewById(R.id.pop_free_et_tel);
        errorMsgView = (TextView) findViewById(R.id.pop_free_tv_errorMsg);
        TextView countTipView = (TextView) findViewById(R.id.pop_free_tv_count_tip);
        TextView cancelView = (TextView) findViewById(R.id.pop_free_tv_cancel);
        TextView sureView = (TextView) findViewById(R.id.pop_free_tv_sure);

        SpanUtils
                .with(countTipView)
                .append("最多添加6次，次数用完后将不再支持添加，当前剩余添加次数：")
                .append(String.valueOf(count))
                .create();

        telEdit.setFilters(AppUtils.phoneLength11Filters);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
        // A count of 0 or less dims the confirm button to half opacity and disables it. For
        // example, count 0 gives alpha 0.5 and taps are ignored.
        if (count > 0) {
            sureView.setAlpha(1f);
            sureView.setEnabled(true);
        } else {
            sureView.setAlpha(0.5f);
            sureView.setEnabled(false);
        }
    }

    public abstract void sureClick(String tel);

    /**
     * errorMsgView is only assigned in initPopupContent(), so this must not be called before that runs. Null or
     * empty input hides the error.
     */
    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            errorMsgView.setVisibility(GONE);
        } else {
            errorMsgView.setVisibility(VISIBLE);
            errorMsgView.setText(msg);
        }
    }
}
