package net.renleria.framework.utils;

import cn.alsafen.liveplus.util.W;

/**
 * 日志工具：d / i / w / e 的各个重载沿用 W 的实现（经 android.util.Log 输出，并附上调用处）
 */
public class KLog extends W {
}
