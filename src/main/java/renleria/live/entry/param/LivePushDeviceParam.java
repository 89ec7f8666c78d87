package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 推流设备信息
 */
public class LivePushDeviceParam implements Serializable {
}
