/*
 * Updates and loads a player's jersey numbers through PlayerService and reports the results to
 * observers in one shared map. A refresh after a successful update is signalled by
 * REFRESH_JERSEY_NUM_KEY mapped to true. A loaded page appears under JERSEY_NUM_KEY, mapped to the
 * list, or to null when the list is empty. A failed load sends the map with neither key.
 */
package net.renleria.mvp.common.model;

import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.mine.editInfo.JerseyNum;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PlayerService;
import net.renleria.util.CollectionUtil;

/**
 * 管理球员数据相关的业务
 */

public class PlayerDataModel extends BaseModel {

    public static final String PLAYER_DATA_KEY = "player_data_model";
    public static final String JERSEY_NUM_KEY = "jersey_num";
    public static final String REFRESH_JERSEY_NUM_KEY = "refresh_jersey_num";
    /**
     * The same map instance is passed to observers on every notification, and each call clears it.
     * Observers should therefore read its contents when notified rather than keep the map.
     */
    private Map<String,Object> dataMap = new HashMap<>();


    @Override
    public String getModelKey() {
        return PLAYER_DATA_KEY;
    }

    public void changePlayerNum(JerseyNum jerseyNum, boolean isRefresh){
        PlayerService.getInstance().updateTeamPlayerInfo(jerseyNum).subscribe(response -> {
            onJerseyUpdated(isRefresh, response);
        }, ErrorUtil::toast);
    }

    private void onJerseyUpdated(boolean isRefresh, RESTResponse response) {
        // State 1 is success. A successful update with isRefresh false notifies nobody, and only a
        // failure shows the toast.
        if (response != null && response.getState() == 1) {
            if (isRefresh) {
                setChange();
                dataMap.clear();
                dataMap.put(REFRESH_JERSEY_NUM_KEY, true);
                notifyObserver(dataMap);
            }
        } else Toaster.show(R.string.hint_modification_failed);
    }

    public void getJerseyNums(int offset, String userId, int pageNum) {
        // The map is cleared before the request, so a failure notifies an empty map rather than
        // the previous result.
        dataMap.clear();
        PlayerService.getInstance().getJerseyList(offset, userId, pageNum)
                .subscribe(
                        list -> {
                            onJerseyNumsLoaded(list);
                        }
                        , throwable -> {
                            onJerseyNumsError(throwable);
                        }
                );
    }


    private void onJerseyNumsError(Throwable throwable) {
        setChange();
        notifyObserver(dataMap);
        ErrorUtil.toast(throwable);
    }

    private void onJerseyNumsLoaded(List o) {
        if (!CollectionUtil.isEmpty(o)) {
            dataMap.put(JERSEY_NUM_KEY, o);
        }else{
            dataMap.put(JERSEY_NUM_KEY,null);
        }
        setChange();
        notifyObserver(dataMap);
    }

}
