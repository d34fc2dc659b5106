// Plain stand-in for the Baidu Location SDK's LocationClient (location service, not rebuilt): no
// positioning is done. start() reports one location on the main looper: if the system property
// "location.city" is set, a network fix (type 161) in that city, with the optional properties
// "location.latitude" and "location.longitude" as coordinates (0 when absent); otherwise a
// location of type 167 (server error), i.e. no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation currentLocation() {
        String city = System.getProperty("location.city");
        if (city == null || city.trim().length() == 0) {
            return new BDLocation(BDLocation.TypeServerError, null, 0, 0);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, city.trim(),
                parse(System.getProperty("location.latitude")), parse(System.getProperty("location.longitude")));
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
