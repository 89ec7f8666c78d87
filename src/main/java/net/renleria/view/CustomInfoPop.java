/*
 * Centered input popup for an item name. It has a length-limited field with a live character
 * count, a cancel button that dismisses, and a confirm button that passes non-empty text to the
 * subclass's onInputTitle.
 */
package net.renleria.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.TextWatcherAdapter;

public abstract class CustomInfoPop extends CenterPopupView {
    public CustomInfoPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView countTextView = (TextView) findViewById(R.id.pop_info_tv_count);
        EditText infoEditText = (EditText) findViewById(R.id.pop_et_info);
        // Input is capped by AppUtils.length10Filters, and the counter shows the current length
        // after each change.
        infoEditText.setFilters(AppUtils.length10Filters);
        infoEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                countTextView.setText(s != null ? String.valueOf(s.length()) : "0");
            }
        });
        findViewById(R.id.pop_tv_cancel).setOnClickListener(v -> onCancelClick(v));
        // The field is passed into the handler so confirm reads its text at click time.
        findViewById(R.id.pop_tv_sure).setOnClickListener(v -> onSureClick(infoEditText, v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(EditText editText, View view) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            Toaster.show("请输入信息项名称");
            return;
        }
        // Confirm does not dismiss the popup, so closing it after a valid title is left to the
        // onInputTitle implementation.
        onInputTitle(editText.getText().toString());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_info;
    }

    public abstract void onInputTitle(String title);
}
