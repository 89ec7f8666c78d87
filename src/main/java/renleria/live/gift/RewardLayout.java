/*
 * A vertical LinearLayout that turns incoming gift events into stacked rows, handing row creation,
 * merging, animation and end callbacks to a GiftAdapter. put first tries to merge an event into a
 * visible row that is not leaving; otherwise it shows a new row or queues the event. Each row's
 * timeout is posted on a main-looper Handler, and the row then runs its exit and remove, which
 * frees the slot and drains the queue back through put. put and the lifecycle methods must run on
 * the main thread, since they touch views and share the showing and waiting lists with the Handler
 * callbacks.
 */
package renleria.live.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.renleria.assistant.R;

/**
 * 礼物连送展示：最多同时显示 MAX_SHOW 条，同一用户的同一礼物（GiftAdapter.checkUnique）合并到已显示的一条并
 * 重新计时；一条显示 GIFT_STAY 毫秒没有新的连送就播放退出动画并移除（onComboEnd），再显示排队中的下一条。
 */
public class RewardLayout extends LinearLayout {

    private static final int MAX_SHOW = 3;
    private static final long GIFT_STAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rows currently attached, including those whose exit animation is still running; its size
     * never exceeds MAX_SHOW, because show is reached only while the size is below it.
     */
    private final List<GiftItem> showing = new ArrayList<>();
    /**
     * Events that arrived while every slot was busy, in arrival order; each is the caller's raw
     * bean, not a generateBean copy.
     */
    private final LinkedList<Object> waiting = new LinkedList<>();
    private GiftAdapter adapter;
    /**
     * While true, restartTimer cancels but does not re-post timeouts, so rows stay on screen until
     * onResume.
     */
    private boolean paused;

    /**
     * 礼物条的创建、更新与动画
     */
    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T localBean, T sendBean);

        /**
         * Called only from onDestroy for rows still on screen; rows that end normally get
         * onComboEnd instead.
         */
        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        /**
         * Called with a visible row's bean first and the incoming event second.
         */
        boolean checkUnique(T a, T b);

        /**
         * Builds the row's own bean for a new row; returning null makes show drop the event.
         */
        T generateBean(T bean);
    }

    private class GiftItem {
        final View view;
        final Object bean;
        /**
         * One Runnable per row, so removeCallbacks cancels exactly this row's pending timeout.
         */
        final Runnable timeout = this::finish;
        /**
         * Set once the exit starts; put then skips this row for merging, so a late event opens a
         * new row instead of updating one about to vanish.
         */
        boolean leaving;

        GiftItem(View view, Object bean) {
            this.view = view;
            this.bean = bean;
        }

        /**
         * Cancels any pending timeout and posts a fresh one, so each merged event gives the row a
         * full GIFT_STAY again; events at 0 and 2000 ms make the row leave at 5000 ms.
         */
        void restartTimer() {
            handler.removeCallbacks(timeout);
            if (!paused) {
                handler.postDelayed(timeout, GIFT_STAY);
            }
        }

        @SuppressWarnings("unchecked")
        void finish() {
            leaving = true;
            // A null animation from the adapter means the row is removed at once, with no exit
            // effect.
            AnimationSet out = adapter.outAnim();
            if (out == null) {
                remove();
                return;
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 移除放到下一轮，避免在动画回调中改动视图树
                    handler.post(GiftItem.this::remove);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(out);
        }

        @SuppressWarnings("unchecked")
        void remove() {
            // A row no longer in showing, such as one already cleared by onDestroy, is ignored, so
            // onComboEnd and the queue drain run at most once per row.
            if (!showing.remove(this)) {
                return;
            }
            removeView(view);
            adapter.onComboEnd(bean);
            // The freed slot lets one or more queued events through.
            showNextWaiting();
        }
    }

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * 收到一次送礼
     */
    @SuppressWarnings("unchecked")
    public void put(Object bean) {
        // Without an adapter, or with a null bean, the event is dropped, not queued.
        if (adapter == null || bean == null) {
            return;
        }
        // Merging is checked before capacity, so a matching event updates its row even when every
        // slot is full.
        for (GiftItem item : showing) {
            if (!item.leaving && adapter.checkUnique(item.bean, bean)) {
                // item.bean is the generateBean copy made in show, while bean is the raw event;
                // onUpdate receives both.
                adapter.onUpdate(item.view, item.bean, bean);
                item.restartTimer();
                return;
            }
        }
        if (showing.size() < MAX_SHOW) {
            show(bean);
        } else {
            // Queued events are taken from the front by showNextWaiting; the queue has no size
            // limit.
            waiting.add(bean);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Object bean) {
        // If generateBean returns null, the event is dropped and takes no slot.
        Object localBean = adapter.generateBean(bean);
        if (localBean == null) {
            return;
        }
        // Inflated with this layout as parent but not attached, so its layout params come from
        // this LinearLayout; addView then appends it below the existing rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_reward, this, false);
        // The adapter may return a different view; the returned one is the view that is tracked
        // and added.
        view = adapter.onInit(view, localBean);
        GiftItem item = new GiftItem(view, localBean);
        showing.add(item);
        addView(view);
        adapter.addAnim(view);
        item.restartTimer();
    }

    private void showNextWaiting() {
        // 排队中的送礼也可能与正在显示的一条合并
        while (!waiting.isEmpty() && showing.size() < MAX_SHOW) {
            // put may merge the dequeued event instead of showing it, which uses no slot, so the
            // loop goes on until the slots are full or the queue is empty.
            put(waiting.removeFirst());
        }
    }

    /**
     * Only pending timeouts are cancelled; a row already leaving still finishes its exit animation
     * and removal.
     */
    public void onPause() {
        paused = true;
        for (GiftItem item : showing) {
            handler.removeCallbacks(item.timeout);
        }
    }

    /**
     * Each visible row restarts with a full GIFT_STAY rather than the time that was left when
     * paused.
     */
    public void onResume() {
        paused = false;
        for (GiftItem item : showing) {
            item.restartTimer();
        }
    }

    /**
     * 页面销毁：未结束的礼物条被踢出（onKickEnd），排队的丢弃
     */
    @SuppressWarnings("unchecked")
    public void onDestroy() {
        // Drops every pending timeout and posted removal first, so no callback touches the rows
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        // Iterates over a copy of showing; these rows end with onKickEnd rather than onComboEnd,
        // and queued events get neither callback.
        for (GiftItem item : new ArrayList<>(showing)) {
            // Stops any running exit animation before the view is detached.
            item.view.clearAnimation();
            removeView(item.view);
            if (adapter != null) {
                adapter.onKickEnd(item.bean);
            }
        }
        showing.clear();
    }
}
