/*
 * Shows a drawer with three resolution choices. It marks the current choice in the accent colour
 * and tags the recommended one. On a tap, onClick writes the new code (1 default, 2 high, 3 super)
 * to the static LiveManager.resolutionType and then dismisses. Only once the dismissal completes
 * does the subclass's click(String) receive the label. So the shared field already holds the new
 * code whatever click does.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;

import renleria.live.manager.LiveManager;

public abstract class LiveResolutionPop extends DrawerPopupView implements View.OnClickListener {

    /**
     * Code of the current choice: 1 default, 2 high, 3 super. Any other value leaves all three
     * labels in their layout colours.
     */
    private int resolutionType;
    /**
     * Only 2 tags the high row. Every other value except -2, including 3, tags the default row.
     */
    private int recommendResolution;

    public LiveResolutionPop(@NonNull Context context, int resolutionType, int recommendResolution) {
        super(context);
        this.resolutionType = resolutionType;
        this.recommendResolution = recommendResolution;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_resolution;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tv_super = findViewById(R.id.pop_resolution_tv_super);
        TextView tv_high = findViewById(R.id.pop_resolution_tv_high);
        TextView tv_default = findViewById(R.id.pop_resolution_tv_default);
        tv_super.setText("超清");
        tv_high.setText("高清");
        tv_default.setText("标清");
        // Highlight the currently selected resolution
        switch (resolutionType) {
            case 1:
                tv_default.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                tv_high.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tv_super.setTextColor(AppUtils.getColor(R.color.colorWhite));
                break;
            case 2:
                tv_default.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tv_high.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                tv_super.setTextColor(AppUtils.getColor(R.color.colorWhite));
                break;
            case 3:
                tv_default.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tv_high.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tv_super.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                break;
        }
        // -2 means there is no recommended resolution
        if (recommendResolution != -2) {
            // Example: a value of 2 rewrites tv_high as its label plus the recommended suffix,
            // while 1 or 3 rewrites tv_default, so the super row is never tagged. SpanUtils.with
            // replaces the text set above, which is why the base label is appended again.
            SpanUtils.with(recommendResolution == 2 ? tv_high : tv_default)
                    .append(recommendResolution == 2 ? "高清" : "标清")
                    .append(" (推荐)")
                    .create();
        }
        tv_super.setOnClickListener(this);
        tv_high.setOnClickListener(this);
        tv_default.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.pop_resolution_tv_super:
                // Written before dismissing, so LiveManager already holds the new code when
                // clickSuper and click run.
                LiveManager.resolutionType = 3;
                dismissWith(this::clickSuper);
                break;
            case R.id.pop_resolution_tv_high:
                LiveManager.resolutionType = 2;
                dismissWith(this::clickHigh);
                break;
            case R.id.pop_resolution_tv_default:
                LiveManager.resolutionType = 1;
                dismissWith(this::clickDefault);
                break;
        }
    }

    /**
     * Called after the drawer has dismissed, with the same label text that the tapped row shows.
     */
    public abstract void click(String text);

    private void clickSuper() {
        click("超清");
    }

    private void clickHigh() {
        click("高清");

    }

    private void clickDefault() {
        click("标清");
    }
}
