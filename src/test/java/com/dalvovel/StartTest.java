/*
 * Runs the splash screen as Android would start it, once for a new user and once for a user who
 * has already signed up. It checks which screen the splash hands over to and what it has stored by
 * then.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvovel.utils.SharedPreferencesDalvoVel;

import org.junit.Test;

/** The program's start, launched as Android launches it. */
public class StartTest extends AppTest {

    @Test
    public void newUserGoesFromSplashToLogin() throws Exception {
        Activity login = Flow.firstRun("9800000001", screen -> screen instanceof LoginActivity);
        assertTrue(login instanceof LoginActivity);
        // The stored push id is "token-" followed by the mobile number passed to firstRun, so each
        // test's number gives its own value.
        assertEquals("token-9800000001", SharedPreferencesDalvoVel.getString("fcmId", ""));
        assertEquals("en", SharedPreferencesDalvoVel.getString("defaultLanguageID", ""));
        // The language position is checked along with the language id "en". Both must be written
        // before the login screen appears.
        assertEquals(1, SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 0));
    }

    @Test
    public void loggedInUserGoesFromSplashToDashboard() throws Exception {
        Flow.signUp("9800000002");
        Flow.launch(SplashScreenActivity.class, new Intent());
        // The clock moves on 2100 ms before following. The test relies on the splash having
        // started the dashboard within that time.
        Flow.advance(2100);
        DashboardActivity dashboard = Flow.follow(DashboardActivity.class);
        // The dashboard's tiles fill in later, so the test waits for a non-zero count rather than
        // reading it at once.
        Flow.waitFor(() -> Flow.dashboardTiles(dashboard) > 0, "the tiles");
    }
}
