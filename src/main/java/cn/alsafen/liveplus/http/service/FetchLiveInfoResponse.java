/*
 * Serializable holder for the anchor data that is read from a room-info response's anchor field.
 */
package cn.alsafen.liveplus.http.service;

import cn.alsafen.liveplus.bean.playroom.CurrAnchorData;

import java.io.Serializable;

public class FetchLiveInfoResponse  implements Serializable {

    private CurrAnchorData anchor;

    public CurrAnchorData getAnchor() {
        return anchor;
    }

    public void setAnchor(CurrAnchorData anchor) {
        this.anchor = anchor;
    }
}
