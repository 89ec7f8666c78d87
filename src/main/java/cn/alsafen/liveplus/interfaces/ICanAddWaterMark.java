package cn.alsafen.liveplus.interfaces;

/**
 * 开始添加水印的监听器
 * 
* @ClassName: ICanAddWaterMark 
 */
public interface ICanAddWaterMark {
    void canAddWaterMark();
}
