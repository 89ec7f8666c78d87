package net.renleria.device;

import java.io.Serializable;

/**
 * 心跳断连消息
 */

public class HeartStopEvent implements Serializable {
}
