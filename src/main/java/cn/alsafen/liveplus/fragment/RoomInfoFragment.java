/*
 * Gives fragments read access to the host room activity's anchor data, login data, orientation and
 * socket manager. Each accessor checks that the fragment is attached to a BaseRoomActivity.
 * Otherwise it returns null, or false for isLandscape, so callers must handle those results.
 */
package cn.alsafen.liveplus.fragment;

import android.app.Activity;

import cn.alsafen.liveplus.base.BaseFragment;
import cn.alsafen.liveplus.base.BaseRoomActivity;
import cn.alsafen.liveplus.bean.playroom.CurrAnchorData;
import cn.alsafen.liveplus.bean.playroom.IMLoginBean;
import cn.alsafen.liveplus.socket.SocketManager;
import cn.alsafen.liveplus.util.W;

public class RoomInfoFragment extends BaseFragment {
    public static final String TAG = RoomInfoFragment.class.getSimpleName();

    public CurrAnchorData getCurrAnchorData() {
        if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
            return ((BaseRoomActivity)getActivity()).anchorData;
        }
        // Only this accessor logs when the host is missing or of another type.
        W.e(TAG, "getCurrentAnchorInfoFromRoom");
        return null;
    }

    public boolean isLandscape() {
        if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
            return ((BaseRoomActivity)getActivity()).isLandscape();
        }
        return false;
    }

    public IMLoginBean getIMLoginBean() {
        if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
            // Null before attach and whenever the activity's loginBean is unset; ChatFragment's
            // guards treat null as still loading.
            return ((BaseRoomActivity)getActivity()).loginBean;
        }
        return null;
    }

    public SocketManager getSocketManager() {
        if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
            return ((BaseRoomActivity)getActivity()).getSocketManager();
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
