/*
 * Data-binding variable ids; only _all, at 0, exists.
 */
package net.renleria.assistant;

public class BR {
  public static final int _all = 0;
}
