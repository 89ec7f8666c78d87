/*
 * Footer that inflates a text line and a reach-bottom marker, then switches them for each
 * load-more state. While loading it shows loading text and hides the marker. When a load finishes
 * with nothing more, it shows the no-more text and the marker. When more pages remain, it turns
 * invisible. Waiting shows a click-to-load prompt, and an error changes only the text.
 */
package net.renleria.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renleria.assistant.R;

/**
 * the default loading more view to show at the bottom of AbsListView
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView footerText;
    private  View reachBottom;
    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation runs once whichever constructor is used.
     */
    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, which is what
        // lets findViewById below reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.load_more_default_footer, this);
        footerText = (TextView) findViewById(R.id.footer_text_view);
        reachBottom =  findViewById(R.id.reach_bottom);
    }

	@Override
	public void onLoading(LoadMoreContainer container) {
		setVisibility(View.VISIBLE);
		footerText.setText(R.string.xlistview_footer_hint_loading);
        reachBottom.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
		if (!hasMore) {
            setVisibility(View.VISIBLE);
			footerText.setText(R.string.xlistview_footer_hint_no_more);
            reachBottom.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE rather than GONE keeps the footer's space in the layout while more pages
			// remain.
			setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer container) {
		setVisibility(View.VISIBLE);
		// The reach-bottom marker is not touched here, so it keeps whatever visibility the
		// previous state gave it.
		footerText.setText(R.string.load_more_click_to_load_more);
	}

	@Override
	public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
		// Only the text changes, and the footer and marker stay as the previous state left them.
		footerText.setText(R.string.xlistview_footer_hint_more_fail);
	}
}
