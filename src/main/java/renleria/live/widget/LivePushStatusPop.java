/*
 * Shows a drawer panel of live-streaming diagnostics. initPopupContent fills the static fields
 * once: schedule id, phone, device info, app version and the initial network type. It also keeps
 * references to the metric views. The update methods then rewrite those views individually. Each
 * one checks for null, so calls made before the content is initialized do nothing rather than
 * failing.
 */
package renleria.live.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;

import renleria.live.utils.DeviceUtils;

/**
 * 直播状态面板
 */
public class LivePushStatusPop extends DrawerPopupView {


    /**
     * These view fields stay null until initPopupContent runs, which is why every update method
     * guards against null.
     */
    private TextView appCpuText;
    private TextView sysCpuText;
    private TextView uploadSpeedText;
    private TextView videoBitrateText;
    private TextView audioBitrateText;
    private TextView fpsText;
    private TextView resolutionText;
    private TextView dropText;
    private TextView netStatusText;
    private TextView liveStatusText;
    /**
     * Shown only if set through setNetworkTypeText before initPopupContent runs. Later changes
     * must go through updateNetStatus.
     */
    private String networkType;
    private String scheduleId;
    /**
     * Kept so that the version lookup in initPopupContent can use it.
     */
    private Context context;

    public LivePushStatusPop(@NonNull Context context, String scheduleId) {
        super(context);
        this.context = context;
        this.scheduleId = scheduleId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_push_status;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        liveStatusText = (TextView) findViewById(R.id.pop_status_tv_liveStatus);
        TextView scheduleIdText = (TextView) findViewById(R.id.pop_status_tv_scheduleId);
        TextView phoneText = (TextView) findViewById(R.id.pop_status_tv_phone);
        netStatusText = (TextView) findViewById(R.id.pop_status_tv_netStatus);
        TextView deviceInfoText = (TextView) findViewById(R.id.pop_status_tv_deviceInfo);
        TextView versionText = (TextView) findViewById(R.id.pop_status_tv_version);
        appCpuText = (TextView) findViewById(R.id.pop_status_tv_appCPU);
        sysCpuText = (TextView) findViewById(R.id.pop_status_tv_sysCPU);
        uploadSpeedText = (TextView) findViewById(R.id.pop_status_tv_uploadSpeed);
        videoBitrateText = (TextView) findViewById(R.id.pop_status_tv_videoBitrate);
        audioBitrateText = (TextView) findViewById(R.id.pop_status_tv_audioBitrate);
        fpsText = (TextView) findViewById(R.id.pop_status_tv_fps);
        resolutionText = (TextView) findViewById(R.id.pop_status_tv_resolution);
        dropText = (TextView) findViewById(R.id.pop_status_tv_drop);

        // The schedule id, phone, device and version are written only here and have no update
        // method.
        scheduleIdText.setText(scheduleId);
        netStatusText.setText(networkType);
        phoneText.setText(AccountBiz.queryCurrentPhone());
        // Produces text in the form brand/model/Android followed by the system version name.
        deviceInfoText.setText(DeviceUtils.getDeviceBrand() + "/" + DeviceUtils.getDeviceModel() + "/Android" + DeviceUtils.getSysVersionName());
        // Produces text in the form v<version name>(<version code>).
        versionText.setText("v" + AppVersionUtils.getLocalVersionName(context) + "(" + AppVersionUtils.getLocalVersionCode(context) + ")");
    }

    public void setNetworkTypeText(String networkType){
        // Stores the value only and does not touch the view. Once the content is shown, use
        // updateNetStatus to change the displayed text.
        this.networkType = networkType;
    }

    public void updateAppCPU(String cpu){
        if (appCpuText != null)
            appCpuText.setText(cpu);
    }

    public void updateAudioBitrate(String audioBitrate){
        if (audioBitrateText != null)
            audioBitrateText.setText(audioBitrate);
    }

    public void updateDrop(String drop){
        if (dropText != null)
            dropText.setText(drop);
    }

    public void updateFPS(String fps){
        if (fpsText != null)
            fpsText.setText(fps);
    }

    /**
     * Only level 0 is treated as poor and shown in red. Every other value, including negatives, is
     * shown as excellent in green.
     */
    public void updateLiveStatus(int level){
        if (liveStatusText != null){
            if (level == 0){
                liveStatusText.setText("直播状态：较差");
                liveStatusText.setTextColor(AppUtils.getColor(R.color.color_red));
            }else {
                liveStatusText.setText("直播状态：优秀");
                liveStatusText.setTextColor(AppUtils.getColor(R.color.newcolorGreen));
            }
        }
    }

    public void updateNetStatus(String status){
        if (netStatusText != null){
            netStatusText.setText(status);
        }
    }

    public void updateResolution(String resolution){
        if (resolutionText != null){
            resolutionText.setText(resolution);
        }
    }

    public void updateSysCPU(String cpu){
        if (sysCpuText != null)
            sysCpuText.setText(cpu);
    }
    public void updateUploadSpeed(String uploadSpeed){
        if (uploadSpeedText != null)
            uploadSpeedText.setText(uploadSpeed);

    }
    public void updateVideoBitrate(String videoBitrate){
        if (videoBitrateText != null)
            videoBitrateText.setText(videoBitrate);
    }
}
