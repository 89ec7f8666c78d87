package net.renleria.mvp.dataStatistics.upload;

/**
 * Task handed out when the action asked for is already gone: it has no id and uploads nothing.
 */
public class EmptyTask implements UploadTask {

    @Override
    public long id() {
        return 0;
    }

    @Override
    public void upload() {
    }
}
