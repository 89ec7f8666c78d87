/*
 * Finds and connects to a device on the local Wi-Fi network through the shared UDPSocket. While
 * the screen is in the foreground it sends a search packet about once a second. Replies come in
 * through WifiDeviceReceiver, are wrapped as WifiDeviceResult messages, and reach handleMessage,
 * which fills the adapter either with idle devices or with the one connected device. Tapping a row
 * sends a connect or disconnect request; an AGREE reply starts DeviceHeartService. A
 * HeartStopEvent, or Wi-Fi being turned off, stops the search, the heartbeat and the socket.
 * UDPSocket's target address is set just before each send, so searchLock keeps each
 * set-address-and-send pair together.
 */
package net.renleria.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.SafeHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.NavigateManager;
import net.renleria.model.WidgetItemEntry;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import renleria.live.entry.AdvertEntry;
import renleria.live.entry.param.AdvertParam;
import renleria.live.entry.param.ClickAdvertParam;
import renleria.live.manager.LiveService;
import renleria.live.widget.RoundImageView;

/**
 * Acts as its own Handler.Callback. The receiver callbacks post code 1011 for a search reply, 1013
 * for a connect reply and 1014 for every second Wi-Fi state change to handler, and handleMessage
 * applies them to the views.
 */
public class WifiDeviceActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.device_iv_adv)
    public RoundImageView deviceIvAdv;
    @BindView(R.id.device_tv_title)
    public TextView deviceTvTitle;
    @BindView(R.id.device_tv_connectCourse)
    public TextView deviceTvConnectCourse;
    @BindView(R.id.device_tv_tip)
    public TextView deviceTvTip;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.device_ll_empty)
    public LinearLayout deviceLlEmpty;
    @BindView(R.id.device_tv_buy)
    public TextView deviceTvBuy;
    @BindView(R.id.device_tv_toWifi)
    public TextView deviceTvToWifi;

    private DeviceInfoAdapter adapter;
    private AdvertEntry advert;
    private String buyHref;
    /**
     * Backing list passed to the adapter with setList. It holds either idle devices with state
     * "00" or a single connected device with state "01".
     */
    private List<WifiDeviceInfo> deviceList = new ArrayList<>();
    private List<WifiDeviceInfo> searchedDevices = new ArrayList<>();
    //防止重复创建线程
    private ScheduledExecutorService scheduler;
    /**
     * Held around each UDPSocket setIPAddress plus sendMessage pair, so the search thread cannot
     * change the address between the connect tap's address set and its send.
     */
    private final Object searchLock = new Object();
    private WifiManager wifiManager;
    private Handler handler;
    private WifiDeviceReceiver receiver;
    //wifi状态回调计数，每两次回调处理一次
    private int wifiState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //进入页面设置手动断开连接为false
        MMKVUtil.put("manual_disconnect", false);
        // Fetched from the application context, so the manager does not keep a reference to this
        // activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        handler = new SafeHandler<>(this);
        registerWifiReceiver();
        //启动前台服务
        WifiConnectService.start(this);

        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mCommonTitleView.setRightTextViewClickListener(this::onRightClick);

        loadAdverts();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows are supplied later from deviceList through setList.
        adapter = new DeviceInfoAdapter(new ArrayList<WifiDeviceInfo>());
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.item_device_tv_action);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap within 500 ms is ignored, so a connect or disconnect request is not
                // sent twice.
                if (AppUtils.isFastDoubleClick(500)) return;
                WifiDeviceInfo info = WifiDeviceActivity.this.adapter.getData().get(position);
                // Clears the stored connected device before any branch runs; onDeviceConnected
                // stores it again when a CONNECTED or AGREE reply arrives.
                UDPSocket.getInstance().setWifiDeviceInfo(null);

                //连接
                if (info.getConnectState().equals("00")) {
                    // Search is stopped first, so no further search packets retarget the socket
                    // while the connect request waits for an AGREE or REFUSE reply on code 1013.
                    stopSearch();
                    // Waits for any search send already in progress to finish, then points the
                    // socket at the tapped device and sends the connect request.
                    synchronized (searchLock) {
                        UDPSocket.getInstance().setIPAddress(info.getIp());
                        UDPSocket.getInstance().sendMessage(DeviceManager.connect());
                    }
                } else if (info.getConnectState().equals("01")) {
                    Toaster.show("已断开连接");
                    //断开连接(点断开按钮)
                    MMKVUtil.put("manual_disconnect", true);
                    // Rows are cleared and search is restarted, so the same device comes back as
                    // an idle row once it answers. The manual_disconnect flag keeps
                    // onHeartStopEvent from clearing the list a second time.
                    deviceList.clear();
                    DeviceHeartService.stop(WifiDeviceActivity.this);
                    UDPSocket.getInstance().setIPAddress(info.getIp());
                    UDPSocket.getInstance().sendMessage(DeviceManager.disConnect());

                    WifiDeviceActivity.this.adapter.getData().clear();
                    WifiDeviceActivity.this.adapter.notifyDataSetChanged();
                    startSearch();
                } else {
                    Toaster.show("设备已连接其他手机");
                }
            }
        });
    }

    /**
     * Requests adverts and the buy link. Adverts are filtered by type 26101; each match replaces
     * advert and reloads the image, so with several matches the last one stays. The image is made
     * visible only on a match, and a failed request changes nothing.
     */
    private void loadAdverts() {
        AdvertParam advertParam = new AdvertParam(26212, SharedPreferencesUtil.getDeviceNumber());
        LiveService.getInstance().getAdvert(GsonUtil.toJson(advertParam))
                .subscribe(new Action1<RestCodeResponse<List<AdvertEntry>>>() {
                    @Override
                    public void call(RestCodeResponse<List<AdvertEntry>> listRestCodeResponse) {
                        if (listRestCodeResponse.getCode() == 200) {
                            if (listRestCodeResponse.getData() != null && listRestCodeResponse.getData().size() > 0) {
                                for (AdvertEntry entry : listRestCodeResponse.getData()) {
                                    if (entry.getType() == 26101) {
                                        advert = entry;
                                        LogoGlide.advert(advert.getSourceUrl(), R.drawable.icon_advert_large_default).into(deviceIvAdv);
                                        deviceIvAdv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // buyHref stays null until this call returns a non-empty href; the buy button checks for
        // that.
        LeagueService.getInstance().getDeviceHref()
                .subscribe(entry -> setBuyHref(entry),
                        Throwable::printStackTrace);
    }

    private void setBuyHref(WidgetItemEntry entry) {
        // A missing or empty href leaves any earlier value in place.
        if (entry != null && !TextUtils.isEmpty(entry.getHref())) {
            buyHref = entry.getHref();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRightClick(View v) {
        if (AppUtils.isFastDoubleClick(500)) return;
        AppUtils.showChoiceDialog(WifiDeviceActivity.this);
    }

    /**
     * 发送查询请求
     */
    private void sendSearchMessage() {
        if (wifiManager != null) {
            WifiInfo mWifiInfo = wifiManager.getConnectionInfo(); //当前连接的wifi信息
            // The target address is derived from the phone's own Wi-Fi IPv4 address, which
            // WifiInfo reports as an int.
            String group = DeviceFormatUtil.intToGroupIp(mWifiInfo.getIpAddress());
            synchronized (searchLock) {
                // shutdownNow in stopSearch interrupts this worker thread. Checking the flag under
                // the lock keeps a cancelled run from overwriting the address the connect tap has
                // just set.
                if (!Thread.currentThread().isInterrupted()) {
                    UDPSocket.getInstance().setIPAddress(group);
                    UDPSocket.getInstance().sendMessage(DeviceManager.search());
                }
            }
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WifiDeviceActivity.class);
        context.startActivity(starter);
    }

    private void registerWifiReceiver() {
        receiver = new WifiDeviceReceiver(new WifiDeviceReceiver.WifiDeviceCallback() {
            @Override
            public void result(String[] hexStrArray) {
            }

            @Override
            public void result(byte[] result, String ip, int port) {
                // The raw reply bytes become space-separated hex, and subStringEnd cuts out the
                // part that getDeviceState reads. An empty result means the packet is dropped.
                String hex = DeviceFormatUtil.toHex(result, " ");
                String payload = DeviceFormatUtil.subStringEnd(hex);
                if (TextUtils.isEmpty(payload)) {
                    return;
                }
                DeviceManager.Device state = DeviceManager.getDeviceState(payload);
                // IDLE, CONNECTED and OTHER answer a search and are posted as 1011. AGREE and
                // REFUSE answer a connect request and are posted as 1013. Any other state is
                // dropped.
                if (state == DeviceManager.Device.IDLE || state == DeviceManager.Device.CONNECTED || state == DeviceManager.Device.OTHER) {
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 1011;
                        message.obj = new WifiDeviceResult(ip, port, state);
                        handler.sendMessage(message);
                    }
                } else if (state == DeviceManager.Device.AGREE || state == DeviceManager.Device.REFUSE) {
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 1013;
                        message.obj = new WifiDeviceResult(ip, port, state);
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void disConnect() {
                KLog.d("zzz", "disConnect");
                Toaster.show("设备已断开连接");
                // Shows the empty panel and hides the list and tip, but only when the panel is not
                // already visible, so repeated disconnect callbacks show the toast without redoing
                // the layout.
                if (deviceLlEmpty.getVisibility() == View.GONE) {
                    //设置设备不在线
                    deviceLlEmpty.setVisibility(View.VISIBLE);
                    deviceTvTip.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void wifiStateChange() {
                KLog.e("zzz", "wifiStateChange");
                // Only every second callback counts. The first sets wifiState to 1, and the second
                // posts 1014 and resets it to 0; for callbacks 1, 2, 3 and 4, 1014 is posted after
                // 2 and after 4.
                if (wifiState == 1) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1014);
                    }
                    wifiState = 0;
                } else {
                    wifiState = 1;
                }
            }

            @Override
            public void usbDetached() {

            }

            @Override
            public void usbAttached() {

            }
        });
        // Listens for Wi-Fi state changes and two custom actions. RECEIVER_NOT_EXPORTED stops
        // other apps from sending it broadcasts; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("action_data");
        filter.addAction("action_disconnect");
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Replaces every row with one "01" entry for the reply's ip and port, and stores that entry in
     * UDPSocket as the connected device. It also stops search, so no search packets go out while
     * connected.
     */
    private void onDeviceConnected(WifiDeviceResult result) {
        //重置手动断开
        MMKVUtil.put("manual_disconnect", false);
        deviceList.clear();
        WifiDeviceInfo info = new WifiDeviceInfo(result.ip, result.port, "01");
        deviceList.add(info);
        adapter.setList(deviceList);
        // The tip is shown only while a device is connected; addIdleDevice hides it.
        deviceTvTip.setVisibility(View.VISIBLE);

        UDPSocket.getInstance().setWifiDeviceInfo(info);
        //停止查询
        stopSearch();
        // Switches from the empty panel to the list only when the list is hidden.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            deviceLlEmpty.setVisibility(View.GONE);
        }
    }

    private void addIdleDevice(WifiDeviceResult result) {
        WifiDeviceInfo info = new WifiDeviceInfo(result.ip, result.port, "00");
        // Duplicates are checked by ip against the adapter's current rows, so a device that
        // answers every second is added once. The port is not compared.
        if (!CollectionUtil.isEmpty(adapter.getData())) {
            //同一ip的设备只添加一次
            boolean exists = false;
            for (WifiDeviceInfo data : adapter.getData()) {
                if (info.getIp().equals(data.getIp())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                deviceList.add(info);
            }
        } else {
            deviceList.add(info);
        }
        adapter.setList(deviceList);
        deviceTvTip.setVisibility(View.GONE);
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            deviceLlEmpty.setVisibility(View.GONE);
        }
    }

    private void startSearch() {
        // Does nothing if a scheduler already exists, so an onResume that follows the disconnect
        // tap's startSearch creates no second thread. The first send is after 100 ms, and each
        // later send starts 1000 ms after the previous one ends.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            //设置任务
            scheduler.scheduleWithFixedDelay(() -> {
                sendSearchMessage();
            }, 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSearch() {
        // Setting scheduler to null lets the next startSearch build a new executor, since an
        // executor that has been shut down accepts no tasks.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartStopEvent(HeartStopEvent heartStopEvent) {
        if (heartStopEvent == null) {
            return;
        }
        KLog.e("zzz", "onHeartStopEvent");
        // Rows are kept when manual_disconnect is true, because the disconnect tap has already
        // cleared them and restarted search.
        if (adapter != null && !CollectionUtil.isEmpty(adapter.getData())
                && !MMKVUtil.getBoolean("manual_disconnect")) {
            adapter.getData().clear();
            deviceList.clear();
            adapter.notifyDataSetChanged();
        }

        // The toast, the search stop, the heartbeat stop and the socket close run whether or not
        // rows were cleared. Search starts again only on the next onResume.
        Toaster.show("设备已断开连接");
        //停止查询
        stopSearch();
        //停止心跳
        DeviceHeartService.stop(WifiDeviceActivity.this);
        //关闭UDP
        UDPSocket.getInstance().stopUDPSocket();
    }

    @Override
    public void onPause() {
        super.onPause();
        //界面不可见，停止查询
        stopSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        //界面可见，开启查询
        startSearch();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Search reply. It first marks that a device answered. IDLE adds a row; CONNECTED
            // starts the heartbeat to that ip and shows the device as connected; OTHER may show
            // the empty panel.
            case 1011:
                //有设备存在
                UDPSocket.getInstance().setHasDevice(true);
                WifiDeviceResult search = (WifiDeviceResult) msg.obj;
                if (search.deviceState == DeviceManager.Device.IDLE) {
                    addIdleDevice(search);
                    KLog.e("zzz", "设备未连接");
                } else if (search.deviceState == DeviceManager.Device.CONNECTED) {
                    //开启设备心跳
                    DeviceHeartService.start(WifiDeviceActivity.this, search.ip);
                    onDeviceConnected(search);
                    KLog.e("zzz", "设备已连接当前手机");
                } else if (search.deviceState == DeviceManager.Device.OTHER) {
                    // OTHER empties the screen only when no connected device is stored, so a
                    // stored connection keeps the list on screen.
                    if (UDPSocket.getInstance().getWifiDeviceInfoData() == null) {
                        //设备不在线
                        if (deviceLlEmpty.getVisibility() == View.GONE) {
                            //设置设备不在线
                            deviceLlEmpty.setVisibility(View.VISIBLE);
                            deviceTvTip.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);

                            // The toast sits inside the visibility check, so it shows once until
                            // the panel is hidden again.
                            Toaster.show("连接失败，设备已连接其他手机");
                        }
                    }
                    KLog.e("zzz", "设备已连接其他手机");
                }
                break;
            // Connect reply. AGREE repeats the CONNECTED steps and also updates the floating view;
            // REFUSE only shows a toast.
            case 1013:
                WifiDeviceResult result = (WifiDeviceResult) msg.obj;
                if (result.deviceState == DeviceManager.Device.AGREE) {
                    DeviceHeartService.start(WifiDeviceActivity.this, result.ip);
                    onDeviceConnected(result);
                    Toaster.show("连接成功");
                    // The floating view is updated only when it exists and onDeviceConnected has
                    // just stored the device. The displayed ip comes from that stored entry.
                    if (UDPSocket.getInstance().getWifiDeviceInfoData() != null
                            && EasyFloat.getFloatView("deviceFloat") != null) {
                        View floatView = EasyFloat.getFloatView("deviceFloat");
                        if (floatView != null) {
                            TextView tvDeviceIp = floatView.findViewById(R.id.tv_wifi_ip);
                            TextView tvDeviceState = floatView.findViewById(R.id.tv_wifi_state);
                            tvDeviceIp.setText(UDPSocket.getInstance().getWifiDeviceInfoData().getIp());
                            tvDeviceState.setText("已连接");
                            tvDeviceState.setTextColor(AppUtils.getColor(R.color.color_26C689));
                            //通知flutter已连接
                            RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("1");
                        }
                    }

                    KLog.e("zzz", "设备同意连接");
                } else if (result.deviceState == DeviceManager.Device.REFUSE) {
                    Toaster.show("连接失败，设备拒绝连接");
                    KLog.e("zzz", "设备拒绝连接");
                }
                break;
            case 1014:
                // Acts only when Wi-Fi is now off; a state change that leaves Wi-Fi on is ignored.
                if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                    Toaster.show("wifi已关闭");
                    //停止查询
                    stopSearch();
                    //停止心跳
                    DeviceHeartService.stop(WifiDeviceActivity.this);
                    //关闭UDP
                    UDPSocket.getInstance().stopUDPSocket();
                }
                break;
            default:
                break;
        }
        // Returns true for every code, unknown ones included, so the Handler does no further
        // handling.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Drops queued 1011, 1013 and 1014 messages, so handleMessage does not touch views
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        stopSearch();
        if (receiver != null) {
            // Pairs with the registerReceiver call made in initData.
            unregisterReceiver(receiver);
        }
    }

    @OnClick({R.id.device_tv_connectCourse, R.id.device_iv_adv, R.id.device_tv_buy, R.id.device_tv_toWifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_iv_adv: {
                // The advert click is reported and navigation follows at once, without waiting for
                // the response. With no advert, or an empty href, nothing happens.
                if (advert != null && !TextUtils.isEmpty(advert.getHref())) {
                    LiveService.getInstance().clickAdvert(GsonUtil.toJson(new ClickAdvertParam(advert.getId(), SharedPreferencesUtil.getDeviceNumber())))
                            .subscribe(response -> {
                            }, Throwable::printStackTrace);

                    NavigateManager.navigate(this, advert.getHref());
                }
            }
            break;
            case R.id.device_tv_connectCourse:
                WebBrowserStaticActivity.startWeb(WifiDeviceActivity.this, Constants.EXPLAIN_YISI_URL);
                break;
            case R.id.device_tv_buy:
                // buyHref is null until getDeviceHref succeeds with a non-empty href.
                if (TextUtils.isEmpty(buyHref)) {
                    Toaster.show("数据为空，请联系客服");
                    return;
                }
                NavigateManager.navigate(this, buyHref);
                break;
            case R.id.device_tv_toWifi:
                // Opens the system Wi-Fi settings, so the user can join the network the device is
                // on.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
