/*
 * A bottom popup with three actions and a cancel. Each action runs its abstract method only after
 * the dismiss finishes, and cancel just dismisses.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class NarrateTypePop extends BottomPopupView {
    public NarrateTypePop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_narrate_type;
    }

    /**
     * 开始播报
     */
    public abstract void narrate();

    public abstract void toSystemWifi();

    public abstract void toWifiConfig();

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Deferring narrate until dismissal ends keeps any screen or popup it opens from
        // overlapping this one.
        findViewById(R.id.mTvNarrate).setOnClickListener(v -> {
            dismissWith(() -> {
                narrate();
            });

        });
        findViewById(R.id.mTvSystemWifi).setOnClickListener(v -> {
            dismissWith(this::toSystemWifi);
        });

        findViewById(R.id.mTvWifiConnect).setOnClickListener(v -> {
            dismissWith(this::toWifiConfig);
        });
        // Cancel calls no abstract method, so subclasses get no callback for it.
        findViewById(R.id.mTvCancel).setOnClickListener(v -> {
            dismiss();
        });
    }

}
