/*
 * Lets a screen open a loading dialog with a message and close it.
 */
package cn.alsafen.liveplus.interfaces;

public interface ILoading {
  void openLoadingDialog(String msg);
  void closeLoadingDialog();
}
