/*
 * Drives the weather screen end to end: each test fixes the device's time zone to Asia/Kolkata,
 * fakes or removes a GPS fix through Robolectric's location shadow, launches WeatherActivity,
 * waits for loading to end, then reads rows from the day pages of its ViewPager. start prepares
 * the device and launches the screen, page jumps to a day and finds that day's list by the
 * fragment's "day" argument, row casts one list row to WeatherViewHolder, and number pulls the
 * figure out of a temperature text. The @Before and @After methods share the saved zone, so the
 * zone change stays inside each test.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.fragment.RecyclerViewFragment;
import com.dalvovel.models.WeatherViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The weather forecast: WeatherActivity from the dashboard tile "weather", against the stand-in weather service. */
public class WeatherTest extends AppTest {

    /**
     * Latitude first, then longitude, as start reads them from place[0] and place[1].
     */
    private static final double[] PUNE = {18.53, 73.85};

    /**
     * The JVM-wide default zone as it was before the test, kept so deviceZoneBack can put it back.
     */
    private TimeZone zone;

    @Before
    public void deviceInIndia() {
        zone = TimeZone.getDefault();
        // SimpleDateFormat in the tomorrow check formats with the default zone, so fixing the zone
        // here keeps the expected date independent of the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void deviceZoneBack() {
        TimeZone.setDefault(zone);
    }

    /** Starts the weather screen with the intent, on a device that knows its place (null: it doesn't). */
    private static WeatherActivity start(Intent intent, double[] place) {
        // The permission is granted on the Robolectric application before the activity is
        // launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With a null place the GPS provider is turned off and the last known fix is null, so the
        // device has no place at all.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, place != null);
        Location here = null;
        if (place != null) {
            here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(place[0]);
            here.setLongitude(place[1]);
            // The fix is stamped with the current time rather than left at zero.
            here.setTime(System.currentTimeMillis());
        }
        // Called in both cases, so a null place also clears any fix a previous launch left behind.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WeatherActivity weather = Flow.launch(WeatherActivity.class, intent);
        // Loading counts as finished once the progress bar's layout is GONE; the label names what
        // is waited for.
        Flow.waitFor(() -> weather.findViewById(R.id.ll_progressbar).getVisibility() == View.GONE, "the forecast");
        return weather;
    }

