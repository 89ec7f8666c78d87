/*
 * Callback for reporting a file download's state, progress percentage and byte counts.
 */
package net.renleria.manager.download;

public interface OnFileDownListener {

    void onFileDownStatus(int downState, Object object, int progress, long downsize, long filesize);

}
