/*
 * Abstract base so the app's own share handlers can be passed wherever LiveSDK expects an
 * IShareListener.
 */
package net.renleria.chinaSportLive.callback;

import cn.alsafen.liveplus.interfaces.IShareListener;

public abstract class ASportLiveShare implements IShareListener {
}
