/*
 * A small screen for a user who has no bound phone number. Its button opens the phone-binding
 * screen and then finishes, and the title bar's back icon also finishes it.
 * startHintPhoneIsEmptyActivity launches it from any Context.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;

/**
 * @Description: 没有手机号的赛事管理员可能绑定手机号.
 */

public class HintBindPhoneIsEmptyActivity extends BaseActivity {

    @BindView(R.id.hint_bind_phone_empty_common_title_view)
    public CommonTitleView mCommonTitleView;


    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_hint_bind_phone_empty;
    }


    /**
     * start this activity.
     */
    public static void startHintPhoneIsEmptyActivity(Context context) {
        // Starts the activity with a plain explicit Intent; it carries no extras.
        context.startActivity(new Intent(context, HintBindPhoneIsEmptyActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
    }

    /**
     * back.
     *
     * @param view View.
     */
    private void onBackClick(View view) {
        finish();
    }


    @OnClick(R.id.hint_bind_phone_empty_btn)
    public void onEmptyPhoneBtnClick() {
        BindPhoneActivity.startBindPhoneActivity(this);
        // Finishing right after the launch removes this hint from the back stack, so pressing back
        // from the binding screen does not return to it.
        finish();
    }
}
