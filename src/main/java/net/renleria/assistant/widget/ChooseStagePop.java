/*
 * Abstract center popup that lists stages for selection and reports the choice through
 * onClick(stageId, name). A fixed all option above the list reports -1 with its own label, and a
 * tapped row reports that stage's id and name. In both cases the popup dismisses first and the
 * callback runs afterwards.
 */
package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ChooseStageAdapter;
import net.renleria.live.db.Stage;

public abstract class ChooseStagePop extends CenterPopupView {

    private Context context;
    private List<Stage> stages;

    public ChooseStagePop(@NonNull Context context, List<Stage> stages) {
        super(context);
        this.context = context;
        this.stages = stages;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The all option reports stageId -1, which stays distinct from the rows only while no
        // stage has that id.
        findViewById(R.id.pop_tv_all).setOnClickListener(v -> dismissWith(() -> onClick(-1, "全部")));
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ChooseStageAdapter stageAdapter = new ChooseStageAdapter(stages);
        mRecyclerView.setAdapter(stageAdapter);
        stageAdapter.setOnItemClickListener((adapter, view, position) -> dismissWith(() -> onClick(stageAdapter.getItem(position).getStageId(), stageAdapter.getItem(position).getStageName())));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_recycler;
    }

    public abstract void onClick(long stageId, String string);
}
