package net.renleria.playVideo;

import net.renleria.util.DisplayUtil;

/**
 * 视频页使用的尺寸换算，即 DisplayUtil
 */
public class DisplayUtils extends DisplayUtil {
}
