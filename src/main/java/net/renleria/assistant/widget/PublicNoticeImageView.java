/*
 * Image view that turns taps on two rectangular regions into callbacks: a press records its
 * position and requests a redraw, and the next onDraw tests that point against the region set
 * through setLeagueXy/setLeagueWh (reported as 1) and the one set through setCancelXy/setCancelWh
 * (reported as 2). Region coordinates are compared directly with the view-relative touch position,
 * so they must be in this view's pixel space, not the drawable's.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PublicNoticeImageView extends AppCompatImageView {

    public interface NoticeClickListener{
        void onClick(int type);
    }

    /**
     * Left/top corner and size of region 1; while the width or height is 0 the rectangle is empty
     * and Rect.contains never matches it.
     */
    private int leagueX = 0;
    private int leagueY = 0;
    private int leagueWidth = 0;
    private int leagueHeight = 0;

    private int cancelX = 0;
    private int cancelY = 0;
    private int cancelWidth = 0;
    private int cancelHeight = 0;

    /**
     * Position of the last press, meaningful only while touchPending is set.
     */
    private float touchX = 0;
    private float touchY = 0;
    private boolean touchPending = false;

    private NoticeClickListener noticeClickListener;

    public PublicNoticeImageView(@NonNull Context context) {
        super(context);
    }

    public PublicNoticeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicNoticeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect scopeLeague = new Rect(leagueX, leagueY, leagueX + leagueWidth, leagueY + leagueHeight);
        Rect scopeCancel = new Rect(cancelX, cancelY, cancelX + cancelWidth, cancelY + cancelHeight);
        // Clearing the flag before testing means a redraw caused by anything other than a new
        // press never fires a callback a second time.
        boolean pending = touchPending;
        touchPending = false;
        // Rect bounds are half-open: with leagueX 10 and leagueWidth 100 the region covers x 10 to
        // 109, so a tap at x 110 misses. Overlapping regions can both match one tap, giving
        // onClick(1) and then onClick(2).
        if(pending && scopeLeague.contains((int) touchX, (int) touchY)) {
            Log.e("zzz", "联赛范围之内");
            if(noticeClickListener != null) {
                noticeClickListener.onClick(1);
            }
        } else {
            Log.e("zzz", "联赛范围之外");
        }
        if(pending && scopeCancel.contains((int) touchX, (int) touchY)) {
            Log.e("zzz", "取消范围之内");
            if(noticeClickListener != null) {
                noticeClickListener.onClick(2);
            }
        } else {
            Log.e("zzz", "取消范围之外");
        }
        Log.e("zzz", "图片宽度："
                + getWidth()
                + ", 图片高度："
                + getHeight()
        );
        Log.e("zzz", "联赛控件宽度："
                + (leagueX + leagueWidth)
                + ", 联赛控件高度："
                + (leagueY + leagueHeight)
        );
        Log.e("zzz", "取消控件宽度："
                + (cancelX + cancelWidth)
                + ", 取消控件高度："
                + (cancelY + cancelHeight)
        );
        Log.e("zzz", "点击X："
                + (int) touchX
                + ", 点击Y："
                + (int) touchY
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view as the target of the whole gesture; only
        // ACTION_DOWN is recorded, so a tap counts at press time no matter where the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                touchPending = true;
                invalidate();
        }
        return true;
    }

    public void setCancelWh(int cancelWidth, int cancelHeight) {
        this.cancelWidth = cancelWidth;
        this.cancelHeight = cancelHeight;
    }

    public void setCancelXy(int cancelX, int cancelY) {
        this.cancelX = cancelX;
        this.cancelY = cancelY;
    }

    public void setLeagueWh(int leagueWidth, int leagueHeight) {
        this.leagueWidth = leagueWidth;
        this.leagueHeight = leagueHeight;
    }

    public void setLeagueXy(int leagueX, int leagueY) {
        this.leagueX = leagueX;
        this.leagueY = leagueY;
    }

    public void setOnNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }
}
