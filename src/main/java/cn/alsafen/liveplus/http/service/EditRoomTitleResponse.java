/*
 * Carries only the int result code; nothing else of the reply is kept.
 */
package cn.alsafen.liveplus.http.service;

/**
 * 修改房间标题、封面返回，ret 200 为成功
 */
public class EditRoomTitleResponse {

    private int ret;

    public int getRet() {
        return ret;
    }
}
