/*
 * Reacts to connectivity broadcasts by notifying an optional listener. Below API 21 it also checks
 * the Wi-Fi and mobile state itself. It then compares the current Wi-Fi name with the one saved in
 * preferences and clears the saved schedule id when they differ.
 */
package net.renleria.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;

public class NetWorkStateReceiver extends BroadcastReceiver{


	/**
	 * This stays null when the no-argument constructor is used, and onReceive checks it before
	 * each call.
	 */
	public OnNetWorkChange listener;

	public interface OnNetWorkChange{
		void netWorkChange();
	}

	public NetWorkStateReceiver(OnNetWorkChange fileUploadListener) {
		this.listener = fileUploadListener;
	}

	public NetWorkStateReceiver() {
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (context == null) {
			return;
		} else {
			if (Build.VERSION.SDK_INT < 21) {
				ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo _wifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo _gprs = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (listener != null) listener.netWorkChange();
				if (_wifi != null && _gprs != null){
					// Acts only when at least one network is down. If one side is still up, it
					// runs an internet check, and if both are down, it shows a short toast.
					if (!_wifi.isConnected() || !_gprs.isConnected()) {
						if (_wifi.isConnected() && !_gprs.isConnected()) {
							NetWorkAvaliable.isSurfInternet();
						} else if (!_wifi.isConnected() && _gprs.isConnected()) {
							NetWorkAvaliable.isSurfInternet();
						} else {
							Toast.makeText(context,  "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else {
				if (listener != null) listener.netWorkChange();
			}
		}

		// Reached whenever context is non-null, on any API level. TextUtils.equals treats two
		// nulls as equal.
		String _wifiName = NetWorkAvaliable.connectWifiName();
		String _currentWifiName = SharedPreferencesUtil.getString("local_screen", "current_connect_wifi");
		if (!TextUtils.equals(_wifiName, _currentWifiName)) {
			SharedPreferencesUtil.setStringInfo("local_screen", "current_scheduleId", "");
		}
	}

}
