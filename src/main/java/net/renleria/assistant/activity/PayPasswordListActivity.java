/*
 * Menu screen for the pay password. The title's back icon finishes the activity. The two rows open
 * ChangePayPasswordActivity or SetPayPasswordActivity through onClick, which the binding class
 * wires to both row ids.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;

public class PayPasswordListActivity extends BaseActivity {
    @BindView(R.id.pay_pwd_list_common_title_view)
    public CommonTitleView mCommonTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_pay_password_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void startPayPasswordListActivity(Context context) {
        context.startActivity(new Intent(context, PayPasswordListActivity.class));
    }

    @OnClick({R.id.pay_pwd_list_alter_pay_password_view, R.id.pay_pwd_list_pay_forget_password_view})
    public void onClick(View view) {
        // Only the two ids in the OnClick set reach this switch, so it needs no default branch.
        switch (view.getId()) {
            case R.id.pay_pwd_list_alter_pay_password_view:
                //修改支付密码
                ChangePayPasswordActivity.startChangePayPasswordActivity(this);
                break;
            case R.id.pay_pwd_list_pay_forget_password_view:
                //忘记支付密码
                SetPayPasswordActivity.startSetPayPasswordActivity(this, 2);
                break;
        }
    }
}
