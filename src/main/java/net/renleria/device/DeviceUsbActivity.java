/*
 * Screen listing the attached USB devices, with an advert banner, a purchase link and a course
 * page. initData registers for EventBus, starts the advert and link requests, then fills the list
 * from UsbManager. Tapping a row's action toggles the connection through UsbDeviceService and the
 * status kept in DeviceManager. RefreshEvent posts re-bind the rows so they show status changes,
 * and onDestroy unregisters.
 */
package net.renleria.device;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.manager.NavigateManager;
import net.renleria.model.RefreshEvent;
import net.renleria.model.WidgetItemEntry;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

import renleria.live.entry.AdvertEntry;
import renleria.live.entry.param.AdvertParam;
import renleria.live.entry.param.ClickAdvertParam;
import renleria.live.manager.LiveService;
import renleria.live.widget.RoundImageView;

public class DeviceUsbActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLlDeviceEmpty)
    public LinearLayout mLlDeviceEmpty;

    @BindView(R.id.mTvCourse)
    public TextView mTvCourse;
    @BindView(R.id.mTvBuy)
    public TextView mTvBuy;
    @BindView(R.id.mIvDeviceAdv)
    public RoundImageView mIvDeviceAdv;




    private String href;
    private AdvertEntry advert;
    private UsbManager usbManager;
    private List<UsbDevice> deviceList = new ArrayList<>();
    private DeviceUsbAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_usb;
    }




    /**
     * Needs only a Context; no extras are passed because the screen loads everything itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,DeviceUsbActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Guarded so a second initData call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadAdvertAndHref();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceUsbAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Only the action view inside a row is clickable, and its taps go to onDeviceItemClick.
        adapter.addChildClickViewIds(R.id.item_device_tv_action);
        adapter.setOnItemChildClickListener(this::onDeviceItemClick);
        refreshDeviceList();
    }

    /**
     * Rebuilds deviceList from the values of UsbManager's device map and runs once, from initData.
     * When the map is empty, only the empty view is shown and the adapter is not given a list.
     */
    private void refreshDeviceList() {
        if (usbManager != null) {
            deviceList.clear();
            if (!CollectionUtil.isEmpty(usbManager.getDeviceList())) {
                for (Map.Entry<String, UsbDevice> entry : usbManager.getDeviceList()
                        .entrySet()) {
                    deviceList.add(entry.getValue());
                }
                adapter.setList(deviceList);
                mLlDeviceEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mLlDeviceEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            Toaster.show("USB管理器初始化失败");
        }
    }

    private void loadAdvertAndHref() {
        // Both requests run independently and fill advert and href when they return; until then
        // the banner stays hidden and a buy tap shows a toast.
        AdvertParam advertParam=new AdvertParam(26212,SharedPreferencesUtil.getDeviceNumber());
        Observable<RestCodeResponse<List<AdvertEntry>>> advertObservable=LiveService.getInstance().getAdvert(GsonUtil.toJson(advertParam));
        Action1<RestCodeResponse<List<AdvertEntry>>> advertAction= this::onAdvertLoaded;
        Action1<Throwable> errorAction=Throwable::printStackTrace;
        advertObservable.subscribe(advertAction,errorAction);
        LeagueService.getInstance().getDeviceHref().subscribe(this::onHrefLoaded,errorAction);
    }

    private void onAdvertLoaded(RestCodeResponse<List<AdvertEntry>> restCodeResponse) {
        if(restCodeResponse.getCode()==200){
            if(restCodeResponse.getData()!=null&&restCodeResponse.getData().size()>0){
                for (AdvertEntry advertEntry:restCodeResponse.getData()) {
                    // Every entry of this type is loaded in turn, so the last match in the list is
                    // the one kept and shown.
                    if(advertEntry.getType()==26101){
                        advert=advertEntry;
                        LogoGlide.advert(advertEntry.getSourceUrl(),R.drawable.icon_advert_large_default).into(mIvDeviceAdv);
                        mIvDeviceAdv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void onHrefLoaded(WidgetItemEntry widgetItemEntry) {
        if(widgetItemEntry!=null&& StringUtil.isNotEmpty(widgetItemEntry.getHref())){
            href=widgetItemEntry.getHref();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDeviceItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps that isFastDoubleClick(500) flags are ignored, so the service is not started or
        // stopped twice.
        if(!AppUtils.isFastDoubleClick(500)){
            // The tapped position is not read; the toggle follows the single shared flag in
            // DeviceManager. Disconnecting clears the flag before stopping the service, re-binds
            // the rows and sends 0 to the Flutter side. Connecting only starts the service, and
            // this screen never sets the flag to true.
            if(DeviceManager.getInstance().getUsbConnectStatus()){
                //已经连接上了设备，断开
                DeviceManager.getInstance().updateUsbConnectStatus(false);
                UsbDeviceService.stop(this);
                this.adapter.notifyDataSetChanged();
                RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("0");
            }else{
                //未连接设备
                UsbDeviceService.start(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so EventBus stops delivering to a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.mIvDeviceAdv, R.id.mTvBuy, R.id.mTvCourse})
    public void onViewClicked(View v) {
        if (AppUtils.isFastDoubleClick(500))return;

        switch (v.getId()){
            case R.id.mIvDeviceAdv:
                if (advert!=null&& StringUtil.isNotEmpty(advert.getHref())) {
                    // The click report is sent without waiting and its result is ignored;
                    // navigation follows at once.
                    LiveService.getInstance().clickAdvert(GsonUtil.toJson(new ClickAdvertParam(advert.getId(),SharedPreferencesUtil.getDeviceNumber()))).subscribe(restCodeResponse -> {

                    }, Throwable::printStackTrace);
                    NavigateManager.navigate(this, advert.getHref());
                }
                break;
            case R.id.mTvCourse:
                WebBrowserStaticActivity.startWeb(this, Constants.EXPLAIN_YISI_URL);
                break;
            case R.id.mTvBuy:
                // href stays null until getDeviceHref returns a non-empty link, so early taps only
                // show the toast.
                if (StringUtil.isEmpty(href)) {
                    Toaster.show("数据为空，请联系客服");
                    return;
                }
                NavigateManager.navigate(this, href);
                break;
                default:
        }

    }
}
