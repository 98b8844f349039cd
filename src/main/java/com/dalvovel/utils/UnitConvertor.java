package com.dalvovel.utils;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Converts weather values from the units the forecast holds them in (temperature in °C, rain in
 * mm, wind in m/s, pressure in hPa) to the units chosen in the default SharedPreferences: "unit"
 * (°C, °F, K), "lengthUnit" (mm, in), "speedUnit" (m/s, kph, mph, kn, bft) and "pressureUnit"
 * (hPa, kPa, mmHg, inHg).
 */
public class UnitConvertor {

    /**
     * Upper wind speeds in m/s of Beaufort numbers 0 to 11; anything faster is 12.
     */
    private static final double[] BEAUFORT_LIMITS = {0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};

    private static final String[] BEAUFORT_NAMES = {"Calm", "Light air", "Light breeze", "Gentle breeze",
            "Moderate breeze", "Fresh breeze", "Strong breeze", "High wind", "Gale", "Strong gale", "Storm",
            "Violent storm", "Hurricane"};

    public static float convertTemperature(float temperature, SharedPreferences sp) {
        String unit = sp.getString("unit", "°C");
        if ("°F".equals(unit)) {
            return temperature * 9f / 5f + 32f;
        } else if ("K".equals(unit)) {
            return temperature + 273.15f;
        }
        return temperature;
    }

    /**
     * The rain amount to put after the description, e.g. " (2.5 mm)"; "" when there is no rain.
     */
    public static String getRainString(double rain, SharedPreferences sp) {
        if (rain < 0.1) {
            return "";
        }
        if ("in".equals(sp.getString("lengthUnit", "mm"))) {
            return String.format(Locale.US, " (%.2f in)", rain / 25.4);
        }
        return String.format(Locale.US, " (%.1f mm)", rain);
    }

    /**
     * The wind speed in the chosen unit; for "bft" the Beaufort number.
     */
    public static double convertWind(double wind, SharedPreferences sp) {
        switch (sp.getString("speedUnit", "m/s")) {
            case "kph":
                return wind * 3.6;
            case "mph":
                return wind * 2.2369363;
            case "kn":
                return wind * 1.9438445;
            case "bft":
                int beaufort = 0;
                while (beaufort < BEAUFORT_LIMITS.length && wind >= BEAUFORT_LIMITS[beaufort]) {
                    beaufort++;
                }
                return beaufort;
            default:
                return wind;
        }
    }

    public static double convertPressure(float pressure, SharedPreferences sp) {
        switch (sp.getString("pressureUnit", "hPa")) {
            case "kPa":
                return pressure / 10.0;
            case "mmHg":
                return pressure * 0.750062;
            case "inHg":
                return pressure * 0.0295300;
            default:
                return pressure;
        }
    }

    public static String getBeaufortName(int beaufort) {
        if (beaufort < 0) {
            beaufort = 0;
        }
        return BEAUFORT_NAMES[Math.min(beaufort, BEAUFORT_NAMES.length - 1)];
    }
}
