/*
 * Fetches the engine list for a league season and deletes single entries, reporting results to
 * observers. Each request subscribes to a service observable. On success the model calls setChange
 * and then notifyObserver, passing the list for a fetch or the deleted position for a delete. A
 * failed fetch shows an error toast and still notifies observers, with no data.
 */
package net.renleria.mvp.leagueSet;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.base.BaseModel;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.WorkerService;

public class LeagueAttendanceModel extends BaseModel {


    /**
     * Returned by getModelKey to identify this model.
     */
    public static final String MODEL_KEY = "league_attendance";

    public LeagueAttendanceModel() {

    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    public void getEngineModels(String name, String leagueId, String seasonId, int pageOffset, int pageSize){
        // The service takes its arguments in a different order, with the name placed after the
        // season id.
        WorkerService.getInstance().getEngineModels(leagueId, seasonId, name, pageOffset, pageSize).subscribe(this::handleEngineModels, this::handleError);
    }
    public void deleteEngine(String leagueId, String seasonId, String userId, int position){
        // A failed request only shows the delete-failure toast; observers are not notified.
        PlayerService.getInstance().deleteEngine(leagueId, seasonId, userId).subscribe(responseData -> handleDeleteResult(position, responseData), throwable ->Toaster.show(R.string.delete_fail));
    }

    private void handleError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        setChange();
        notifyObserver();
    }

    private void handleEngineModels(List list) {
        setChange();
        notifyObserver(list);
    }

    private void handleDeleteResult(int pos, ResponseData responseData) {
        // Status 1 passes the list position on to observers. Status -1 says the staff member is
        // linked to a schedule that must be deleted or changed first. Any other status, or a null
        // response, shows the generic failure toast.
        if(responseData!=null&&responseData.getStatus()==1) {
            setChange();
            notifyObserver(pos);
        }else if(responseData!=null&&responseData.getStatus()==-1){
            Toaster.show("该工作人员已被关联赛程，请先删除或修改赛程");
        }else{
            Toaster.show(R.string.delete_fail);
        }
    }

}
