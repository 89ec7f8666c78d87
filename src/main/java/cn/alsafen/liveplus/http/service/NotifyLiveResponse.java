/*
 * Pairs the int result code with a desc payload whose type T each use site chooses.
 */
package cn.alsafen.liveplus.http.service;

/**
 * 开播/停播通知返回：ret 0、1 为成功，-3 已被封房
 */
public class NotifyLiveResponse<T> {

    private int ret;
    private T desc;

    public int getRet() {
        return ret;
    }

    public T getDesc() {
        return desc;
    }
}
