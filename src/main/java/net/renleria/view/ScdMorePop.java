/*
 * Menu popup attached to an anchor view, with home, share, scorecard and statistics entries plus
 * an optional data entry. Each tap dismisses the popup and, once the dismissal finishes, calls the
 * matching abstract method the subclass supplies. The showData flag given at construction decides
 * whether the data row and its divider appear.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class ScdMorePop extends AttachPopupView {
    private boolean showData;

    public ScdMorePop(@NonNull @NotNull Context context, boolean showData) {
        super(context);
        this.showData = showData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_scd_more;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mPopLlHome).setOnClickListener(this::onHomeClick);
        findViewById(R.id.mPopLlShare).setOnClickListener(this::onShareClick);
        findViewById(R.id.mPopLlScorecard).setOnClickListener(this::onScorecardClick);
        findViewById(R.id.mPopLlStatisticsScorecard).setOnClickListener(this::onStatisticsClick);

        View divider = findViewById(R.id.mPopDivider);
        LinearLayout llData = findViewById(R.id.mPopLlData);
        // The data row and divider are hidden with GONE so they take no space. The click listener
        // is still attached, but a gone row cannot be tapped.
        llData.setVisibility(showData?View.VISIBLE:View.GONE);
        divider.setVisibility(showData?View.VISIBLE:View.GONE);
        llData.setOnClickListener(this::onDataClick);
    }

    private void onHomeClick(View view) {
        // Defers the action until the popup has closed, as every entry below does.
        dismissWith(this::home);
    }

    private void onShareClick(View view) {
        dismissWith(this::share);
    }

    private void onScorecardClick(View view) {
        dismissWith(this::scorecard);
    }

    private void onStatisticsClick(View view) {
        dismissWith(this::statisticsScorecard);
    }

    private void onDataClick(View view) {
        dismissWith(this::data);
    }

    public abstract void home();
    public abstract void share();
    public abstract void scorecard();
    public abstract void statisticsScorecard();
    public abstract void data();
}
