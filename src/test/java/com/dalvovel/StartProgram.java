package com.dalvovel;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (see README): starts the stand-in API server, then launches the launcher
 * activity under Robolectric and lets the screens hand over as on a first run - splash, push
 * token, language, registration, the OTP from the server's SMS, the dashboard. It prints each
 * screen reached with its visible texts and saves a PNG of it in target/screens.
 *
 * System properties: start.port (the server's port, default 8080), start.mobile (the number
 * that registers), start.until (stop at this screen's simple class name).
 */
public class StartProgram {

    public static void main(String[] args) {
        System.setProperty("start.port", System.getProperty("start.port", "8080"));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        Flow.server().stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        @Test
        public void firstRun() throws Exception {
            String mobile = System.getProperty("start.mobile", "9876543210");
            String until = System.getProperty("start.until", "");
            Flow.Watcher watcher = screen -> {
                show(screen);
                return screen.getClass().getSimpleName().equals(until);
            };
            Flow.firstRun(mobile, watcher);
        }

        static void show(Activity screen) throws Exception {
            Flow.waitFor(() -> true, "");
            String name = screen.getClass().getSimpleName();
            File png = new File("target/screens/" + name + ".png");
            Flow.savePicture(screen, png);
            System.out.println("== " + name + "  (" + png.getPath() + ")");
            System.out.print(Flow.visibleTexts(screen));
        }
    }
}
