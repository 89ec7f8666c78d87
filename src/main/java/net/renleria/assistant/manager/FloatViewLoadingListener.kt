/*
 * Shows the loading indicator while the video player reports loading, and removes it from the
 * layout once loading finishes.
 */
package net.renleria.assistant.manager

import com.wang.avi.AVLoadingIndicatorView

import tv.danmaku.ijk.media.player.widget.IjkVideoView

class FloatViewLoadingListener(val view: AVLoadingIndicatorView):IjkVideoView.OnLoadingListener {
    override fun onFinish() {
        view.visibility = AVLoadingIndicatorView.GONE
    }

    override fun onLoading() {
        view.visibility = AVLoadingIndicatorView.VISIBLE
    }
}
