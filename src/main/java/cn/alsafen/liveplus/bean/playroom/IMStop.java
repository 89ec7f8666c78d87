package cn.alsafen.liveplus.bean.playroom;

/**
 * 停播通知
 */
public class IMStop {
}
