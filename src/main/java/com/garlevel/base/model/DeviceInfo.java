/*
 * Gathers device and app attributes into a lazily created singleton that other code reads through
 * getters. Until init(Context) runs, every string is empty and netType is -1. init fills in the
 * package id, version and label, the screen size, ANDROID_ID and the active network. Manufacturer,
 * model and OS values are read from Build on each call rather than stored.
 */
package com.garlevel.base.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息(风控项), 由 BaseUtil.initRiskItem 采集
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private String imei = "";
    private String imsi = "";
    private String mac = "";
    private String appVersion = "";
    private String latitude = "";
    private String longitude = "";
    private String stationInfo = "";
    private String appId = "";
    private String appName = "";
    private String screen = "";
    private String netWork = "";
    /**
     * -1 means no network was detected; otherwise it holds the ConnectivityManager type constant.
     */
    private int netType = -1;
    private String machineId = "";

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /** 采集设备信息 */
    public void init(Context context) {
        appId = context.getPackageName();
        try {
            // A lookup failure is only printed, leaving appVersion and appName at their earlier
            // values.
            PackageInfo info = context.getPackageManager().getPackageInfo(appId, 0);
            // versionName can be null, so it is mapped to "".
            appVersion = info.versionName == null ? "" : info.versionName;
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Formatted as width*height in pixels, e.g. "1080*2340".
        screen = dm.widthPixels + "*" + dm.heightPixels;
        // machineId keeps a possible null, while imei gets the same value with null mapped to "".
        machineId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = machineId == null ? "" : machineId;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or no active network leaves netWork and netType unchanged.
            NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
            if (net != null) {
                netWork = net.getTypeName();
                netType = net.getType();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMac() {
        return mac;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getScreen() {
        return screen;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getOsModel() {
        return Build.MODEL;
    }

    public int getOsSdk() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public String getNetWork() {
        return netWork;
    }

    public int getNetType() {
        return netType;
    }

    public String getMachineId() {
        return machineId;
    }
}
