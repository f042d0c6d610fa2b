package com.teldetra.hixgo.models;

public class Weather {
    /**
     * Null until assigned. Weather has no explicit constructor, while Weatherinfo requires a
     * Weather.
     */
    public Weather$Weatherinfo weatherinfo;
}
