// Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp.ui; the SDK is native): the view
// a pusher previews its camera in or a player shows its stream in. No video is drawn here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Margins of the SDK's debug overlay, which is not drawn here. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
