/*
 * Follows or unfollows another user through a singleton wrapper around IFocusService. Both calls
 * pass the target user id together with AccountBiz.queryCurrentCode(), read again on each call,
 * and return the Observable after Obs.uiWorker.
 */
package net.renleria.network.service;

import net.renleria.biz.AccountBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.network.Obs;

import rx.Observable;

public class FocusService {

    private static FocusService instance;

    private IFocusService focusApi = HttpHelper.createService(IFocusService.class);

    public static synchronized FocusService getInstance() {
        if(instance == null) {
            instance = new FocusService();
        }
        return instance;
    }

    public Observable<ResponseData> cancleFocusOn(String userId) {
        return Obs.uiWorker(focusApi.cancleFocusOn(userId, AccountBiz.queryCurrentCode()));
    }

    public Observable<ResponseData> focusOn(String userId) {
        return Obs.uiWorker(focusApi.focusOn(userId, AccountBiz.queryCurrentCode()));
    }
}
