/*
 * Shows a centred popup where the user picks one of three backup modes, keeps the choice in
 * selected, and reports it to a subclass through confirm when the sure button is pressed. onCreate
 * binds the views, reads the available space once and hands that same value to every row click and
 * to updateSelection, which repaints all three rows from selected. The constructor's mode is only
 * the starting choice: the first updateSelection call can overwrite it when space is low. Cancel
 * closes the popup without calling confirm.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.MemoryUtils;
import net.renleria.view.WALanguageTextView;

import org.jetbrains.annotations.NotNull;

/**
 * 备份方式选择：0-Net，1-Living，2-No
 * 可用空间不大于2时只能选择2
 */
public abstract class BackupPop extends CenterPopupView {

    /**
     * Implemented by the caller; receives the value held in selected, which the row clicks set to
     * 0, 1 or 2.
     */
    public abstract void confirm(int mode);

    /**
     * Current choice; set from the constructor and by row clicks, and forced to 2 by
     * updateSelection when space is at most 2.
     */
    private int selected;

    public BackupPop(@NonNull @NotNull Context context, int mode) {
        super(context);
        this.selected = mode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_backup;
    }

    private void onNetClick(long memory, View view) {
        // With space at most 2 the click is ignored, leaving selected and the views unchanged.
        if (memory <= 2) return;
        selected = 0;
        updateSelection(memory);
    }

    private void onLivingClick(long memory, View view) {
        if (memory <= 2) return;
        selected = 1;
        updateSelection(memory);
    }

    /**
     * No space check here, because mode 2 is the one choice still allowed when space is low.
     */
    private void onNoClick(long memory, View view) {
        selected = 2;
        updateSelection(memory);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void confirmSelected() {
        confirm(selected);
    }

    private void onSureClick(View view) {
        // confirmSelected reads selected when it runs, not when the button is tapped, so confirm
        // gets whatever value the field holds at that moment.
        dismissWith(this::confirmSelected);
    }

    private void updateSelection(long memory) {
        // Low space greys both the net and living rows, shows their storage notes and forces
        // selected to 2; for example, with mode 1 and space 2, the first call here leaves selected
        // at 2.
        if (memory <= 2) {
            netCheck.setImageResource(R.drawable.icon_device_dis_check);
            netText.setLanguageText(R.string.video_net_busy_backup);
            netText.setTextColor(AppUtils.getColor(R.color.color_AAAAAA));
            netStorageText.setVisibility(View.VISIBLE);
            livingCheck.setImageResource(R.drawable.icon_device_dis_check);
            livingText.setTextColor(AppUtils.getColor(R.color.color_AAAAAA));
            livingStorageText.setVisibility(View.VISIBLE);
            noCheck.setImageResource(R.drawable.icon_device_check);
            noText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            selected = 2;
            return;
        }

        // Each branch sets every row's icon, text colour and storage note, so the result does not
        // depend on the previous state; a selected value outside 0..2 matches no branch and leaves
        // the views as they were.
        if (selected == 0) {
            netCheck.setImageResource(R.drawable.icon_device_check);
            netText.setLanguageText(R.string.video_net_busy_backup_delete);
            netText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            netStorageText.setVisibility(View.GONE);
            livingCheck.setImageResource(R.drawable.icon_device_uncheck);
            livingText.setTextColor(AppUtils.getColor(R.color.text_black));
            livingStorageText.setVisibility(View.GONE);
            noCheck.setImageResource(R.drawable.icon_device_uncheck);
            noText.setTextColor(AppUtils.getColor(R.color.text_black));
            return;
        }
        if (selected == 1) {
            netCheck.setImageResource(R.drawable.icon_device_uncheck);
            netText.setLanguageText(R.string.video_net_busy_backup_delete);
            netText.setTextColor(AppUtils.getColor(R.color.text_black));
            netStorageText.setVisibility(View.GONE);
            livingCheck.setImageResource(R.drawable.icon_device_check);
            livingText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            livingStorageText.setVisibility(View.GONE);
            noCheck.setImageResource(R.drawable.icon_device_uncheck);
            noText.setTextColor(AppUtils.getColor(R.color.text_black));
            return;
        }
        if (selected == 2) {
            netCheck.setImageResource(R.drawable.icon_device_uncheck);
            netText.setLanguageText(R.string.video_net_busy_backup_delete);
            netText.setTextColor(AppUtils.getColor(R.color.text_black));
            netStorageText.setVisibility(View.GONE);
            livingCheck.setImageResource(R.drawable.icon_device_uncheck);
            livingText.setTextColor(AppUtils.getColor(R.color.text_black));
            livingStorageText.setVisibility(View.GONE);
            noCheck.setImageResource(R.drawable.icon_device_check);
            noText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
        }
    }

    /**
     * Assigned in onCreate, so updateSelection must not run before that.
     */
    private RelativeLayout netLayout, livingLayout, noLayout;
    private ImageView netCheck, livingCheck, noCheck;
    private WALanguageTextView netText, livingText, noText, netStorageText, livingStorageText;

    @Override
    public void onCreate() {
        super.onCreate();
        netLayout = findViewById(R.id.mRelNet);
        netCheck = findViewById(R.id.mIvCheckNet);
        netText = findViewById(R.id.mTvNet);
        netStorageText = findViewById(R.id.mTvNetStorage);
        livingLayout = findViewById(R.id.mRelLiving);
        livingCheck = findViewById(R.id.mIvCheckLiving);
        livingText = findViewById(R.id.mTvLiving);
        livingStorageText = findViewById(R.id.mTvLivingStorage);
        noLayout = findViewById(R.id.mRelNo);
        noCheck = findViewById(R.id.mIvCheckNo);
        noText = findViewById(R.id.mTvNo);

        // Read once per onCreate; the lambdas capture this value, so later changes in free space
        // are not seen while the popup stays open.
        long space = MemoryUtils.formatSize(MemoryUtils.getAvailableExternalMemorySize());
        netLayout.setOnClickListener(v -> onNetClick(space, v));
        livingLayout.setOnClickListener(v -> onLivingClick(space, v));
        noLayout.setOnClickListener(v -> onNoClick(space, v));
        findViewById(R.id.mTvCancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.mTvSure).setOnClickListener(this::onSureClick);
        // Paints the initial state and applies the low-space rule to the constructor's mode.
        updateSelection(space);
    }
}
