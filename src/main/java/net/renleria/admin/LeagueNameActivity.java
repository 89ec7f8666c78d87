/*
 * A screen for entering or editing a league name and handing it back to the caller. start() opens
 * it for a result with the current name as an extra, and initData pre-fills the field with it. A
 * text callback keeps the delete icon and the character count in step with the field. On submit,
 * the name is checked locally (non-empty after trimming, at least 5 characters) and then sent to
 * LeagueService. Only a response code of 200 returns the name under "leagueNameResult" with
 * RESULT_OK and closes the screen; any other code shows the server's message inline.
 */
package net.renleria.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;

/**
 * <p>设置联赛名称</p>
 */
public class LeagueNameActivity extends BaseActivity {

    /**
     * These fields are public so the binder class can assign them and null them on unbind.
     */
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.et_leagueName)
    public EditText etLeagueName;
    @BindView(R.id.iv_leagueName_delete)
    public ImageView ivLeagueNameDelete;
    @BindView(R.id.tv_leagueName_count)
    public TextView tvLeagueNameCount;
    @BindView(R.id.tv_leagueName_msg)
    public TextView tvLeagueNameMsg;
    @BindView(R.id.tv_leagueName_submit)
    public TextView tvLeagueNameSubmit;

    private void onBackClick(View view) {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED and no
        // data.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commonTitleView.setLeftImageViewClickListener(this::onBackClick);
        etLeagueName.setFilters(AppUtils.length50Filters);
        etLeagueName.setFocusable(true);
        etLeagueName.requestFocus();
        //初始化联赛名称
        if (getIntent() != null) {
            String leagueName = getIntent().getStringExtra("leagueName");
            // A missing or empty extra leaves the field blank. setText fires onTextChanged, so a
            // pre-filled name also updates the count and shows the delete icon.
            if (!TextUtils.isEmpty(leagueName)) {
                etLeagueName.setText(leagueName);
            }
        }
    }

    @OnTextChanged(R.id.et_leagueName)
    public void onTextChanged(CharSequence s) {
        // This counts the untrimmed text, so "  ab" shows 4 here, while submit checks the trimmed
        // "ab" of length 2.
        int count = s.length();
        if (count == 0) {
            ivLeagueNameDelete.setVisibility(View.GONE);
        } else {
            ivLeagueNameDelete.setVisibility(View.VISIBLE);
        }
        tvLeagueNameCount.setText(String.valueOf(count));
    }

    @OnClick({R.id.iv_leagueName_delete, R.id.tv_leagueName_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_leagueName_delete:
                // Clearing the text fires onTextChanged with length 0, which hides this icon and
                // sets the count to 0.
                etLeagueName.setText("");
                break;
            case R.id.tv_leagueName_submit:
                // A second guard on top of the binder's debounce: a press that AppUtils reports as
                // a fast repeat is dropped before any request is sent.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                String leagueName = etLeagueName.getText().toString().trim();
                if (TextUtils.isEmpty(leagueName)) {
                    Toaster.show("请输入联赛名称");
                    return;
                }
                // Length is counted in Java chars, so "abcd" (4) is rejected and "abcde" (5)
                // passes.
                if (leagueName.length() < 5) {
                    Toaster.show("联赛名称最少需要5个字符");
                    return;
                }
                // The name is returned only after the server accepts it; a failed request is
                // printed and shown as a toast, and the screen stays open for another try.
                LeagueService.getInstance()
                        .checkLeagueName(leagueName)
                        .subscribe(result -> onCheckResult(leagueName, result), throwable -> {
                            throwable.printStackTrace();
                            Toaster.show("网络异常，请稍后重试");
                        });
                break;
        }
    }

    private void onCheckResult(String leagueName, RestCodeResponse restCodeResponse) {
        // INVISIBLE hides any earlier error but keeps its space, so the layout does not shift.
        if (restCodeResponse.getCode() == 200) {// 操作成功
            tvLeagueNameMsg.setVisibility(View.INVISIBLE);
            Intent data = new Intent();
            data.putExtra("leagueNameResult", leagueName);
            this.setResult(RESULT_OK, data);
            finish();
        } else {
            // The screen stays open with the server's text shown, so the user can edit and submit
            // again.
            tvLeagueNameMsg.setText(restCodeResponse.getMessage());
            tvLeagueNameMsg.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Activity activity, String leagueName, int requestCode) {
        Intent intent = new Intent(activity, LeagueNameActivity.class);
        // A null name is fine here, because initData's TextUtils.isEmpty treats it like an empty
        // one.
        intent.putExtra("leagueName", leagueName);
        activity.startActivityForResult(intent, requestCode);
    }
}
