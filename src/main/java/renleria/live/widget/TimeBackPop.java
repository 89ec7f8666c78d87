/*
 * Centred popup from the XPopup library whose layout id and content setup both defer entirely to
 * the base popup class.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class TimeBackPop  extends CenterPopupView {
    public TimeBackPop(@NonNull Context context) {
        super(context);
    }



    @Override
    public int getImplLayoutId() {
        return super.getImplLayoutId();
    }


    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }
}
