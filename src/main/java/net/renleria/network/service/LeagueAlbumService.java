/*
 * Wraps the album endpoint in a lazily created singleton that returns the album list for a type,
 * paged by offset and count.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.network.Obs;
import net.renleria.network.pojo.LeagueAlbum;

public class LeagueAlbumService {
    private static LeagueAlbumService instance;
    private static ILeagueAlbumService service = HttpHelper.createService(ILeagueAlbumService
            .class);

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized LeagueAlbumService getInstance() {
        if (instance == null) {
            instance = new LeagueAlbumService();
        }
        return instance;
    }

    public rx.Observable<List<LeagueAlbum>> getTypeAlbumList(int majorId, int offset, int
            count) {
        return Obs.dataOrErrAsync(service.getTypeAlbumList(majorId, offset, count, null));
    }

}
