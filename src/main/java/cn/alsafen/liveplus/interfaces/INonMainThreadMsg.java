/*
 * Callback through which incoming socket messages reach a receiver as IMMessageBean objects.
 */
package cn.alsafen.liveplus.interfaces;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;

public interface INonMainThreadMsg {
    /**
     * 子线程接收到socket发送的信息
     * @param bean 接收到的信息
     */
    void newMessage(IMMessageBean bean);
}
