/*
 * Shows a centred popup listing selectable entries in a RecyclerView, capped at 60 percent of the
 * screen height. Building the content drops entries flagged deleted and binds the rest to an
 * adapter; a tap dismisses the popup and hands the tapped entry's id, name and description, plus
 * the type string given at construction, to the subclass's onItemClick.
 */
package net.renleria.admin.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.Iterator;
import java.util.List;

import net.renleria.admin.model.SelectableEntry;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.SelectableAdapter;

public abstract class SelectablePop extends CenterPopupView {
    private Context context;
    private List<SelectableEntry> data;
    private String type;

    public SelectablePop(@NonNull Context context, List<SelectableEntry> data, String type) {
        super(context);
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getMaxHeight() {
        // For a 2000-pixel screen this is 2000 * 0.6 = 1200, truncated to an int.
        return (int) (XPopupUtils.getScreenHeight(context) * 0.6);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_selectable;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Removes deleted entries from the very list passed to the constructor, so the caller's
        // list is changed too.
        for (Iterator<SelectableEntry> iterator = data.iterator(); iterator.hasNext(); ) {
            SelectableEntry next = iterator.next();
            if (next.isDeleted()) iterator.remove();
        }
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectableAdapter adapter = new SelectableAdapter(data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> handleItemClick(adapter, a, v, position));
    }

    private void handleItemClick(SelectableAdapter adapter, BaseQuickAdapter a, View v, int position) {
        // The listener runs from the dismissWith callback rather than directly, and reads the
        // entry by position from the adapter's data at that moment.
        dismissWith(() -> notifyItemClick(adapter, position));
    }

    private void notifyItemClick(SelectableAdapter adapter, int position) {
        onItemClick(((SelectableEntry) adapter.getData().get(position)).getId(), ((SelectableEntry) adapter.getData().get(position)).getName(), ((SelectableEntry) adapter.getData().get(position)).getDescription(), type);
    }

    public abstract void onItemClick(int id, String text, String description, String type);
}
