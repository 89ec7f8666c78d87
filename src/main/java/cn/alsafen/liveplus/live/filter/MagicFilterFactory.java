/*
 * Each call builds a new GPUImageFilter; a null type is treated as NONE.
 */
package cn.alsafen.liveplus.live.filter;

/**
 * 按类型创建滤镜。预览每帧都经滤镜绘制，所以 NONE 也给出不改画面的滤镜
 */
public class MagicFilterFactory {

    public static GPUImageFilter createFilter(MagicFilterType type) {
        return new GPUImageFilter(type == null ? MagicFilterType.NONE : type);
    }
}
