/*
 * Adapts the load-more container to a ListView that must be its first child. getAbsListView
 * fetches the list from child 0 and caches it. addFooter and removeFooter use that cached list, so
 * getAbsListView must be called before them.
 */
package net.renleria.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    private ListView listView;

	public LoadMoreListViewContainer(Context context) {
		super(context);
	}

	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public void addFooter(View view) {
        listView.addFooterView(view);
    }

    @Override
    public void removeFooter(View view) {
        listView.removeFooterView(view);
    }

    @Override
    public AbsListView getAbsListView() {
        listView = (ListView) getChildAt(0);
        return listView;
    }

}
