/*
 * Serializable wrapper around a single long live id, given at construction and changeable through
 * the setter.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class LiveIdParam implements Serializable {

  private long liveId;

  public LiveIdParam(long liveId) {
    this.liveId = liveId;
  }

  public long getLiveId() {
    return liveId;
  }

  public void setLiveId(long liveId) {
    this.liveId = liveId;
  }

}
