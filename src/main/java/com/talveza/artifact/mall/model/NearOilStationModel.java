/*
 * Plain holder for one nearby station entry: text fields, a distance and two separate coordinate
 * pairs. Each is exposed through a getter and setter with no checks or conversion. Unlike
 * MallOrderModel and the pay models, it does not extend BaseModel.
 */
package com.talveza.artifact.mall.model;

/**
 * 附近的加油站
 */
public class NearOilStationModel {

    private String title;
    private String snippet;
    /**
     * Stored as an int, so it cannot hold a fractional distance.
     */
    private int distance;
    private String typeCode;
    /**
     * latitude/longitude and goLatitude/goLongitude are independent doubles. Nothing here keeps
     * the two pairs in step, and an unset value stays 0.0.
     */
    private double latitude;
    private double longitude;
    private String latLonTitle;
    private double goLatitude;
    private double goLongitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLatLonTitle() {
        return latLonTitle;
    }

    public void setLatLonTitle(String latLonTitle) {
        this.latLonTitle = latLonTitle;
    }

    public double getGoLatitude() {
        return goLatitude;
    }

    public void setGoLatitude(double goLatitude) {
        this.goLatitude = goLatitude;
    }

    public double getGoLongitude() {
        return goLongitude;
    }

    public void setGoLongitude(double goLongitude) {
        this.goLongitude = goLongitude;
    }
}
