/*
 * Binds the share fragment's views: the constructor finds the three views in source, assigns them
 * to the fragment's fields and routes clicks on the share view to onViewClicked through a
 * debouncing listener. unbind clears these links and may run only once.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ShareLinkFragment_ViewBinding implements Unbinder {
	private ShareLinkFragment target;

	/**
	 * Kept so unbind can remove the click listener.
	 */
	private View shareView;

	@UiThread
	public ShareLinkFragment_ViewBinding(final ShareLinkFragment target, View source) {
		this.target = target;

		target.rightPageTvTitle = Utils.findRequiredViewAsType(source, R.id.right_page_tv_title, "field 'rightPageTvTitle'", TextView.class);
		target.rightPageIvLeagueLogo = Utils.findRequiredViewAsType(source, R.id.right_page_iv_leagueLogo, "field 'rightPageIvLeagueLogo'", CircleImageView.class);
		// Looked up as a plain View first because it serves both the field and the click listener,
		// then cast for the field.
		View view = Utils.findRequiredView(source, R.id.right_page_tv_share, "field 'rightPageTvShare' and method 'onViewClicked'");
		target.rightPageTvShare = Utils.castView(view, R.id.right_page_tv_share, "field 'rightPageTvShare'", TextView.class);
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShareLinkFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rightPageTvTitle = null;
		target.rightPageIvLeagueLogo = null;
		target.rightPageTvShare = null;

		// Removes the listener so the view no longer reaches the fragment.
		shareView.setOnClickListener(null);
		shareView = null;
	}
}
