package cn.alsafen.liveplus.interfaces;

/**
 * 该接口用做设置标记
 */
public interface ILiveCommon {
}
