/*
 * Declares a one-method callback, scrollTo, that receives an int position.
 */
package net.renleria.leaguepage.adapter;

public interface OnScrollToListener {
  void scrollTo(int position);
}
