/*
 * Asks the server whether a newer app build exists, through a singleton wrapper around
 * ICheckVersionService. It sends the local version number and the phone type with no token
 * attached, and the reply comes back as a RestCodeResponse holding an AppVersion.
 */
package net.renleria.network.service;

import net.renleria.live.model.AppVersion;
import net.renleria.network.Obs;
import net.renleria.network.response.RestCodeResponse;

import rx.Observable;

public class CheckVersionService {
    private static CheckVersionService instance;

    private ICheckVersionService versionApi = HttpHelper.createService(ICheckVersionService.class);

    public static synchronized CheckVersionService getInstance() {
        if(instance == null) {
            instance = new CheckVersionService();
        }
        return instance;
    }

    public Observable<RestCodeResponse<AppVersion>> compareVersion(int localVersion, int phoneType) {
        return Obs.uiWorker(versionApi.compareVersion(localVersion, phoneType));
    }
}
