/*
 * Serializable pair of a target id and a list of keyword strings.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class CompUpdateKeywordParam implements Serializable {

  private long targetId;
  private List<String> keyWords;

  /**
   * Stores the list reference as given, so later changes the caller makes to that list show
   * through getKeyWords; a null list stays null.
   */
  public CompUpdateKeywordParam(long targetId, List<String> keyWords) {
    this.targetId = targetId;
    this.keyWords = keyWords;
  }

  public List<String> getKeyWords() {
    return keyWords;
  }

  public void setKeyWords(List<String> keyWords) {
    this.keyWords = keyWords;
  }

  public long getTargetId() {
    return targetId;
  }

  public void setTargetId(long targetId) {
    this.targetId = targetId;
  }

}
