/*
 * Callback pair that reports whether adding a watermark finished or failed.
 */
package cn.alsafen.liveplus.interfaces;

/**
 * 水印添加过程监听器
 */
public interface IADDWaterMark {
    void addDone();

    void error();
}
