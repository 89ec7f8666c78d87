/*
 * Fetches a room's type from ChinaSportsService and, when the room needs no charge, password or
 * login, opens PlayRoomPCActivity for it. A static flag lets only one request run at a time, and
 * the optional loading dialog is shown only on BaseFragmentActivity contexts. The response's data
 * string is parsed into RoomType with Gson. startPlayRoom then picks the player from the equipment
 * value and tells the optional LoadRoomCallback once the activity is started. The short overloads
 * fill in defaults: an empty image url, a null callback and a shown dialog.
 */
package cn.alsafen.liveplus.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.activity.PlayRoomPCActivity;
import cn.alsafen.liveplus.base.BaseFragmentActivity;
import cn.alsafen.liveplus.bean.playroom.RoomType;
import cn.alsafen.liveplus.http.service.ChinaSportsService;

import com.google.gson.Gson;

import net.renleria.util.CLog;

/**
 * 请求房间类型
 */
public class RequestRoomType {
  /**
   * Shared by all callers. It is set just before the request and cleared in both subscribe
   * handlers, so a call made while it is set returns without sending a request.
   */
  public static boolean roomTypeLoading = false;


  /**
   * Each short overload passes a default down to the five-argument form.
   */
  public static void loadRoomType(final Context context, String roomId) {
    loadRoomType(context, roomId, "");
  }

  public static void loadRoomType(final Context context, String roomId,
                                  String imageUrl) {
    loadRoomType(context, roomId, imageUrl, null);
  }

  public static void loadRoomType(final Context context, String roomId,
                                  String imageUrl, final LoadRoomCallback listener) {
    loadRoomType(context, roomId, imageUrl, listener, true);
  }

  public static void loadRoomType(final Context context, String roomId,
                                  boolean showLoadingDialog) {
    loadRoomType(context, roomId, "", showLoadingDialog);
  }

  public static void loadRoomType(final Context context, String roomId,
                                  String imageUrl, boolean showLoadingDialog) {
    loadRoomType(context, roomId, imageUrl, null, showLoadingDialog);
  }

  /**
   * The network and roomId checks return before the flag is set, so they never leave it stuck at
   * true.
   */
  public static void loadRoomType(final Context context, String roomId,
                                  String imageUrl, final LoadRoomCallback listener, boolean showLoadingDialog) {
    // With no network the call returns silently: no toast and no callback.
    if (!LiveSDK.getNetworkState()) {
      return;
    }
    if (TextUtils.isEmpty(roomId)) {
      LiveSDK.getInstance().showToast("信息过期，请先刷新列表!");
      return;
    }

    if (roomTypeLoading) return;
    roomTypeLoading = true;
    // Other Context types get no dialog, but the request still runs.
    if (showLoadingDialog && context != null) {
      if (context instanceof BaseFragmentActivity) {
        ((BaseFragmentActivity) context).openLoadingDialog("获取房间信息");
      }
    }

    // 检测是否收费
    String token = null;
    // Without a login token, null is sent as the token.
    if (LiveSDK.getInstance().getToken() != null) {
      token = LiveSDK.getInstance().getToken().getToken();
    }


    ChinaSportsService.getInstance()
        .fetchLiveTypeInfo(roomId, token)
        .subscribe(
            response -> {
              BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) context;
              baseFragmentActivity.closeLoadingDialog();
              // The flag is cleared before the status check, so a failed status still lets the
              // caller try again.
              roomTypeLoading = false;
              if (response.getStatus() != 200) {
                baseFragmentActivity.showToast("获取房间信息失败!");
                return;
              }
              String data = response.getData();
              RoomType roomType;
              try {
                roomType = new Gson().fromJson(data, RoomType.class);
                // The checks run in order: charge (ifcharge "1"), then password, then login. The
                // room is started only when none of them matches, so a charged room that also has
                // a password takes the charge branch.
                if (roomType.getChargeInfo() != null && "1".equals(roomType.getChargeInfo().getIfcharge())) {
                } else if (roomType.getIsCheckPwd() == 1) {
                } else if (roomType.getIsCheckLogin() == 1) {
                } else {
                  startPlayRoom(context, roomType, roomId, imageUrl, listener);
                }
              } catch (Exception e) {
                CLog.error("reaytest", "GsonFormat Exception:"
                    + e.getMessage());
                baseFragmentActivity.showToast("获取房间信息失败!");
              }
            },
            throwable -> {
              CLog.error("reaytest", "GsonFormat Exception:" + throwable.getMessage());
              BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) context;
              baseFragmentActivity.closeLoadingDialog();
              roomTypeLoading = false;
              baseFragmentActivity.showToast("获取房间信息失败!");
            }
        );
  }

  /**
   * 启动播放房间
   */
  public static void startPlayRoom(Context context, RoomType roomType, String roomId, String imageUrl, final LoadRoomCallback listener) {
    // Equipment 1 or 2 launches nothing. Every other value opens the PC player with orientation 1
    // and equipment 0 extras.
    if (roomType.getLive_equipment() == 1 || roomType.getLive_equipment() == 2) {
    } else {
      Intent playRoomIntent = new Intent(context, PlayRoomPCActivity.class);
      playRoomIntent.putExtra("orientation", 1);
      playRoomIntent.putExtra("equipment", 0);
      playRoomIntent.putExtra("imageUrl", imageUrl);
      playRoomIntent.putExtra("roomId", roomId);
      context.startActivity(playRoomIntent);
      // The callback runs only after startActivity returns, and only on this branch.
      if (listener != null) {
        listener.onSuccess();
      }
    }
  }

  public interface LoadRoomCallback {
    void onSuccess();
  }

}
