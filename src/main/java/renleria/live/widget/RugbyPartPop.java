/*
 * Abstract centered list of rugby parts loaded from AppUtils.getRugbyPartData() when the popup is
 * built. Its height is capped at 60% of the screen. Tapping a row closes the popup and then passes
 * that row's part code and name to the subclass's itemClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;

import renleria.live.adapter.RugbyPartAdapter;
import renleria.live.entry.RugbyPartEntry;

public abstract class RugbyPartPop extends CenterPopupView {

    private Context context;
    private List<RugbyPartEntry> parts;

    /**
     * For example, a 2000 px tall screen gives a cap of 1200 px. The cast to int truncates any
     * fraction.
     */
    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(context) * .6);
    }
    public RugbyPartPop(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
        this.parts = AppUtils.getRugbyPartData();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_rugby_part;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        RugbyPartAdapter adapter = new RugbyPartAdapter(parts);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onPartItemClick(adapter, baseAdapter, view, position));
    }

    /**
     * Taps are filtered by AppUtils.isFastDoubleClick(500) so that a quick double tap cannot
     * trigger two dismissals.
     */
    private void onPartItemClick(RugbyPartAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        dismissWith(() -> onPartSelected(adapter, position));
    }

    /**
     * This runs after dismissal. It reads the item at the position captured when the row was
     * tapped.
     */
    private void onPartSelected(RugbyPartAdapter adapter, int position) {
        itemClick(adapter.getItem(position).getPart(), adapter.getItem(position).getPartName());
    }

    public abstract void itemClick(int type,String name);
}
