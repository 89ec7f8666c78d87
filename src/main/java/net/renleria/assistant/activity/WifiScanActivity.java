/*
 * Shows nearby Wi-Fi hotspots whose SSID contains the device prefix and lets the user pick one, or
 * type a serial, to register a device and open its Wi-Fi configuration. initData registers the
 * broadcast receiver and checks that Wi-Fi is on. It then asks for location permission;
 * prepareAndScan obtains the WifiManager and startScan kicks off the scan. The receiver groups
 * each batch of scan results by channel and posts them to WiFiScanHandler, which filters them into
 * routers and the adapter. The handler and the re-scan button share the scanCompleted flag,
 * routers and the adapter's data list, all on the main thread. Each listed hotspot's online state
 * is fetched once the adapter asks for it.
 */
package net.renleria.assistant.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.WifiAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.device.RouterComparator;
import net.renleria.assistant.event.device.RouterInfo;
import net.renleria.assistant.event.device.RouterList;
import net.renleria.assistant.utils.NetworkUtil;
import net.renleria.assistant.widget.InputNumberPop;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.PermissionManager;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

import renleria.live.activity.WifiConfigActivity;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.manager.LiveService;

public class WifiScanActivity extends BaseActivity {
    private WifiManager wifiManager;
    private WifiAdapter adapter;
    /**
     * Created and registered in initData; receiverRegistered records the registration so onDestroy
     * only unregisters what was registered.
     */
    private WiFiBroadcastReceiver wifiReceiver = null;
    private boolean receiverRegistered = false;
    @BindView(R.id.mLlRoot)
    public LinearLayout mLlRoot;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLlAction)
    public LinearLayout mLlAction;
    @BindView(R.id.mTvCancel)
    public TextView mTvCancel;
    @BindView(R.id.mTvReScan)
    public TextView mTvReScan;
    /**
     * Created before the receiver is registered, because the receiver posts every result batch to
     * it.
     */
    private WifiScanActivity.WiFiScanHandler scanHandler;
    @BindView(R.id.mLlTips)
    public LinearLayout mLlTips;
    @BindView(R.id.mIvSearch)
    public ImageView mIvSearch;
    @BindView(R.id.mTvSearch)
    public TextView mTvSearch;
    @BindView(R.id.mViewTopSpace)
    public View mViewTopSpace;
    @BindView(R.id.mTvAdd)
    public TextView mTvAdd;

    /**
     * Filtered hotspots from the latest result batch, ordered by ascending channel, then by
     * RouterComparator within a channel; the handler clears and refills it on each accepted batch.
     */
    private ArrayList<RouterInfo> routers = new ArrayList();
    /**
     * False while a scan's results are awaited. Set true by the first accepted result batch so
     * later broadcasts are ignored until MSG_START_SCAN or a re-scan resets it. MSG_SCAN_FINISHED
     * reads it to tell a timeout apart from a completed scan.
     */
    private boolean scanCompleted = false;
    private ObjectAnimator rotateAnimator;
    private String pendingSerial;

    /**
     * The 500 ms double-click guard drops the second of two quick taps. The device serial is the
     * SSID with every occurrence of the prefix removed, e.g. "woaoai_A1B2" gives "A1B2". The
     * device is added silently (tip false), and the config screen opens at once without waiting
     * for that request.
     */
    private void onRouterItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        // Once set, onDeviceInfoRequest stops querying online state for rows that bind later.
        itemClicked = true;
        RouterInfo routerInfo = this.adapter.getItem(position);
        KLog.e("zzz", "wifi info =" + routerInfo.toString());
        String serial = routerInfo.mSsid.replace("woaoai_", "");
        addDevice(serial, false);
        // Passes 1 if an earlier online query marked this hotspot reachable, otherwise 0.
        WifiConfigActivity.start(this, serial,routerInfo.networkAvailable?1:0);

    }

    private void openWifiSettings() {
        // Request code 10006 is the one onActivityResult matches to resume scanning after the user
        // returns from Wi-Fi settings.
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),
                10006);
    }

    /**
     * Must only run after prepareAndScan has set wifiManager, since MSG_START_SCAN uses it without
     * a null check.
     */
    private void startScan() {
        showScanAnimation();
        scanCompleted = false;
        wifiManager.startScan();
        // The re-scan button stays disabled and shows the searching label until MSG_SCAN_FINISHED
        // restores it.
        mTvReScan.setEnabled(false);
        mTvReScan.setText("搜索中");
        mTvReScan.setBackgroundResource(R.drawable.shape_1aff6221_4);
        // A second scan is started 2000 ms after the first. MSG_SCAN_FINISHED at 10000 ms is the
        // timeout and is cancelled early if results arrive first.
        scanHandler.sendEmptyMessageDelayed(WiFiBroadcastReceiver.MSG_START_SCAN, 2000);
        scanHandler.sendEmptyMessageDelayed(WiFiBroadcastReceiver.MSG_SCAN_FINISHED, 10000);
    }

    private CustomProgressDialog progressDialog3;

    /**
     * Set on the first row tap and never reset in this activity.
     */
    private boolean itemClicked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The handler is created here on the main thread, so its messages and the receiver's posts
        // are processed there.
        scanHandler = new WifiScanActivity.WiFiScanHandler(this);


        // The top spacer takes 30% of the screen height, e.g. 2000 px gives 600 px; tapping it
        // closes the sheet.
        int screenHeight = XPopupUtils.getScreenHeight(this);
        int height1 = (int) (screenHeight * 0.3);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mViewTopSpace.getLayoutParams();
        layoutParams.height = height1;
        mViewTopSpace.setLayoutParams(layoutParams);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnDeviceInfoCallback((ssid, position) -> onDeviceInfoRequest(ssid, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onRouterItemClick(adapter, view, position));
        // The receiver is registered before any scan is started, so the first SCAN_RESULTS
        // broadcast is not missed.
        wifiReceiver = new WiFiBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(wifiReceiver, filter);
        receiverRegistered = true;


        // With Wi-Fi off, no scan starts here; the popup's confirm button opens settings, and
        // scanning resumes in onActivityResult.
        if (NetworkUtil.isWifiEnable(this)) {
            /**
             * 检查定位权限后再进行扫描
             */
            checkPermissionAndScan();
        } else {
            new XPopup.Builder(this).
                    asConfirm("", "请先开启手机Wi-Fi", "取消", "去开启", () -> {
                        openWifiSettings();
                    }, () -> {

                    }, false, R.layout.popup_center_impl_confirm)
                    .show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out-to-bottom exit animation when the screen closes.
        overridePendingTransition(-1, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from settings, Wi-Fi is checked again; only if it is now on does the
        // permission check and scan run.
        if (10006 == requestCode) {
            if (NetworkUtil.isWifiEnable(this)) {
                /**
                 * 检查定位权限后再进行扫描
                 */
                checkPermissionAndScan();
            } else {
                Toaster.show("请先开启手机Wi-Fi");
            }

        }
    }

    @OnClick({R.id.mTvCancel, R.id.mTvReScan, R.id.mTvAdd, R.id.mViewTopSpace})
    public void onClickViewed(View v) {
        // One 500 ms guard covers all four bound views.
        if (AppUtils.isFastDoubleClick(500)) return;
        switch (v.getId()) {
            case R.id.mViewTopSpace:
                finish();
                break;
            case R.id.mTvCancel:
                finish();
                break;
            case R.id.mTvReScan:
                // wifiManager is only set by prepareAndScan. Until a permitted scan has run once,
                // re-scan goes through the permission check, which starts the scan, and stops here.
                if (wifiManager == null) {
                    /**
                     * 检查定位权限后再进行扫描
                     */
                    checkPermissionAndScan();
                    return;
                }
                // Only the GPS provider is checked; if it is off the re-scan is refused with a
                // toast and nothing is reset.
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                } else {
                    Toaster.show("请打开定位服务或位置信息");
                    return;
                }
                // Resetting scanCompleted first keeps the handler from discarding the new scan's
                // results; the list is emptied so stale hotspots vanish while searching.
                scanCompleted = false;
                routers.clear();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                startScan();
                break;
            case R.id.mTvAdd:
                showManualAddDialog();
                break;
        }
    }

    /**
     * Manual entry passes tip true, so the loading dialog, success popup and failure toasts are
     * shown.
     */
    private void showManualAddDialog() {
        new XPopup.Builder(this)
                .asCustom(new InputNumberPop(this) {
                    @Override
                    public void add(String text) {
                        addDeviceBySerial(WifiScanActivity.this, text, true);
                    }
                })
                .show();
    }


    /**
     * 开始动画显示
     */
    private void showScanAnimation() {
        // The animator is kept so hideScanAnimation can stop it.
        rotateAnimator = AnimatorUtil.startRotationAnim(mIvSearch);
        mIvSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 取消动画
     */
    private void hideScanAnimation() {
        // The null check lets this run when no animation is active, e.g. from onDestroy after a
        // finished scan already hid it.
        if (rotateAnimator != null) {
            rotateAnimator.end();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        mIvSearch.setVisibility(View.GONE);
        mTvSearch.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideScanAnimation();
        // An exception from unregistering is caught and printed, so it cannot break teardown.
        try {
            if (receiverRegistered && wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static final String ENCODED_KEY = "NDAyNzI=";

    /**
     * Holds the activity through a WeakReference so delayed messages do not keep a closed screen
     * in memory. Messages that arrive after the activity has been collected are dropped.
     */
    public static class WiFiScanHandler extends Handler {
        private WeakReference<WifiScanActivity> activityRef;

        public WiFiScanHandler(WifiScanActivity activity) {
            this.activityRef = new WeakReference(activity);
        }


        public void handleMessage(Message msg) {
            WifiScanActivity activity = (WifiScanActivity) this.activityRef.get();
            if (activity != null) {
                SparseArray routerList;
                switch (msg.what) {
                    case WiFiBroadcastReceiver.MSG_SCAN_FINISHED:
                        // Still false here means no result batch arrived before the 10 s timeout,
                        // so only the animation is stopped.
                        if (!activity.scanCompleted) {
                            WifiScanActivity.onScanTimeout(activity);
                        }
                        activity.mTvReScan.setEnabled(true);
                        activity.mTvReScan.setText("重新搜索");
                        activity.mTvReScan.setBackgroundResource(R.drawable.shape_ff6221_4);
                        // Shows the list when any hotspot was accepted; otherwise everything is
                        // cleared and the empty-state tips are shown.
                        if (!CollectionUtil.isEmpty(activity.adapter.getData())) {
                            activity.mRecyclerView.setVisibility(View.VISIBLE);
                            activity.mLlTips.setVisibility(View.GONE);
                        } else {
                            activity.routers.clear();
                            activity.adapter.getData().clear();
                            activity.adapter.notifyDataSetChanged();
                            activity.mRecyclerView.setVisibility(View.GONE);
                            activity.mLlTips.setVisibility(View.VISIBLE);
                        }

                        break;
                    case WiFiBroadcastReceiver.MSG_START_SCAN:
                        // Re-arms result handling so the second scan's batch can replace the list
                        // from the first.
                        activity.scanCompleted = false;
                        activity.wifiManager.startScan();
                        break;
                    case WiFiBroadcastReceiver.MSG_SCAN_RESULTS:
                        // A batch arriving after the scan was already completed is ignored.
                        if (activity.scanCompleted) {
                            break;
                        }
                        // msg.obj is the receiver's channel-to-RouterList SparseArray. valueAt
                        // walks keys in ascending order, so routers ends up ordered by channel.
                        if (msg.obj != null) {
                            activity.routers.clear();
                            activity.adapter.getData().clear();
                            activity.adapter.notifyDataSetChanged();
                            routerList = (SparseArray) msg.obj;
                            for (int i = 0; i < routerList.size(); ++i) {
                                activity.routers.addAll(((RouterList) routerList.valueAt(i)).mRouterList);
                            }

                            /**
                             * 只保留 SSID 带设备热点前缀的结果
                             */
                            Iterator iter = activity.routers.iterator();
                            while (iter.hasNext()) {
                                RouterInfo routerInfo = (RouterInfo) iter.next();
                                // Uses contains rather than a prefix test, so the tag anywhere in
                                // the SSID keeps the entry.
                                if (!routerInfo.mSsid.contains("woaoai_")) {
                                    iter.remove();
                                }
                            }


                        }

                        // Because the block above cleared the adapter, this holds for every
                        // non-null batch. It also holds for a null batch when the list was already
                        // empty.
                        if (CollectionUtil.isEmpty(activity.adapter.getData())) {
                            activity.scanCompleted = true;
                            // Completing the scan here makes later broadcasts ignored until the
                            // next reset.
                            activity.adapter.setList(activity.routers);
                            // The animation stays for 1000 ms more. The pending 10 s
                            // MSG_SCAN_FINISHED is removed and an immediate one sent, so the
                            // button and list update at once.
                            activity.scanHandler.postDelayed(() -> {
                                activity.hideScanAnimation();
                            }, 1000);
                            activity.scanHandler.removeMessages(WiFiBroadcastReceiver.MSG_SCAN_FINISHED);
                            activity.scanHandler.sendEmptyMessage(WiFiBroadcastReceiver.MSG_SCAN_FINISHED);
                            break;
                        }

                }

            }
        }
    }

    /**
     * Non-static inner class: it reads the enclosing activity's wifiManager and scanHandler
     * directly.
     */
    public class WiFiBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<WifiScanActivity> activityRef;
        private RouterComparator comparator;
        private List<ScanResult> scanResults;

        /**
         * Message codes shared by startScan, this receiver and WiFiScanHandler.
         */
        public static final int MSG_START_SCAN = 10008;
        public static final int MSG_SCAN_RESULTS = 10011;
        public static final int MSG_SCAN_FINISHED = 10007;

        /**
         * A new array is built for each SCAN_RESULTS broadcast and handed to the handler as
         * msg.obj, so a later broadcast never alters a batch still queued.
         */
        private SparseArray<RouterList> channelRouters;


        /**
         * Sorts each channel's list in place with RouterComparator and logs it. The handler keeps
         * this order when flattening, so the sort decides the order within a channel.
         */
        private void sortAndLogChannels() {
            Log.d("zzz", "the channel number is " + this.channelRouters.size());
            int i = 0;
            for (int j = this.channelRouters.size(); i < j; ++i) {
                int channel = this.channelRouters.keyAt(i);
                RouterList rList = (RouterList) this.channelRouters.get(channel);
                Log.d("zzz", "routers in channel = " + channel + " number is " + rList.mRouterList.size());
                if (rList.mRouterList.size() > 1) {
                    Collections.sort(rList.mRouterList, this.comparator);
                }

                Iterator iterator = rList.mRouterList.iterator();

                while (iterator.hasNext()) {
                    RouterInfo info = (RouterInfo) iterator.next();
                    Log.d("zzz", info.toString());
                }

                Log.d("zzz", "---------------------------------------------------------");
            }

        }

        public WiFiBroadcastReceiver(WifiScanActivity activity) {
            this.activityRef = new WeakReference(activity);
            this.comparator = new RouterComparator();
        }

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (!StringUtil.isEmpty(intent.getAction())) {
                    String security = null;
                    if (intent.getAction().equals("android.net.wifi.SCAN_RESULTS")) {
                        // wifiManager is only set by prepareAndScan; broadcasts received before
                        // that, e.g. from another app's scan, are ignored.
                        if (WifiScanActivity.this.wifiManager == null) {
                            return;
                        }

                        this.scanResults = WifiScanActivity.this.wifiManager.getScanResults();
                        if (this.scanResults == null) {
                            return;
                        }

                        this.channelRouters = new SparseArray();
                        Iterator iterator = this.scanResults.iterator();

                        while (iterator.hasNext()) {
                            ScanResult scanResult = (ScanResult) iterator.next();
                            RouterInfo routerInfo = new RouterInfo();
                            String capabilities = scanResult.capabilities;
                            // WPA/wpa is tested before WEP/wep, so capabilities such as
                            // "[WPA2-PSK][WEP]" give "WPA". Empty or unmatched capabilities give
                            // the fallback label.
                            security = TextUtils.isEmpty(capabilities) ? "\u65e0" : (!capabilities.contains("WPA") && !capabilities.contains("wpa") ? (!capabilities.contains("WEP") && !capabilities.contains("wep") ? "\u65e0" : "WEP") : "WPA");
                            routerInfo.mSsid = scanResult.SSID;
                            routerInfo.mMac = scanResult.BSSID;
                            routerInfo.mFrequency = scanResult.frequency;
                            routerInfo.mChannel = NetworkUtil.getChannel(routerInfo.mFrequency);
                            // Maps the RSSI onto 5 levels, 0 to 4.
                            routerInfo.mStrength = WifiManager.calculateSignalLevel(scanResult.level, 5);
                            routerInfo.mSecurity = security;
                            // Hotspots are grouped by the channel derived from their frequency;
                            // the first hotspot on a channel creates that channel's RouterList.
                            RouterList rList = (RouterList) this.channelRouters.get(routerInfo.mChannel);
                            if (rList == null) {
                                rList = new RouterList();
                                rList.mRouterList.add(routerInfo);
                                this.channelRouters.put(routerInfo.mChannel, rList);
                            } else {
                                rList.mRouterList.add(routerInfo);
                            }
                        }


                        this.sortAndLogChannels();
                        // The message carries this broadcast's channel map to the main-thread
                        // handler.
                        Message msg = WifiScanActivity.getScanHandler(WifiScanActivity.this).obtainMessage(MSG_SCAN_RESULTS, this.channelRouters);
                        WifiScanActivity.getScanHandler(WifiScanActivity.this).sendMessage(msg);
                    } else if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                        // Connection-state broadcasts are only logged; they do not change the list
                        // or the scan.
                        NetworkInfo info = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                        KLog.d("zzz", "--NetworkInfo--" + info.toString());
                        if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                            KLog.d("zzz", "wifi\u6ca1\u8fde\u63a5\u4e0a");
                        } else if (NetworkInfo.State.CONNECTED == info.getState()) {
                            //wifi连接上了
                            KLog.d("zzz", "wifi\u8fde\u63a5\u4e0a\u4e86");

                        } else if (NetworkInfo.State.CONNECTING == info.getState()) {
                            //wifi正在连接
                            KLog.d("zzz", "wifi\u6b63\u5728\u8fde\u63a5");

                        }

                    }

                }
            }
        }
    }


    /**
     * 查询热点对应设备是否在线
     */
    private void queryRouterInfo(String ssid, int position) {

        // The serial is derived exactly as in onRouterItemClick.
        String serial = ssid.replace("woaoai_", "");
        // The item object is captured, not the position, because a later scan can rebuild the list
        // before the reply. indexOf finds the item's current row, and the reply is dropped if the
        // item is gone.
        RouterInfo queried = adapter.getItem(position);
        LiveService.getInstance().getRYDeviceInfo(serial)
                .subscribe(restCodeResponse -> {
                    int current = adapter.getData().indexOf(queried);
                    if (current >= 0) {
                        onRouterInfoResponse(current, restCodeResponse);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void prepareAndScan() {
        // Same GPS-provider gate as the re-scan button; without it no WifiManager is obtained.
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        } else {
            Toaster.show("请打开定位服务或位置信息");
            return;
        }
        // The only assignment of wifiManager. If it cannot be obtained, the screen closes rather
        // than scanning without it.
        wifiManager = NetworkUtil.getWifiManager(this.getApplicationContext());
        if (wifiManager == null) {
            Toaster.show("wifi初始化失败");
            finish();
            return;
        }
        startScan();
    }

    /**
     * Launches this screen with the boolean passed in under the "hasRY" extra.
     */
    public static void start(Context context, boolean hasRY) {
        Intent intent = new Intent(context, WifiScanActivity.class);
        intent.putExtra("hasRY", hasRY);
        context.startActivity(intent);
    }

    private void openWifiConfig(String serial) {
        // Opens configuration with mode 0, the value also used for hotspots not known to be
        // online.
        WifiConfigActivity.start(this, serial,0);
    }

    private void onAddDeviceResponse(boolean tip, String serial, RestCodeResponse restCodeResponse) {
        // The loading dialog is dismissed on every reply, including silent adds where it was never
        // shown.
        dismissLoadDialog();
        // On code 200 the device-list refresh event goes to the Flutter side even for silent adds;
        // only the confirmation popup depends on tip.
        if (restCodeResponse.getCode() == 200) {
            HashMap<Object, Object> eventMap = new HashMap<>();
            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("refresh_device_list", eventMap);
            if (tip) {
                new XPopup.Builder(this).
                        asConfirm("", "设备添加成功。请对设备进行相应的配置", "取消", "去配置", () -> {
                            openWifiConfig(serial);
                        }, () -> {

                        }, false, R.layout.popup_center_impl_confirm)
                        .show();
            }

        } else {
            if (tip) {
                // Failures are shown only when tip is set, with the server message if present,
                // otherwise a generic retry text.
                Toaster.show(StringUtil.isEmpty(restCodeResponse.getMessage()) ? "添加设备失败，请重试" : restCodeResponse.getMessage());
            }
        }

    }

    private void onAddDeviceError(boolean tip, Throwable throwable) {
        dismissLoadDialog();
        if (tip) {
            Toaster.show("添加设备失败");

        }

    }

    public static void onLocationPermissionGranted(WifiScanActivity thiz) {
        thiz.prepareAndScan();
    }

    /**
     * Both fine and coarse location are requested. Scanning starts only when all are granted;
     * otherwise a hint toast is shown and the screen stays idle.
     */
    private void checkPermissionAndScan() {
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                if (allGranted) {
                    /**
                     * 检查定位权限后再进行扫描
                     */
                    onLocationPermissionGranted(WifiScanActivity.this);
                } else {
                    Toaster.show(R.string.renleria_permission_granted_location_hint);
                }
            }

            @Override
            public void onDenied(List<String> grantedPermissions, boolean shouldShowRequestPermissionRationale) {

            }
        }, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        );
    }

    /**
     * The loading dialog only appears for user-visible adds. The request body is the serial with
     * type fixed to "1", serialized to JSON.
     */
    private void addDevice(String serialNumber, boolean tip) {
        if (tip) {
            showLoadDialog();
        }

        DeviceSerialParam deviceSerialParam = new DeviceSerialParam();
        deviceSerialParam.setSerialNumber(serialNumber);
        deviceSerialParam.setType("1");
        LiveService.getInstance().addDevice(GsonUtil.toJson(deviceSerialParam))
                .subscribe(restCodeResponse -> {
                    onAddDeviceResponse(tip, serialNumber, restCodeResponse);
                }, throwable -> {
                    onAddDeviceError(tip, throwable);
                });

    }

    private void onRouterInfoResponse(int position, RestCodeResponse restCodeResponse) {
        // Only a 200 reply with an online device changes anything. A row is never set back to
        // unavailable, and the payload 1 asks the adapter for a partial row update.
        if (restCodeResponse.getCode() == 200) {
            CameraDeviceEntry cameraDeviceEntry = (CameraDeviceEntry) restCodeResponse.getData();
            if (cameraDeviceEntry != null && cameraDeviceEntry.online()) {
                RouterInfo routerInfo = adapter.getItem(position);
                routerInfo.networkAvailable = true;

                adapter.notifyItemChanged(position, 1);
            }
        }
    }

    public static void onScanTimeout(WifiScanActivity activity) {
        activity.hideScanAnimation();
    }

    /**
     * Called by the adapter for a row's SSID. Empty SSIDs and any request after a row tap are
     * skipped.
     */
    private void onDeviceInfoRequest(String ssid, int position) {
        /**
         * 用户点击过条目后不再查询设备状态
         */
        if (itemClicked) {
            return;
        }

        if (StringUtil.isNotEmpty(ssid)) {
            queryRouterInfo(ssid, position);

        }

    }

    public static void addDeviceBySerial(WifiScanActivity activity, String serial, boolean tip) {
        activity.addDevice(serial, tip);
    }

    /**
     * Static accessors expose private state to code that only holds the activity; setScanCompleted
     * returns the value it assigned.
     */
    public static WifiManager getWifiManager(WifiScanActivity activity) {
        return activity.wifiManager;

    }

    public static WiFiScanHandler getScanHandler(WifiScanActivity activity) {
        return activity.scanHandler;
    }

    public static boolean isScanCompleted(WifiScanActivity activity) {
        return activity.scanCompleted;
    }

    public static boolean setScanCompleted(WifiScanActivity activity, boolean scanCompleted) {
        return activity.scanCompleted = scanCompleted;
    }


    public static WifiAdapter getAdapter(WifiScanActivity activity) {
        return activity.adapter;
    }

    public static ArrayList getRouters(WifiScanActivity activity) {
        return activity.routers;
    }
}
