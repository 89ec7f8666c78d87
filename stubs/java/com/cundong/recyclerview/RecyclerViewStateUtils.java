// Stand-in for HeaderAndFooterRecyclerView's RecyclerViewStateUtils (com.cundong.recyclerview): sets and reads the LoadingFooter of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
package com.cundong.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewStateUtils {

    private RecyclerViewStateUtils() {
    }

    /**
     * Gives the list's footer this state, adding the footer if there is none. The footer is shown
     * only once the list holds at least pageSize rows; errorListener is what a tap on the
     * NetWorkError footer does.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing() || !(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        LoadingFooter footer = footerOf(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setVisibility(adapter.getInnerAdapter().getItemCount() < pageSize ? View.GONE : View.VISIBLE);
        if (state == LoadingFooter.State.NetWorkError) {
            footer.setOnClickListener(errorListener);
        }
    }

    /** Gives the list's footer, if it has one, this state. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    /** The state of the list's footer; Normal when it has none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
            if (footer instanceof LoadingFooter) {
                return (LoadingFooter) footer;
            }
        }
        return null;
    }
}
