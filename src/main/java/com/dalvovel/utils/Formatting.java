/*
 * Maps a weather condition code and an hour of day to a weather icon string resource, returning an
 * empty string when no group matches.
 */
package com.dalvovel.utils;

import android.content.Context;

import com.dalvovel.R;

@SuppressWarnings("ALL")
public class Formatting {
    private Context context;

    public Formatting(Context context) {
        this.context = context;
    }

    public String setWeatherIcon(int actualId, int hourOfDay) {
        // Integer division keeps the hundreds digit as the group. For example, 804 / 100 = 8 gives
        // cloudy and 511 gives 5, rainy. Groups 1, 4 and 9, or a negative code, match no case and
        // return "".
        int id = actualId / 100;
        String icon = "";
        // Checked before the switch because 800 would otherwise fall into group 8 and show cloudy.
        if (actualId == 800) {
            // Day is hours 7 through 19 inclusive; hour 20 already counts as night.
            if (hourOfDay >= 7 && hourOfDay < 20) {
                icon = context.getString(R.string.weather_sunny);
            } else {
                icon = context.getString(R.string.weather_clear_night);
            }
        } else {
            switch (id) {
                case 2:
                    icon = context.getString(R.string.weather_thunder);
                    break;
                case 3:
                    icon = context.getString(R.string.weather_drizzle);
                    break;
                case 7:
                    icon = context.getString(R.string.weather_foggy);
                    break;
                case 8:
                    icon = context.getString(R.string.weather_cloudy);
                    break;
                case 6:
                    icon = context.getString(R.string.weather_snowy);
                    break;
                case 5:
                    icon = context.getString(R.string.weather_rainy);
                    break;
            }
        }
        return icon;
    }
}
