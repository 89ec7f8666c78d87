package renleria.live.entry;

import java.io.Serializable;

/**
 * 设备直播信息
 */
public class LiveInfosEntry implements Serializable {
}
