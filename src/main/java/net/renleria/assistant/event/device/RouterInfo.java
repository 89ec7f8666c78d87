/*
 * Plain data with public mutable fields and no methods; RouterComparator orders instances by
 * mStrength.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 扫描到的 WiFi
 */
public class RouterInfo implements Serializable {

    public String mSsid;
    public String mMac;
    public int mFrequency;
    public int mChannel;
    /** 信号强度 0-4 */
    public int mStrength;
    public String mSecurity;
    /** 是否是可用的设备网络 */
    public boolean networkAvailable;
}
