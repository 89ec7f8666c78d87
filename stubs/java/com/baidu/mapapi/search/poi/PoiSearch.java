// Stand-in for Baidu Map's PoiSearch (com.baidu.mapapi.search.poi; native in reality, and Baidu's
// place service is not here). It searches the places it holds (no caller gives it any): a city search returns
// those of the city whose name or address contains the keyword, a nearby search those within the
// radius of the coordinate, one page at a time, delivered to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final List<PoiInfo> PLACES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (option.city != null && option.city.equals(place.city) && matches(place, option.keyword)) {
                found.add(place);
            }
        }
        return deliver(found, option.pageNum, option.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (option.location != null && place.location != null && matches(place, option.keyword)
                    && distance(option.location, place.location) <= option.radius) {
                found.add(place);
            }
        }
        return deliver(found, option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
    }

    private static List<PoiInfo> places() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }

    private static boolean matches(PoiInfo place, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        return (place.name != null && place.name.contains(keyword))
                || (place.address != null && place.address.contains(keyword));
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private boolean deliver(List<PoiInfo> found, int pageNum, int pageCapacity) {
        int from = Math.min(found.size(), Math.max(0, pageNum) * Math.max(1, pageCapacity));
        int to = Math.min(found.size(), from + Math.max(1, pageCapacity));
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
