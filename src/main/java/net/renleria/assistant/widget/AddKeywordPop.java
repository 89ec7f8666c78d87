/*
 * Abstract XPopup center dialog that collects one keyword and passes it to the subclass through
 * click. onCreate wires the layout's input, cancel and confirm views. Cancel only dismisses.
 * Confirm shows a toast on empty input; otherwise it dismisses first and calls click once the
 * popup is gone.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class AddKeywordPop extends CenterPopupView {

    public AddKeywordPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText etKeyword = findViewById(R.id.pop_et_keyword);
        TextView cancel = findViewById(R.id.pop_tv_cancel);
        TextView sure = findViewById(R.id.pop_tv_sure);

        etKeyword.setFilters(AppUtils.inputFilters);
        cancel.setOnClickListener(v -> dismiss());
        // Only zero-length text is refused, so a keyword of spaces passes; the text is read again
        // inside the callback when it runs, not captured at tap time.
        sure.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etKeyword.getText().toString())) {
                Toaster.show("请输入关键词");
                return;
            }
            dismissWith(() -> click(etKeyword.getText().toString()));
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_keyword;
    }

    public abstract void click(String keyword);
}
