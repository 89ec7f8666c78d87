/*
 * Shows a popup panel with a four-column grid of match actions, using the detail or the simple
 * action list depending on type. Tapping an action sends its key and position to the
 * StatisticsPresenter and closes the panel, while tapping "back" only restores the main list. A
 * long press, which PanelAdapter registers only for "pause", swaps the grid to the back-action
 * list. Tapping the panel background closes it, and the popup is created on the first show and
 * reused after that.
 */
package net.renleria.mvp.dataStatistics.panel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.StatisticsPresenter;
import net.renleria.schedulelive.model.MatchAction;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;

public class PanelWindow {

    private Context context;
    private View panelView;
    private PopupWindow popupWindow;
    private RecyclerView recycler;
    private PanelAdapter adapter;
    private List<String> actions;
    private StatisticsPresenter presenter;
    private MatchRules rules;
    private String type;

    public PanelWindow(Context context, MatchRules rules, String type) {
        this.rules = rules;
        this.context = context;
        this.type = type;
        initLayout();
    }

    /**
     * The position indexes whichever list is current, the main list or the back list.
     */
    private void onActionSelected(View v, int position) {
        if (CollectionUtil.isEmpty(actions)) {
            return;
        }
        String item = actions.get(position);
        if (TextUtils.equals(item, "back")) {
            setData();
        } else {
            // With no presenter set, the action is dropped but the panel still closes.
            if (presenter != null)
                presenter.doAction(item, position);
            dismiss();
        }
    }

    private void onActionLongClick(View v, int pos) {
        if (TextUtils.equals(type, "detail_path")) {
            actions = Arrays.asList(MatchAction.DETAIL_BACK_ACTIONS);
        } else {
            actions = Arrays.asList(MatchAction.SIMPLE_BACK_ACTIONS);
        }
        adapter.stData(actions, type);
    }

    private void onPanelClick(View v) {
        dismiss();
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void initLayout() {
        // Inflated with no parent because the view becomes the popup's content in show.
        panelView = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.detail_panel_layout, null);
        recycler = panelView.findViewById(R.id.panel_action_recycler);
        // Four spans match the four-column layout that PanelAdapter assumes for its lines.
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new PanelAdapter(context, rules);
        adapter.setItemListener((v, position) -> onActionSelected(v, position));
        adapter.setLongClick((v, pos) -> onActionLongClick(v, pos));
        panelView.setOnClickListener(v -> onPanelClick(v));
        recycler.setAdapter(adapter);
        // Loads the main list so the grid has content before the first show.
        setData();
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Also used to leave the back list, since it always resets to the main list for the current
     * type.
     */
    public void setData() {
        if (TextUtils.equals(type, "detail_path")) {
            actions = Arrays.asList(MatchAction.DETAIL_ACTIONS);
        } else {
            actions = Arrays.asList(MatchAction.SIMPLE_ACTIONS);
        }
        adapter.stData(actions, type);
    }

    public void setPresenter(StatisticsPresenter presenter) {
        this.presenter = presenter;
    }

    public void show(View btn) {
        // Rebinds every cell before each show so labels and lines match the current list.
        adapter.notifyDataSetChanged();
        if (popupWindow == null)
            popupWindow = new PopupWindow(panelView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PanelStyle);
        // Anchored directly below the given button with no offset.
        popupWindow.showAsDropDown(btn, 0, 0);
    }
}
