/*
 * Tests the static SharedPreferencesDalvoVel wrapper: after init with the application, a string,
 * int, boolean and long written through it read back, keys never written return the caller's
 * default, and a later init with null leaves the store it already has.
 */
package com.dalvovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDalvoVelTest {

    @Test
    public void storedValuesReadBackAndMissingKeysGiveDefaults() {
        // init comes before any put or get in this test.
        SharedPreferencesDalvoVel.init(RuntimeEnvironment.getApplication());
        SharedPreferencesDalvoVel.putString("mobileNo", "9876543210");
        SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 2);
        SharedPreferencesDalvoVel.putBoolean("is_login", true);
        SharedPreferencesDalvoVel.putLong("bannerTime", 12000L);

        assertEquals("9876543210", SharedPreferencesDalvoVel.getString("mobileNo", ""));
        assertEquals(2, SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3));
        assertTrue(SharedPreferencesDalvoVel.getBoolean("is_login", false));
        // The default 7000 is an int literal widened to long; the stored 12000 wins over it.
        assertEquals(12000L, SharedPreferencesDalvoVel.getLong("bannerTime", 7000));

        // None of these four keys is written in this test, so each get returns the default passed
        // in.
        assertEquals("en", SharedPreferencesDalvoVel.getString("defaultLanguageID", "en"));
        assertEquals(3, SharedPreferencesDalvoVel.getInt("screencheck", 3));
        assertFalse(SharedPreferencesDalvoVel.getBoolean("appTourDashboard", false));
        assertEquals(7000L, SharedPreferencesDalvoVel.getLong("spleshscreentime", 7000));
    }

    @Test
    public void initWithNullKeepsTheFile() {
        // putString runs before any init in this test.
        SharedPreferencesDalvoVel.putString("uId", "42");

        // The read back of "42" afterwards requires init(null) to keep the store rather than
        // replace or drop it.
        SharedPreferencesDalvoVel.init(null);

        assertEquals("42", SharedPreferencesDalvoVel.getString("uId", ""));
    }
}
