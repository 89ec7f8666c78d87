package net.renleria.mvp.dataStatistics.upload;

/**
 * Runs each task it is given, on the caller's thread.
 */
public class UploadRecordedConsumer implements UploadTaskConsumer {

    @Override
    public void consume(UploadTask task) {
        task.upload();
    }
}
