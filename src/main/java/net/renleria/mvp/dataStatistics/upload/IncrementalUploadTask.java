/*
 * Wraps one stored LiveAction as an upload task. Its id is the action's id, and uploading decodes
 * the stored payload with a decoder chosen for that action, then processes the result under the
 * same id.
 */
package net.renleria.mvp.dataStatistics.upload;

import net.renleria.mvp.dataStatistics.upload.action.decoder.Decoders;
import net.renleria.schedulelive.db.LiveAction;

public class IncrementalUploadTask implements UploadTask {

    private LiveAction action;

    @Override
    public long id() {
        return action.getId();
    }

    public IncrementalUploadTask(LiveAction action) {
        this.action = action;
    }


    @Override
    public void upload() {
        Decoders.of(action).decode(action.getPayload()).process(action.getId());
    }

}
