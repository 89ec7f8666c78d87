/*
 * Shows a list of match-type entries in a popup with a partial shadow, highlights the entry at the
 * position given to the constructor, and reports a tapped position to the subclass. Each tap is
 * debounced, the popup is dismissed first, and itemClick runs only once the dismissal has
 * finished.
 */
package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.MatchTypeVerticalAdapter;
import net.renleria.assistant.event.MatchTypeEntry;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;

public abstract class MatchTypePop extends PartShadowPopupView {

    private Context context;
    private List<MatchTypeEntry> matchTypes;
    /**
     * Index handed to the adapter's select call when the content is built; the constructor always
     * overwrites this default.
     */
    private int selectedPosition = 0;

    public MatchTypePop(@NonNull @NotNull Context context, int selectedPosition, List<MatchTypeEntry> matchTypes) {
        super(context);
        this.context = context;
        this.matchTypes = matchTypes;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_match_type;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        RecyclerView rcMatchType = findViewById(R.id.mRecyclerView);
        rcMatchType.setLayoutManager(new LinearLayoutManager(context));

        MatchTypeVerticalAdapter adapter = new MatchTypeVerticalAdapter(matchTypes);
        rcMatchType.setAdapter(adapter);
        // dismissWith defers handleItemClick until the popup has closed, so a subclass that opens
        // another screen or popup does so after this one is gone; a tap inside the 500 debounce
        // window of the previous one is dropped.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (AppUtils.isFastDoubleClick(500)) return;
            this.dismissWith(() -> handleItemClick(position1));
        });

        adapter.select(selectedPosition);
    }

    private void handleItemClick(int position) {
        itemClick(position);
    }

    /**
     * Receives the adapter position of the tapped entry, which is the index into the list passed
     * to the constructor.
     */
    public abstract void itemClick(int position);
}
