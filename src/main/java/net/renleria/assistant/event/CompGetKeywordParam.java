/*
 * Serializable holder of a target id plus two int fields that the constructor presets.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class CompGetKeywordParam implements Serializable {

  private long targetId;
  private int isDeleted;
  private int type;

  /**
   * Presets isDeleted to 0 and type to 1; call the setters afterwards if other values are needed.
   */
  public CompGetKeywordParam(long targetId) {
    this.targetId = targetId;
    this.isDeleted = 0;
    this.type = 1;
  }

  public int getIsDeleted() {
    return isDeleted;
  }

  public void setIsDeleted(int isDeleted) {
    this.isDeleted = isDeleted;
  }

  public long getTargetId() {
    return targetId;
  }

  public void setTargetId(long targetId) {
    this.targetId = targetId;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
