/*
 * Centred popup listing signature entries in a RecyclerView. Tapping one opens
 * SignatureNameActivity for that entry and closes the popup.
 */
package net.renleria.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ScdSignAdapter;
import net.renleria.mvp.dataStatistics.scheduleSetting.SignatureNameActivity;
import net.renleria.network.pojo.UserAutographModel;
import net.renleria.util.AppUtils;

public class ScdSignPop extends CenterPopupView {

    private Context context;
    private List<UserAutographModel> signatures;

    public ScdSignPop(@NonNull Context context, List<UserAutographModel> signatures) {
        super(context);
        this.context = context;
        this.signatures = signatures;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_scd_sign;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        RecyclerView rv = findViewById(R.id.mRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the list passed to the constructor. Taps read from
        // adapter.getData(), so the position maps to the adapter's current data.
        ScdSignAdapter adapter = new ScdSignAdapter(signatures);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
                    // Ignores a tap that AppUtils reports as a fast repeat, so one quick double
                    // tap cannot launch the screen twice.
                    if (AppUtils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, SignatureNameActivity.class);
                    // Passes the entry's user, schedule and role under the keys UserID, ScheduleId
                    // and role; the started activity must read the same names.
                    intent.putExtra("UserID", adapter.getData().get(position).getUser());
                    intent.putExtra("ScheduleId", adapter.getData().get(position).getSchedule());
                    intent.putExtra("role", adapter.getData().get(position).getRole());
                    context.startActivity(intent);
                    // Dismissed after startActivity, so the popup closes behind the new screen.
                    dismiss();
                });

    }
}
