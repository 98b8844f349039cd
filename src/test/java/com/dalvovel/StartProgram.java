package com.dalvovel;

import android.app.Activity;
import android.app.Notification;

import com.dalvovel.services.MyFcmListenerService;
import com.dalvovel.stubserver.PushModels;
import com.dalvovel.utils.SharedPreferencesDalvoVel;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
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
 * that registers), start.until (stop at this screen's simple class name), start.push (then
 * deliver a push message of this type, 1 to 18: print its notification, tap it and show the
 * screen it opens), start.pushData (the message's JSON data; by default the server sends one
 * about the first record of the type's kind).
 */
public class StartProgram {

    public static void main(String[] args) {
        System.setProperty("start.port", System.getProperty("start.port", "8080"));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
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
            String push = System.getProperty("start.push", "");
            if (!push.isEmpty()) {
                deliverPush(push, System.getProperty("start.pushData", ""));
            }
        }

        /** The server runs in the run's sandbox (its own copy of Flow), so it is stopped there. */
        @AfterClass
        public static void stopServer() {
            Flow.server().stop();
        }

        /** The push service delivers a message of the type, as Firebase does once the app runs. */
        static void deliverPush(String type, String data) throws Exception {
            if (data.isEmpty()) {
                String lang = String.valueOf(SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3));
                data = PushModels.send(Flow.server().store(), type, lang);
            }
            System.out.println("== Push message: type " + type + ", data " + data);
            Notification notification = Flow.deliverPush(
                    Robolectric.buildService(MyFcmListenerService.class).create().get(), type, data == null ? "{}" : data);
            if (notification == null) {
                System.out.println("(no notification shown)");
                return;
            }
            System.out.println("== Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (notification.extras.containsKey(Notification.EXTRA_PICTURE) ? "  (with picture)" : ""));
            Activity screen = Flow.tapNotification(notification);
            Flow.settle();
            show(screen);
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
