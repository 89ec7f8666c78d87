/*
 * Binds LiveRoomEntry items to room cards showing name, introduction, creator and a two-column
 * preview of at most two live contents. Enterable rooms get a more button that opens a
 * LiveRoomActionPop whose delete and show/hide actions go to the OnActionRoomListener; other rooms
 * show a lock and are dimmed. The ceoMode flag set through isCEO decides whether the more button
 * and hidden label appear, and can override that dimming.
 */
package renleria.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveContentEntry;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.widget.LiveRoomActionPop;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoomEntry, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for the popup, the grid layout manager and the nested content adapter.
     */
    private Activity activity;

    /**
     * Read on every bind, so a change through isCEO reaches already bound rows only after they are
     * rebound.
     */
    private boolean ceoMode;

    /**
     * May be null, in which case popup actions skip the callback.
     */
    private OnActionRoomListener deleteRoomListener;

    public LiveRoomAdapter(@Nullable List<LiveRoomEntry> data, Activity activity) {
        super(R.layout.item_live_room, data);
        this.activity = activity;
    }

    public void isCEO(boolean isCEO) {
        ceoMode = isCEO;
    }

    public void setOnDeleteRoomListener(OnActionRoomListener mOnActionRoomListener) {
        this.deleteRoomListener = mOnActionRoomListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveRoomEntry item) {
        helper.setText(R.id.item_live_room_tv_name, item.getName());
        // A missing introduction falls back to 暂无简介 (no introduction yet), and a missing creator
        // name or phone each to 暂无.
        helper.setText(R.id.item_live_room_tv_intro, TextUtils.isEmpty(item.getIntroduction()) ? "暂无简介" : item.getIntroduction());
        helper.setText(R.id.item_live_room_tv_creator, "创建者：" + (TextUtils.isEmpty(item.getCreatorName()) ? "暂无" : item.getCreatorName()) + " " + (TextUtils.isEmpty(item.getCreatorPhone()) ? "暂无" : item.getCreatorPhone()));
        LinearLayout ll_root = helper.getView(R.id.item_live_room_ll_root);
        ImageView iv_more = helper.getView(R.id.item_live_room_iv_more);
        TextView gone = helper.getView(R.id.item_live_room_tv_visible);   // 是否隐藏
        RecyclerView mContentRecyclerView = (RecyclerView) helper.getView(R.id.mContentRecyclerView);
        // The click listener is cleared before being set, because the row view may be recycled
        // from another room.
        if (item.isCurrentUserCanEnter()) {
            iv_more.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_live_room_more));
            ll_root.setAlpha(1.0f);
            iv_more.setOnClickListener(null);
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(activity)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Top)
                            .atView(iv_more)
                            .asCustom(
                                    new LiveRoomActionPop(activity, item.isShow() ? "" : "显示该直播间") {
                                        @Override
                                        public void deleteClick() {
                                            // Deletion reaches the listener, with the room id,
                                            // only when isCanDelete() is true; otherwise a toast
                                            // says a match in this room is streaming.
                                            if (item.isCanDelete()) {
                                                if (deleteRoomListener != null) {
                                                    deleteRoomListener.onDelete(item.getId());
                                                }
                                            } else {
                                                Toaster.show("当前直播间有正在直播的比赛，不能进行删除操作");
                                            }
                                        }

                                        @Override
                                        public void goneClick() {
                                            if (deleteRoomListener != null) {
                                                // Passes the room id and its current shown flag; the
                                                // listener decides the new state.
                                                deleteRoomListener.onStateChange(item.getId(), item.isShow());
                                            }
                                        }
                                    }
                            )
                            .show();
                }
            });
        } else {
            // Locked rooms get the lock icon, no click handler and half opacity.
            iv_more.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_lock));
            iv_more.setOnClickListener(null);
            ll_root.setAlpha(0.5f);
        }

        // Runs after the enter check and overrides its alpha: a CEO sees a shown room at 1.0 even
        // when locked and a hidden one at 0.5, while others never see the more button or the
        // hidden label.
        if (ceoMode) {
            iv_more.setVisibility(View.VISIBLE);
            if (item.isShow()) {
                gone.setVisibility(View.GONE);
                ll_root.setAlpha(1.0f);
            } else {
                gone.setVisibility(View.VISIBLE);
                ll_root.setAlpha(0.5f);
            }
        } else {
            iv_more.setVisibility(View.GONE);
            gone.setVisibility(View.GONE);
        }

        // Content goes into a two-column grid limited to the first two entries, e.g. five entries
        // show entries 0 and 1 while a single entry shows alone; null or empty content shows the
        // empty layout.
        if (item.getLiveContentList() != null && item.getLiveContentList().size() > 0) {
            helper.setGone(R.id.include_layout_live_content_empty, true);
            mContentRecyclerView.setVisibility(View.VISIBLE);
            mContentRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            int size = item.getLiveContentList().size();
            List<LiveContentEntry> subList = item.getLiveContentList();
            if (size >= 2) {
                subList = subList.subList(0, 2);
            }
            mContentRecyclerView.setAdapter(new LiveContentAdapter(subList, activity));
        } else {
            helper.setGone(R.id.include_layout_live_content_empty, false);
            mContentRecyclerView.setVisibility(View.GONE);
        }
    }

    public interface OnActionRoomListener {
        /**
         * Receives the room id from getId(), not a list position.
         */
        void onDelete(int pos);

        void onStateChange(int position, boolean visible);
    }
}
