/*
 * Lazily created singleton that exposes the two big-screen HTTP calls as Observables. Each call
 * delegates to the Retrofit interface built by HttpHelper.createService and passes the result
 * through Obs.uiWorker before returning it.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

import net.renleria.live.model.ResponseData;
import net.renleria.network.Obs;
import net.renleria.network.service.HttpHelper;

import rx.Observable;

public class BigScreenService {
    private IBigScreenService service = HttpHelper.createService(IBigScreenService.class);
    private static BigScreenService instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized BigScreenService getInstance() {
        if (instance == null) {
            instance = new BigScreenService();
        }
        return instance;
    }

    public Observable<ResponseData> testIp(String ip) {
        return Obs.uiWorker(service.testIp(ip));
    }

    public Observable<ResponseData> uploadScreenDatas(String ip, ScreenData screenData) {
        return Obs.uiWorker(service.uploadScreenDatas(ip, screenData));
    }
}
