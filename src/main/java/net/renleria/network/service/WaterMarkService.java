/*
 * Wraps the watermark statistics interface behind a lazily created shared instance. Each method
 * passes a schedule id to the matching Retrofit call and gives the result to Obs.dataOrErrAsync,
 * which returns an Observable of the unwrapped data type.
 */
package net.renleria.network.service;

import net.renleria.network.Obs;
import net.renleria.watermark.bean.WaterMarkEfficiencyPlayers;
import net.renleria.watermark.bean.WaterMarkFirstData;
import net.renleria.watermark.bean.WaterMarkTeamData;

import rx.Observable;

public class WaterMarkService {

    public static WaterMarkService instance;
    public IWaterMarkService service;

    public WaterMarkService(){
        // Each instance builds its own Retrofit proxy through HttpHelper.
        service = HttpHelper.createService(IWaterMarkService.class);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls return that
     * same object.
     */
    public static synchronized WaterMarkService getInstance(){
        if (instance == null)
            instance = new WaterMarkService();
        return instance;
    }

    public Observable<WaterMarkTeamData> getTeamPlayersData(String scheduleId) {
        return Obs.dataOrErrAsync(service.getTeamPlayersData(scheduleId));
    }

    public Observable<WaterMarkEfficiencyPlayers> getEfficiencyPlayers(String scheduleId) {
        return Obs.dataOrErrAsync(service.getEfficiencyPlayers(scheduleId));
    }

    /**
     * Delegates to getFirstPlayersInfo, which fetches the first-player data.
     */
    public Observable<WaterMarkFirstData> getFirstPlayer(String scheduleId) {
        return Obs.dataOrErrAsync(service.getFirstPlayersInfo(scheduleId));
    }
}
