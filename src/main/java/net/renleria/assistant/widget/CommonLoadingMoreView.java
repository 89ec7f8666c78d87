/*
 * Footer view for paged lists that shows either a loading indicator with load-more text or a
 * no-more message. The state is chosen once from the constructor flag while the layout is inflated
 * into this view. After that, only the text can be changed, through setLoadingViewContentText.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import net.renleria.assistant.R;
import net.renleria.util.StringUtil;

/**
 * 滚动加载更多view
 */
public class CommonLoadingMoreView extends RelativeLayout {

    /**
     * 是否正在加载中
     */
    private boolean isLoading;

    /**
     * 正在加载
     */
    private AVLoadingIndicatorView loadingView;

    /**
     * 加载更多
     */
    private TextView contentTextView;

    /**
     * Neither constructor has the (Context, AttributeSet) signature that layout inflation calls,
     * so this view is created in code.
     */
    public CommonLoadingMoreView(Context context, boolean isLoading) {
        this(context, null, isLoading);
    }

    public CommonLoadingMoreView(Context context, AttributeSet attrs, boolean isLoading) {
        super(context, attrs);
        this.isLoading = isLoading;
        // isLoading must be set before initView, which reads it to pick the starting state.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.renleria_layout_common_bottom_load_more_view, this, true);
        loadingView = view.findViewById(R.id.renleria_common_bottom_loading_view);
        contentTextView = view.findViewById(R.id.renleria_common_bottom_content_text_view);
        if (isLoading) {
            showLoadingState();
        } else {
            showNoMoreState();
        }
    }

    /**
     * 显示没有更多了文案
     */
    private void showNoMoreState() {
        loadingView.hide();
        loadingView.setVisibility(GONE);
        contentTextView.setText(StringUtil.getStringId(R.string.renleria_common_has_no_more_text));
    }

    /**
     * 显示加载更多文案
     */
    private void showLoadingState() {
        loadingView.setVisibility(VISIBLE);
        loadingView.show();
        contentTextView.setText(StringUtil.getStringId(R.string.renleria_common_load_more_text));
    }

    /**
     * 设置加载更多文字
     *
     * @param text text
     */
    public void setLoadingViewContentText(String text) {
        // Only the label changes; the indicator keeps the state it was built with.
        contentTextView.setText(text);
    }
}
