/*
 * Request parameter pairing a room id with whether the room is shown; both are set once in the
 * constructor and have no getters.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播间展示状态参数
 */
public class UpdateRoomStatusParam implements Serializable {

    private int id;
    private boolean isShow;//是否展示

    public UpdateRoomStatusParam(int id, boolean isShow) {
        this.id = id;
        this.isShow = isShow;
    }
}
