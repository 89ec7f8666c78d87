/*
 * Bottom popup with statistics, live statistics and cancel options. The first two dismiss the
 * popup and then call the matching abstract method, which the subclass provides. Cancel just
 * closes it.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class ChooseSimulationPop extends  BottomPopupView {

    public ChooseSimulationPop(@NonNull @NotNull Context context) {
        super(context);
    }

    private void onStatisticsButtonClick(View view) {
        dismissWith(this::onStatisticsClick);
    }

    private void onLiveStatisticsButtonClick(View view) {

        // Runs onLiveStatisticsClick only after the dismissal completes.
        dismissWith(this::onLiveStatisticsClick);
    }

    private void onCancelButtonClick(View view){
        dismiss();
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_choose_simulation;
    }


    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Listener binding must wait for popup content setup, when the views in the inflated
        // layout exist.
        findViewById(R.id.pop_tv_statistics).setOnClickListener(this::onStatisticsButtonClick);
        findViewById(R.id.pop_tv_liveStatistics).setOnClickListener(this::onLiveStatisticsButtonClick);
        findViewById(R.id.pop_tv_cancel).setOnClickListener(this::onCancelButtonClick);
    }

    public abstract void onStatisticsClick();

    public abstract void onLiveStatisticsClick();
}
