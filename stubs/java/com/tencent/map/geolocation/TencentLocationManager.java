// Stand-in for Tencent Location (com.tencent.map.geolocation.TencentLocationManager), whose locating
// is native code (libtencentloc.so) and whose served version lacks the privacy API the app calls.
// It answers from the device itself: the newest last known position of Android's LocationManager
// (gps, network, fused), with its address parts from Android's Geocoder when one is found. Without
// the user's privacy consent, location permission or any known position, the request fails
// (ERROR_UNKNOWN with the reason). Answers arrive on the looper given.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TencentLocationManager {

    private static volatile boolean privacyAgreed;
    private static TencentLocationManager instance;

    private final Context context;
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    public synchronized void addLocationListener(TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> locate(listener));
        return 0;
    }

    private void locate(TencentLocationListener listener) {
        if (!privacyAgreed) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "privacy policy not agreed");
            return;
        }
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location permission");
            return;
        }
        if (best == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no known position");
            return;
        }
        Address address = null;
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // the position is answered without its address parts
        }
        listener.onLocationChanged(new Fix(best, address), TencentLocation.ERROR_OK, "OK");
    }

    /** A fix from an Android position and, when known, its address. */
    private static final class Fix implements TencentLocation {
        private final Location location;
        private final Address address;

        Fix(Location location, Address address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public String getNation() {
            return address == null ? null : address.getCountryName();
        }

        @Override
        public String getProvince() {
            return address == null ? null : address.getAdminArea();
        }

        @Override
        public String getCity() {
            return address == null ? null : address.getLocality();
        }

        /** The administrative code of the city, when the address carries one (extra "cityCode"). */
        @Override
        public String getCityCode() {
            return address == null || address.getExtras() == null ? null : address.getExtras().getString("cityCode");
        }

        @Override
        public String getDistrict() {
            return address == null ? null : address.getSubLocality();
        }

        @Override
        public String getAddress() {
            return address == null ? null : address.getAddressLine(0);
        }
    }
}
