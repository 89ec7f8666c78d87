/*
 * Abstract full-screen popup that lists ChoicePopupItem rows and asks its subclass for more rows
 * as the user scrolls. The constructor inflates the layout and wraps a ChoicePopupAdapter in a
 * header/footer adapter, which a ListenerRecyclerViewUtil watches; that util's loadMore callback
 * calls loadData. The subclass returns rows through setData, which hands them to the adapter and
 * resets the util with showNormal. show creates the PopupWindow on first use and reuses it after
 * that.
 */
package net.renleria.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.screeningLeague.ChoicePopupAdapter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.util.ListenerRecyclerViewUtil;

public abstract class BaseLoadMorePopupWindow {

    private PopupWindow popupWindow;
    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChoicePopupAdapter adapter;

    /**
     * Read only once, in initView during construction, so ListenerRecyclerViewUtil always gets 20
     * rows per page.
     */
    private int pageSize = 20;
    private ListenerRecyclerViewUtil viewUtil;

    public BaseLoadMorePopupWindow(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.choice_base_popup_layout, null);

        recyclerView = rootView.findViewById(R.id.all_league_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoicePopupAdapter();


        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        viewUtil = new ListenerRecyclerViewUtil((Activity) context, recyclerView, headerAndFooterRecyclerViewAdapter, pageSize);

        viewUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void hide() {

            }

            @Override
            public void loadMore(boolean loadMore) {
                // The loadMore flag is ignored and loadData runs every time; the other three
                // callbacks do nothing.
                loadData();
            }

            @Override
            public void onScrolled() {

            }

            @Override
            public void stopRefresh() {

            }
        });

    }


    /**
     * Runs each time the scroll util asks for another page; implementations pass the fetched rows
     * back through setData.
     */
    public abstract void loadData();


    private void dismissPopup() {
        dismiss();
    }


    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();

        }
    }

    public ChoicePopupAdapter getAdapter() {
        return adapter;
    }

    public ListenerRecyclerViewUtil getViewUtil() {
        return viewUtil;
    }

    public boolean isShow() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public void setData(List<ChoicePopupItem> data) {
        if (adapter != null) {
            adapter.setData(data);
            viewUtil.showNormal();
        }
    }


    public void show(final View view) {

        if (popupWindow == null) {
            popupWindow = new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        // A background is set before showing so that outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 0);

        if (layoutManager != null) {
            // Each show returns the list to its first row, even when the PopupWindow object is
            // reused.
            layoutManager.scrollToPosition(0);
        }
        // The listener is attached again on every show; dismissPopup only routes back to dismiss.
        popupWindow.setOnDismissListener(() -> dismissPopup());
    }
}
