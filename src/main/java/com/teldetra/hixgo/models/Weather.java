/*
 * Wraps one Weatherinfo record of string fields, where city is the only public field. Weatherinfo
 * keeps a final link to its Weather, set by its single constructor.
 */
package com.teldetra.hixgo.models;

public class Weather {
    public Weatherinfo weatherinfo;

public static class Weatherinfo {
    public String city;
    private String cityid;
    private String temp;
    private String WD;
    private String WS;
    private String time;
    private String SD;
    private String WSE;
    private String qy;
    private String njd;
    private String isRadar;
    private String Radar;

    final Weather weather;

    public Weatherinfo(Weather weather) {
        this.weather = weather;
    }
}
}
