package net.renleria.mvp.dataStatistics.upload;

/**
 * Hands out the next pending upload for a target and operation.
 */
public interface UploadTaskProducer {

    boolean hasNext(String target, String operation);

    UploadTask next(String target, String operation);
}
