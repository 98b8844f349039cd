/*
 * Robolectric tests that drive the ad screens through the Flow helpers and check the results
 * against the stub server's store. They check the rows each gallery shows, the extras of the
 * screens it starts, and the view, like, share, click and call counts it reports. Most tests sign
 * up with their own phone number first, then open a home tile or launch a screen directly. The
 * helpers below read the expected ads and counts from the same store.
 */
package com.dalvovel;

import static com.dalvovel.QuestionTest.row;
import static com.dalvovel.QuestionTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.Counters;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ad box, the banner ads and the ad search; the advertising inquiry. */
public class AdTest extends AppTest {

    /**
     * The store's tallies, read before and after an action so a test can check exactly what the
     * app reported.
     */
    private static Counters counters() {
        return Flow.server().store().counters();
    }

    /** The running ads: video ads or image ads, in the category ("" all). */
    private static List<JsonObject> ads(boolean video, String categoryId) {
        // With an empty categoryId the category test is skipped, so ads(true, "") is every running
        // video ad and ads(true, "94") is only those of category 94.
        return QuestionModels.ads(Flow.server().store(), a -> QuestionModels.isVideoAd(a) == video
                && (categoryId.isEmpty() || Records.is(a, "advertiseCategoryId", categoryId)));
    }

    /** The screen the app started, without opening it. */
    private static Intent started(Class<?> screen) {
        // Checks only the component class of the next started intent and returns the intent, so
        // its extras can be inspected without running that screen.
        Intent next = Flow.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void videoAdBoxShowsTheAdsOfTheTappedCategory() throws Exception {
        Flow.openTile(Flow.signUp("9860000031"), "videoAdGallery");
        AdBoxSubCatagaryActivity all = Flow.follow(AdBoxSubCatagaryActivity.class);
        int videoAds = ads(true, "").size();
        // The gallery holds one row per video ad plus one trailing tile, so the tile sits at index
        // videoAds.
        waitForRows(all, R.id.rv_news, videoAds + 1);
        // the last tile leads to the ad categories
        row(all.findViewById(R.id.rv_news), videoAds).findViewById(R.id.cv_more).performClick();
        AdBoxCatagaryActivity categories = Flow.follow(AdBoxCatagaryActivity.class);
        waitForRows(categories, R.id.rv_news, 4);
        RecyclerView grid = categories.findViewById(R.id.rv_news);
        // The fourth category row must be Irrigation, and the ads of category id 94 are the ones
        // expected after tapping it.
        View irrigation = row(grid, 3);
        assertEquals("Irrigation", ((TextView) irrigation.findViewById(R.id.tv_catagary_name)).getText().toString());
        irrigation.findViewById(R.id.ll_adbox_catgary).performClick();

        AdBoxSubCatagaryActivity inCategory = Flow.follow(AdBoxSubCatagaryActivity.class);
        List<JsonObject> irrigationAds = ads(true, "94");
        // Fewer ads than the whole gallery shows that the category filter took effect.
        assertTrue(irrigationAds.size() < videoAds);
        waitForRows(inCategory, R.id.rv_news, irrigationAds.size() + 1);
        row(inCategory.findViewById(R.id.rv_news), 0).findViewById(R.id.ll_subcatagary).performClick();
        // The player gets the ad as JSON text in the newsurl extra; matching its advertiseId shows
        // the first row is that category's first ad.
        assertTrue(started(AdverticeVideoPlayActivity.class).getStringExtra("newsurl").contains("\"advertiseId\":\""
                + Records.str(irrigationAds.get(0), "advertiseId") + "\""));
    }

    @Test
    public void adBoxMenuIsBuiltBeforeTheHelpListIsStored() {
        // Bound to the application so the check reads the same preferences file the screen uses;
        // the empty helpdataTypeList means no help list is stored yet.
        SharedPreferencesDalvoVel.init(RuntimeEnvironment.getApplication());
        assertEquals("", SharedPreferencesDalvoVel.getString("helpdataTypeList", ""));
        AdBoxSubCatagaryActivity adBox = Flow.launch(AdBoxSubCatagaryActivity.class,
                new Intent().putExtra("helpType", 18));
        // The menu is rebuilt and Flow.advance(100) is run before the help item is checked, which
        // must show even without a stored help list.
        adBox.invalidateOptionsMenu();
        Flow.advance(100);
        assertTrue(shadowOf(adBox).getOptionsMenu().findItem(R.id.menu_help).isVisible());
    }

    @Test
    public void bannerAdIsLikedSharedAndCalled() throws Exception {
        Flow.openTile(Flow.signUp("9860000032"), "imageAdGallery");
        AdBannerSubCatagaryActivity banners = Flow.follow(AdBannerSubCatagaryActivity.class);
        List<JsonObject> imageAds = ads(false, "");
        waitForRows(banners, R.id.rv_news, imageAds.size());
        int position = 0;
        // Stops at the first image ad whose advertiseAction is "2", the kind whose tap opens the
        // WhatsApp or call dialog checked below.
        while (!Records.is(imageAds.get(position), "advertiseAction", "2")) {
            position++;
        }
        String id = Records.str(imageAds.get(position), "advertiseId");
        // Taken before the banner opens, so opening it must add exactly one view.
        int views = counters().views(QuestionModels.ADVERTISE, id);
        row(banners.findViewById(R.id.rv_news), position).findViewById(R.id.ll_subcatagary).performClick();
        AdvertiseBannerActivity banner = Flow.follow(AdvertiseBannerActivity.class);
        View like = banner.findViewById(R.id.iv_ll_like);
        // The like view gets a tag once the ad's counts arrive; settle lets pending work finish
        // before the view count is compared.
        Flow.waitFor(() -> like.getTag() != null, "the ad's counts");
        Flow.settle();
        assertEquals(views + 1, counters().views(QuestionModels.ADVERTISE, id));
        // The like is looked up under the signed-up user's stored uId.
        String user = SharedPreferencesDalvoVel.getString("uId", "");

        Flow.tap(banner, R.id.ll_like);
        Flow.waitFor(() -> "1".equals(like.getTag()), "the like");
        assertTrue(counters().liked(QuestionModels.ADVERTISE, id, user));
        Flow.tap(banner, R.id.ll_share);
        Flow.waitFor(() -> "1".equals(((TextView) banner.findViewById(R.id.tv_share)).getText().toString()), "the share");
        assertEquals(1, counters().shares(QuestionModels.ADVERTISE, id));

        // the ad's action 2: the WhatsApp or call dialog
        Flow.tap(banner, R.id.iv_banner_img);
        // The call choice must start a dial intent for the ad's advertiseLink, count one call
        // under contact5 and one advertise click, and close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Records.str(imageAds.get(position), "advertiseLink"), dial.getDataString());
        Flow.settle();
        assertEquals(1, counters().count("call", "contact5", id));
        assertEquals(1, counters().count("click", QuestionModels.ADVERTISE, id));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerSearchWithoutMatchEmptiesTheGallery() throws Exception {
        Flow.openTile(Flow.signUp("9860000035"), "imageAdGallery");
        AdBannerSubCatagaryActivity banners = Flow.follow(AdBannerSubCatagaryActivity.class);
        waitForRows(banners, R.id.rv_news, ads(false, "").size());
        Toolbar toolbar = banners.findViewById(R.id.toolbar);
        // The toolbar menu may not exist yet when the gallery shows, so the test waits for the
        // search item.
        Flow.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null, "the toolbar's search");
        // zzqx matches no ad, so the empty-state box ll_adbox shows and the list has no rows.
        QuestionTest.submit((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView(), "zzqx");
        Flow.waitFor(() -> banners.findViewById(R.id.ll_adbox).getVisibility() == View.VISIBLE, "no match");
        assertEquals(0, QuestionTest.rows(banners, R.id.rv_news));
    }

    @Test
    public void bannerCategoriesAndTheAdSearch() throws Exception {
        Flow.signUp("9860000033");
        AdBoxBannerCatagaryActivity categories = Flow.launch(AdBoxBannerCatagaryActivity.class, new Intent());
        waitForRows(categories, R.id.rv_adbox_banner, 4);
        row(categories.findViewById(R.id.rv_adbox_banner), 0).findViewById(R.id.ll_adbox_catgary).performClick();
        // The first banner category opens the banner gallery with helpType 17.
        assertEquals(17, started(AdBannerSubCatagaryActivity.class).getIntExtra("helpType", 0));

        shadowOf(categories).clickMenuItem(R.id.action_shopping);
        AdboxSearchviewActivity search = Flow.follow(AdboxSearchviewActivity.class);
        // Only one ad matches sprinkler, and tapping it starts the video screen with video id
        // 1206.
        QuestionTest.submit(search.findViewById(R.id.sv_search), "sprinkler");
        waitForRows(search, R.id.rv_searchvideo, 1);
        View found = row(search.findViewById(R.id.rv_searchvideo), 0);
        assertEquals("Rain gun sprinkler", ((TextView) found.findViewById(R.id.tv_video_name)).getText().toString());
        found.findViewById(R.id.ll_video).performClick();
        assertEquals("1206", started(VideoViewActivity.class).getStringExtra("_url_video_id"));
    }

    @Test
    public void inquiryNeedsATenDigitPhoneAndIsStored() throws Exception {
        Flow.openTile(Flow.signUp("9860000034"), "advertisement_inquiery");
        AddinquryActivity inquiry = Flow.follow(AddinquryActivity.class);
        Flow.settle();
        Flow.tap(inquiry, R.id.tv_advts_type);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_catagary_list);
        // There are four inquiry types; position 1 is Product banner, which is stored later as
        // inquiryTypeId 2.
        assertEquals(4, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1);
        assertEquals("Product banner", ((TextView) inquiry.findViewById(R.id.tv_advts_type)).getText().toString());
        Flow.type(inquiry, R.id.edt_company_name, "Sardar Seeds");
        Flow.type(inquiry, R.id.edt_person_name, "Jignesh Patel");
        Flow.type(inquiry, R.id.edt_email_id, "jignesh@sardarseeds.example");
        Flow.type(inquiry, R.id.edt_description, "Banner for our groundnut seed in Saurashtra");
        // Eight digits fail the ten-digit check: the field shows the stored
        // mobile_number_error_msg and no inquiry for the company reaches the store.
        Flow.type(inquiry, R.id.edt_contact_number, "98600123");
        Flow.tap(inquiry, R.id.lr_submit);
        TextView phone = inquiry.findViewById(R.id.edt_contact_number);
        assertEquals(SharedPreferencesDalvoVel.getString("mobile_number_error_msg", ""), String.valueOf(phone.getError()));
        Flow.settle();
        assertTrue(Records.where(Flow.server().store().list("advertiseInquiries"),
                o -> Records.is(o, "inquiryCompanyName", "Sardar Seeds")).isEmpty());

        // With ten digits the inquiry is sent, the screen finishes, and exactly one record holds
        // the chosen type and the number.
        Flow.type(inquiry, R.id.edt_contact_number, "9860012345");
        Flow.tap(inquiry, R.id.lr_submit);
        Flow.settle();
        assertTrue(inquiry.isFinishing());
        List<JsonObject> stored = Records.where(Flow.server().store().list("advertiseInquiries"),
                o -> Records.is(o, "inquiryCompanyName", "Sardar Seeds"));
        assertEquals(1, stored.size());
        assertEquals("2", Records.str(stored.get(0), "inquiryTypeId"));
        assertEquals("9860012345", Records.str(stored.get(0), "inquiryContactNo"));
    }
}
