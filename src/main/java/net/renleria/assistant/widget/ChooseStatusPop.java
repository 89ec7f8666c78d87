/*
 * Abstract center popup that lists status labels and reports a pick as a fixed status value plus
 * the label shown. getStatusValue maps row positions to values, and the all option above the list
 * reuses that mapping with position 3. The popup dismisses before onClick runs.
 */
package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ChooseStatusAdapter;

public abstract class ChooseStatusPop extends CenterPopupView {

    private Context context;
    private List<String> statusList;

    public ChooseStatusPop(@NonNull Context context, List<String> status) {
        super(context);
        this.context = context;
        this.statusList = status;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Position 3 has no case, so the all option reports statusValue "" together with its own
        // label.
        findViewById(R.id.pop_tv_all).setOnClickListener(v -> dismissWith(() -> onClick(getStatusValue(3), "全部")));
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ChooseStatusAdapter stageAdapter = new ChooseStatusAdapter(statusList);
        mRecyclerView.setAdapter(stageAdapter);
        // The value comes from the row index, not the label, so statusList must hold the three
        // statuses in before, on, after order; a fourth row would report the same "" as the all
        // option.
        stageAdapter.setOnItemClickListener((adapter, view, position) -> dismissWith(() -> onClick(getStatusValue(position), stageAdapter.getItem(position))));
    }

    // Maps the list position to the status value; any other position yields "".
    private String getStatusValue(int position) {
        switch (position) {
            case 0:
                return "before";

            case 1:
                return "on";

            case 2:
                return "after";
        }
        return "";
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_recycler;
    }

    public abstract void onClick(String statusValue, String status);
}
