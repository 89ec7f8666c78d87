/*
 * Binds camera device rows: each row shows online status, battery, name and serial number, and
 * while online a nested list of per-side games whose live entries open another app through a deep
 * link. A single selectedPosition field drives the look of the whole list. -1 leaves every row in
 * the default unchecked style, a matching layout position marks that row as chosen, and -2
 * switches every row to a more-functions mode whose time mark depends on timePatchShown. select
 * and showTimePatch change that shared state and redraw all rows, and both convert overloads go
 * through bindItem.
 */
package renleria.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.view.DisableScrollLinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;

public class CameraDeviceAdapter extends BaseQuickAdapter<CameraDeviceEntry, BaseViewHolder> {
    private              Context context;
    /**
     * -1 means nothing is selected and -2 means more-functions mode; any other value is compared
     * with each row's layout position.
     */
    private              int     selectedPosition = -1;

    public CameraDeviceAdapter(Context context, @Nullable List<CameraDeviceEntry> data) {
        super(R.layout.item_camera_device, data);
        this.context = context;
    }

    /**
     * Rebuilds every part of the row from the entry on each bind, so a recycled view does not keep
     * an earlier device's state; the nested games adapter is also created anew each time.
     */
    private void bindItem(@NotNull BaseViewHolder holder, CameraDeviceEntry item) {

        // The update row is shown only for a device that reports online (1) and is not on the
        // newest version; offline, fetching or up-to-date devices hide it.
        holder.setGone(R.id.mItemRelVersion, !(item.getIsOnline() == 1 && !item.isNewest()));

        // isOnline 0 reads offline, 1 reads online, and any other value, such as 2, reads as still
        // being fetched; each state gets its own status background.
        holder.setText(R.id.item_camera_tv_status, (item.getIsOnline() == 0) ? "离线" : (item.getIsOnline() == 1 ? "在线" : "获取中"));
        holder.setBackgroundResource(R.id.item_camera_ll_status, (item.getIsOnline() == 0) ? R.drawable.shape_ccc_right_4 : (item.getIsOnline() == 1) ? R.drawable.shape_ff6221_right_4 : R.drawable.shape_1865fa_right_4);

        ImageView loadingIv = holder.getView(R.id.item_camera_iv_loading);

        // Only the fetching state (2) shows and spins the loading icon; every other state hides
        // it.
        if (item.getIsOnline() == 2) {
            AnimatorUtil.startRotationAnim(loadingIv);
            loadingIv.setVisibility(View.VISIBLE);
        } else
            loadingIv.setVisibility(View.GONE);


        holder.setText(R.id.item_camera_tv_name, item.getName());
        holder.setTextColor(R.id.item_camera_tv_name, AppUtils.getColor(item.online() ? R.color.color_111111 : R.color.color_666666));
        holder.setText(R.id.item_camera_tv_serialNumber, item.getSerialNumber());
        // 电量显示
        if (item.getPowerPercent()==null||item.getPowerPercent() == 0) {
            holder.setGone(R.id.mLlPower, true);
        } else {
            holder.setText(R.id.mTvPower, item.getPowerPercent() + "%");
            holder.setImageResource(R.id.mIvPower, powerIcon(item.getPowerPercent()));
            holder.setBackgroundResource(R.id.mLlPower, powerBackground(item.getPowerPercent()));
            holder.setGone(R.id.mLlPower, false);
        }

        RecyclerView recyclerView = holder.getView(R.id.itemRecyclerView);
        // Offline devices hide both the games list and the not-live block. Online devices with
        // games show the list and hide the not-live block. Online devices without games show the
        // not-live block only when live() is false.
        if (item.online()) {
            if (!CollectionUtil.isEmpty(item.getGames())) {
                recyclerView.setLayoutManager(new DisableScrollLinearLayoutManager(context));
                CameraDeviceSideAdapter cameraDeviceSideAdapter = new CameraDeviceSideAdapter(item.getGames());
                recyclerView.setAdapter(cameraDeviceSideAdapter);

                cameraDeviceSideAdapter.addChildClickViewIds(R.id.itemLlRootGame);
                cameraDeviceSideAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                        // A tap within 500 ms of the previous one is dropped.
                        if (AppUtils.isFastDoubleClick(500)) {
                            return;
                        }
                        CameraDeviceSideEntry cameraDeviceSideEntry = (CameraDeviceSideEntry) cameraDeviceSideAdapter.getItem(position);
                        // Only entries that are pushing a stream react. If the target app is not
                        // installed, a toast says so; otherwise a deep link carrying the entry's
                        // game code opens that app's welcome screen.
                        if (cameraDeviceSideEntry != null && cameraDeviceSideEntry.isPush()) {
                            if (!AppUtils.isInstallApp(context, "net.renleria")) {
                                Toaster.show("还未安装示例应用");
                                return;
                            }
                            AppUtils.jumpOtherApp(context, "woaoapp://renleria.app/schedule?scheduleId=" + ((CameraDeviceSideEntry) cameraDeviceSideAdapter.getItem(position)).getGameCode(), "net.renleria","WelcomeActivity");
                        }
                    }
                });

