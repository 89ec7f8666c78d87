/*
 * Gives callers the two trending-news requests through a shared instance. Each method calls the
 * Retrofit proxy and passes the resulting Observable of RESTResponse to Obs.dataOrErrAsync, which
 * hands back an Observable of the bare News list.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.network.Obs;
import net.renleria.network.pojo.News;

import rx.Observable;

public class TrendingNewsService {

    public static TrendingNewsService instance = new TrendingNewsService();
    /**
     * Both static fields are set during class initialization, so the proxy exists before any
     * method runs. The methods read this field, not an instance field.
     */
    public static ITrendingNewsService service = HttpHelper.createService(ITrendingNewsService.class);

    public static TrendingNewsService getInstance() {
        return instance;
    }

    public Observable<List<News>> getTrendingNews(long userId, int pageIndex, int curSize) {
        return Obs.dataOrErrAsync(service.getTrendingNews(userId, pageIndex, curSize));
    }

    public Observable<List<News>> getRecomenedTrendingNews(long userId, int pageIndex, int curSize) {
        return Obs.dataOrErrAsync(service.getRecomenedTrendingNews(userId, pageIndex, curSize));
    }


}
