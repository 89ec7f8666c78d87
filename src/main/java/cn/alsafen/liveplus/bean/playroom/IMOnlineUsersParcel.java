package cn.alsafen.liveplus.bean.playroom;

/**
 * 在线用户列表
 */
public class IMOnlineUsersParcel {
}
