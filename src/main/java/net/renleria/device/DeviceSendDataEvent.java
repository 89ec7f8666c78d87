/*
 * Carries one piece of data to send to a USB device: the value, the instruction type in order, and
 * an action. All three are fixed at construction and are only read afterwards.
 */
package net.renleria.device;

/**
 * 发给 USB 设备的数据
 */
public class DeviceSendDataEvent {

    private String value;
    private String order;//指令类型
    private String action;

    public DeviceSendDataEvent(String value, String order, String action) {
        this.value = value;
        this.order = order;
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public String getOrder() {
        return order;
    }

    public String getAction() {
        return action;
    }
}
