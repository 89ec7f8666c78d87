/*
 * Keeps one process-wide holder, created lazily on the first getInstance call, for a
 * LeagueInfoModel and a CompDetailEntry that callers store with the setters and read back with the
 * getters. Both fields start null and keep whatever value was last set, since nothing here clears
 * them.
 */
package net.renleria.assistant.manager;

import net.renleria.assistant.event.CompDetailEntry;
import net.renleria.model.LeagueInfoModel;

public class LeagueManageHelper {

    /**
     * volatile makes the fully built instance visible to threads that take the unlocked fast path
     * in getInstance.
     */
    private static volatile LeagueManageHelper instance;

    private LeagueInfoModel manageLeagueInfoModel;

    private CompDetailEntry compDetailData;

    private LeagueManageHelper(){

    }

    public static LeagueManageHelper getInstance(){
        if(instance==null){
            synchronized (LeagueManageHelper.class){
                if(instance==null){
                    instance=new LeagueManageHelper();
                }
            }
        }
        return instance;
    }

    public CompDetailEntry getCompDetailData() {
        return compDetailData;
    }

    public LeagueInfoModel getManageLeagueInfoModel() {
        return manageLeagueInfoModel;
    }

    public void setCompDetailData(CompDetailEntry compDetailData) {
        this.compDetailData = compDetailData;
    }

    public void setManageLeagueInfoModel(LeagueInfoModel manageLeagueInfoModel) {
        this.manageLeagueInfoModel = manageLeagueInfoModel;
    }
}
