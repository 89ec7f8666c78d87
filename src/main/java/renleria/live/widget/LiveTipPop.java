/*
 * Positioned tip banner that shows a message in a marquee text view, with optional start-now and
 * start-later buttons. The start-now button dismisses and then calls nowStart. The start-later
 * button just dismisses.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import net.renleria.assistant.R;

public abstract class LiveTipPop extends PositionPopupView {

    private String tipMsg;
    /**
     * True hides both buttons and false shows them.
     */
    private boolean visibleBtn;

    public LiveTipPop(@NonNull Context context, String tipMsg, boolean visibleBtn) {
        super(context);
        this.visibleBtn = visibleBtn;
        this.tipMsg = tipMsg;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tv_now_start = findViewById(R.id.pop_live_tv_now_start);
        TextView tv_moment_start = findViewById(R.id.pop_live_tv_moment_start);
        AlwaysMarqueeTextView tv_teamName = findViewById(R.id.pop_live_tv_teamName);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(tipMsg)) {
            tv_teamName.setText(tipMsg);
        }
        if (visibleBtn) {
            tv_now_start.setVisibility(View.GONE);
            tv_moment_start.setVisibility(View.GONE);
        } else {
            tv_now_start.setVisibility(View.VISIBLE);
            tv_moment_start.setVisibility(View.VISIBLE);
        }

        tv_moment_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_now_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LiveTipPop.this is needed because, inside the anonymous listener, plain this
                // refers to the listener.
                dismissWith(LiveTipPop.this::nowStart);
            }
        });
    }

    public abstract void nowStart();
}
