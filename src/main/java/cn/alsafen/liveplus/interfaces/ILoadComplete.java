/*
 * Single callback that fires once some loading has finished.
 */
package cn.alsafen.liveplus.interfaces;

/**
 * @Description:加载完毕事件
 */
public interface ILoadComplete {
    void onLoadComplete();
}
