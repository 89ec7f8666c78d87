/*
 * Android WebView that stores the page title reported by its chrome client and sorts each scroll
 * change into reaching the bottom, being at the top, or in between. Each case is forwarded to an
 * optional OnScrollListener. The title listener and the scroll listener are set separately, and
 * either may be null.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import net.renleria.mvp.customInteface.OnScrollListener;

public class ProgressWebView extends WebView{
	
	public TitleInterface titleListener;

	public ProgressWebView(Context context, AttributeSet attrs) {

		super(context, attrs);
		setWebChromeClient(new WebChromeClient());


	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Stores the title before notifying the listener, so callTitle handlers can read it
			// back through getTitleH5.
			setTitleH5(ProgressWebView.this,title);
			if (titleListener != null) {
				titleListener.callTitle();
			}
		}
		
	}
	
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Bottom test compares scaled content height with visible height plus scroll offset,
		// within 1 px. For example, content 1000 at scale 2.0 gives 2000, and a view 800 tall
		// scrolled to 1200 also gives 2000, so onPageEnd fires. This test runs before the top
		// test, so content exactly as tall as the view reports the end at scroll 0.
		if (Math.abs((getContentHeight() * getScale()) -
		                (getHeight() + getScrollY())) < 1) {
				if(scrollListener != null){
					scrollListener.onPageEnd(l,t,oldl,oldt);
				}

		} else if (getScrollY() == 0) {
			if(scrollListener != null){
				scrollListener.onPageTop(l,t,oldl,oldt);
			}
		} else {
			if(scrollListener != null){
				scrollListener.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}

	private String title;

	public static String setTitleH5(ProgressWebView progressWebView, String title) {
		progressWebView.title = title;
		return title;
	}
	
	public String getTitleH5(){
		// Falls back to a fixed default name until a title has been received.
		if(title !=null) 
			return title;
		return "示例应用";
	}

	private OnScrollListener scrollListener;

	public interface TitleInterface{
		void callTitle();
		void loadFinish();
	}
	public void setListerner(TitleInterface listerner){
		this.titleListener = listerner;
	}


	public void setOnScrollChangeListener(OnScrollListener listener){
		this.scrollListener = listener;
	}
	
	
	
}
