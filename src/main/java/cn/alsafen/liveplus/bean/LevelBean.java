package cn.alsafen.liveplus.bean;

import java.io.Serializable;

/**
 * 等级进度
 */
public class LevelBean implements Serializable {
}
