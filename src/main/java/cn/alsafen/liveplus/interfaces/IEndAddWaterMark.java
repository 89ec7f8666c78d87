package cn.alsafen.liveplus.interfaces;

/**
 * 结束添加水印的监听器
 * 
* @ClassName: IEndAddWaterMark 
 */
public interface IEndAddWaterMark {
    void endedAdd();
}
