/*
 * Shows a bottom popup listing the given strings through PricePopAdapter. Tapping an item
 * dismisses the popup and passes the item's position and string to itemClick. The cancel view only
 * dismisses.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.PricePopAdapter;
import net.renleria.util.AppUtils;

public abstract class PricePop extends BottomPopupView {

    /**
     * The same list is given to the adapter and later indexed by the click position, so it must
     * not change while the popup is shown.
     */
    private List<String> data;
    /**
     * Kept only to build the LinearLayoutManager for the list.
     */
    private Context context;

    public PricePop(@NonNull Context context, List<String> list) {
        super(context);
        this.context = context;
        this.data = list;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_price;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView noPriceView = (TextView) findViewById(R.id.pop_price_cancel);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PricePopAdapter adapter = new PricePopAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that AppUtils reports as fast repeats are dropped, so itemClick does not
                // fire twice.
                if (AppUtils.isFastDoubleClick()) return;
                dismiss();
                // This runs right after dismiss() is requested, not after the popup has closed.
                // For example, tapping position 2 passes 2 and data.get(2).
                itemClick(position,data.get(position));
            }
        });
        noPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public abstract void itemClick(int position,String item);
}
