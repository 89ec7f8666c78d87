package net.renleria.mvp.dataStatistics.upload;

/**
 * Runs the upload tasks the producer hands out.
 */
public interface UploadTaskConsumer {

    void consume(UploadTask task);
}
