/*
 * Base for room fragments that take messages. A SafeHandler bound to this fragment delivers
 * Message objects to handleMessage, which maps two codes onto the overridable hooks handleNewMsg
 * and flushPending. Both hooks and newMessage are empty here.
 */
package cn.alsafen.liveplus.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.interfaces.INonMainThreadMsg;
import cn.alsafen.liveplus.util.SafeHandler;

import com.google.gson.Gson;

/**
 * 需要处理消息的Fragment基类
 */
public class MessageFragment extends RoomInfoFragment implements INonMainThreadMsg, Handler.Callback {
    public static final int
        ACTION_NEW_MESSAGE           = 23,
        ACTION_FLUSH_PENDING         = 48;
    public Gson gson;
    public SafeHandler<MessageFragment> handler = new SafeHandler<>(this);


    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every message, unknown codes included; for a new message, obj must be
        // an IMMessageBean or null for the cast to pass.
        switch (msg.what) {
            case ACTION_NEW_MESSAGE: //message received
                handleNewMsg((IMMessageBean)msg.obj);
                break;
            case ACTION_FLUSH_PENDING:
                flushPending();
                break;
        }
        return true;
    }

    /**
     * 刷新未处理消息
     */
    public void flushPending() {

    }

    public void handleNewMsg(IMMessageBean chatBean) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // gson stays null until onAttach runs.
        gson = new Gson();
    }

    @Override
    public void newMessage(IMMessageBean message) {

    }

}
