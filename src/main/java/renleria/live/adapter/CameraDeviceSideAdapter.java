/*
 * Binds one row per side of a camera device, showing the side's area label and whether a game is
 * being streamed there. Live rows get a status indicator and a highlighted area label; other rows
 * show a recording or not-live title with a muted label.
 */
package renleria.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.CameraDeviceSideEntry;

public class CameraDeviceSideAdapter extends BaseQuickAdapter<CameraDeviceSideEntry, BaseViewHolder> {
    public CameraDeviceSideAdapter(@Nullable List<CameraDeviceSideEntry> data) {
        super(R.layout.item_device_side, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CameraDeviceSideEntry item) {
        holder.setText(R.id.itemSideTvArea, item.side());

        // A live entry shows its game title, or the default live label when the title is empty.
        if (item.isPush()) {
            holder.setText(R.id.itemSideTvTitle, !TextUtils.isEmpty(item.getGameTitle()) ? item.getGameTitle() : "直播中");
            // 展示直播
            holder.setGone(R.id.itemSideLlStatus, false);
            holder.setTextColor(R.id.itemSideTvArea, AppUtils.getColor(R.color.colorWhite));
            holder.setBackgroundResource(R.id.itemSideTvArea, R.drawable.shape_ff6221_3);
        } else {
            // When nothing is being pushed, a game code exactly 10 characters long shows the
            // full-court recording title; a code of any other length shows the not-live-yet title.
            holder.setText(R.id.itemSideTvTitle, item.getGameCode().length() == 10 ? "全场录制中" : "暂未直播");
            // 不展示直播
            holder.setGone(R.id.itemSideLlStatus, true);
            holder.setTextColor(R.id.itemSideTvArea, AppUtils.getColor(R.color.color_666666));
            holder.setBackgroundResource(R.id.itemSideTvArea, R.drawable.shape_f7f7f7_3_dcdcdc_05);
        }
    }
}
