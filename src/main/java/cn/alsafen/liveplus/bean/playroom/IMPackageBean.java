/*
 * A command string paired with content typed only as Object.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 离线消息包
 */
public class IMPackageBean {

    private String cmd;
    private Object content;

    public String getCmd() {
        return cmd;
    }

    public Object getContent() {
        return content;
    }
}
