/*
 * Checks the in-app and YouTube players, the news players and the full-page ad. Each test reads
 * the stub server's counters before acting and waits for both the screen and the server to change.
 * Shares go through the share sheet, and their link token is decrypted with the keys the app
 * stored. play() opens a video and leaves it again, so that repeated openings drive the plan
 * checks and the ad shown every fifth opening. The MediaStore shadow gives the share path a
 * picture URI under Robolectric.
 */
package com.dalvovel;

import static com.dalvovel.VideoListTest.list;
import static com.dalvovel.VideoListTest.row;
import static com.dalvovel.VideoListTest.rows;
import static com.dalvovel.VideoListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.Counters;
import com.dalvovel.stubserver.GeneralModels;
import com.dalvovel.stubserver.NewsModels;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.stubserver.VideoModels;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The players and the full-page ad, with counts, likes, shares and related videos. */
@Config(shadows = VideoPlayTest.MediaStoreImages.class)
public class VideoPlayTest extends AppTest {

    /** The device's picture store, which Robolectric lacks: takes any picture file. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreImages {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String title, String description) {
            // The URI is built from the path's hash, so the same path always gives the same URI.
            return "content://media/external/images/media/" + Math.abs(path.hashCode());
        }
    }

    /**
     * Counts live in the stub server's store, so tests read them directly instead of through the
     * screens.
     */
    static Counters counters() {
        return Flow.server().store().counters();
    }

    static VideoListActivity krushiVideos(String mobileNo) throws Exception {
        return krushiVideos(Flow.signUp(mobileNo));
    }

