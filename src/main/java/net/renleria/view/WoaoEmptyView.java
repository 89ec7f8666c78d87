/*
 * Provides a placeholder layout for empty lists whose image, message and reload button switch
 * between a normal, a no-network and a load-failed state. XML attributes supply each state's text
 * and image, plus whether the background is plain white. The three-argument constructor inflates
 * the layout, reads these attributes and picks the normal or no-network state from current
 * connectivity. Callers later switch state with reInit or setLoadFail, or override the text and
 * image directly. Click listeners go only to the reload button.
 */
package net.renleria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;

public class WoaoEmptyView extends LinearLayout {


    private Context appContext;

    private boolean whiteBackground;
    /**
     * Image ids default to -1 when the attribute is absent.
     */
    private int normalImageResId, noNetworkImageResId, loadFailImageResId;
    private String noNetworkText, normalText, loadFailText;

    /**
     * Public so callers can restyle or toggle these views directly.
     */
    public LinearLayout container;
    public RelativeLayout emptyLayout;

    private TextView emptyTextView;

    public TextView reloadTextView;
    private ImageView emptyImage;

    public ImageView emptyIcon;
    public TextView emptyHintView;
    private static final boolean DEBUG = false;


    public WoaoEmptyView(Context context) {
        super(context);

    }

    /**
     * Repeats the constructor's connectivity choice; a null context falls back to the application
     * context for the network check, while drawables always come from the view's own context.
     */
    public void reInit(Context context) {
        if (NetWorkAvaliable.isNetworkAvailable(context == null ? RenleriaApplication.context() : context)) {
            emptyTextView.setText(normalText);
            reloadTextView.setVisibility(View.GONE);
            emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), normalImageResId));
        } else {
            emptyTextView.setText(noNetworkText);
            reloadTextView.setVisibility(View.VISIBLE);
            emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), noNetworkImageResId));
        }
    }


    public void setEmptyImage(int id) {
        emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Keeps the image visible, since 0 is not the hiding value.
     */
    public void setEmptyText(String type) {
        setEmptyText(type, 0);
    }

    public void setImageVisibility(int visibility) {
        emptyImage.setVisibility(visibility);
    }

    public void setLoadFail() {
        // Nothing changes unless both the fail text and the fail image were configured.
        try {
            if (loadFailText != null && loadFailImageResId != -1) {
                emptyTextView.setText(loadFailText);
                reloadTextView.setVisibility(View.VISIBLE);
                emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), loadFailImageResId));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clearing the view's own listener means taps on the empty area do nothing; if the reload
        // button was never looked up, the listener is dropped.
        super.setOnClickListener(null);
        // 点击事件只交给重新加载按钮
        if (reloadTextView != null)
            reloadTextView.setOnClickListener(listener);
    }

    /**
     * Only the claim-data and invite-teams strings show the button with that text; any other text
     * hides it, and a null text throws.
     */
    public void setReloadTextHint(String text) {
        if (text.equals(StringUtil.getStringId(R.string.click_claim_data)) || text.equals(StringUtil.getStringId(R.string.click_to_invite_teams))) {
            reloadTextView.setVisibility(View.VISIBLE);
            reloadTextView.setText(text);
        } else {
            reloadTextView.setVisibility(View.GONE);
        }
    }


    public WoaoEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setType(String type) {
        emptyTextView.setText(type);
    }

    /**
     * A value of 1 hides the image; any other value, such as 0, shows it.
     */
    public void setEmptyText(String type, int value) {
        if (value == 1) {
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
        }
        emptyTextView.setText(type);
    }

    public WoaoEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A missing id gives -1 and a missing string gives null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WoaoEmptyView, defStyle, 0);
        whiteBackground = array.getBoolean(R.styleable.WoaoEmptyView_woaoEmptyView_0_whiteBackground, false);
        normalImageResId = array.getResourceId(R.styleable.WoaoEmptyView_woaoEmptyView_2_normalImageResId, -1);
        noNetworkImageResId = array.getResourceId(R.styleable.WoaoEmptyView_woaoEmptyView_5_noNetworkImageResId, -1);
        loadFailImageResId = array.getResourceId(R.styleable.WoaoEmptyView_woaoEmptyView_4_loadFailImageResId, -1);
        noNetworkText = array.getString(R.styleable.WoaoEmptyView_woaoEmptyView_6_noNetworkText);
        normalText = array.getString(R.styleable.WoaoEmptyView_woaoEmptyView_1_normalText);
        loadFailText = array.getString(R.styleable.WoaoEmptyView_woaoEmptyView_3_loadFailText);
        array.recycle();

        LayoutInflater.from(context).inflate(R.layout.empty_view_new, this, true);
        appContext = context;
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_lay);
        if (whiteBackground) { // 白色背景
            emptyLayout.setBackgroundColor(Color.WHITE);
        } else {
            emptyLayout.setBackgroundColor(AppUtils.getColor(R.color.main_white_bg));
        }
        // In the layout editor these child views are never looked up and stay null, so the state
        // setters must not be called there.
        if (!isInEditMode()) {
            boolean avaliable = NetWorkAvaliable.isNetworkAvailable(context);
            emptyImage = (ImageView) findViewById(R.id.iv_empty);
            emptyTextView = (TextView) findViewById(R.id.empty_text_view);
            reloadTextView = (TextView) findViewById(R.id.empty_text_reload);
            // With a connection the reload button is hidden; without one it is shown so the user
            // can retry.
            if (avaliable) {
                emptyTextView.setText(normalText);
                reloadTextView.setVisibility(View.GONE);
                emptyImage.setImageDrawable(ContextCompat.getDrawable(context, normalImageResId));
            } else {
                emptyTextView.setText(noNetworkText);
                reloadTextView.setVisibility(View.VISIBLE);
                emptyImage.setImageDrawable(ContextCompat.getDrawable(context, noNetworkImageResId));
            }
        }

    }

}
