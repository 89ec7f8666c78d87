// Stand-in for the GDT ads SDK's NativeExpressADView (com.qq.e.ads.nativ): the view of one native ad.
// The ad stand-in serves no ad (see NativeExpressAD), so none is ever made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
