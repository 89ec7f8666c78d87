/*
 * A centred popup that lists the given strings and reports the user's choice to the subclass.
 * initPopupContent wires an add-custom button and a RecyclerView backed by LeagueMoreInfoAdapter.
 * Either action first dismisses the popup, then calls onAddCustom or onSelected.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Arrays;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LeagueMoreInfoAdapter;
import net.renleria.util.AppUtils;

public abstract class LeagueMoreInfoPop extends CenterPopupView {

    private String[] data;
    private Context context;

    public LeagueMoreInfoPop(@NonNull Context context, String[] data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_league_more_info;
    }

    public abstract void onAddCustom();

    public abstract void onSelected(String name);

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_tv_addCustom).setOnClickListener(this::onAddCustomClick);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // data must be non-null. Arrays.asList gives a fixed-size list backed by the array, so
        // items cannot be added to or removed from it.
        LeagueMoreInfoAdapter moreInfoAdapter = new LeagueMoreInfoAdapter(Arrays.asList(data));
        mRecyclerView.setAdapter(moreInfoAdapter);
        moreInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(moreInfoAdapter, adapter, view, position);
        });
    }

    private void onAddCustomClick(View view) {
        dismissWith(()->{
            onAddCustom();
        });
    }

    private void onItemClick(LeagueMoreInfoAdapter moreInfoAdapter, BaseQuickAdapter adapter, View view, int position) {
        // When AppUtils.isFastDoubleClick(500) returns true, the click is dropped, which keeps a
        // quick double tap from selecting twice.
        if (AppUtils.isFastDoubleClick(500))
            return;

        dismissWith(()->{
            onItemSelected(moreInfoAdapter, position);
        });
    }

    private void onItemSelected(LeagueMoreInfoAdapter moreInfoAdapter, int position) {
        // The element is cast to String because the adapter exposes its data generically. The
        // position is the one captured when the item was clicked.
        String name = (String) (moreInfoAdapter.getData().get(position));
        onSelected(name);
    }
}
