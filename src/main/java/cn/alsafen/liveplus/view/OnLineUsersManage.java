/*
 * Keeps page state and the latest IMOnlineUsersParcel for the viewer list. start resets to page 1
 * and asks the OnLoadListener for 20 users. changeDateAndNotify stores the new parcel and
 * refreshes whatever adapter the RecyclerView holds. After recycle, start and changeDateAndNotify
 * only update fields, since the listener and list are gone.
 */
package cn.alsafen.liveplus.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.bean.playroom.IMOnlineUsersParcel;

/**
 * 在线观众列表：start 从第一页请求，socket 回来的在线用户交给 changeDateAndNotify 刷新列表
 */
public class OnLineUsersManage {
    private static final int PAGE_SIZE = 20;

    private Context context;
    private RecyclerView userList;
    private OnLoadListener loadListener;
    private IMOnlineUsersParcel onlineUsers;
    private int page = 1;

    /**
     * 按页请求在线观众
     */
    public interface OnLoadListener {
        void load(int page, int size);
    }

    public OnLineUsersManage(Context context, RecyclerView userList, OnLoadListener loadListener) {
        this.context = context;
        this.userList = userList;
        this.loadListener = loadListener;
    }

    public void start() {
        page = 1;
        if (loadListener != null) {
            loadListener.load(page, PAGE_SIZE);
        }
    }

    public void changeDateAndNotify(IMOnlineUsersParcel parcel) {
        onlineUsers = parcel;
        // Redraws the whole list; with no list or adapter the parcel is only stored.
        if (userList != null && userList.getAdapter() != null) {
            userList.getAdapter().notifyDataSetChanged();
        }
    }

    public void recycle() {
        loadListener = null;
        userList = null;
        context = null;
        onlineUsers = null;
    }
}
