/*
 * Wraps Tencent's location SDK to deliver one fresh location fix to a caller. initLocationClient
 * must run first to create the SDK manager and register the listener. requestLocation then stores
 * the caller's callback and asks for a single update on the main looper. The listener passes the
 * result to that callback, then unregisters itself.
 */
package net.renleria.manager;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationClientManager {

    private static LocationClientManager instance;

    public static LocationClientManager getInstance(){
        if (instance==null){
            synchronized (LocationClientManager.class){
                if (instance==null){
                    instance = new LocationClientManager();
                }
            }
        }
        return instance;
    }


    /**
     * Only the latest callback is kept; a second request before the first answer replaces it.
     */
    private LocationListener callback;
    private MyLocationListener locationListener;
    private TencentLocationManager locationManager;

    public void initLocationClient(Context context) {
        locationManager = TencentLocationManager.getInstance(context.getApplicationContext());
        locationListener = new MyLocationListener();
        locationManager.addLocationListener(locationListener);
    }

    /**
     * Does nothing, and never calls back, if initLocationClient has not run. GPS is preferred, and
     * the result arrives on the main thread.
     */
    public void requestLocation(LocationListener callback) {
        if (locationManager!=null){
            this.callback = callback;
            TencentLocationRequest locationRequest = TencentLocationRequest.create();
            locationRequest.setGpsFirst(true);
            locationRequest.setRequestLevel(3);
            locationManager.requestSingleFreshLocation(locationRequest,locationListener, Looper.getMainLooper());
        }
    }

    public void stopLocationClient() {
        if (locationManager != null&&locationListener!=null) {
            locationManager.removeUpdates(locationListener);
        }
    }
    public interface LocationListener {
        void onSuccess(TencentLocation bdLocation);
        void onFailed(int errorCode, String errorMessage);
    }

    public class MyLocationListener implements TencentLocationListener {

        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Success needs an OK error code and a non-null location. Otherwise onFailed gets the
            // raw code and reason, so an OK code with a null location still reports failure with
            // that code.
            if (getListener(LocationClientManager.this) !=null&&error== TencentLocation.ERROR_OK && tencentLocation !=null){
                getListener(LocationClientManager.this).onSuccess(tencentLocation);
            }else {
                if (getListener(LocationClientManager.this) !=null){
                    getListener(LocationClientManager.this).onFailed(error,reason);
                }
            }
            // Runs after every result, success or failure, removing the listener added in
            // initLocationClient.
            stopLocationClient();
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    /**
     * Static accessor the inner listener uses to read the current callback, which may be null.
     */
    private static LocationListener getListener(LocationClientManager locationClientManager) {
        return locationClientManager.callback;
    }

}
