/*
 * Shows a placeholder for a room that is not live. By default it shows a "not live" text. When
 * replay info is given, it shows the last broadcast's title, time and clickable cover instead,
 * plus an online-count line with an inline heat icon. The whole view appears and disappears
 * through a two-second fade, and the end of each fade is reported to a NotLiveAnimListener. The
 * same listener receives cover clicks and is checked for null before each use.
 */
package cn.alsafen.liveplus.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.playroom.ReplayInfo;
import cn.alsafen.liveplus.util.DensityUtil;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.renleria.assistant.R;

public class NotLiveView extends FrameLayout implements View.OnClickListener {

    public interface NotLiveAnimListener {
        void onAnimEnd(boolean show);
        void onLoadLastLiveFinish(boolean success, ReplayInfo replayInfo);
        void onClickCover();
    }

    public TextView roomNumView;
    public LinearLayout centerPanel;
    public ImageView coverImage;
    public TextView playroomNameView;
    public TextView playroomTimeView;
    public TextView notLiveTextView;
    public Context context;
    public NotLiveAnimListener listener;
    /**
     * Both objects are reused on every setupCenterView call, which re-applies the pattern before
     * formatting.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat();
    public Date date = new Date();
    public Gson gson;

    public NotLiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NotLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * FrameLayout and findViewById finds them here. The panel and the count stay hidden until
     * their setup methods run.
     */
    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lp_notlive, this, true);
        setBackgroundResource(R.drawable.lp_notlive_default);
        notLiveTextView = findViewById(R.id.lp_not_live_tv);
        centerPanel = findViewById(R.id.center_panel);
        playroomNameView = findViewById(R.id.lp_playroom_name);
        playroomTimeView = findViewById(R.id.lp_playroom_time);
        coverImage = findViewById(R.id.lp_playroom_cover);
        coverImage.setOnClickListener(this);
        roomNumView = findViewById(R.id.lp_playroom_num);
        centerPanel.setVisibility(GONE);
        roomNumView.setVisibility(GONE);
        gson = new Gson();
    }


    private void updateRoomInfo(int line, String roomname, ReplayInfo replayInfo){
        setupCenterView(replayInfo);
        setupRoomNum(line, roomname);
    }

    /**
     * 淡入淡出动画执行
     */
    public void initCenterAnimation(final boolean show) {
        float alpha = show ? 1f : 0f;
        // The view is made visible before fading in so the rise in alpha can be seen. When hiding,
        // it stays visible until the fade ends.
        if(show) {
            setVisibility(VISIBLE);
        }
        // The view's animator gets a new listener on each call, which replaces the one set by the
        // previous call.
        animate().alpha(alpha).setDuration(2000).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null) {
                    listener.onAnimEnd(show);
                }
                // The view is set to GONE only after the listener has been told, so the listener
                // still sees it visible.
                if(!show){
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 配置房间在线人数信息
     */
    public void setupRoomNum(int txm, String roomInfo) {
        // The count line is revealed the first time this runs.
        if(roomNumView.getVisibility() == GONE)
            roomNumView.setVisibility(VISIBLE);

        String roomInfoText;

        // With roomInfo, the text is formatted from roomInfo and txm. Otherwise only txm is used.
        if (!TextUtils.isEmpty(roomInfo)){
            roomInfoText = String.format(LiveSDK.k.getResources().getString(R.string.live_tv_lp_playroom_num), roomInfo, txm);
        }else {
            roomInfoText = String.format(LiveSDK.k.getResources().getString(R.string.live_tv_lp_playroom_line), txm);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(roomInfoText);
        Drawable imgHeat = context.getResources().getDrawable(R.drawable.lp_heat);
        roomNumView.measure(0, 0);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        roomNumView.getPaint().getFontMetrics(fm);
        // The icon is one text line tall minus 2dp, and its width keeps the image's aspect ratio.
        // For example, ascent -30, descent 8 and 2dp = 6px give h = 32. A 40x48 image then gets w
        // = 32*40/48 = 26, because integer division drops the fraction.
        int h = (int) (fm.descent - fm.ascent - DensityUtil.dip2px(2f));
        int w = h * imgHeat.getIntrinsicWidth() / imgHeat.getIntrinsicHeight();
        imgHeat.setBounds(0, 0, w, h);
        ImageSpanCenter imageSpanc = new ImageSpanCenter(context, imgHeat, DynamicDrawableSpan.ALIGN_BASELINE);
        // The icon replaces the two characters "在线" at their first occurrence, so both format
        // strings must contain them.
        int index = roomInfoText.indexOf("在线");

        ssb.setSpan(imageSpanc, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        roomNumView.setText(ssb);
    }

    /**
     * 配置中心信息的展示
     */
    public void setupCenterView(ReplayInfo replayInfo) {
        // Replay info swaps the "not live" text for the info panel, and null swaps them back.
        if(replayInfo != null) {
            if(centerPanel.getVisibility() == GONE)
                centerPanel.setVisibility(VISIBLE);
            if(notLiveTextView.getVisibility() == VISIBLE)
                notLiveTextView.setVisibility(GONE);

            // Stores the replay info on the view under live_tv_recommend_id so later code can read
            // it.
            setTag(R.id.live_tv_recommend_id, replayInfo);

            playroomNameView.setText(replayInfo.getTitle());
            // The time string holds seconds and must parse as a long. For example, "90" becomes
            // 90000 ms.
            date.setTime(Long.parseLong(replayInfo.getTime()) * 1000);
            dateFormat.applyPattern("yyyy-MM-dd HH:mm");
            playroomTimeView.setText(String.format(LiveSDK.k.getResources().getString(R.string.live_tv_lp_last_live_time),
              dateFormat.format(date)));
        } else {
            if(centerPanel.getVisibility() == VISIBLE)
                centerPanel.setVisibility(GONE);
            if(notLiveTextView.getVisibility() == GONE)
                notLiveTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
      // Only the cover is registered for clicks, in initView.
      if(view.getId() == R.id.lp_playroom_cover){
            if(listener != null)
                listener.onClickCover();
        }
    }

    /**
     * Set this before showing the view, or fade ends and cover clicks go unreported.
     */
    public void setNotLiveListener(NotLiveAnimListener listener) {
        this.listener = listener;
    }
}
