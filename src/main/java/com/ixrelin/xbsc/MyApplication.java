/*
 * Keeps app-wide state on the single Application instance. onCreate runs once per process before
 * any screen opens: it fills the two static typefaces and builds the LocationService. The rest of
 * the class is plain fields with getters and setters that screens use to pass values to each
 * other. Nothing is written to storage, so every field returns to its initial value when the
 * process is recreated, and the fields carry no locking.
 */
package com.ixrelin.xbsc;

import android.app.Application;
import android.graphics.Typeface;

import com.ixrelin.xbsc.service.LocationService;
import com.ixrelin.xbsc.utils.KLog;

/**
 * The application object: shared fonts, the location service and the state that screens hand to
 * each other (location, chosen city and category, refresh flags, WeChat pay result). The push,
 * share and statistics SDKs are not initialised here.
 */
public class MyApplication extends Application {

    /** 华文琥珀 from assets/fonts, used by the orchard screens. */
    public static Typeface hwhp;
    /** Font of ListFontTextView; the default font, as no asset is shipped for it. */
    public static Typeface fzzqjt;

    /**
     * Null until onCreate runs; it is built with the application context so it is not tied to any
     * one screen's lifetime.
     */
    public LocationService locationService;

    /**
     * Kept as strings exactly as the setters receive them; null until the first setLatitude or
     * setLongitude call.
     */
    private String latitude;
    private String longitude;
    /**
     * Starts true for each new process; only setFirst changes it.
     */
    private boolean isFirst = true;
    private String currentLocation;
    private String currentCityName;
    private String currentCityId;
    private String industry_id;
    private String category_id;
    private int scrollTo;
    /**
     * These int flags default to 0 and are only stored here; what each value means is decided by
     * the screens that set and read them.
     */
    private int needRefresh;
    private int needRefreshMine;
    private int needRefreshOrderList;
    private int needRefreshHome;
    // -3: no WeChat pay result yet; a WeChat pay answer stores its BaseResp.errCode (0 = paid).
    private int wxPayStatus = -3;
    private int tag;

    @Override
    public void onCreate() {
        super.onCreate();
        // loadFont returns either the created typeface or Typeface.DEFAULT, so after onCreate hwhp
        // always holds a usable typeface, which the orchard adapters set on their rows.
        hwhp = loadFont("fonts/华文琥珀.ttf");
        fzzqjt = Typeface.DEFAULT;
        locationService = new LocationService(getApplicationContext());
    }

    /**
     * Typeface.createFromAsset throws when the asset is missing or unreadable; the catch logs it
     * and falls back to Typeface.DEFAULT so a bad font file cannot stop the app from starting.
     */
    private Typeface loadFont(String asset) {
        try {
            return Typeface.createFromAsset(getAssets(), asset);
        } catch (Exception e) {
            KLog.e("MyApplication", "font " + asset + " not loaded: " + e);
            return Typeface.DEFAULT;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getScrollTo() {
        return scrollTo;
    }

    public void setScrollTo(int scrollTo) {
        this.scrollTo = scrollTo;
    }

    public int getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
    }

    public int getNeedRefreshMine() {
        return needRefreshMine;
    }

    public void setNeedRefreshMine(int needRefreshMine) {
        this.needRefreshMine = needRefreshMine;
    }

    public int getNeedRefreshOrderList() {
        return needRefreshOrderList;
    }

    public void setNeedRefreshOrderList(int needRefreshOrderList) {
        this.needRefreshOrderList = needRefreshOrderList;
    }

    public int getNeedRefreshHome() {
        return needRefreshHome;
    }

    public void setNeedRefreshHome(int needRefreshHome) {
        this.needRefreshHome = needRefreshHome;
    }

    public int getWxPayStatus() {
        return wxPayStatus;
    }

    /**
     * Stores whatever code it is given; nothing in this class puts the value back to -3 after a
     * result has been stored.
     */
    public void setWxPayStatus(int wxPayStatus) {
        this.wxPayStatus = wxPayStatus;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
