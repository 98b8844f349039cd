/*
 * Shows a list of Weather entries as rows of the list_row layout, turning each stored reading
 * (temperature, rain, wind, pressure) into the user's chosen units through UnitConvertor. Every
 * bind reads the default SharedPreferences, which decide units, rounding, decimal style, date
 * pattern and optional day tinting. The date is formatted with a pattern from preferences, and an
 * error string is shown when that pattern is rejected. getItemCount treats a null list as empty.
 */
package com.dalvovel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.WeatherActivity;
import com.dalvovel.models.Weather;
import com.dalvovel.models.WeatherViewHolder;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.UnitConvertor;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WeatherRecyclerAdapter extends RecyclerView.Adapter<WeatherViewHolder> {

    /**
     * Read by position in onBindViewHolder; a null list gives a count of zero.
     */
    private List<Weather> itemList;
    private Context context;

    public WeatherRecyclerAdapter(Context context, List<Weather> itemList) {

        this.itemList = itemList;
        this.context=context;
    }

    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_row, null);
        WeatherViewHolder rcv = new WeatherViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(WeatherViewHolder holder, int position) {

        Weather result = itemList.get(position);
        // Preferences are fetched on every bind, so a changed unit or format shows on any row
        // bound after the change.
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        float temperature = UnitConvertor.convertTemperature(
                Float.parseFloat(result.getTemperature()), sharedPref);

        // Rounding happens after unit conversion, so it applies to the shown unit; for example,
        // 21.6 becomes 22.0.
        if (sharedPref.getBoolean("temperatureInteger", false)) {
            temperature = (float) Math.round(temperature);
        }

        String rain = UnitConvertor.getRainString(
                Double.parseDouble(result.getRain()), sharedPref);
        // Wind falls back to 0 when its string cannot be parsed, so the row still binds.
        double wind = 0;
        try {
            wind = Double.parseDouble(result.getWind());
        } catch (Exception e) {
            e.printStackTrace();
        }
        wind = UnitConvertor
                .convertWind(wind, sharedPref);
        double press = UnitConvertor.convertPressure((float) Double.parseDouble(result
                .getPressure()), sharedPref);

        TimeZone tz = TimeZone.getDefault();
        // The first dateFormatsValues entry is the default pattern. It is used when no
        // "dateFormat" is stored, and also when "custom" is chosen but no "dateFormatCustom" is
        // stored.
        String dateTimeFormatString = context.getResources().getStringArray(
                R.array.dateFormatsValues)[0];
        String dateFormat = sharedPref.getString("dateFormat", dateTimeFormatString);
        if ("custom".equals(dateFormat)) {
            dateFormat = sharedPref
                    .getString("dateFormatCustom", dateTimeFormatString);
        }
        String dateString;
        // SimpleDateFormat throws IllegalArgumentException for a malformed pattern, such as a
        // custom pattern with an unknown unquoted letter; the row then shows
        // R.string.error_dateFormat instead of a date.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            sdf.setTimeZone(tz);
            dateString = sdf.format(result.getDate());
        } catch (IllegalArgumentException e) {
            dateString = context.getResources().getString(R.string.error_dateFormat);
        }

        // Holders are recycled, so a tint left by an earlier row is cleared before this row
        // decides its own background.
        holder.itemView.setBackground(null);
        if (sharedPref.getBoolean("differentiateDaysByTint", false)) {
            Date today = new Date();
            // Only entries whose getNumDaysFrom(today) is above 1 are tinted; the rest keep the
            // cleared background.
            if (result.getNumDaysFrom(today) > 1) {
                TypedArray ta = context.obtainStyledAttributes(new int[]{
                        R.attr.colorTintedBackground,
                        R.attr.colorBackground});
                int color;
                // Rows alternate by day count. An odd count such as 3 gets the theme's tinted
                // background, falling back to the divider colour. An even count such as 4 gets the
                // plain background, falling back to white.
                if ((result.getNumDaysFrom(today) % 2) == 1) { // odd
                    color = ta.getColor(0, context.getResources()
                            .getColor(R.color.divider));
                } else { // even
                    color = ta.getColor(1, context.getResources().getColor(
                            R.color.colorWhite));
                }
                // The TypedArray is recycled once both colours have been read.
                ta.recycle();
                holder.itemView.setBackgroundColor(color);
            }
        }
        holder.itemDate.setText(dateString);


        // "0.0" always keeps one decimal (22 shows as "22.0"); "#.#" drops a trailing zero (22
        // shows as "22", 21.56 as "21.6").
        if (sharedPref.getBoolean("displayDecimalZeroes", false)) {
            holder.itemTemperature.setText(new DecimalFormat("0.0").format(temperature) + " " + sharedPref.getString("unit", "°C"));
        } else {
            holder.itemTemperature.setText(new DecimalFormat("#.#").format(temperature) + " " + sharedPref.getString("unit", "°C"));
        }


        // This upper-cases the first character and needs a non-empty description, because
        // substring(0, 1) throws on an empty string. The rain string is appended with no
        // separator.
        holder.itemDescription.setText(result.getDescription().substring(0, 1)
                .toUpperCase() + result.getDescription().substring(1) + rain);
        holder.itemIcon.setText(result.getIcon());
        ShowLogToast.ShowLog("getIcon-->"+result.getIcon());


        // In "bft" mode the value from convertWind is truncated to an int to pick the Beaufort
        // name. Other units show the number with one decimal followed by the localized unit.
        if (sharedPref.getString("speedUnit", "m/s")
                .equals("bft")) {
            holder.itemyWind
                    .setText(
                            context.getString(R.string.wind)
                                    + ": "
                                    + UnitConvertor.getBeaufortName((int) wind)
                                    + " "
                                    + WeatherActivity
                                    .getWindDirectionString(sharedPref,
                                            context, result));
        } else {
            holder.itemyWind.setText(
                    context.getString(R.string.wind)
                            + ": "
                            + new DecimalFormat("0.0").format(wind)
                            + " "
                            + WeatherActivity
                            .localize(
                                    sharedPref,
                                    context,
                                    "speedUnit",
                                    "m/s")
                            + " "
                            + WeatherActivity.getWindDirectionString(sharedPref, context,result));
        }

        // Pressure always shows one decimal, followed by the localized "pressureUnit".
        holder.itemPressure.setText(context.getString(R.string.pressure)+": "+new DecimalFormat("0.0").format(press)+" "+WeatherActivity.localize(sharedPref, context, "pressureUnit", "hPa"));
        holder.itemHumidity.setText(context.getString(R.string.humidity)+": "+result.getHumidity()+" %");

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != itemList ? itemList.size() : 0);
    }
}
