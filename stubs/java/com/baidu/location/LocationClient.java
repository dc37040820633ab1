// Stand-in for the Baidu location SDK: the location client. There is no positioning here; the
// location reported is the one given by the Java system properties
//   lxb.location.latitude, lxb.location.longitude (both needed, decimal degrees),
//   lxb.location.address, lxb.location.city, lxb.location.province, lxb.location.country (optional).
// When latitude or longitude is unset, no location is reported at all. Reports reach the registered
// listeners on the main looper, posted through a Handler, as the real client calls back later.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts the client, which then reports the configured location once. */
    public void start() {
        started = true;
        report();
    }

    /** Reports the configured location again; does nothing before start(). */
    public void requestLocation() {
        if (started) {
            report();
        }
    }

    private void report() {
        final BDLocation location = configuredLocation();
        if (location == null) {
            return;
        }
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** The location from the system properties, read at each request; null when none is configured. */
    private BDLocation configuredLocation() {
        String latitude = System.getProperty("lxb.location.latitude");
        String longitude = System.getProperty("lxb.location.longitude");
        if (latitude == null || longitude == null
                || latitude.trim().isEmpty() || longitude.trim().isEmpty()) {
            return null;
        }
        boolean withAddress = option.isNeedAddress();
        return new BDLocation(
                Double.parseDouble(latitude.trim()),
                Double.parseDouble(longitude.trim()),
                withAddress ? System.getProperty("lxb.location.address") : null,
                withAddress ? System.getProperty("lxb.location.city") : null,
                withAddress ? System.getProperty("lxb.location.province") : null,
                withAddress ? System.getProperty("lxb.location.country") : null);
    }
}
