/*
 * Wraps IPersonalService in a lazily created shared instance and passes each raw call through Obs
 * before handing it to callers.
 */
package net.renleria.mvp.train.personal;

import java.util.List;

import net.renleria.network.Obs;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.HttpHelper;

import rx.Observable;

public class PersonalService {

    private static PersonalService instance;
    private IPersonalService service = HttpHelper.createService(IPersonalService.class);

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized PersonalService getInstance() {
        if (instance == null) {
            instance = new PersonalService();
        }
        return instance;
    }

    /**
     * Only this call unwraps through Obs.dataOrErrAsync and yields the Integer payload. The others
     * go through Obs.uiWorker and keep the whole RESTResponse, so callers read its state
     * themselves.
     */
    public Observable<Integer> createOrEndTrain(long userId, ChangeTrain trains) {
        return Obs.dataOrErrAsync(service.createOrEndTrain(userId, trains));
    }

    public Observable<RESTResponse> deleteTrain(String userId, int trainId) {
        return Obs.uiWorker(service.delete(userId, trainId));
    }

    public Observable<RESTResponse> getState(String userId) {
        return Obs.uiWorker(service.getState(userId));
    }

    public Observable<RESTResponse> uploadData(long userId, List<TrainLiveRecord> trains) {
        return Obs.uiWorker(service.uploadData(userId, trains));
    }
}
