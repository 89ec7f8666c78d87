/*
 * Lists Wi-Fi scan results, showing each SSID and an icon picked from the signal level. One row
 * can be highlighted by calling select, which redraws the whole list.
 */
package renleria.live.adapter;

import android.net.wifi.ScanResult;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WifiListAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    /**
     * -1 means no row is chosen. Other values are layout positions compared in convert.
     */
    public int selectedPosition = -1;

    public WifiListAdapter(@Nullable List<ScanResult> data) {
        super(R.layout.item_wifi, data);
    }

    /**
     * Redraws every row, not just the new one, so the previously chosen row also gets its white
     * background back.
     */
    public void select(int select){
        this.selectedPosition = select;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ScanResult item) {
        helper.setText(R.id.item_tv_wifiName,item.SSID);
        helper.setImageResource(R.id.item_iv_wifiStrength, getSignalIcon(item.level));
        RelativeLayout rootView = helper.getView(R.id.item_rel_root);
        // While nothing is chosen, backgrounds are left untouched and keep whatever the layout or
        // an earlier bind set.
        if(selectedPosition!=-1){
            //如果有选中的
            if(selectedPosition==helper.getLayoutPosition()){
                //是选中的，设置选中背景
                rootView.setBackground(AppUtils.getDrawable(R.drawable.shape_fff2ee_4_05_ff6221));
            }else{
                //非选中，设置背景为白色
                rootView.setBackground(AppUtils.getDrawable(R.drawable.shape_white_4));
            }
        }
    }

    /**
     * Levels from 0 down to -60 give high, below -60 down to -80 give mid, and anything else gives
     * low. Example: -55 is high, -70 is mid, -85 is low, and any positive value also falls to low.
     */
    private int getSignalIcon(int signal) {
        if (signal <= 0 && signal >= -60) {
            return R.drawable.icon_wifi_strength_high;
        } else if (signal < -60 && signal >= -80) {
            return R.drawable.icon_wifi_strength_mid;
        } else {
            return R.drawable.icon_wifi_strength_low;
        }
    }
}
