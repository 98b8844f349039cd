/*
 * Drives each push type through the app's FCM listener service under Robolectric and checks the
 * notification it raises and the screen its tap opens. payload builds the stub server's push for a
 * type about record "1" and overrides chosen fields. open clears earlier notifications, delivers
 * the push through Flow and asserts the notification exists, has an immutable content intent and
 * the expected title; it then taps the notification and returns the opened activity cast to the
 * expected class. texts lets pending requests finish before reading a screen, and the stub store's
 * counters are read before and after a tap to check delivery, open and view counts. Each test
 * signs up first with its own mobile number before any push is delivered.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dalvovel.services.MyFcmListenerService;
import com.dalvovel.stubserver.NewsModels;
import com.dalvovel.stubserver.PushModels;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.stubserver.Store;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages: each type's notification, and the screen its tap opens with the pushed item. */
public class PushTest extends AppTest {

    /**
     * Shared stub-server store: it builds the push payloads and holds the lists and counters that
     * the tests check after each tap.
     */
    private static Store store() {
        return Flow.server().store();
    }

    /** The server's push of the type about its sample record, with the given fields changed. */
    private static JsonObject payload(String type, String... changes) {
        // PushModels.send returns the push data as a JSON string, so it is parsed to allow fields
        // to be overridden. changes is read as name and value pairs: payload("1",
        // "tvVideoUrlType", "1", "freeVideoUrl", f) sets two fields. An odd number of changes
        // makes changes[i + 1] throw ArrayIndexOutOfBoundsException.
        JsonObject data = JsonParser.parseString(PushModels.send(store(), type, "1")).getAsJsonObject();
        for (int i = 0; i < changes.length; i += 2) {
            data.addProperty(changes[i], changes[i + 1]);
        }
        return data;
    }

