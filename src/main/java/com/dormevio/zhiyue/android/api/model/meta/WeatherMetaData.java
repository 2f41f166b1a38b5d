/*
 * Serializable weather reading of three strings: temperature, weather and weatherImg.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class WeatherMetaData implements Serializable {

    /**
     * Kept as a string, so any number or unit inside it is left for the caller to parse.
     */
    String temperature;
    String weather;
    String weatherImg;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherImg() {
        return weatherImg;
    }

    public void setWeatherImg(String weatherImg) {
        this.weatherImg = weatherImg;
    }
}
