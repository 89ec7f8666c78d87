package net.renleria.mvp.dataStatistics.upload;

/**
 * One pending upload; id() is the id of the stored action it sends.
 */
public interface UploadTask {

    long id();

    void upload();
}
