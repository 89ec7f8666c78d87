/*
 * Center popup that shows an AuthOrganMsgEntry: its message text and a list of PersonBean entries,
 * where tapping a person's phone number starts a call. The entry and context are kept from the
 * constructor and read in onCreate. onCreate fills the message, sets up the list with 10dp spacing
 * between rows and wires the close button.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ConcatPersonAdapter;
import net.renleria.assistant.event.AuthOrganMsgEntry;
import net.renleria.util.AppUtils;
import net.renleria.view.SpacesItemDecoration;

public class AuthOrganTipPop extends CenterPopupView {

    private Context context;
    private AuthOrganMsgEntry entry;

    public AuthOrganTipPop(@NonNull Context context, AuthOrganMsgEntry entry) {
        super(context);
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvMessage = findViewById(R.id.pop_auth_tv_message);
        TextView tvKonw = findViewById(R.id.pop_auth_tv_know);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

        // The layout's own text stays when the entry's message is null or empty.
        if (!TextUtils.isEmpty(entry.getMessage())) tvMessage.setText(entry.getMessage());
        tvKonw.setOnClickListener(v -> dismiss());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(10)));

        ConcatPersonAdapter adapter = new ConcatPersonAdapter(entry.getList());
        mRecyclerView.setAdapter(adapter);

        // Child clicks fire only for views registered here, so the phone-number view must be added
        // before the listener can see taps on it.
        adapter.addChildClickViewIds(R.id.item_concat_tv_phoneNum);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that isFastDoubleClick reports are dropped; each item in the adapter's data
                // must be a PersonBean, since the cast fails otherwise.
                if (AppUtils.isFastDoubleClick()) return;
                AppUtils.callPhone(context, ((AuthOrganMsgEntry.PersonBean) adapter.getData().get(position)).getPhone());
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_auth_organ_tip;
    }
}