    private static MyFcmListenerService service() {
        // A fresh service is built and created on each call, so Robolectric has run its onCreate
        // before Flow hands it the push.
        return Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    /** Delivers the push, checks its notification's title, taps it and returns the screen it opens. */
    private static <T extends Activity> T open(String type, JsonObject data, String title, Class<T> screen) throws Exception {
        // Clears any notifications left by earlier deliveries in the same test before this push is
        // delivered.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancelAll();
        Notification notification = Flow.deliverPush(service(), type, data.toString());
        // A null notification means the service showed nothing for the push; the message names the
        // type, so a loop over several types shows which one failed.
        assertNotNull("type " + type + " shows no notification", notification);
        // Android 12 and later refuse a PendingIntent without a mutability flag
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // String.valueOf turns a missing title into "null", so a missing title makes the
        // comparison fail rather than throw.
        assertEquals(title, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Activity opened = Flow.tapNotification(notification);
        // The class must match exactly, so a subclass of the expected screen fails here; the cast
        // then returns the screen typed for screen-specific checks.
        assertEquals(screen, opened.getClass());
        return screen.cast(opened);
    }

    /** The screen's texts once its requests are answered. */
    private static String texts(Activity screen) {
        // Flow.settle runs first, so text loaded by the screen's requests is present when
        // visibleTexts reads it.
        Flow.settle();
        return Flow.visibleTexts(screen);
    }

    private static String playing(Activity screen) {
        // The player's VideoView is the first child of the player_videoplay container; its shadow
        // records the URI the screen handed it, which the ad test compares with the pushed
        // advertiseVideoURL.
        VideoView video = (VideoView) ((ViewGroup) screen.findViewById(R.id.player_videoplay)).getChildAt(0);
        return shadowOf(video).getVideoURIString();
    }

    @Test
    public void videoPushesOpenTheirVideo() throws Exception {
        // Each of the three type codes opens the YouTube screen for the default payload, and the
        // video player once tvVideoUrlType is "1" and freeVideoUrl points at a file served by the
        // stub.
        Flow.signUp("9880010001");
        String file = store().files().url("video-5011.mp4");
        for (String type : new String[]{"1", "4", "5"}) {
            JsonObject youtube = payload(type);
            String name = Records.str(youtube, "videoName");
            assertTrue(texts(open(type, youtube, name, YoutubeForRelatedVideoActivity.class)).contains(name));
            JsonObject played = payload(type, "tvVideoUrlType", "1", "freeVideoUrl", file);
            VideoViewActivity player = open(type, played, name, VideoViewActivity.class);
            assertTrue(texts(player).contains(name));
            // The player screen receives the pushed URL through its freevideoURL intent extra,
            // unchanged.
            assertEquals(file, player.getIntent().getStringExtra("freevideoURL"));
            // the app reports the delivery and the built tap target of each notification
            String id = Records.str(played, "notificationId");
            // The store counts reports per notificationId, and exactly one delivery and one open
            // are expected for the id of the played payload.
            assertEquals(1, PushModels.count(store(), PushModels.DELIVERED, id));
            assertEquals(1, PushModels.count(store(), PushModels.OPENED, id));
        }
    }

    @Test
    public void newsPushOpensTheNews() throws Exception {
        Flow.signUp("9880010002");
        // Type "2" opens YoutubeActivity for the default payload; with newsUrlType "1" and a
        // stub-served file as newsUrl it opens NewsVideoPlayActivity instead. The title is read
        // from the newsTittle field as the payload spells it.
        JsonObject youtube = payload("2");
        String title = Records.str(youtube, "newsTittle");
        assertTrue(texts(open("2", youtube, title, YoutubeActivity.class)).contains(title));
        String newsId = Records.str(youtube, "newsId");
        // Views are read after the YouTube screen has settled, so the +1 checked below measures
        // only the player screen's view.
        int views = store().counters().views(NewsModels.NEWS, newsId);
        JsonObject played = payload("2", "newsUrlType", "1", "newsUrl", store().files().url("news-msp.mp4"));
        assertTrue(texts(open("2", played, title, NewsVideoPlayActivity.class)).contains(title));
        // the player counts the view of the pushed news
        assertEquals(views + 1, store().counters().views(NewsModels.NEWS, newsId));
    }

    @Test
    public void questionPushOpensTheAnswer() throws Exception {
        Flow.signUp("9880010003");
        JsonObject answered = payload("3");
        // Type "3" uses the farmer's question as the notification title, and the screen it opens
        // must show the answer text.
        String text = texts(open("3", answered, Records.str(answered, "farmerQuestion"), FarmerAnswerNotificationActivity.class));
        assertTrue(text.contains(Records.str(answered, "farmerAnswer")));
    }

    @Test
    public void adPushesOpenTheAd() throws Exception {
        Flow.signUp("9880010004");
        // Both type codes open the ad player: the URI it plays must be the pushed
        // advertiseVideoURL, and the ad's view counter rises by one for each open.
        for (String type : new String[]{"6", "15"}) {
            JsonObject ad = payload(type);
            String id = Records.str(ad, "advertiseId");
            int views = store().counters().views(QuestionModels.ADVERTISE, id);
            AdverticeVideoPlayActivity player = open(type, ad, Records.str(ad, "advertiseName"), AdverticeVideoPlayActivity.class);
            // The returned texts are unused; the call only lets the player's requests, including
            // its view report, finish before the checks.
            texts(player);
            assertEquals(Records.str(ad, "advertiseVideoURL"), playing(player));
            assertEquals(views + 1, store().counters().views(QuestionModels.ADVERTISE, id));
        }
        // With advertiseOnScreen set to "5", the type "15" push opens the banner screen instead of
        // the player, and that screen also counts one view.
        JsonObject banner = payload("15", "advertiseOnScreen", "5");
        String id = Records.str(banner, "advertiseId");
        int views = store().counters().views(QuestionModels.ADVERTISE, id);
        texts(open("15", banner, Records.str(banner, "advertiseName"), AdvertiseBannerActivity.class));
        assertEquals(views + 1, store().counters().views(QuestionModels.ADVERTISE, id));
    }

    @Test
    public void noticePushesOpenTheirNotice() throws Exception {
        Flow.signUp("9880010005");
        // Types "7", "8", "9" and "13" all take their title from notificationTittle; the version
        // screen is only checked to open, and the server screen must show the description.
        JsonObject festival = payload("7");
        String title = Records.str(festival, "notificationTittle");
        assertTrue(texts(open("7", festival, title, FestivalWishActivity.class)).contains(title));
        JsonObject version = payload("8");
        open("8", version, Records.str(version, "notificationTittle"), VersonUpdateActivity.class);
        JsonObject server = payload("9");
        String text = texts(open("9", server, Records.str(server, "notificationTittle"), ServerUpdateActivity.class));
        assertTrue(text.contains(Records.str(server, "notificationDescription")));
        JsonObject store = payload("13");
        open("13", store, Records.str(store, "notificationTittle"), PlaystoreRatingActivity.class);
        // Opening the rating screen starts an ACTION_VIEW intent for the pushed notificationLink,
        // which the application shadow returns as its next started activity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Records.str(store, "notificationLink"), link.getDataString());
    }

    @Test
    public void farmNewsPushOpensTheMessage() throws Exception {
        Flow.signUp("9880010006");
        JsonObject message = payload("10");
        String title = Records.str(message, "msgTittle");
        assertTrue(texts(open("10", message, title, SamacharViewActivity.class)).contains(Records.str(message, "msgDescription")));
    }

    @Test
    public void sellPushesOpenThePost() throws Exception {
        Flow.signUp("9880010007");
        // the user's own post, about which the server tells the user
        JsonObject mine = store().list("sellPosts").get(0).getAsJsonObject().deepCopy();
        mine.addProperty("sellId", store().newId());
        mine.addProperty("sellUserId", SharedPreferencesDalvoVel.getString("uId", ""));
        store().list("sellPosts").add(mine);
        String name = Records.str(mine, "sellName");
        // Types "11" and "12" title their notification with the post owner's name and open the
        // post detail, which must show both the message and the post name.
        for (String type : new String[]{"11", "12"}) {
            JsonObject post = payload(type);
            String text = texts(open(type, post, Records.str(post, "sellOwnerName"), SellDetailListActivity.class));
            assertTrue(text.contains(Records.str(post, "sellMessage")));
            assertTrue(text.contains(Records.str(post, "sellName")));
        }
        // Types "17" and "18" are titled with the user's own post name; they open the sell screen
        // and the buy detail list, each of which must show that name.
        assertTrue(texts(open("17", payload("17"), name, SellActivity.class)).contains(name));
        assertTrue(texts(open("18", payload("18"), name, BuyDetailListActivity.class)).contains(name));
    }

    @Test
    public void linkPushOpensTheLink() throws Exception {
        Flow.signUp("9880010008");
        JsonObject link = payload("14");
        String title = Records.str(link, "impLinkTitle");
        assertTrue(texts(open("14", link, title, PhoneBookDataViewActivity.class)).contains(Records.str(link, "impLinkDescription")));
    }

    @Test
    public void bannerPushIsKeptForTheLanguageWithoutNotification() throws Exception {
        Flow.signUp("9880010009");
        // The raw push string is delivered as is; type "16" raises no notification and is stored
        // unchanged under the bannerData_english preference.
        String banner = PushModels.send(store(), "16", "1");
        assertNull(Flow.deliverPush(service(), "16", banner));
        assertEquals(banner, SharedPreferencesDalvoVel.getString("bannerData_english", ""));
    }

    @Test
    public void unknownTypeShowsNothingAndLeavesTheLastNotification() throws Exception {
        Flow.signUp("9880010010");
        MyFcmListenerService service = service();
        // payload is rebuilt for each delivery, and only its title is compared.
        String title = Records.str(payload("7"), "notificationTittle");
        assertEquals(title, String.valueOf(Flow.deliverPush(service, "7", payload("7").toString()).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Type "99" is not a known type: deliverPush is expected to return the notification shown
        // for type "7" before it, with the same title.
        Notification shown = Flow.deliverPush(service, "99", payload("7").toString());
        assertEquals(title, String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void switchedOffInSettingsShowsNoNotification() throws Exception {
        SettingActivity settings = Flow.openMenu(Flow.signUp("9880010011"), R.id.menu_settings, SettingActivity.class);
        // Ticking the off box stores "0" under checkorNot; after that, a type "7" push returns no
        // notification.
        Flow.tap(settings, R.id.cb_notification_off);
        assertEquals("0", SharedPreferencesDalvoVel.getString("checkorNot", ""));
        assertNull(Flow.deliverPush(service(), "7", payload("7").toString()));
    }
}
