/*
 * Handles upload events from the publish manager. Progress is sent to Flutter under a time
 * throttle. On completion, the playback record that matches recordId and the current video path is
 * marked complete with the returned video id, and Flutter is told. The shared LongRef holds the
 * last send time, so callbacks given the same ref share one throttle window.
 */
package net.renleria.assistant.manager

import android.text.TextUtils

import kotlin.jvm.internal.Ref

import net.renleria.biz.PlaybackRecordBiz
import net.renleria.manager.upload.PublishVideoManager
import net.renleria.manager.upload.TXUGCPublishTypeDef

class UploadPauseVideoCallback(
    private val lastProgressTime: Ref.LongRef,
    private val flutterManager: WAMemberFlutterManager,
    private val recordId: String
) : PublishVideoManager.Callback {

    override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
        // A null result or an empty videoId skips the record update entirely.
        if (!TextUtils.isEmpty(result?.videoId)) {
            // recordId must parse as a Long, or toLong throws NumberFormatException.
            val model = PlaybackRecordBiz.queryModelByPath(
                recordId.toLong(),
                flutterManager.videoPath
            )
            model.fileId = result?.videoId
            model.status = "complete"
            PlaybackRecordBiz.update(model)
            flutterManager.sendVideoStatus(flutterManager.videoPath, "complete", model.fileId);
        }
    }

    override fun onPublishProgress(progress: Int) {
        if (System.currentTimeMillis() - lastProgressTime.element >= 100) {
            val map = mutableMapOf<Any?, Any?>()
            map["page"] = "ScheduleReplays"
            map["progress"] = progress
            map["path"] = flutterManager.videoPath
            flutterManager.setEventToFlutter("upload_video_progress", map)
            // Refreshed only after a send, so an event goes out at most every 100 ms.
            lastProgressTime.element = System.currentTimeMillis()
        }

    }
}
