/*
 * Checks the screens for advertisers' videos and sponsored banners against the stub server's
 * counters. Each test reads a counter, acts on the screen, and waits until the server's count and
 * the shown number both move by one. Clicks and contacts are counted server-side under the ad's
 * id.
 */
package com.dalvovel;

import static com.dalvovel.VideoListTest.row;
import static com.dalvovel.VideoPlayTest.counters;
import static com.dalvovel.VideoPlayTest.share;
import static com.dalvovel.VideoPlayTest.waitForCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Advertisers' videos and the sponsored banners of the video lists. */
@Config(shadows = VideoPlayTest.MediaStoreImages.class)
public class VideoAdTest extends AppTest {

    /**
     * The content type under which the server's counters key every ad's views, likes, shares and
     * clicks in these tests.
     */
    static final String AD = QuestionModels.ADVERTISE;

    @Test
    public void advertiserVideoCountsLikesSharesAndTaps() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000201");
        RecyclerView strip = VideoListTest.strip(dashboard, R.id.strip_adbox);
        row(strip, 0).findViewById(R.id.ll_adbox_list).performClick();
        AdverticeVideoPlayActivity player = Flow.follow(AdverticeVideoPlayActivity.class);
        // The player receives the whole ad record as JSON in the "newsurl" extra. It is parsed
        // here so the test compares the screen with the same record.
        JsonObject ad = new com.google.gson.Gson().fromJson(player.getIntent().getStringExtra("newsurl"), JsonObject.class);
        String id = ad.get("advertiseId").getAsString();
        // the title and description come from the ad record the screen is given
        assertEquals(ad.get("advertiseDescription").getAsString(),
                ((TextView) player.findViewById(R.id.tv_video_description)).getText().toString());
        Flow.waitFor(() -> counters().seen(AD, id, SharedPreferencesDalvoVel.getString("uId", "")), "the counted view");
        // The screen shows one less than the server's count. If the server holds 8 after counting
        // this view, the screen shows 7, its count from before the view.
        waitForCount(player, R.id.tv_view, counters().views(AD, id) - 1);

        int likes = counters().likes(AD, id);
        int shares = counters().shares(AD, id);
        Flow.tap(player, R.id.ll_like);
        waitForCount(player, R.id.tv_like, likes + 1);
        assertEquals(likes + 1, counters().likes(AD, id));
        String token = share(player, R.id.ll_share);
        // An ad's share token ends in typ=4, where videos use typ=1 and news typ=2.
        assertTrue(token, token.matches("cId=" + id + "&&&id=\\d+&&&typ=4"));
        // The shared text must begin with the ad's name on a line of its own.
        assertTrue(VideoPlayTest.sharedText, VideoPlayTest.sharedText.startsWith(ad.get("advertiseName").getAsString() + "\n"));
        assertEquals(shares + 1, counters().shares(AD, id));

        int clicks = counters().count("click", AD, id);
        Flow.tap(player, R.id.iv_ad_view);
        // the ad's action 2: a WhatsApp message to the advertiser's number
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_message).performClick();
        Uri chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // The WhatsApp link's phone parameter is the ad's link field with "91" put in front.
        assertEquals("91" + ad.get("advertiseLink").getAsString(), chat.getQueryParameter("phone"));
        Flow.waitFor(() -> counters().count("click", AD, id) == clicks + 1, "the counted tap");
    }

    @Test
    public void sponsoredRowOpensTheBannerWithItsCounts() throws Exception {
        VideoListActivity videos = VideoPlayTest.krushiVideos("9840000202");
        int views = counters().views(AD, "1202");
        // Row 4 of the first page is a sponsored row, as the list test also expects.
        row(videos.findViewById(R.id.rv_videolist), 4).findViewById(R.id.ll_video).performClick();
        AdvertiseVideoBannerActivity banner = Flow.follow(AdvertiseVideoBannerActivity.class);
        Flow.waitFor(() -> counters().views(AD, "1202") == views + 1, "the counted view");
        // As with the ad player, the banner shows the count from before its own view: the server
        // is at views + 1 while the screen shows views.
        waitForCount(banner, R.id.tv_view, views);
        int likes = counters().likes(AD, "1202");
        Flow.tap(banner, R.id.ll_like);
        waitForCount(banner, R.id.tv_like, likes + 1);
        assertEquals(likes + 1, counters().likes(AD, "1202"));

        int clicks = counters().count("click", AD, "1202");
        Flow.tap(banner, R.id.iv_banner_img);
        Flow.waitFor(() -> counters().count("click", AD, "1202") == clicks + 1, "the counted tap");
    }
}