    /** The list of the day page (0 today, 1 tomorrow, 2 later), shown as the user swipes to it. */
    private static RecyclerView page(WeatherActivity weather, int day) {
        ((ViewPager) weather.findViewById(R.id.viewpager)).setCurrentItem(day, false);
        // The jump to the page has no scroll animation, and advancing lets pending work run before
        // the fragment list is searched.
        Flow.advance(10);
        for (Fragment fragment : weather.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "day" argument, not by their position in the fragment
            // list, because the manager may hold other fragments and the pages in any order.
            if (fragment instanceof RecyclerViewFragment && fragment.getArguments().getInt("day") == day) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no page fragment carries this day, for example when the pager has not
        // created it.
        throw new AssertionError("no page " + day);
    }

    private static WeatherViewHolder row(RecyclerView page, int i) {
        // The cast fails with ClassCastException if the list holds rows of another holder type.
        return (WeatherViewHolder) ToolsFlow.row(page, i);
    }

    /** The number before the unit of a temperature text such as "24.5 °C". */
    private static double number(TextView text) {
        // "24.5 °C" split on spaces gives "24.5" first; a text with no space would be parsed whole
        // and throw NumberFormatException.
        return Double.parseDouble(text.getText().toString().split(" ")[0]);
    }

    @Test
    public void forecastForWhereTheDeviceIsInDayPages() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9870000401");
        Flow.openTile(dashboard, "weather");
        // The intent the dashboard tile started is checked and then passed to start, so the screen
        // gets whatever extras the tile put in it.
        Intent opened = Flow.nextStarted();
        assertEquals(WeatherActivity.class.getName(), opened.getComponent().getClassName());
        WeatherActivity weather = start(opened, PUNE);

        // The subtitle is expected to name the city at the PUNE coordinates.
        assertEquals("Pune", weather.getSupportActionBar().getSubtitle().toString());
        // today in Pune: light rain, 2.4 mm a day, 21 to 30 °C
        WeatherViewHolder now = row(page(weather, 0), 0);
        assertTrue(number(now.itemTemperature) >= 21 && number(now.itemTemperature) <= 30);
        assertTrue(now.itemTemperature.getText().toString().endsWith(" °C"));
        assertEquals("Light rain (0.3 mm)", now.itemDescription.getText().toString());
        assertEquals(weather.getString(R.string.weather_rainy), now.itemIcon.getText().toString());
        assertEquals("Wind: 3.6 m/s WSW", now.itemyWind.getText().toString());
        assertEquals("Pressure: 1008.0 hPa", now.itemPressure.getText().toString());
        assertEquals("Humidity: 78 %", now.itemHumidity.getText().toString());

        // tomorrow: eight 3-hour steps of the next day
        RecyclerView tomorrow = page(weather, 1);
        // A day of 3-hour steps has 24 / 3 = 8 rows.
        assertEquals(8, tomorrow.getAdapter().getItemCount());
        // Asia/Kolkata has no daylight saving, so adding 86,400,000 ms (24 h) always lands on the
        // next calendar date in this zone.
        String date = new SimpleDateFormat("E dd.MM.yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
        for (int i = 0; i < 8; i++) {
            assertEquals(date, row(tomorrow, i).itemDate.getText().toString());
            assertEquals("Scattered clouds", row(tomorrow, i).itemDescription.getText().toString());
        }
        // Page 2 holds the days after tomorrow; only its first row is checked.
        assertEquals("Clear sky", row(page(weather, 2), 0).itemDescription.getText().toString());
    }

    @Test
    public void unitSettingsConvertTheForecast() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written before start, so the screen finds the units already set when it builds its rows.
        settings.edit().putString("unit", "°F").putString("speedUnit", "kph").putString("pressureUnit", "mmHg").apply();
        WeatherActivity weather = start(new Intent(), PUNE);

        WeatherViewHolder now = row(page(weather, 0), 0);
        // 21 to 30 °C is 69.8 to 86 °F; 3.6 m/s x 3.6 = 12.96 km/h; 1008 hPa x 0.750062 = 756.06 mmHg
        assertTrue(number(now.itemTemperature) >= 69.8 && number(now.itemTemperature) <= 86);
        assertTrue(now.itemTemperature.getText().toString().endsWith(" °F"));
        // The speed and pressure are shown with one decimal: 12.96 rounds to 13.0 and 756.06 to
        // 756.1.
        assertEquals("Wind: 13.0 kph WSW", now.itemyWind.getText().toString());
        assertEquals("Pressure: 756.1 mmHg", now.itemPressure.getText().toString());
    }

    @Test
    public void withoutTheDevicesPlaceTheProfilesDistrictIsUsed() throws Exception {
        // No place is given to start here, so the city shown has to come from the profile set up
        // by this sign-up.
        DashboardActivity dashboard = ToolsFlow.signUpIn("9870000402", "marketPrice", "14", "1405");
        Flow.openTile(dashboard, "weather");
        WeatherActivity weather = start(Flow.nextStarted(), null);

        assertEquals("Nashik", weather.getSupportActionBar().getSubtitle().toString());
        assertEquals("Few clouds", row(page(weather, 0), 0).itemDescription.getText().toString());
    }

    @Test
    public void aPlaceWithoutForecastOrNoPlaceAtAllIsTold() {
        // the middle of the ocean: the service knows no such place
        WeatherActivity weather = start(new Intent(), new double[]{0, 0});
        assertEquals("City not found", ((TextView) weather.findViewById(R.id.tv_weather_message)).getText().toString());
        // With no forecast, today's page has an empty list.
        assertEquals(0, page(weather, 0).getAdapter().getItemCount());

        // no place and no district in the profile: the user is asked to turn location on
        ShadowDialog.reset();
        weather = start(new Intent(), null);
        assertEquals("Select your location", ((TextView) weather.findViewById(R.id.tv_weather_message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
