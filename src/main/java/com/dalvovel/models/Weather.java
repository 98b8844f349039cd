package com.dalvovel.models;

import java.util.Calendar;
import java.util.Date;

/**
 * One forecast entry as the weather service gives it: temperature in °C, wind speed in m/s with
 * the direction it blows from in degrees, pressure in hPa, humidity in %, rain in mm. The numbers
 * are kept as text because WeatherRecyclerAdapter parses them on each bind.
 */
public class Weather {

    private Date date;
    private String temperature;
    private String description;
    private String icon;
    private String wind;
    private double windDirectionDegree;
    private String pressure;
    private String humidity;
    private String rain;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public double getWindDirectionDegree() {
        return windDirectionDegree;
    }

    public void setWindDirectionDegree(double windDirectionDegree) {
        this.windDirectionDegree = windDirectionDegree;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getRain() {
        return rain;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    /**
     * Calendar days from the day of initialDate to the day of this entry, in the default time
     * zone: 0 on the same day, 1 on the next, negative for earlier days.
     */
    public long getNumDaysFrom(Date initialDate) {
        Calendar from = startOfDay(initialDate);
        Calendar to = startOfDay(date);
        // Rounded, so a day of 23 or 25 hours at a clock change still counts as one.
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    private static Calendar startOfDay(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
