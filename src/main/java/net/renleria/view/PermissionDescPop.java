package net.renleria.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.PositionPopupView;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.PermissionDescAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner shown at the top of the screen while a system permission request is on screen,
 * explaining why each of the requested permissions is needed (one row per permission).
 */
public class PermissionDescPop extends PositionPopupView {

    private final List<String> permissions;

    public PermissionDescPop(@NonNull Context context, List<String> permissions) {
        super(context);
        this.permissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_permission_desc;
    }

    /** The banner spans the screen width. */
    @Override
    public void placePopupContent() {
        super.placePopupContent();
        popupContentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PermissionDescAdapter(permissions));
    }
}
