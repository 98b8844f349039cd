package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvovel.services.MyFcmListenerService;
import com.dalvovel.stubserver.ApiServer;
import com.dalvovel.stubserver.WeatherServer;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does, under Robolectric, against the stand-in API server: starts the
 * screens the code starts, waits for the server's replies, types and taps. Used by the tests and
 * by StartProgram.
 */
public final class Flow {

    private static ApiServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    private static WeatherServer weather;

    private Flow() {
    }

    /**
     * The stand-in API server, started once per JVM on a free port, and the stand-in weather
     * service beside it; the app is pointed at both (again on each call, since a test may have
     * pointed it elsewhere).
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(Integer.getInteger("start.port", 0));
            weather = WeatherServer.start(Integer.getInteger("start.weatherPort", 0));
        }
        System.setProperty("dalvovel.apiUrl", server.apiUrl());
        System.setProperty("dalvovel.weatherUrl", weather.url());
        return server;
    }

    /** Runs the main looper, with short real pauses for the background requests, until c holds. */
    public static void waitFor(BooleanSupplier c, String what) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits until no request of the app is running and their replies have been handled, and drops
     * the screens they started, so that one test's requests don't reach the next.
     */
    public static void settle() {
        // a reply handled on the main looper may start the next request: wait again until none is left
        do {
            waitFor(Flow::noRequestQueued, "the app's requests");
            shadowOf(Looper.getMainLooper()).idle();
        } while (!noRequestQueued());
        while (nextStarted() != null) {
            // dropped
        }
    }

