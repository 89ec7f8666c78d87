/*
 * Centred popup for typing a device serial number. A text watcher keeps number in step with the
 * field and shows the clear button only while there is text. The add action rejects an empty value
 * with a toast; otherwise it dismisses and passes the upper-cased number to the subclass's add.
 * Cancel only dismisses.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 输入序列号弹窗
 */
public abstract class InputNumberPop extends CenterPopupView {
    //输入的序列号
    private String number;

    public InputNumberPop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_input_number;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        //清空编辑框
        RelativeLayout mRelClear = findViewById(R.id.mRelClear);
        //编辑框
        EditText mEtNumber = findViewById(R.id.mEtNumber);
        mEtNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: non-empty text is stored and reveals the clear button,
                // and clearing the field stores an empty string and hides it.
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    number = s.toString();
                    mRelClear.setVisibility(VISIBLE);
                } else {
                    number = "";
                    mRelClear.setVisibility(GONE);
                }
            }
        });
        //清空
        mRelClear.setOnClickListener(view -> mEtNumber.setText(""));
        //取消
        findViewById(R.id.mTvCancel).setOnClickListener(this::onCancelClick);
        //添加
        findViewById(R.id.mTvAdd).setOnClickListener(this::onAddClick);
    }

    /**
     * 取消点击
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 添加点击
     */
    private void onAddClick(View view) {
        // A cleared field leaves number empty, so the toast shows and the popup stays open.
        if (StringUtil.isEmpty(number)) {
            Toaster.show("请输入设备序列号");
        } else {
            // add is called only after the popup has finished dismissing.
            dismissWith(this::addUpperNumber);
        }
    }

    /**
     * 转换大小写之后添加
     */
    private void addUpperNumber() {
        // Upper-cased before it is handed over, so "ab12" arrives as "AB12"; toUpperCase here
        // follows the default locale.
        add(number.toUpperCase());
    }

    /**
     * 添加序列号
     *
     */
    public abstract void add(String number);
}
