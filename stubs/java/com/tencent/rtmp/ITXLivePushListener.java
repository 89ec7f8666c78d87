// Stand-in for Tencent LiteAV's ITXLivePushListener (com.tencent.rtmp): push events (event code and
// a bundle with "EVT_MSG") and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
