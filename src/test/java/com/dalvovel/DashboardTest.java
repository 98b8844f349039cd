/*
 * Tests the home screen after a fresh sign-up through Flow. The checks cover the settings copied
 * from the server's app configuration into SharedPreferences, the stored menu against the tiles
 * shown, each content strip against the server's own reply to the same query, the one-time hint,
 * what every tile opens and how the badges change. Each test signs up with its own mobile number
 * and calls Flow.settle before reading views, so every request has been answered. STRIPS pairs
 * each strip view with the query whose reply it must match; reply asks the server directly with
 * the stored session.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvovel.dto.DashboardMenuListData;
import com.dalvovel.dto.DashboardMenuListResponse;
import com.dalvovel.httprequest.WebServiceCall;
import com.dalvovel.httprequest.WebServiceValuesDTO;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home screen: settings, tiles with their badges, content strips, the tiles' screens. */
public class DashboardTest extends AppTest {

    /** The server's reply to a model, asked with the signed-in user's session. */
    static JsonObject reply(String model, String... fields) {
        // The fixed parameters come first: the model, the user id and authentication code read
        // from SharedPreferences (empty when absent), and language "1".
        List<WebServiceValuesDTO> values = new ArrayList<>();
        values.add(new WebServiceValuesDTO("model", model));
        values.add(new WebServiceValuesDTO("userId", SharedPreferencesDalvoVel.getString("uId", "")));
        values.add(new WebServiceValuesDTO("userAuthenticationCode", SharedPreferencesDalvoVel.getString("userAuthenticationCode", "")));
        values.add(new WebServiceValuesDTO("selectedLanguage", "1"));
        // The extra fields are read as name/value pairs, so ("newsType", "1") adds one parameter
        // newsType=1; an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            values.add(new WebServiceValuesDTO(fields[i], fields[i + 1]));
        }
        // The reply text must be a JSON object, or getAsJsonObject throws IllegalStateException.
        return JsonParser.parseString(WebServiceCall.WebService(values)).getAsJsonObject();
    }

    /**
     * Only the tiles currently attached as children of the menu are searched, and the row view is
     * returned rather than the tagged card inside it; a tile not laid out ends in the
     * AssertionError.
     */
    private static View tile(DashboardActivity dashboard, String key) {
        RecyclerView menu = dashboard.findViewById(R.id.rv_dashboard_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View card = menu.getChildAt(i).findViewById(R.id.cv_dashboard_menu_card);
            if (key.equals(card.getTag())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + key);
    }

    /**
     * An empty string stands for "no badge", because the count view is read only while it is
     * visible.
     */
    private static String badge(DashboardActivity dashboard, String key) {
        TextView count = tile(dashboard, key).findViewById(R.id.tv_dashboard_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Each strip: its view, the reply field its rows show (null: pictures only), its model and filters. */
    private static final Object[][] STRIPS = {
            {R.id.strip_news_regional, "newsTitle", "newsList", "newsType", "1"},
            {R.id.strip_news_national, "newsTitle", "newsList", "newsType", "2"},
            {R.id.strip_video_category, "tvCateName", "mediaTvCategory"},
            {R.id.strip_krushi_video, "tvSubCategoryTitle", "viewAgricultureList", "tvCateId", "58"},
            {R.id.strip_pashupalan_video, "tvSubCategoryTitle", "viewPastoralList", "tvCateId", "60"},
            {R.id.strip_bagayat_video, "tvSubCategoryTitle", "viewHorticultureList", "tvCateId", "59"},
            {R.id.strip_sajivkheti_video, "tvSubCategoryTitle", "viewOrganicFarmingList", "tvCateId", "62"},
            {R.id.strip_yojanao_video, "tvSubCategoryTitle", "viewPlansList", "tvCateId", "63"},
            {R.id.strip_success_story, "tvVideoName", "viewSuccessStoryList", "tvVideoType", "1"},
            {R.id.strip_krushi_samachar, "msgTittle", "viewSamacharList", "msgRefernceType", "1"},
            {R.id.strip_epustakalay, "msgTittle", "viewEPustakalayList", "msgRefernceType", "1"},
            {R.id.strip_farmer_question, "farmerQuestion", "farmerQuestion"},
            {R.id.strip_buy, "sellName", "viewBuyList", "isPopular", "1"},
            {R.id.strip_adbox, null, "viewAdvertiseDashboardList", "advertiseOnScreen", "1", "advertiseDataKey", "1", "advertiseCategoryId", "-1"},
            {R.id.strip_adbox_banner, null, "viewAdvertiseDashboardBannerList", "advertiseOnScreen", "1", "advertiseDataKey", "1"},
            {R.id.strip_kishan_mall, "advertiseCategoryName", "viewAdvertiseCategoryList"},
            {R.id.strip_kishan_company, "clientName", "viewAdvertiseCompanyList"},
    };

    @Test
    public void homeStoresTheSettingsAndShowsTilesStripsAndTheHintOnce() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9810001001");
        Flow.settle();

        JsonObject config = Flow.server().store().object("appConfig");
        // The splash and banner times are checked against fixed numbers, while the four string
        // keys below are compared with the server's stored config.
        assertEquals(2000, SharedPreferencesDalvoVel.getInt("spleshscreentime", 0));
        assertEquals(7000L, SharedPreferencesDalvoVel.getLong("bannerTime", 0));
        for (String key : new String[]{"encodeKey", "vectorKey", "youtubeApiKey", "sellExpireMonth"}) {
            assertEquals(key, Records.str(config, key), SharedPreferencesDalvoVel.getString(key, ""));
        }
        // The help data list is stored as JSON text, so only the presence of its field name is
        // checked.
        assertTrue(SharedPreferencesDalvoVel.getString("helpdataTypeList", "").contains("helpDataYoutubeUrl"));

        // Both the stored menu and the adapter behind the tiles must hold 22 entries;
        // dashboardTiles counts adapter items, not attached views.
        DashboardMenuListResponse menu = new Gson().fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
        assertEquals(22, menu.data.size());
        assertEquals(22, Flow.dashboardTiles(dashboard));

        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.vp_free_video).getVisibility());
        for (Object[] strip : STRIPS) {
            // The filters are the elements after index 3. The regional news row (length 5) gives
            // the pair newsType/1, the video category row (length 3) gives none, and the adbox row
            // (length 9) gives three pairs.
            String[] fields = new String[strip.length - 3];
            System.arraycopy(strip, 3, fields, 0, fields.length);
            String model = (String) strip[2];
            JsonObject reply = reply(model, fields);
            View view = dashboard.findViewById((Integer) strip[0]);
            RecyclerView rows = view.findViewById(R.id.rv_strip);
            assertEquals(model, View.VISIBLE, view.getVisibility());
            // Picture-only strips are compared by row count. The others must show the first reply
            // row's field as the end of a visible text line, since visibleTexts trims each text
            // and ends it with a newline.
            if (strip[1] == null) {
                assertEquals(model, reply.getAsJsonArray("data").size(), rows.getAdapter().getItemCount());
            } else {
                // An empty data array from the server makes get(0) throw here.
                String first = Records.str(reply.getAsJsonArray("data").get(0).getAsJsonObject(), (String) strip[1]);
                assertTrue(model + ": " + first, Flow.visibleTexts(dashboard).contains(first + "\n"));
            }
        }

        // the hint over the tiles shows on the first visit after login only
        View hint = dashboard.findViewById(R.id.fl_dash_hint);
        // The hidden state outlives the activity: a new DashboardActivity instance starts with the
        // hint gone.
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        DashboardActivity again = Flow.launch(DashboardActivity.class, new Intent());
        assertEquals(View.GONE, again.findViewById(R.id.fl_dash_hint).getVisibility());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // The map holds 21 keys (5 single screens, 8 video tiles and 8 more); with the Whatsapp
        // tile this accounts for the 22 tiles.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("krushiSamachar", MessageListActivity.class);
        screens.put("marketPrice", MandiBhavActivity.class);
        screens.put("weather", WeatherActivity.class);
        screens.put("farmerQuestion", FarmarQuestionActivity.class);
        screens.put("buy", BuyActivity.class);
        for (String video : new String[]{"krushiVideo", "pashupalanVideo", "bagayatVideo", "sajivKhetiVideo", "yojnaoVideo",
                "gramViaksVideo", "scienceTechnologyVideo", "safalGathaVideo"}) {
            screens.put(video, VideoListActivity.class);
        }
        screens.put("epustakalay", EpustakalayActivity.class);
        screens.put("kisanMall", KishanMallActivity.class);
        screens.put("krushiCalculator", CalculatorActivity.class);
        screens.put("importantWebsite", PhoneBookListActivity.class);
        screens.put("videoAdGallery", AdBoxSubCatagaryActivity.class);
        screens.put("imageAdGallery", AdBannerSubCatagaryActivity.class);
        screens.put("companyProduct", WebViewActivity.class);
        screens.put("advertisement_inquiery", AddinquryActivity.class);

        DashboardActivity dashboard = Flow.signUp("9810001002");
        Flow.settle();
        RecyclerView menu = dashboard.findViewById(R.id.rv_dashboard_menu);
        // All 22 tiles must be attached at once for the loop below to reach each of them.
        assertEquals(22, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            View card = menu.getChildAt(i).findViewById(R.id.cv_dashboard_menu_card);
            String key = (String) card.getTag();
            card.performClick();
            // The Whatsapp link is read straight from the application shadow, because
            // Flow.nextStarted skips intents without a component, as this view intent is.
            if (key.equals("Whatsapp_Menu")) {
                Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertTrue(link.getDataString().startsWith("http://api.whatsapp.com/send?phone="));
                // The server records the click; the wait polls its counter until exactly one is
                // recorded.
                Flow.waitFor(() -> Flow.server().store().counters().count("whatsapp", "contact8", "0") == 1, "the click counted");
                continue;
            }
            Intent next = Flow.nextStarted();
            assertNotNull(key, next);
            // Removing each key makes a tile key that is repeated or unknown fail with a
            // NullPointerException; the final check demands that every expected key was met.
            assertEquals(key, screens.remove(key).getName(), next.getComponent().getClassName());
            Activity screen = Flow.launch(next);
            // Settling lets the opened screen finish its requests and drops what it started, so
            // the next tile's click is the next started intent.
            Flow.settle();
            if (screen instanceof VideoListActivity) {   // each video tile lists videos
                // Video screens are also checked through VideoListTest.list on their list view.
                VideoListTest.list(screen, R.id.rv_videolist, 1);
            }
        }
        assertTrue(screens.keySet().toString(), screens.isEmpty());
    }

    @Test
    public void tileBadgeCountsWhatThisUserHasNotSeen() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9810001003");
        Flow.settle();
        // parseInt throws NumberFormatException on an empty badge, so the test also requires that
        // the tile shows one.
        int unseen = Integer.parseInt(badge(dashboard, "krushiSamachar"));

        View strip = dashboard.findViewById(R.id.strip_krushi_samachar);
        RecyclerView rows = strip.findViewById(R.id.rv_strip);
        // Tapping the first message of the strip opens it in WebViewActivity; settling lets the
        // view be reported to the server.
        rows.getChildAt(0).findViewById(R.id.ll_message_list).performClick();
        Flow.follow(WebViewActivity.class);
        Flow.settle();

        DashboardActivity again = Flow.launch(DashboardActivity.class, new Intent());
        // A fresh dashboard reloads the counts; for example, a badge of 5 must become "4".
        Flow.waitFor(() -> String.valueOf(unseen - 1).equals(badge(again, "krushiSamachar")), "the badge less the message seen");
    }

    @Test
    public void tappedTileBadgeIsClearedInDashMenudata() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9810001004");
        Flow.settle();
        assertTrue(badge(dashboard, "farmerQuestion").length() > 0);
        // The other badge may be empty; it only has to stay as it was.
        String otherBadge = badge(dashboard, "buy");

        Flow.openTile(dashboard, "farmerQuestion");
        Flow.settle();
        // The stored menu must now hold "0" for the tapped tile, while the views are not yet
        // refreshed.
        for (DashboardMenuListData data : new Gson().fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""),
                DashboardMenuListResponse.class).data) {
            if (data.applicationMenuKey.equals("farmerQuestion")) {
                assertEquals("0", data.applicationMenuCount);
            }
        }
        // back on the home screen the badge is gone, the others stay
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        // Pausing and resuming the same dashboard instance drives its resume handling, which is
        // expected to redraw the badges from the stored data.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        Flow.waitFor(() -> badge(dashboard, "farmerQuestion").isEmpty(), "the badge to go");
        assertEquals(otherBadge, badge(dashboard, "buy"));
    }
}
