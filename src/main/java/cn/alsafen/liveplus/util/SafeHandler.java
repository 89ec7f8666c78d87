/*
 * A Handler that holds its Handler.Callback target only through a WeakReference and forwards each
 * message to it while it is still reachable; once the target has been collected, messages are
 * dropped instead of keeping it in memory.
 */
package cn.alsafen.liveplus.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 优化内存泄漏的Handler
 *
 * @param <T> 容器类，实现handleMessage()实现对消息的处理
 */
public class SafeHandler<T extends Handler.Callback> extends Handler {

	public WeakReference<T> containerRef;

	public SafeHandler(T container) {
		containerRef = new WeakReference<T>(container);
	}

	public SafeHandler(WeakReference<T> containerRef) {
		this.containerRef = containerRef;
	}

	public T getContainer() {
		return containerRef.get();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		T container = getContainer();
		if (container != null) {
			container.handleMessage(msg);
		}
	}
}
