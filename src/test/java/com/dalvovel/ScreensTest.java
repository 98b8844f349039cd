/*
 * Starts the app's screens under Robolectric in three groups and checks that each one opens. Each
 * test signs up its own number through Flow and reads rows from the stub server's replies with
 * row. It builds every screen's intent with screen and passes them all to allOpen. allOpen starts
 * each intent in turn and lets the startup requests settle. It keeps one message per screen that
 * threw or left its content view empty, so a single assertion reports every broken screen at once.
 * Extras come from the same rows, passed either whole as JSON text or field by field through s.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen of the manifest (the cropper stand-in aside) inflates its layout without an exception
 * when started, signed in, with the extras its callers pass; a list row travels as the JSON of the
 * server's first row, as the adapters hand it on.
 */
public class ScreensTest extends AppTest {

    /** The first row of the model's reply. */
    private static JsonObject row(String model, String... fields) {
        // Takes element 0 of the "data" array in DashboardTest.reply for the model, passing the
        // field arguments on unchanged; an empty array makes get(0) throw, so the test fails while
        // extras are still being built.
        return DashboardTest.reply(model, fields).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * Shorthand for Records.str, used for every single-field extra so all of them are read from a
     * row the same way.
     */
    private static String s(JsonObject row, String field) {
        return Records.str(row, field);
    }

    /** The screen's intent with extras given as name, value pairs (String, int or boolean values). */
    private static Intent screen(Class<? extends Activity> screen, Object... extras) {
        // The explicit component makes getComponent non-null in allOpen, which reads both the
        // class name and the short class name from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Walks the arguments as name, value pairs, two at a time; an odd count makes extras[i +
        // 1] throw on the last name, and a name that is not a String fails its cast.
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            if (extras[i + 1] instanceof Integer) {
                // Unboxing to int selects putExtra(String, int), so a screen's getIntExtra finds
                // the value; for example "helpType", 19 is stored as an int extra, not as the text
                // "19".
                intent.putExtra(name, (int) (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof Boolean) {
                // Unboxing to boolean selects the boolean overload the same way, so
                // getBooleanExtra("firstTime", ...) on the dashboard reads true.
                intent.putExtra(name, (boolean) (Boolean) extras[i + 1]);
            } else {
                // Every other value must be a String or null; any other type, such as a Long,
                // fails this cast with a ClassCastException while the intent is built, before
                // allOpen runs.
                intent.putExtra(name, (String) extras[i + 1]);
            }
        }
        // Callers may still change the returned intent, as the share screen's entry does with
        // setData.
        return intent;
    }

    /** Starts each screen and lets its requests come back; lists those that throw or show nothing. */
    private static void allOpen(Intent... screens) throws Exception {
        // Failures are collected instead of asserted one by one, so a screen that throws does not
        // hide the screens after it.
        List<String> failures = new ArrayList<>();
        for (Intent intent : screens) {
            // Labels each failure with the component's short class name.
            String name = intent.getComponent().getShortClassName();
            try {
                // Loads the activity class named by the component, so one loop can start screens
                // of any type; setup runs the lifecycle from create to resume with this intent, so
                // onCreate sees the extras.
                Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Lets the requests fired during startup return, and their callbacks run, before
                // the layout is checked.
                Flow.settle();
                // android.R.id.content holds whatever setContentView inflated; no child there
                // means the screen started without showing a layout.
                if (((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 0) {
                    failures.add(name + ": no layout");
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        // Comparing with an empty list makes the assertion message print every collected failure.
        assertEquals(new ArrayList<String>(), failures);
    }

    /**
     * Start, account, general and tool screens; each test in this class signs up a number of its
     * own.
     */
    @Test
    public void startAccountGeneralAndToolScreensOpen() throws Exception {
        // Signs up and settles before any extras are built, because the share token below is
        // encrypted with keys read from preferences at that point.
        Flow.signUp("9810002001");
        Flow.settle();
        // Rows are fetched with the field values their screens are started for; for example, the
        // help row has helpDataType "19" and DalvovelHelpActivity gets helpType 19.
        JsonObject help = row("helpDataDashboardList", "helpDataType", "19");
        JsonObject directory = row("directoryList", "directoryStateId", "14");
        String share = Encryptor.encrypt(SharedPreferencesDalvoVel.getString("encodeKey", ""),
                SharedPreferencesDalvoVel.getString("vectorKey", ""), "cId=" + s(row("mediaTvVideoList"), "tvVideoId") + "&&&id=0&&&typ=1");
        // The list rows reach their screens in two ways: whole as JSON, as in
        // PhoneBookDataViewActivity's newsurl, or split into single fields, as for the help video
        // and the directory web page.
        allOpen(screen(SplashScreenActivity.class), screen(GetAccessTokenActivity.class), screen(SelectLanguageActivity.class),
                screen(LoginActivity.class), screen(OtpActivity.class), screen(DashboardActivity.class, "firstTime", true),
                screen(ProfileActivity.class), screen(EditProfileActivity.class), screen(SettingActivity.class),
                screen(AboutUsActivity.class), screen(AppTourPagerActivity.class), screen(ApptourForspeacialFnActivity.class, "apptour_type", "1"),
                screen(DalvovelHelpActivity.class, "helpType", 19),
                screen(YoutubeForHelpActivity.class, "activity_title", s(help, "helpDataName"), "websiteUrl", s(help, "helpDataYoutubeUrl"),
                        "_url_video_id", s(help, "helpDataId"), "videodeacription", s(help, "helpDataDesc")),
                screen(RulesAndRegulationActivity.class), screen(PlanListActivity.class),
                screen(ShareActivity.class).setData(Uri.parse("http://share.example/videoshare?sId=" + share)),
                screen(FestivalWishActivity.class, "festivalTitle", "Happy Diwali", "festivalImage", SharedPreferencesDalvoVel.getString("dedicatedImage", "")),
                screen(ServerUpdateActivity.class, "serverTitle", "Maintenance", "serverDescription", "Back soon", "serverfullDescription", "Back in an hour"),
                screen(PlaystoreRatingActivity.class, "playStoreLink", "http://play.google.com/store/apps/details?id=com.dalvovel", "notificationType", "8"),
                screen(VersonUpdateActivity.class), screen(ExpiredProductNotiActivity.class, "serverTitle", "Expired", "serverDescription", "Your post expired"),
                screen(WebViewActivity.class, "activity_title", "Company products", "websiteUrl", "http://company.example/"),
                screen(ExpandableMainActivity.class), screen(MandiBhavActivity.class, "title", "Market prices"),
                screen(PhoneBookListActivity.class, "helpType", 15, "catagaryname", "Important links"),
                screen(WebViewPhoneBookActivity.class, "activity_title", s(directory, "directoryName"), "websiteUrl", s(directory, "directoryContactWebsite")),
                screen(PhoneBookDataViewActivity.class, "newsurl", row("viewImpLinkList").toString()),
                screen(CalculatorActivity.class), screen(WeatherActivity.class));
    }

    /**
     * News, e-library, link and video screens; the rows supply the ids and titles that a list
     * screen passes on to the next screen.
     */
    @Test
    public void newsAndVideoScreensOpen() throws Exception {
        // A number different from the other tests', so this test registers a separate user.
        Flow.signUp("9810002002");
        Flow.settle();
        JsonObject samachar = row("viewSamacharList", "msgRefernceType", "1");
        JsonObject samacharCategory = row("viewSamacharCategoryList", "msgCategoryType", "1");
        JsonObject book = row("viewEPustakalayList", "msgRefernceType", "1");
        JsonObject bookCategory = row("viewEPustakalayCategoryList", "msgCategoryType", "2");
        // The same news row feeds four screens: NewsRegionalActivity and
        // ResearchAndTechnologyActivity get its newsId, while YoutubeActivity and
        // NewsVideoPlayActivity get its title, URL, image and description.
        JsonObject news = row("newsList", "newsType", "2");
        JsonObject link = row("viewImpLinkCategoryList");
        // Read with tvCateId "58", the same category id that VideoListActivity and
        // VideoListCatagoryActivity are started with.
        JsonObject sub = row("viewAgricultureList", "tvCateId", "58");
        JsonObject video = row("mediaTvVideoList");
        // The advert row goes whole as JSON to the two advert video screens, while
        // AdvertiseActivity below gets a whole reply of another model rather than one row.
        JsonObject ad = row("viewAdvertiseDashboardList", "advertiseOnScreen", "1", "advertiseDataKey", "1", "advertiseCategoryId", "-1");
        allOpen(screen(MessageListActivity.class, "tab_position", 0, "news_catagory_name", "Farm news", "helpType", 13, "ask_dialog", false),
                screen(NewsListActivity.class, "msgCategoryId", s(samacharCategory, "msgId"), "news_catagory_name", s(samacharCategory, "msgTittle")),
                screen(SearchkrushiNewsActivity.class), screen(SamacharViewActivity.class, "newsurl", samachar.toString(), "news_type", "2"),
                screen(NotificationNewsViewActivity.class, "newsurl", samachar.toString()),
                screen(EpustakalayActivity.class, "epustakalay_catagory_name", "e-Library", "helpType", 14),
                screen(EpustakalayCatagoryListActivity.class, "msgCategoryId", s(bookCategory, "msgId"), "epustakalay_catagory_name", s(bookCategory, "msgTittle")),
                screen(SearchEpustakalayActivity.class), screen(NewsViewActivity.class, "newsurl", book.toString(), "news_type", "1"),
                screen(NewsRegionalActivity.class, "helpType", 11, "newsId", s(news, "newsId")),
                screen(SearchScienceAndTechnologyVideoActivity.class, "searchVideotype", 0),
                screen(ResearchAndTechnologyActivity.class, "newsId", s(news, "newsId")),
                screen(ImpLinkSubListActivity.class, "catagary", s(link, "impLinkCategoryId"), "catagaryname", s(link, "impLinkCategoryName")),
                screen(SearchIMPlinkActivity.class, "searchVideotype", 0, "catagoryid", s(link, "impLinkCategoryId")),
                screen(KrushiSamacharCatagaryActivity.class, "helpType", 13), screen(EpustakalayCatagaryActivity.class, "helpType", 14),
                screen(SearchNewsEpustakalayActivity.class, "searchVideotype", 0, "newsEpustakalayType", 2),
                screen(VideoCategoryActivity.class, "helpType", 10, "catagoryid", "-1", "title", "More"),
                screen(VideoSubCatActivity.class, "helpType", 8, "catagoryid", s(sub, "tvSubCategoryId"), "title", s(sub, "tvSubCategoryTitle"), "isSubCategory", true),
                screen(VideoListActivity.class, "catagoryid", "58", "videolistid", "2", "helpType", 5, "title", "Farming videos", "isSubCategory", false),
                screen(VideoListCatagoryActivity.class, "subcatagoryid", s(sub, "tvSubCategoryId"), "videolistid", "2", "catagoryid", "58",
                        "tvSubCategoryTitle", s(sub, "tvSubCategoryTitle")),
                screen(VideoSearchviewActivity.class, "videolistid", "2", "catagoryid", "-1"), screen(SearchviewActivity.class, "searchVideotype", -1),
                screen(VideoViewActivity.class, "primeumvideoURL", s(video, "tvVideoPremiumUrl"), "freevideoImage", s(video, "tvVideoImages"),
                        "freevideoURL", s(video, "tvVideoFreeUrl"), "share_title", s(video, "tvVideoName"), "videotitle", s(video, "tvVideoName"),
                        "videodeacription", s(video, "tvVideoDescription"), "_url_video_id", s(video, "tvVideoId"),
                        "subcatagoryid", s(video, "tvSubCateId"), "tvVideoKeywords", s(video, "tvVideoKeywords")),
                screen(YoutubeForRelatedVideoActivity.class, "activity_title", s(video, "tvVideoName"), "websiteUrl", s(video, "tvVideoFreeUrl"),
                        "_url_video_id", s(video, "tvVideoId"), "freevideoImage", s(video, "tvVideoImages"),
                        "videodeacription", s(video, "tvVideoDescription"), "tvVideoKeywords", s(video, "tvVideoKeywords")),
                screen(YoutubeActivity.class, "activity_title", s(news, "newsTitle"), "websiteUrl", s(news, "newsUrl"), "_url_video_id", s(news, "newsId"),
                        "freevideoImage", s(news, "newsImage"), "videodeacription", s(news, "newsDescription")),
                screen(NewsVideoPlayActivity.class, "newsurl", news.toString(), "freevideoURL", s(news, "newsUrl"), "newsImage", s(news, "newsImage"),
                        "primeumvideoURL", s(news, "newsUrl"), "videotitle", s(news, "newsTitle"), "_url_video_id", s(news, "newsId"),
                        "videodeacription", s(news, "newsDescription")),
                screen(AdverticeVideoPlayActivity.class, "newsurl", ad.toString(), "viewId", s(ad, "viewId"),
                        "freevideoURL", s(ad, "advertiseVideoURL"), "primeumvideoURL", s(ad, "advertiseVideoURL")),
                screen(AdvertiseVideoBannerActivity.class, "newsurl", ad.toString()),
                screen(AdvertiseActivity.class, "_url_ad_response", DashboardTest.reply("viewAdvertiseVideoList", "advertiseOnScreen", "2").toString()));
    }

    /**
     * Buy-and-sell, mall, farmer question and advert box screens.
     */
    @Test
    public void buySellQuestionAndAdScreensOpen() throws Exception {
        Flow.signUp("9810002003");
        Flow.settle();
        // One post row serves every screen that takes sellListData, and its sellId serves the edit
        // screen.
        JsonObject post = row("viewBuyList", "isPopular", "1");
        JsonObject sellCategory = row("viewBuyCategoryList");
        JsonObject mallCategory = row("viewAdvertiseCategoryList");
        JsonObject company = row("viewAdvertiseCompanyList");
        // The banner row is passed whole twice: as sellListData to the product details screen and
        // as newsurl to AdvertiseBannerActivity.
        JsonObject banner = row("viewAdvertiseDashboardBannerList", "advertiseOnScreen", "1", "advertiseDataKey", "1");
        // The question row goes whole as farmerqueston or farmer_question_data, and its queId goes
        // separately as farmerqutionid.
        JsonObject question = row("farmerQuestion");
        JsonObject questionCategory = row("viewFarmerQueCNameList");
        allOpen(screen(BuyActivity.class, "profileFillorNot", "0", "catagarytitle", "Buy and sell"),
                screen(BuyAndSellActivity.class, "sellListData", post.toString()),
                screen(BuySubCatagaryListActivity.class, "subcatagoryid", s(sellCategory, "sellCategoryId"), "catagarytitle", s(sellCategory, "sellCategoryName")),
                screen(SearchByeIteamActivity.class, "catagoryid", s(sellCategory, "sellCategoryId")), screen(BuyIteamSearchviewActivity.class),
                screen(BuyDetailListActivity.class, "sellListData", post.toString()), screen(AddSellDetailListActivity.class),
                screen(SellActivity.class, "catagoryid", s(sellCategory, "sellCategoryId")),
                screen(SellSubCatagaryListActivity.class, "subcatagoryid", s(sellCategory, "sellCategoryId")),
                screen(SellDetailListActivity.class, "sellListData", post.toString()), screen(EditSellDetailListActivity.class, "sellId", s(post, "sellId")),
                screen(KishanMallActivity.class, "helpType", 16),
                screen(KishanCatagaryProductActivity.class, "catagaryId", s(mallCategory, "advertiseCategoryId"), "catagarytitle", s(mallCategory, "advertiseCategoryName")),
                screen(KishanCompanyProductActivity.class, "catagarytitle", s(company, "clientCompanyName"), "catagaryId", s(company, "clientId")),
                screen(SearchKishanMallProductActivity.class), screen(KishanCatagaryProductDetailsActivity.class, "sellListData", banner.toString()),
                screen(FarmarQuestionActivity.class, "catagary", "4", "cetegory_name", "Ask an expert"),
                screen(FarmarQuestionListActivity.class, "catagary", s(questionCategory, "farmerQueCId"), "cetegory_name", s(questionCategory, "farmerQueCName")),
                screen(FarmerQutionSubCatActivity.class), screen(MyQuestionlistActivity.class),
                screen(FarmerSearchviewActivity.class, "catagary", s(questionCategory, "farmerQueCId")), screen(SearchFarmerQuestionActivity.class),
                screen(FarmerQuestionViewActivity.class, "farmerqueston", question.toString(), "farmerqutionid", s(question, "queId")),
                screen(FarmerAnswerNotificationActivity.class, "farmer_question_data", question.toString()),
                screen(FarmarAskQuestionActivity.class), screen(AdBoxSubCatagaryActivity.class, "helpType", 18), screen(AdBoxCatagaryActivity.class),
                screen(AdBannerSubCatagaryActivity.class, "helpType", 17), screen(AdBoxBannerCatagaryActivity.class),
                screen(AdvertiseBannerActivity.class, "newsurl", banner.toString()), screen(AdboxSearchviewActivity.class),
                screen(AddinquryActivity.class, "title", "Advertise with us"));
    }
}