    /**
     * True when AsyncTask's serial executor, which runs every request of the app one after another,
     * has none running or waiting (a running one posts its reply to the main looper before it ends).
     */
    private static boolean noRequestQueued() {
        Object serial = android.os.AsyncTask.SERIAL_EXECUTOR;
        try {
            java.lang.reflect.Field active = serial.getClass().getDeclaredField("mActive");
            java.lang.reflect.Field tasks = serial.getClass().getDeclaredField("mTasks");
            active.setAccessible(true);
            tasks.setAccessible(true);
            synchronized (serial) {
                return active.get(serial) == null && ((java.util.Collection<?>) tasks.get(serial)).isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time of the app's clock (Handler delays). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started (permission requests skipped), or null. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the app to start the given screen, and starts it as Android would. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, screen.getSimpleName());
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return launch(screen, next[0]);
    }

    /** Taps the item of the dashboard's menu and starts the screen it opens. */
    public static <T extends Activity> T openMenu(DashboardActivity dashboard, int item, Class<T> screen) {
        shadowOf(dashboard).clickMenuItem(item);
        return follow(screen);
    }

    /** Starts the screen the intent names, as Android does. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Destroys the launched screens that have finished, as Android does once they are gone. */
    private static void destroyFinished() {
        for (ActivityController<?> controller : List.copyOf(launched)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                launched.remove(controller);
            }
        }
    }

    /**
     * The user comes back to the screen and leaves it at once with Back. Returns whether, once
     * Android has destroyed it and a few seconds have passed, a receiver of it is still registered.
     */
    public static boolean listensAfterLeaving(Activity screen) {
        for (ActivityController<?> controller : launched) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
        screen.onBackPressed();
        destroyFinished();
        advance(3000);
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getBroadcastReceiver().getClass().getName().startsWith(screen.getClass().getName() + "$")) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a search screen's "nothing found" panel and checks that no earlier rows stay beside it. */
    public static void findsNothing(Activity screen, androidx.recyclerview.widget.RecyclerView list) {
        waitFor(() -> screen.findViewById(R.id.ll_novideofound).getVisibility() == View.VISIBLE, "nothing found");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** The user allows what the screen asked for last, as in Android's permission dialog. */
    public static void allowPermissions(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the screen asks for no permission", asked);
        System.out.println("(allowed " + String.join(", ", asked.requestedPermissions) + ")");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** The user taps; while the screen asks for a permission instead, allows it and taps again. */
    public static void tapAllowing(Activity screen, int id) {
        ShadowActivity.PermissionsRequest before;
        do {
            before = shadowOf(screen).getLastRequestedPermission();
            tap(screen, id);
            if (shadowOf(screen).getLastRequestedPermission() != before) {
                allowPermissions(screen);
            }
        } while (shadowOf(screen).getLastRequestedPermission() != before);
    }

    /**
     * A screen that needs the user's place has asked for a complete profile: the user taps OK, and
     * in EditProfileActivity picks the state and district (given by id), fills the village and saves.
     */
    public static void completeProfile(String stateId, String districtId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lr_ok) != null, "the profile dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_ok).performClick();
        EditProfileActivity edit = follow(EditProfileActivity.class);
        waitFor(() -> !edit.stateListData.isEmpty(), "the states");
        tap(edit, R.id.edt_state);
        pickListed(edit.stateListData.stream().map(state -> state.stateId).toList(), stateId);
        waitFor(() -> !edit.districtListData.isEmpty() && edit.districtListData.get(0).stateId.equals(stateId), "the districts");
        tap(edit, R.id.edt_district);
        pickListed(edit.districtListData.stream().map(district -> district.districtId).toList(), districtId);
        type(edit, R.id.edt_village, "Vasad");
        tap(edit, R.id.lr_save);
        waitFor(edit::isFinishing, "the saved profile");
        destroyFinished();
    }

    /** Taps the row of the open picker dialog whose id is given (ids: the screen's list). */
    private static void pickListed(List<String> ids, String id) {
        int row = ids.indexOf(id);
        assertNotEquals("no row " + id, -1, row);
        android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.rl_countryCode);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The push service hands the app its token, as Firebase does on a first run. */
    public static void deliverToken(String token) {
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken(token);
    }

    /**
     * The push service hands the app a data message of the type with its JSON data, as Firebase
     * does; returns the notification then shown (the app shows one at a time), or null.
     */
    public static Notification deliverPush(MyFcmListenerService service, String type, String data) {
        Bundle message = new Bundle();
        message.putString("type", type);
        message.putString("data", data);
        service.onMessageReceived(new RemoteMessage(message));
        // the picture task's result starts the view report: a few rounds through the tasks' queue
        for (int round = 0; round < 3; round++) {
            java.util.concurrent.CountDownLatch marker = new java.util.concurrent.CountDownLatch(1);
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(marker::countDown);
            waitFor(() -> marker.getCount() == 0, "the push service's tasks");
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(0);
    }

    /** The user taps the notification; returns the screen it opens, started as Android starts it. */
    public static Activity tapNotification(Notification notification) throws Exception {
        notification.contentIntent.send();
        Intent opened = nextStarted();
        assertNotNull("the notification opens no screen", opened);
        return launch(opened);
    }

    /** The phone receives the OTP text message, as the telephony service broadcasts it. */
    public static void deliverSms(String from, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsPdu(from, body)});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GSM SMS-DELIVER PDU (no service centre, 7-bit text) of the message. */
    static byte[] smsPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                       // no SMSC address
        pdu.write(0x04);                       // SMS-DELIVER
        pdu.write(from.length());              // originating address: digits, international
        pdu.write(0x91);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00);                       // protocol
        pdu.write(0x00);                       // 7-bit default alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        pdu.write(body.length());
        int bits = 0;
        int acc = 0;
        for (char ch : body.toCharArray()) {
            acc |= (ch & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(acc & 0xFF);
        }
        return pdu.toByteArray();
    }

    /** Sees each screen a run reaches; true stops the run there. */
    public interface Watcher {
        boolean reached(Activity screen) throws Exception;
    }

    /**
     * A first run: splash, push token, language, registration with the number, the OTP from the
     * server's SMS, names, and the dashboard once its tiles are shown. Returns the last screen.
     * With no watcher the push token is stored before the start, as on a device that has it.
     */
    public static Activity firstRun(String mobileNo, Watcher watcher) throws Exception {
        server();
        launched.clear();
        if (watcher == null) {
            // a device whose push token has already arrived: no waiting for it
            watcher = screen -> false;
            deliverToken("token-" + mobileNo);
        }
        Activity splash = launch(SplashScreenActivity.class, new Intent());
        if (watcher.reached(splash)) {
            return splash;
        }
        advance(2100);
        Activity token = follow(GetAccessTokenActivity.class);
        if (watcher.reached(token)) {
            return token;
        }
        if (SharedPreferencesDalvoVel.getString("fcmId", "").isEmpty()) {
            deliverToken("token-" + mobileNo);
            advance(5100);
        }
        SelectLanguageActivity language = follow(SelectLanguageActivity.class);
        if (watcher.reached(language)) {
            return language;
        }
        String chosen = System.getProperty("start.language", "en");
        tap(language, chosen.equals("gu") ? R.id.tv_gujtrati : chosen.equals("hi") ? R.id.tv_marathi : R.id.tv_english);
        LoginActivity login = follow(LoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_progressbar).getVisibility() != View.VISIBLE, "the UI texts");
        if (watcher.reached(login)) {
            return login;
        }
        type(login, R.id.et_mobile_no, mobileNo);
        tap(login, R.id.lr_submit);
        OtpActivity otp = follow(OtpActivity.class);
        deliverSms("919000000000", "Your OTP is " + server().lastOtp(mobileNo));
        type(otp, R.id.et_name, "Ramesh");
        type(otp, R.id.et_surname, "Patel");
        if (watcher.reached(otp)) {
            return otp;
        }
        tapAllowing(otp, R.id.fl_verify);
        DashboardActivity dashboard = follow(DashboardActivity.class);
        waitFor(() -> dashboardTiles(dashboard) > 0, "the dashboard tiles");
        watcher.reached(dashboard);
        return dashboard;
    }

    public static DashboardActivity signUp(String mobileNo) throws Exception {
        return (DashboardActivity) firstRun(mobileNo, null);
    }

    /** Taps the dashboard tile with this applicationMenuKey (the tile card's tag). */
    public static void openTile(DashboardActivity dashboard, String key) {
        androidx.recyclerview.widget.RecyclerView menu = dashboard.findViewById(R.id.rv_dashboard_menu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            advance(10);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            View card = row == null ? null : row.itemView.findViewById(R.id.cv_dashboard_menu_card);
            if (card != null && key.equals(card.getTag())) {
                card.performClick();
                return;
            }
        }
        fail("no tile " + key);
    }

    static int dashboardTiles(DashboardActivity dashboard) {
        androidx.recyclerview.widget.RecyclerView menu = dashboard.findViewById(R.id.rv_dashboard_menu);
        return menu.getAdapter() == null ? 0 : menu.getAdapter().getItemCount();
    }

    /** The texts the user sees on the screen, one per line. */
    public static String visibleTexts(Activity screen) {
        StringBuilder out = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file (needs GraphicsMode NATIVE). */
    public static void savePicture(Activity screen, File png) throws IOException {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
