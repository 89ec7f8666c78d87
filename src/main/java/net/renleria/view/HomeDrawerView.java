/*
 * Drawer view that lists the current account and its bound child accounts in a ListView. init
 * inflates the layout, builds the adapter from the locally stored current account, and starts a
 * fetch of the children from AuthenticationService. Tapping a different row selects that user and
 * posts UpdateUserViewEvent on the default EventBus. setSelectUserId lets callers change the
 * highlighted user from outside.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import net.renleria.SettingActivity;
import net.renleria.account.adapter.UserDrawerViewAdapter;
import net.renleria.account.event.UpdateUserViewEvent;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.CLog;

import org.greenrobot.eventbus.EventBus;

public class HomeDrawerView extends LinearLayout {


    /**
     * True while a queryBindSelfChild request is pending; fetchAccountInfo uses it to avoid
     * starting a second one.
     */
    public boolean isLoading;

    public ListView listView;
    public UserDrawerViewAdapter adapter;
    public AuthenticationAffectionItem selfItem;


    public Context context;

    public HomeDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_drawer, this, true);
        listView = (ListView) view.findViewById(R.id.home_drawer_layout_listview);
        view.findViewById(R.id.home_drawer_setting_view).setOnClickListener(v -> {
            SettingActivity.start(HomeDrawerView.this.context);
        });
        initAdapter();


        // Cleared before the first fetch so its guard lets that request through.
        setIsDrawerAccountInfoLoading(false);
        fetchAccountInfo();

    }

    private void setIsDrawerAccountInfoLoading(boolean flag) {
        this.isLoading = flag;
    }


    public void fetchAccountInfo() {
        if (isLoading) return;
        setIsDrawerAccountInfoLoading(true);
        // Both the success and the error callback clear isLoading, so a failed request does not
        // block later fetches.
        AuthenticationService.getInstance().queryBindSelfChild().subscribe((restResponse -> {
            setIsDrawerAccountInfoLoading(false);
            // Only state 1 with a non-null object updates the list; any other response leaves the
            // adapter as it was.
            if (restResponse.getState() != 1) return;
            if (restResponse.getObject() == null) return;
            AuthenticationAffectionItem[] sonArray = restResponse.getObject().getChilds();

            // Rebuilds selfItem from the stored account before applying the children, so account
            // changes since init show up alongside them.
            initAdapter();

            adapter.setSelfItem(selfItem);
            adapter.setSelfChildArray(sonArray);

            adapter.notifyDataSetChanged();

        }), throwable -> {
            setIsDrawerAccountInfoLoading(false);
            CLog.error("raytest", throwable.getMessage());
        });
    }

    public void setSelectUserId(long uid) {

        // A uid of zero or below is ignored, as is any uid before an adapter exists, i.e. while no
        // current account is stored.
        if (uid > 0 && adapter != null) {
            adapter.setSelectedUserId(uid);
            adapter.notifyDataSetChanged();
        }

    }

    private void initAdapter() {
        Account account = AccountBiz.queryCurrentUser();
        // With no current account neither selfItem nor the adapter is created, and the list stays
        // empty.
        if (account == null) return;

        selfItem = new AuthenticationAffectionItem();
        selfItem.setUserId(account.getUserId());
        selfItem.setName(account.getUserName());
        selfItem.setNickName(account.getUserNickName());
        selfItem.setHeadPath(account.getHeadImgUrl());
        // The adapter and click listener are created once; later calls only refresh selfItem.
        if (adapter == null) {
            adapter = new UserDrawerViewAdapter(context, selfItem, null);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((adapterView, view, i, l) -> {
                AuthenticationAffectionItem item = (AuthenticationAffectionItem) adapter.getItem(i);

                // Tapping the already selected user does nothing, so the event fires only when the
                // selection actually changes.
                if (adapter.getCurrentSelectedUserId() != item.getUserId()) {
                    adapter.setSelectedUserId(item.getUserId());
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(UpdateUserViewEvent.getInstance(item.getName(), item.getUserId()));
                }
            });
        }
    }


}
