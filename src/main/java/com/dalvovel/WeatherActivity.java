/*
 * Fetches one forecast, splits it by day and shows it on three tabbed pages. onCreate builds one
 * list and adapter per page before the pager. getData then picks the place with locationQuery and
 * starts ForecastTask, which downloads the reply on a background thread and parses it with
 * parseForecast. onPostExecute refills the page lists in place and notifies their adapters, which
 * the page fragments reach through getAdapter by their day index. getWindDirectionString and
 * localize are static helpers that turn stored preferences and translations into display text for
 * the rows.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.WeatherRecyclerAdapter;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.fragment.RecyclerViewFragment;
import com.dalvovel.models.Weather;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Formatting;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Weather forecast in three pages: today, tomorrow and later days, each a RecyclerViewFragment
 * over the WeatherRecyclerAdapter that getAdapter hands it.
 * <p>
 * The forecast comes from a weather service whose address is the Java system property
 * {@code dalvovel.weatherUrl}. The request is a GET with the device position when GPSTracker has
 * one, else with the district of the user's profile:
 * <pre>
 *   GET {dalvovel.weatherUrl}?lat=18.52&amp;lon=73.85
 *   GET {dalvovel.weatherUrl}?district=Pune&amp;state=Maharashtra
 * </pre>
 * A 200 reply is JSON, with the entries in time order, one for every 3 hours:
 * <pre>
 * {
 *   "city": "Pune",                 place the forecast is for (optional, shown as subtitle)
 *   "list": [
 *     {
 *       "dt": 1718000000,           start of the 3 hours, seconds since 1970-01-01 UTC
 *       "temperature": 27.4,        °C
 *       "description": "light rain", never empty
 *       "weatherId": 500,           condition: 2xx thunder, 3xx drizzle, 5xx rain, 6xx snow,
 *                                   7xx fog, 800 clear, 801-899 clouds
 *       "icon": "☂",                the service's own symbol, shown when weatherId has none
 *       "windSpeed": 3.6,           m/s
 *       "windDirection": 240,       degrees the wind blows from, 0 = north, 90 = east
 *       "pressure": 1008.5,         hPa
 *       "humidity": 78,             %
 *       "rain": 1.2                 mm in the 3 hours, 0 when dry
 *     }
 *   ]
 * }
 * </pre>
 * 404 means the place is unknown and 429 too many requests. Display units are converted from
 * these by UnitConvertor in the adapter.
 */
