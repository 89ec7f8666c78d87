/*
 * Lets users reorder grid or list items by long-press drag. Each move step reorders the list
 * returned by adapter.getData() and reports the move to the adapter. Swiping is turned off, a
 * short vibration marks the start of a drag, and the whole adapter is rebound after the drop.
 */
package renleria.live.widget;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import renleria.live.adapter.LiveMatchContentAdapter;
import renleria.live.entry.LiveMatchContentEntry;

public class ItemDraggableCallback extends ItemTouchHelper.Callback {

    private Context context;
    private LiveMatchContentAdapter adapter;

    public ItemDraggableCallback(Context context, LiveMatchContentAdapter anAdapter) {
        this.context = context;
        this.adapter = anAdapter;
    }

    /**
     * 拖拽移动直播类型选项
     *
     * @param source ViewHolder 源
     * @param target ViewHolder 目标
     * @return 始终返回true
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // A position can be -1 for a holder that is no longer bound; isValidPosition rejects it,
        // so nothing is swapped.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isValidPosition(from) && isValidPosition(to)) {
            // Adjacent swaps carry the item to its target and keep the others in order. Example,
            // from 1 to 4: swaps (1,2), (2,3) and (3,4) put the dragged item at 4 and shift the
            // items that were at 2 to 4 up by one.
            if (from < to) {
                for (int index = from; index < to; index++) {
                    Collections.swap(adapter.getData(), index, index + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    List<LiveMatchContentEntry> data = adapter.getData();
                    Collections.swap(data, i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);
        }

        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, which here means a drag, triggers a 70 ms vibration; returning to
        // idle does not.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isValidPosition(viewHolder.getAdapterPosition())) {
            // Once the drag ends, every row is rebound against the reordered data, after the
            // per-step move notifications.
            adapter.notifyDataSetChanged();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 直播选项 Grid 布局
        if (layoutManager instanceof GridLayoutManager) {
            // Grid items may move in four directions and other layouts only vertically. Swipe
            // flags are 0, so onSwiped is never reached.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }
    }

    /**
     * Checks an index against the current size of the adapter's data.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < adapter.getData().size();
    }
}