                holder.setGone(R.id.item_camera_ll_notLive, true);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.setGone(R.id.item_camera_ll_notLive, item.live());
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            holder.setGone(R.id.item_camera_ll_notLive, true);
            recyclerView.setVisibility(View.GONE);
        }

        LinearLayout rootLl = holder.getView(R.id.item_camera_rootView);
        ImageView status = holder.getView(R.id.item_camera_iv_selected);
        LinearLayout ll_more_function = holder.getView(R.id.item_camera_ll_more_function);
        TextView tv_time_mark = holder.getView(R.id.item_camera_tv_time_mark);
        View lineView = holder.getView(R.id.item_camera_line);
        // The selected row gets the check icon and the bordered background, and its line, time
        // mark and more-functions block are hidden.
        if (selectedPosition != -1 && selectedPosition == holder.getLayoutPosition()) {
            // 选中
            rootLl.setBackground(AppUtils.getDrawable(R.drawable.shape_white_4_1_ff6221));
            status.setImageResource(R.drawable.icon_device_check);
            status.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            tv_time_mark.setVisibility(View.GONE);
            ll_more_function.setVisibility(View.GONE);
        } else if (selectedPosition == -2) {
            // 显示更多功能
            rootLl.setBackground(AppUtils.getDrawable(R.drawable.shape_white_4));
            // In mode -2 every row gets the same plain background and the more-functions block,
            // with its selection icon hidden; the line and time mark follow timePatchShown.
            status.setVisibility(View.GONE);
            ll_more_function.setVisibility(View.VISIBLE);
            lineView.setVisibility(timePatchShown ? View.VISIBLE : View.GONE);
            tv_time_mark.setVisibility(timePatchShown ? View.VISIBLE : View.GONE);
        } else {
            // 未选中，默认
            rootLl.setBackground(AppUtils.getDrawable(R.drawable.shape_white_4));
            // In the default state, online devices use the unchecked icon and offline devices use
            // the disabled icon.
            if (item.online()) {
                status.setImageResource(R.drawable.icon_device_uncheck);
            } else {
                status.setImageResource(R.drawable.icon_device_dis_check);
            }
            status.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            tv_time_mark.setVisibility(View.GONE);
            ll_more_function.setVisibility(View.GONE);
        }
    }

    /**
     * Pass a row's layout position to select it, -1 to clear the selection or -2 to enter
     * more-functions mode. All rows are redrawn because the previously selected row must lose its
     * highlight too.
     */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private boolean timePatchShown = false;

    /**
     * This has a visible effect only in mode -2. The flag is only ever set to true, so once shown
     * the time mark stays for the adapter's lifetime.
     */
    public void showTimePatch() {
        timePatchShown = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CameraDeviceEntry item) {
        bindItem(holder, item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CameraDeviceEntry item, @NotNull List<?> payloads) {
        // Updates that carry payloads still run the full bindItem after the base call, so every
        // payload redraws the whole row.
        super.convert(holder, item, payloads);
        bindItem(holder, item);
    }

    /**
     * Below 20 percent uses the low-battery background; 20 and above uses the other one.
     */
    private int powerBackground(int power) {
        return power < 20 ? R.drawable.shape_ffeded_2 : R.drawable.shape_eaf7e8_2;
    }

    /**
     * There are four icon steps: below 20, 20 to 39, 40 to 69, and 70 or more. For example, 69
     * gives power2 and 70 gives power3.
     */
    private int powerIcon(int power) {
        return power < 20 ? R.drawable.icon_device_power0 : power < 40 ? R.drawable.icon_device_power1 : power < 70 ? R.drawable.icon_device_power2 : R.drawable.icon_device_power3;
    }
}
