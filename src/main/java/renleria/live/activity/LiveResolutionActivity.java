/*
 * Lets the user pick a stream resolution before going live, then passes that choice and the extras
 * this screen was started with on to LiveActivity. The radio group listener updates resolutionType
 * and shows or hides the tip under the second option. The start button writes the value both to
 * LiveManager's static field and to the outgoing extras.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;

import renleria.live.manager.LiveManager;

public class LiveResolutionActivity extends BaseActivity{

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.live_resolution_tv_startLive)
    public TextView liveResolutionTvStartLive;
    @BindView(R.id.live_resolution_rb_high)
    public RadioButton liveResolutionRbHigh;
    @BindView(R.id.live_resolution_rb_super)
    public RadioButton liveResolutionRbSuper;
    @BindView(R.id.live_resolution_radioGroup)
    public RadioGroup liveResolutionRadioGroup;
    @BindView(R.id.live_resolution_tv_superTip)
    public TextView liveResolutionTvSuperTip;
    private Bundle extras;
    /**
     * Starts at 3, the value the super option sets, so pressing start without touching the group
     * sends 3.
     */
    private int resolutionType = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_resolution;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        commonTitleView.setLeftImageViewClickListener(v -> onBackClick(v));
        // Extras stay null when the launching intent carried none, and then the start button does
        // nothing.
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }
        liveResolutionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onResolutionChanged(group, checkedId));
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.live_resolution_tv_startLive)
    public void onViewClicked() {
        if (AppUtils.isFastDoubleClick()) return;

        if (extras != null) {
            // Kept in a static field as well as in the extras, so code that reads LiveManager sees
            // the same choice.
            LiveManager.resolutionType = resolutionType;
            Intent intent = new Intent(this, LiveActivity.class);
            // The received bundle itself is changed and reused, so every key it carried passes
            // through to LiveActivity.
            extras.putInt("resolutionType", resolutionType);
            intent.putExtras(extras);
            startActivity(intent);
        }

    }

    private void onResolutionChanged(RadioGroup group, int checkedId) {
        // Only the two resolution buttons are handled; any other id leaves resolutionType and the
        // tip as they were.
        switch (checkedId) {
            case R.id.live_resolution_rb_high:
                resolutionType = 2;
                liveResolutionTvSuperTip.setVisibility(View.GONE);
                break;
            case R.id.live_resolution_rb_super:
                resolutionType = 3;
                liveResolutionTvSuperTip.setVisibility(View.VISIBLE);
                break;
        }

    }
}
