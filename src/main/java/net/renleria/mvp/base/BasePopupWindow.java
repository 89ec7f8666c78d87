/*
 * Simple list popup without load-more handling. The constructor inflates the list layout once and
 * attaches a ChoicePopupAdapter directly to the RecyclerView. Callers fill it through setData or
 * getAdapter, then call show, which drops it down under an anchor view, and dismiss. The
 * PopupWindow is created on the first show and reused after that.
 */
package net.renleria.mvp.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.screeningLeague.ChoicePopupAdapter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;

public class BasePopupWindow {

    private PopupWindow popupWindow;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChoicePopupAdapter adapter;


    public BasePopupWindow(Context context) {
        initView(context);
    }


    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.choice_all__league_popup_layout, null);

        recyclerView = rootView.findViewById(R.id.all_league_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoicePopupAdapter();
        recyclerView.setAdapter(adapter);

    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public ChoicePopupAdapter getAdapter() {
        return adapter;
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setData(List<ChoicePopupItem> data) {
        if (adapter != null) {
            adapter.setData(data);

        }
    }


    public void show(final View view) {

        if (popupWindow == null) {
            // Full width but only as tall as the list content, unlike the load-more popup, which
            // fills both dimensions.
            popupWindow = new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        // The window is neither focusable nor outside-touchable, so touches elsewhere do not close
        // it; it stays open until dismiss is called.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(view, 0, 0);

        if (layoutManager != null) {
            // Returns the list to its first row on every show.
            layoutManager.scrollToPosition(0);
        }
    }
}
