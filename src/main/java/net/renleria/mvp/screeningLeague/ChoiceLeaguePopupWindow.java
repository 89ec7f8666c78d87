/*
 * Drop-down popup that lists filter choices of one kind (1 or 2), built once per popup from
 * StringUtil.formType and picked by kind in the constructor. Tapping a row marks it as chosen,
 * asks the presenter for leagues matching that row's type and code, hands the presenter this
 * popup's kind with the row's value, then closes the popup. The click handler reads presenter and
 * items only when tapped, so setPresenter may be called after construction.
 */
package net.renleria.mvp.screeningLeague;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BasePopupWindow;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class ChoiceLeaguePopupWindow extends BasePopupWindow {


    public ChoicePopupAdapter adapter;

    public ScreeningLeaguePresenter presenter;

    public List<ChoicePopupItem> items;

    public Map<Integer, List<ChoicePopupItem>> itemsByType;


    public ChoiceLeaguePopupWindow(Context context, int type) {
        super(context);

        adapter = getAdapter();


        adapter.setOnItemClick((view1, position) -> {
            if (CollectionUtil.isEmpty(items)) {
                return;
            }
            ChoicePopupItem item = items.get(position);
            adapter.setChoiceItem(position);
            if (presenter != null && item != null) {
                presenter.getLeagues(item.getType(), item.getCode(), true);
                presenter.downIcon(type, item.getValue());
            }
            dismiss();
        });

        loadItems(type);
    }

    public void resetData() {
        // Marks row 0 as chosen; callers use this when the filters go back to their 'all' state.
        if (adapter != null) adapter.setChoiceItem(0);
    }


    @Override
    public void setData(List<ChoicePopupItem> list) {
        super.setData(list);
    }

    public void setPresenter(ScreeningLeaguePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void show(View view) {
        super.show(view);
    }


    @SuppressLint("UseSparseArrays")
    private void loadItems(int type) {
        // itemsByType is per instance, so each new popup fills it; only keys 1 and 2 are filled,
        // so any other type leaves items null.
        if (CollectionUtil.isEmpty(itemsByType)) {
            if (itemsByType == null) itemsByType = new HashMap<>();
            itemsByType.put(1, StringUtil.formType(1));
            itemsByType.put(2, StringUtil.formType(2));
        }
        items = itemsByType.get(type);
        setData(items);

    }
}