    static VideoListActivity krushiVideos(DashboardActivity dashboard) {
        Flow.openTile(dashboard, "krushiVideo");
        VideoListActivity videos = Flow.follow(VideoListActivity.class);
        // Waits for the 10 rows of the first page so that callers can pick rows by title at once.
        list(videos, R.id.rv_videolist, 10);
        return videos;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the text to show the number. */
    static void waitForCount(Activity screen, int id, int count) {
        // The text must equal the number exactly. "1" matches 1, but "1 views" or "01" would not.
        Flow.waitFor(() -> text(screen, id).equals(String.valueOf(count)), "the count " + count);
    }

    /** The text the last share() shared. */
    static String sharedText;

    /** The user shares: grants storage, taps, and the share sheet opens; returns the link's decrypted token. */
    static String share(Activity screen, int id) {
        // Storage is granted before the tap so that the share path the tests follow can go on to
        // the share sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Flow.tap(screen, id);
        Intent[] chooser = new Intent[1];
        // Polls the started activities and skips any that are not a chooser. The one-element array
        // lets the lambda keep the chooser once it is found.
        Flow.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        }, "the share sheet");
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // holds the shared text with the link.
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        sharedText = text;
        // Everything after "sId=" (4 characters) is the encrypted token. It is decrypted with the
        // key and vector the app saved in its preferences.
        return Encryptor.decrypt(SharedPreferencesDalvoVel.getString("encodeKey", ""),
                SharedPreferencesDalvoVel.getString("vectorKey", ""), text.substring(text.indexOf("sId=") + 4));
    }

    /** What the YouTube player shows. */
    static String youtube(Activity screen) {
        // Under the tests, the YouTube player's view shows as text which video it has cued.
        return texts(screen.findViewById(R.id.yp_science_technology));
    }

    @Test
    public void inAppPlayerCountsLikesSharesAndListsRelated() throws Exception {
        VideoListActivity videos = krushiVideos("9840000101");
        int views = counters().views(VideoModels.VIDEO, "5018");
        row(videos.findViewById(R.id.rv_videolist), "Cotton: picking clean").findViewById(R.id.ll_video).performClick();
        VideoViewActivity player = Flow.follow(VideoViewActivity.class);
        // The in-app player shows the count after its own view, views + 1, unlike the ad screens.
        waitForCount(player, R.id.tv_view, views + 1);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player_videoplay)).getChildAt(0);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/video-5018.mp4"));
        RecyclerView relatedList = list(player, R.id.rv_video_keyword_list, 4);
        String related = rows(relatedList);
        // Related videos come from the same sub-category, so cotton titles appear and wheat titles
        // do not.
        assertTrue(related, related.contains("Cotton: drip fertigation") && !related.contains("Wheat"));
        // the thumbnail leaves the row room for the video's title
        View relatedRow = row(relatedList, "Cotton: drip fertigation");
        // The row is measured at an exact width of 1080 px. The title's measured width must stay
        // above zero, so the thumbnail does not take the whole row.
        relatedRow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(relatedRow.findViewById(R.id.tv_video_title).getMeasuredWidth() > 0);

        Flow.tap(player, R.id.ll_like);
        // The like toggles: the first tap makes it 1 and stores the user's like, and the second
        // tap brings it back to 0.
        waitForCount(player, R.id.tv_like, 1);
        assertTrue(counters().liked(VideoModels.VIDEO, "5018", SharedPreferencesDalvoVel.getString("uId", "")));
        Flow.tap(player, R.id.ll_like);
        waitForCount(player, R.id.tv_like, 0);
        assertEquals(0, counters().likes(VideoModels.VIDEO, "5018"));

        String token = share(player, R.id.ll_share);
        // A video's share token has typ=1, and the server's share count moves to 1.
        assertTrue(token, token.matches("cId=5018&&&id=\\d+&&&typ=1"));
        assertEquals(1, counters().shares(VideoModels.VIDEO, "5018"));
        waitForCount(player, R.id.tv_share, 1);
    }

    @Test
    public void repliesLostWhileAnotherScreenCoversThePlayerAreAskedForAgain() throws Exception {
        VideoListActivity videos = krushiVideos("9840000108");
        row(videos.findViewById(R.id.rv_videolist), "Cotton: picking clean").findViewById(R.id.ll_video).performClick();
        // The player is built from its started intent by hand so that the test controls its
        // lifecycle.
        ActivityController<VideoViewActivity> player = Robolectric.buildActivity(VideoViewActivity.class, Flow.nextStarted()).setup();
        // another screen covers the player before its replies come back
        player.pause().stop();
        // The replies arrive while the player is stopped. After restart and resume, the related
        // list and the like state must appear anyway.
        Flow.settle();
        player.restart().resume();
        list(player.get(), R.id.rv_video_keyword_list, 4);
        // The like icon gets a tag once the counts, including whether this user liked, have been
        // applied.
        Flow.waitFor(() -> player.get().findViewById(R.id.iv_ll_like).getTag() != null, "the counts with the user's like");
    }

    @Test
    public void youtubePlayerCuesTheVideoWithTheKeyFromCheckVersion() throws Exception {
        VideoListActivity videos = krushiVideos("9840000102");
        int views = counters().views(VideoModels.VIDEO, "5019");
        row(videos.findViewById(R.id.rv_videolist), "Wheat: harvesting at the right time").findViewById(R.id.ll_video).performClick();
        YoutubeForRelatedVideoActivity player = Flow.follow(YoutubeForRelatedVideoActivity.class);
        // Waits until the cued video's key shows in the YouTube player's text. The view then
        // counts as views + 1.
        Flow.waitFor(() -> youtube(player).contains("YouTube video: vdKrs5019k"), "the cued video");
        waitForCount(player, R.id.tv_view, views + 1);
        assertTrue(rows(list(player, R.id.rv_video_keyword_list, 4)).contains("Sowing wheat with a seed drill"));
        Flow.tap(player, R.id.ll_like);
        waitForCount(player, R.id.tv_like, 1);
        assertEquals(1, counters().likes(VideoModels.VIDEO, "5019"));
    }

    /** The dashboard's regional news strip; the first row of a news item with this URL type. */
    static View newsRow(DashboardActivity dashboard, String urlType) {
        RecyclerView strip = VideoListTest.strip(dashboard, R.id.strip_news_regional);
        String shown = rows(strip);
        for (JsonObject n : Records.where(Flow.server().store().list("news"), n -> Records.is(n, "newsUrlType", urlType))) {
            String title = Records.str(n, "newsTitle");
            // The title must be followed by '|', the end of its line in rows(). A title that is
            // only the start of another does not match it.
            if (shown.contains(title + "|")) {
                return row(strip, title);
            }
        }
        throw new AssertionError("no news of URL type " + urlType + " in\n" + shown);
    }

    static JsonObject news(String title) {
        return Records.find(Flow.server().store().list("news"), "newsTitle", title);
    }

    @Test
    public void newsYoutubePlayerCountsTheViewLikesAndShares() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000103");
        View row = newsRow(dashboard, "2");
        // The shown title, trimmed, is looked up in the store to get the news record and its id.
        JsonObject item = news(texts(row.findViewById(R.id.tv_news_title)).trim());
        String id = Records.str(item, "newsId");
        int views = counters().views(NewsModels.NEWS, id);
        row.findViewById(R.id.fl_news).performClick();
        YoutubeActivity player = Flow.follow(YoutubeActivity.class);
        Flow.waitFor(() -> youtube(player).contains("YouTube video: " + Records.str(item, "newsUrl")), "the cued video");
        Flow.waitFor(() -> counters().views(NewsModels.NEWS, id) == views + 1, "the counted view");
        Flow.tap(player, R.id.ll_like);
        waitForCount(player, R.id.tv_like, 1);
        assertEquals(1, counters().likes(NewsModels.NEWS, id));
        String token = share(player, R.id.ll_share);
        // News shares carry typ=2, the news item's id, and a numeric id.
        assertTrue(token, token.matches("cId=" + id + "&&&id=\\d+&&&typ=2"));
        assertFalse(Flow.listensAfterLeaving(player));
    }

    @Test
    public void newsVideoPlayerLikesAndShares() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000104");
        View row = newsRow(dashboard, "1");
        JsonObject item = news(texts(row.findViewById(R.id.tv_news_title)).trim());
        String id = Records.str(item, "newsId");
        row.findViewById(R.id.fl_news).performClick();
        NewsVideoPlayActivity player = Flow.follow(NewsVideoPlayActivity.class);
        // Waits for both the server's view count and the like icon's tag, because the counts reach
        // the screen after the view is recorded.
        Flow.waitFor(() -> counters().views(NewsModels.NEWS, id) > 0 && player.findViewById(R.id.iv_ll_like).getTag() != null, "the counts");
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player_videoplay)).getChildAt(0);
        // The player's URI must end with the news URL minus its first five characters.
        assertTrue(shadowOf(video).getVideoURIString().endsWith(Records.str(item, "newsUrl").substring(5)));
        Flow.tap(player, R.id.ll_like);
        waitForCount(player, R.id.tv_like, 1);
        assertEquals(1, counters().likes(NewsModels.NEWS, id));
        String token = share(player, R.id.ll_share);
        assertTrue(token, token.matches("cId=" + id + "&&&id=\\d+&&&typ=2"));
        assertEquals(1, counters().shares(NewsModels.NEWS, id));
    }

    /** Opens the video from the list as the user does; unless kept, the user leaves it again. */
    static VideoViewActivity play(VideoListActivity videos, String title, boolean keep) {
        row(videos.findViewById(R.id.rv_videolist), title).findViewById(R.id.ll_video).performClick();
        Intent opened = Flow.nextStarted();
        // Fails at once if the tap opened some other screen, such as the full-page ad.
        assertEquals(VideoViewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<VideoViewActivity> player = Robolectric.buildActivity(VideoViewActivity.class, opened).setup();
        if (!keep) {
            Flow.settle();
            // Leaving goes through back and then the whole lifecycle down to destroy, so each call
            // opens a new player. When keep is false, the returned activity is already destroyed.
            player.get().onBackPressed();
            player.pause().stop().destroy();
        }
        return player.get();
    }

    @Test
    public void eachPlayIsCheckedAgainstThePlanAndRefusedOnceItsVideosAreUsedUp() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000106");
        VideoListActivity videos = krushiVideos(dashboard);
        List<Integer> checks = new ArrayList<>();
        ContextCompat.registerReceiver(RuntimeEnvironment.getApplication(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the plan-check results are collected, in the order their broadcasts arrive.
                if ("checkVideoList".equals(intent.getStringExtra("type_async"))) {
                    checks.add(intent.getIntExtra("status_code_async", -1));
                }
            }
        }, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
        play(videos, "Cotton: picking clean", false);   // no plan yet

        PlanListActivity plans = Flow.openMenu(dashboard, R.id.menu_plans, PlanListActivity.class);
        Flow.waitFor(() -> ((RecyclerView) plans.findViewById(R.id.rv_user_plan)).getAdapter().getItemCount() == 3, "the plans");
        // Continuing on the plan screen takes the free plan, and the screen closes once it is
        // granted.
        Flow.tap(plans, R.id.lr_continue);
        Flow.waitFor(plans::isFinishing, "the free plan");
        // nine of the free plan's ten videos watched
        GeneralModels.subscriptions(Flow.server().store(), SharedPreferencesDalvoVel.getString("uId", "")).get(0).addProperty("videosUsed", "9");
        play(videos, "Cotton: picking clean", false);
        play(videos, "Onion: transplanting seedlings", false);
        // The checks give 0 with no plan, 1 for the tenth video, and 0 once all ten are used.
        assertEquals(List.of(0, 1, 0), checks);
    }

    @Test
    public void aFullPageAdWithoutDataCanBeClosed() throws Exception {
        Flow.signUp("9840000107");
        AdvertiseActivity ad = Flow.launch(AdvertiseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class)
                .putExtra("_url_ad_response", "{\"returnCode\":0,\"message\":\"No ad to show\"}"));
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void everyFifthOpeningShowsTheFullPageAdThatCountsDownAndCloses() throws Exception {
        VideoListActivity videos = krushiVideos("9840000105");
        // Four openings in a row start nothing after the player, so no ad is shown yet.
        for (int i = 0; i < 4; i++) {
            play(videos, "Onion: transplanting seedlings", false);
        }
        assertNull(Flow.nextStarted());
        // The fifth opening is kept open so that the ad it starts can be followed.
        play(videos, "Onion: transplanting seedlings", true);
        AdvertiseActivity ad = Flow.follow(AdvertiseActivity.class);
        // The ad's id is cut out of the raw JSON reply with a regex rather than parsed.
        String adId = ad.getIntent().getStringExtra("_url_ad_response").replaceAll(".*\"advertiseId\":\"(\\d+)\".*", "$1");
        assertTrue(QuestionModels.isVideoAd(Records.find(Flow.server().store().list("advertisements"), "advertiseId", adId)));
        assertEquals("10", text(ad, R.id.tv_count));
        ad.onBackPressed();
        // Back is ignored while the countdown, starting at "10", runs.
        assertFalse(ad.isFinishing());
        Flow.advance(5000);
        // After 5 seconds the skip text shows and the close icon is still hidden. After 10 seconds
        // the close icon shows.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_skip_advt).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.iv_ad_cancel).getVisibility());
        Flow.advance(5000);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_ad_cancel).getVisibility());

        // the banner of a video ad (type 2) offers WhatsApp or a call, and both the tap and the contact are counted
        int clicks = counters().count("click", QuestionModels.ADVERTISE, adId);
        // WhatsApp contacts are counted under "contact5" with the ad's id, apart from the tap on
        // the banner.
        int chats = counters().count("whatsapp", "contact5", adId);
        Flow.tap(ad, R.id.iv_banner);
        android.app.Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.lr_message).performClick();
        // The WhatsApp link's phone is "91" followed by ten digits.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("phone").matches("91\\d{10}"));
        Flow.waitFor(() -> counters().count("whatsapp", "contact5", adId) == chats + 1, "the counted WhatsApp contact");
        Flow.waitFor(() -> counters().count("click", QuestionModels.ADVERTISE, adId) == clicks + 1, "the counted tap");

        Flow.tap(ad, R.id.iv_ad_cancel);
        // The close icon, once shown, finishes the ad screen.
        assertTrue(ad.isFinishing());
    }
}
