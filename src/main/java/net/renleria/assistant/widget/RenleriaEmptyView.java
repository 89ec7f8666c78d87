/*
 * Shows a placeholder for an empty screen: an image, a hint text and a reload label, picked from
 * styled attributes by whether the network is reachable. The attribute constructor reads the texts
 * and drawable ids, inflates the layout into this view, finds the three child views and fills them
 * once. reInit repeats that choice later, setLoadFail switches to the failure text and image, and
 * the setters overwrite single parts. Clicks go only to the reload label, which is visible in the
 * no-network and failure states.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.renleria.application.RenleriaApplication;
import net.renleria.util.NetWorkAvaliable;

/**
 * 空界面替换时，显示的文字 + 图片 显示重试按钮 等View
 */
public class RenleriaEmptyView extends LinearLayout {

    private static final boolean debug = false;

    //linearLayout
    public LinearLayout container;

    public RelativeLayout relativeLayout;

    public TextView textView;
    public ImageView imageView;

    private ImageView emptyImageView;
    private TextView emptyTextView;

    /**
     * Drawable resource ids from the attributes; each is -1 when its attribute is absent, and
     * setLoadFail checks failImageRes against that value.
     */
    private int availableImageRes;
    private int unavailableImageRes;
    private int failImageRes;

    private String noNetworkText;
    private String emptyHintText ;
    private boolean showIcon;
    private String loadFailText;

    public TextView reloadTextView;
    private Context context;

    /**
     * Inflates nothing and looks up no child views, so the methods that touch emptyImageView,
     * emptyTextView or reloadTextView need an instance made by an attribute constructor.
     */
    public RenleriaEmptyView(Context context) {
        super(context);
    }


    /**
     * 更新当前界面的参数
     */
    public void reInit(Context context) {

        // Falls back to the application context for the network check only; the drawables below
        // still come from getContext().
        if(context == null){
            context = RenleriaApplication.context();
        }

        boolean available = NetWorkAvaliable.isNetworkAvailable(context);
        /*刷新当前页面*/
        if (available) {

            emptyTextView.setText(emptyHintText);
            reloadTextView.setVisibility(GONE);
            emptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),availableImageRes));
        } else {
            emptyTextView.setText(noNetworkText);
            reloadTextView.setVisibility(VISIBLE);
            emptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),unavailableImageRes));
        }
    }

    public void setEmptyImage(int resId){
        emptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),resId));
    }

    public void setEmptyText(String hintText) {
        setEmptyText(hintText,0);
    }

    public void setImageVisibility(int visibility){
        emptyImageView.setVisibility(visibility);
    }

    public void setLoadFail() {
        /*重载文字 and 图标*/
        try {
            // Changes nothing unless the attributes gave both a failure text and a failure image.
            if (loadFailText!=null&&failImageRes!=-1) {
                emptyTextView.setText(loadFailText);
                reloadTextView.setVisibility(VISIBLE);
                emptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),failImageRes));
            }
        } catch (NullPointerException e) {
            // A NullPointerException here, as when the child views were never looked up, is
            // printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Clears any listener on the whole view so only the reload label reacts to clicks; while the
     * label is still unbound, the listener passed in is dropped.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        //不让全局响应点击
        super.setOnClickListener(null);
        if(reloadTextView!=null){
            reloadTextView.setOnClickListener(l);
        }
    }


    public void setType(String hintText){
        emptyTextView.setText(hintText);
    }

    public RenleriaEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setEmptyText(String hintText ,int imageVisibility) {
        // Only the value 1 hides the image; any other value shows it, including the 0 that
        // setEmptyText(String) passes.
        if(imageVisibility ==1){
            emptyImageView.setVisibility(GONE);
        }else{
            emptyImageView.setVisibility(VISIBLE);
        }
        emptyTextView.setText(hintText);
    }


    public RenleriaEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                net.renleria.assistant.R.styleable.WoaoEmptyView, defStyleAttr, 0);

        // Attributes are read by position in the styleable array, so these indexes must follow the
        // order of its entries; missing drawables default to -1.
        showIcon = ta.getBoolean(0, false);
        availableImageRes = ta.getResourceId(2, -1);
        unavailableImageRes = ta.getResourceId(5, -1);
        failImageRes = ta.getResourceId(4, -1);
        noNetworkText = ta.getString(6);
        emptyHintText = ta.getString(1);
        loadFailText = ta.getString(3);
        ta.recycle();

        LayoutInflater.from(context).inflate(net.renleria.assistant.R.layout.renleria_layout_empty_view, this, true);

        this.context = context ;

        // In the layout editor the constructor stops after inflating, so the child views stay
        // unbound and no network check runs.
        if (isInEditMode()) {
            return;
        }

        boolean available = NetWorkAvaliable.isNetworkAvailable(context);


        emptyImageView =  findViewById(net.renleria.assistant.R.id.iv_empty);
        emptyTextView = findViewById(net.renleria.assistant.R.id.empty_text_view);
        reloadTextView = findViewById(net.renleria.assistant.R.id.empty_text_reload);

        if (available) {
            emptyTextView.setText(emptyHintText);
            reloadTextView.setVisibility(GONE);
            emptyImageView.setImageDrawable(ContextCompat.getDrawable(context,availableImageRes));
        } else {
            emptyTextView.setText(noNetworkText);
            reloadTextView.setVisibility(VISIBLE);
            emptyImageView.setImageDrawable(ContextCompat.getDrawable(context,unavailableImageRes));
        }
    }
}
