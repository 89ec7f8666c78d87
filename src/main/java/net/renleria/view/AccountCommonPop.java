/*
 * Shows a centered account-cancellation dialog that moves through up to three steps. Step 1 shows
 * the first warning, and its confirm button closes the dialog and reports an empty string. Step 2
 * shows a second warning, and its confirm button turns the same dialog into step 3 and reveals a
 * masked password field. In step 3 the input is checked before the dialog closes and passes the
 * password to the subclass's leftClick.
 */
package net.renleria.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

/**
 * <b>功能描述</b>：注销账户提示弹框
 */
public abstract class AccountCommonPop extends CenterPopupView {
    //1：第一步提示；2：第二步提示，点击后显示密码输入框；3：输入登录密码
    private int step;

    /**
     * s selects the starting step. The text setup in initPopupContent treats any value other than
     * 1 like step 2.
     */
    public AccountCommonPop(@NonNull Context context,int s) {
        super(context);
        this.step = s;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_account_common;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tvContent = findViewById(R.id.pop_tv_content);
        ClearEditText etCode = findViewById(R.id.pop_et_pwd);
        TextView tvLeft = findViewById(R.id.pop_tv_left);
        TextView tvRight = findViewById(R.id.pop_tv_cancel);
        tvRight.setOnClickListener(this::onCancelClick);
        // Masks the field and blocks emoji input before it is ever shown.
        etCode.setTransformationMethod(new PasswordTransformationMethod());
        etCode.setIsPassword();
        etCode.setFilters(AppUtils.emojiFilters);
        tvContent.setText(StringUtil.getStringId(step == 1? R.string.cancel_account_one_tip:R.string.cancel_account_two_tip));
        tvLeft.setText(step == 1? "仍要注销":"确认注销");
        tvLeft.setOnClickListener(v -> onLeftButtonClick(tvContent,etCode,v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * Dispatches on the current step, which step 2 changes in place to 3, so the next tap on the
     * same button runs the password check.
     */
    private void onLeftButtonClick(TextView tvContent,ClearEditText etCode,View view) {
        if(step == 1){
            dismissWith(this::notifyLeftClick);
        }else if(step == 2){
            step = 3;
            tvContent.setText("请输入登录密码");
            etCode.setVisibility(VISIBLE);
        }else if(step == 3){
            // The text is trimmed first, so input made only of spaces counts as empty, and the 6
            // to 32 length rule applies to the trimmed text.
            String inputText = etCode.getText().toString().trim();
            if(TextUtils.isEmpty(inputText)){
                Toaster.show("请输入登录密码");
                return;
            }
            if(inputText.length() < 6 || inputText.length() > 32){
                Toaster.show(R.string.hint_wrong_password_format);
                return;
            }
            // The callback runs only after the dismiss finishes, so the subclass acts once the
            // dialog is gone.
            dismissWith(() -> notifyLeftClickWith(inputText));
        }
    }

    public abstract void leftClick(String inputText);

    private void notifyLeftClick(){
        leftClick("");
    }

    private void notifyLeftClickWith(String inputText){
        leftClick(inputText);
    }
}
