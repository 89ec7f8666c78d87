/*
 * Centred popup that only shows its layout, with no listeners or behaviour beyond the popup base.
 */
package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public class FastStartLivePop extends CenterPopupView {
    public FastStartLivePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_fast_start_live;
    }
}