public class WeatherActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    /**
     * Used when the system property is not set.
     */
    private static final String DEFAULT_WEATHER_URL = "https://weather.farmapp.example/forecast";

    /**
     * Translation keys of the 16 compass points, from north clockwise, and their defaults.
     */
    private static final String[] WIND_DIRECTION_KEYS = {WIND_DIRECTION_NORTH,
            WIND_DIRECTION_NORTH_NORTH_EAST, WIND_DIRECTION_NORTH_EAST, WIND_DIRECTION_EAST_NORTH_EAST,
            WIND_DIRECTION_EAST, WIND_DIRECTION_EAST_SOUTH_EAST, WIND_DIRECTION_SOUTH_EAST,
            WIND_DIRECTION_SOUTH_SOUTH_EAST, wind_direction_south, WIND_DIRECTION_SOUTH_SOUTH_WEST,
            WIND_DIRECTION_SOUTH_WEST, WIND_DIRECTION_WEST_SOUTH_WEST, WIND_DIRECTION_WEST,
            WIND_DIRECTION_WEST_NORTH_WEST, WIND_DIRECTION_NORTH_WEST, WIND_DIRECTION_NORTH_NORTH_WEST};
    /**
     * Same order as the keys: index i covers the 22.5° sector centred on i × 22.5°, so index 4 (E)
     * is 90°. These are used when a key has no stored translation.
     */
    private static final String[] WIND_DIRECTION_ABBREVIATIONS = {"N", "NNE", "NE", "ENE", "E", "ESE",
            "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /**
     * Arrows pointing where the wind goes, for wind from N, NE, E, SE, S, SW, W and NW.
     */
    private static final String[] WIND_DIRECTION_ARROWS = {"↓", "↙", "←", "↖", "↑", "↗", "→", "↘"};

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    LinearLayout ll_progressbar;
    TextView tv_weather_message;
    String weatherString;
    /**
     * Translated page titles; their count sets the number of pages and of day lists.
     */
    String[] dayTitles;
    /**
     * One list and adapter per page: 0 today, 1 tomorrow, 2 later days.
     */
    final List<List<Weather>> dayLists = new ArrayList<>();
    /**
     * Same index as dayLists. Each adapter keeps the list object it was built with, so the lists
     * are only cleared and refilled, never replaced.
     */
    final List<WeatherRecyclerAdapter> dayAdapters = new ArrayList<>();

    /**
     * The result is the base that getData appends the place query to, with & if the base already
     * holds a '?'.
     */
    public static String weatherUrl() {
        return System.getProperty("dalvovel.weatherUrl", DEFAULT_WEATHER_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_weather);
        SharedPreferencesDalvoVel.init(getApplicationContext());
        // Titles come from the stored translations, with English defaults until those have been
        // fetched.
        weatherString = SharedPreferencesDalvoVel.getString(WEATHER, "Weather");
        dayTitles = new String[]{SharedPreferencesDalvoVel.getString(TODAY, "Today"),
                SharedPreferencesDalvoVel.getString(TOMORROW, "Tomorrow"),
                SharedPreferencesDalvoVel.getString(LATER, "Later")};
        // Three titles give three lists and adapters, one per page.
        for (int day = 0; day < dayTitles.length; day++) {
            List<Weather> list = new ArrayList<>();
            dayLists.add(list);
            dayAdapters.add(new WeatherRecyclerAdapter(this, list));
        }

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        tv_weather_message = findViewById(R.id.tv_weather_message);
        showactionbar();

        // The pages exist from the start, so fragments restored after a restart find their
        // adapters; the rows arrive with the forecast.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs from the pager's titles, so the custom tab views can
        // only be set after it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
        // Converts 5 dp to pixels: at density 2.0 the indicator is 10 px high.
        tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));

        getData();
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(weatherString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void getData() {
        // Without a connection or a place, the message view is shown and no task starts.
        if (!new ConnectionDetector().isOnline()) {
            showMessage(_NO_INTERNET_MESSAGE);
            return;
        }
        String query = locationQuery();
        if (query == null) {
            showMessage(SharedPreferencesDalvoVel.getString(SELECT_YOUR_LOCATION, "Select your location"));
            return;
        }
        String base = weatherUrl();
        ll_progressbar.setVisibility(View.VISIBLE);
        // A base with no '?' gets "?lat=…&lon=…"; a base already holding a query gets "&lat=…"
        // appended.
        new ForecastTask().execute(base + (base.contains("?") ? "&" : "?") + query);
    }

    /**
     * The query naming the place: the device position if known, else the profile's district and
     * state; null when there is neither.
     */
    private String locationQuery() {
        GPSTracker gpsTracker = new GPSTracker(this);
        // The device position wins over the profile whenever GPSTracker can give one.
        if (gpsTracker.canGetLocation()) {
            return "lat=" + gpsTracker.getLatitude() + "&lon=" + gpsTracker.getLongitude();
        }
        try {
            // The profile is the stored login reply in JSON; missing or unreadable data falls
            // through to the settings prompt below.
            LoginResponse loginResponse = new Gson().fromJson(
                    SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            if (loginResponse != null && loginResponse.data != null
                    && loginResponse.data.userDistrictName != null
                    && !loginResponse.data.userDistrictName.isEmpty()) {
                // A missing state is sent as an empty value, so the query keeps both parameters.
                String state = loginResponse.data.userStateName != null ? loginResponse.data.userStateName : "";
                // Encoded as UTF-8 form data, so a space in a name becomes +.
                return "district=" + URLEncoder.encode(loginResponse.data.userDistrictName, "UTF-8")
                        + "&state=" + URLEncoder.encode(state, "UTF-8");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("WeatherActivity location: " + e.getMessage());
        }
        // Reached when neither source gives a place. The user is offered the location settings,
        // and getData shows the select-location message.
        gpsTracker.showSettingsAlert();
        return null;
    }

    private void showMessage(String message) {
        ll_progressbar.setVisibility(View.GONE);
        tv_weather_message.setText(message);
        tv_weather_message.setVisibility(View.VISIBLE);
    }

    /**
     * Reads a forecast reply (format in the class comment) into Weather entries, in reply order.
     */
    static List<Weather> parseForecast(String json, Formatting formatting) throws JSONException {
        // A reply without list, or any entry missing dt, temperature, description or pressure,
        // throws JSONException. The other fields default to 0 or empty.
        JSONArray entries = new JSONObject(json).getJSONArray("list");
        List<Weather> weathers = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            Weather weather = new Weather();
            // dt is in seconds and Date takes milliseconds, so 1718000000 becomes 1718000000000.
            Date date = new Date(entry.getLong("dt") * 1000L);
            weather.setDate(date);
            weather.setTemperature(String.valueOf(entry.getDouble("temperature")));
            weather.setDescription(entry.getString("description"));
            // One Calendar is reused for every entry; it gives the entry's hour in the device time
            // zone for the icon choice.
            calendar.setTime(date);
            String icon = formatting.setWeatherIcon(entry.optInt("weatherId", 0),
                    calendar.get(Calendar.HOUR_OF_DAY));
            // An empty result from Formatting means it has no symbol for that weatherId, so the
            // service's own icon is used.
            weather.setIcon(icon.isEmpty() ? entry.optString("icon", "") : icon);
            weather.setWind(String.valueOf(entry.optDouble("windSpeed", 0)));
            weather.setWindDirectionDegree(entry.optDouble("windDirection", 0));
            weather.setPressure(String.valueOf(entry.getDouble("pressure")));
            // optInt drops any fraction, so 78.6 is shown as 78.
            weather.setHumidity(String.valueOf(entry.optInt("humidity", 0)));
            weather.setRain(String.valueOf(entry.optDouble("rain", 0)));
            weathers.add(weather);
        }
        return weathers;
    }

    private class ForecastTask extends AsyncTask<String, Void, List<Weather>> {

        /**
         * Set on a failing path and shown by onPostExecute when the result is null. city stays
         * empty if the reply has none.
         */
        String error;
        String city = "";

        @Override
        protected List<Weather> doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                ShowLogToast.ShowLog("weather url--" + urls[0]);
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // A timeout after 15 s throws SocketTimeoutException, an IOException, which is
                // reported as a connection problem.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // The status is checked before reading, because an error status has no normal
                // input stream to read.
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    error = SharedPreferencesDalvoVel.getString(MSG_CITY_NOT_FOUND, "City not found");
                    return null;
                } else if (code == 429) {
                    error = SharedPreferencesDalvoVel.getString(MSG_TOO_MANY_REQUESTS,
                            "Too many requests, please try again later");
                    return null;
                } else if (code != HttpURLConnection.HTTP_OK) {
                    error = SharedPreferencesDalvoVel.getString(API_ERROR, "The weather service answered with an error");
                    return null;
                }
                StringBuilder reply = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which JSON does not need.
                    reply.append(line);
                }
                reader.close();
                // The reply is parsed twice: here for the optional city, and in parseForecast for
                // the entries.
                city = new JSONObject(reply.toString()).optString("city", "");
                return parseForecast(reply.toString(), new Formatting(WeatherActivity.this));
            } catch (JSONException e) {
                error = SharedPreferencesDalvoVel.getString(MSG_ERR_PARSING_JSON, "Could not read the forecast");
            } catch (IOException e) {
                error = SharedPreferencesDalvoVel.getString(MSG_CONNECTION_PROBLEM, "Connection problem");
            } finally {
                // Runs on every path, including the early returns for error statuses.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Weather> weathers) {
            // The screen may be gone when the download ends, and its views are then left
            // untouched.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (weathers == null) {
                showMessage(error);
                return;
            }
            Date now = new Date();
            // Cleared in place so the adapters, which hold these same lists, see the new rows.
            for (List<Weather> list : dayLists) {
                list.clear();
            }
            for (Weather weather : weathers) {
                long days = weather.getNumDaysFrom(now);
                // An entry 0 days from now goes to page 0, one 1 day away to page 1, and 2 or more
                // days to page 2. A negative count also lands on today.
                dayLists.get(days <= 0 ? 0 : (days == 1 ? 1 : 2)).add(weather);
            }
            for (WeatherRecyclerAdapter adapter : dayAdapters) {
                adapter.notifyDataSetChanged();
            }
            // Empty when the reply names no city, which clears any earlier subtitle.
            getSupportActionBar().setSubtitle(city);
            ll_progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * day is 0 to 2, the same index as dayLists, and is the value getItem gives each page.
     */
    public WeatherRecyclerAdapter getAdapter(int day) {
        return dayAdapters.get(day);
    }

    /**
     * The direction the wind of this entry comes from, in the format of the default preference
     * "windDirectionFormat": "abbreviations" (default, translated compass points such as NNE),
     * "arrows" (where the wind goes) or "none" (empty).
     */
    public static String getWindDirectionString(SharedPreferences sp, Context context, Weather weather) {
        double degree = weather.getWindDirectionDegree();
        // Any other stored value falls to the default branch, so an unknown format shows
        // abbreviations.
        switch (sp.getString("windDirectionFormat", "abbreviations")) {
            case "none":
                return "";
            case "arrows":
                // For 240°, 240 / 45 = 5.33 rounds to 5, giving ↗: wind from the south-west
                // blowing north-east.
                return WIND_DIRECTION_ARROWS[(int) ((Math.round(degree / 45.0) % 8 + 8) % 8)];
            default:
                // For 240°, 240 / 22.5 = 10.67 rounds to 11, which is WSW. The double modulo folds
                // negatives and 360 into 0 to 15, so -30° gives 15 (NNW) and 360° gives 0 (N).
                int point = (int) ((Math.round(degree / 22.5) % 16 + 16) % 16);
                return SharedPreferencesDalvoVel.getString(WIND_DIRECTION_KEYS[point], WIND_DIRECTION_ABBREVIATIONS[point]);
        }
    }

    /**
     * The display name of the unit stored under prefKey ("speedUnit" or "pressureUnit"): its
     * translation where one exists, else the stored value itself.
     */
    public static String localize(SharedPreferences sp, Context context, String prefKey, String defaultValue) {
        String value = sp.getString(prefKey, defaultValue);
        String translationKey;
        // "kph" returns the stored SPEED_UNIT_KPH text, or "kph" while none is stored; an unlisted
        // value such as "bar" comes back unchanged.
        switch (value) {
            case "m/s":
                translationKey = SPEED_UNIT_MPS;
                break;
            case "kph":
                translationKey = SPEED_UNIT_KPH;
                break;
            case "mph":
                translationKey = SPEED_UNIT_MPH;
                break;
            case "kn":
                translationKey = SPEED_UNIT_KN;
                break;
            case "hPa":
                translationKey = PRESSURE_UNIT_HPA;
                break;
            case "kPa":
                translationKey = PRESSURE_UNIT_KPA;
                break;
            case "mmHg":
                translationKey = PRESSURE_UNIT_MMHG;
                break;
            default:
                return value;
        }
        String translated = SharedPreferencesDalvoVel.getString(translationKey, "");
        return translated.isEmpty() ? value : translated;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP returns to an open dashboard and closes the screens above it, this one
                // included.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Tied to dayTitles, so the page count matches dayLists and dayAdapters.
            return dayTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // The page's only input is its day index, which selects its adapter through
            // getAdapter.
            args.putInt("day", position);
            RecyclerViewFragment fragment = new RecyclerViewFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dayTitles[position];
        }

        public View getTabView(int position) {
            // Inflated without a parent view, then set on the tab by onCreate.
            View v = LayoutInflater.from(WeatherActivity.this).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.custom_text);
            tv.setText(dayTitles[position]);
            return v;
        }
    }
}
