/*
 * Robolectric tests that drive the app's general screens end to end against the in-process server
 * used by Flow, then check both what the screens show and what the server's store holds
 * afterwards. Each test signs up with its own mobile number, and the signed-in user's "uId" and
 * share keys are read back from SharedPreferencesDalvoVel. The private helpers open screens, reach
 * the latest dialog, click rows of adapter views and collect started intents. The application's
 * queue of started intents is shared by all of them. Each read pops one intent, so drainStarted
 * must empty the queue before a test asserts on the next intent it expects.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.stubserver.GeneralModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import javax.imageio.ImageIO;

/** Profile, settings, help, tour, rules, plans, shared links and the notice screens. */
public class GeneralScreensTest extends AppTest {

    /**
     * Looks up the signed-in user's record in the server store by the "uId" preference, so
     * assertions see what the server saved rather than what the screen shows.
     */
    private static JsonObject user() {
        return Flow.server().store().user(SharedPreferencesDalvoVel.getString("uId", ""));
    }

    /** Opens the profile from the dashboard's menu. */
    private static ActivityController<ProfileActivity> openProfile(DashboardActivity dashboard) {
        // Taking the next started intent only works if nothing else was started since sign-up; the
        // class check fails the test otherwise.
        shadowOf(dashboard).clickMenuItem(R.id.menu_profile);
        Intent intent = Flow.nextStarted();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the same intent carries its extras, and setup runs create,
        // start and resume so the screen is ready to read.
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup();
    }

    /**
     * The most recently shown dialog, such as a picker opened by the last tap; an absent dialog
     * fails the test here instead of with a NullPointerException later.
     */
    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * The app's list dialogs all use the list id rl_countryCode. performItemClick needs a row
     * view, so one is built from the adapter for that position, and the position doubles as the
     * row id. Nothing here checks that the position is in range.
     */
    private static void pick(Dialog listDialog, int position) {
        ListView list = listDialog.findViewById(R.id.rl_countryCode);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so without this measure and layout at
     * 1080 by 1920 no holders are bound and the lookup returns null. Rows beyond the first
     * screenful stay unbound and fail the assertion.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** Waits, with the app's clock running, for the next screen the app starts. */
    private static Intent nextScreen() {
        // A one-element array, because the lambda below may only capture an effectively final
        // local and must hand back the intent it found.
        Intent[] next = new Intent[1];
        Flow.waitFor(() -> {
            // Each poll moves the app's clock on by 100 ms so that delayed posts, such as a
            // redirect after a short wait, get to run before the queue is checked again.
            Flow.advance(100);
            return (next[0] = Flow.nextStarted()) != null;
        }, "the next screen");
        return next[0];
    }

    /** The next started intent of any kind (also those with no component, as a dial or a link). */
    private static Intent nextIntent() {
        // Reads the application's shadow, which sees starts from every activity; each call removes
        // the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Pops every pending intent so that the next nextIntent call returns only what is started
     * after this point, as before the phone number tap in the about screen.
     */
    private static void drainStarted() {
        while (nextIntent() != null) {
            // dropped
        }
    }

    // ---- profile and edit profile

    @Test
    public void editProfileStoresTheProfileWithItsPhoto() throws Exception {
        // Each test uses its own number, so the users and their stored records do not depend on
        // other tests; the name shown is the one given at sign-up.
        ActivityController<ProfileActivity> profileScreen = openProfile(Flow.signUp("9820000001"));
        ProfileActivity profile = profileScreen.get();
        assertEquals("Ramesh Patel", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        Flow.tap(profile, R.id.lr_edit);
        EditProfileActivity edit = Flow.follow(EditProfileActivity.class);
        // The states arrive asynchronously; searching them before they arrive would index an empty
        // list.
        Flow.waitFor(() -> edit.stateListData.size() > 0, "the states");

        Flow.type(edit, R.id.edt_village, "Karamsad");
        Flow.tap(edit, R.id.edt_state);
        // The dialog's rows follow the order of stateListData, so the index found here is the
        // dialog position to click. If "Gujarat" is missing, get throws and the test fails.
        int gujarat = 0;
        while (!edit.stateListData.get(gujarat).stateName.equals("Gujarat")) {
            gujarat++;
        }
        pick(latestDialog(), gujarat);
        // Picking a state starts the district request; the first district's name is kept to
        // compare with what the server and the profile show later.
        Flow.waitFor(() -> edit.districtListData.size() > 0, "the districts");
        Flow.tap(edit, R.id.edt_district);
        String district = edit.districtListData.get(0).districtName;
        pick(latestDialog(), 0);

        // a photo from the gallery, cropped, once the user allows the storage and the camera
        File picture = new File(edit.getCacheDir(), "picked.png");
        // A real 40 by 40 PNG in the cache dir gives the gallery result a readable file; its byte
        // count is later compared with the uploaded picture.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Flow.tap(edit, R.id.iv_profile_pic);
        // The photo chooser only opens its dialog once the storage and camera permissions are
        // granted, so they are allowed before the dialog is read.
        Flow.allowPermissions(edit);
        latestDialog().findViewById(R.id.lr_gallery).performClick();
        ShadowActivity editShadow = shadowOf(edit);
        // The gallery is started for a result with ACTION_PICK; answering it with the file's URI
        // makes the edit screen start the cropper for a result.
        Intent gallery = editShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        editShadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropRequest = editShadow.getNextStartedActivityForResult().intent;
        // The cropper is only created, not shown, and its own result code and data are handed back
        // to the edit screen, as if the user had accepted the crop.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).create().get();
        editShadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Clears the gallery and cropper starts so they cannot be mistaken for screens started
        // later.
        drainStarted();

        Flow.tap(edit, R.id.lr_save);
        // Saving goes through the server, and the screen only finishes once the answer comes back,
        // so finishing marks a completed save.
        Flow.waitFor(edit::isFinishing, "the saved profile");

        JsonObject user = user();
        assertEquals("Karamsad", Records.str(user, "userVillage"));
        assertEquals("Gujarat", Records.str(user, "userStateName"));
        assertEquals(district, Records.str(user, "userDistrictName"));
        // The stored profilePicture is a URL served by the test server; only the byte count is
        // compared, so a re-encoded image of the same size would also pass.
        try (InputStream served = new URL(Records.str(user, "profilePicture")).openStream()) {
            assertEquals(Files.readAllBytes(picture.toPath()).length, served.readAllBytes().length);
        }
        // The profile screen shows the new village and district only after a pause and resume,
        // which reloads its fields.
        profileScreen.pause().resume();
        assertEquals("Karamsad", ((TextView) profile.findViewById(R.id.tv_village)).getText().toString());
        assertEquals(district, ((TextView) profile.findViewById(R.id.tv_district)).getText().toString());
    }

    @Test
    public void editProfileRefusesAnEmptyFirstName() throws Exception {
        // A single space counts as empty: the field gets its error, the progress bar never shows,
        // nothing is sent, and the stored first name stays as it was at sign-up.
        Flow.tap(openProfile(Flow.signUp("9820000002")).get(), R.id.lr_edit);
        EditProfileActivity edit = Flow.follow(EditProfileActivity.class);
        Flow.type(edit, R.id.edt_name_dialog, " ");
        Flow.tap(edit, R.id.lr_save);
        assertEquals("Enter your first name", String.valueOf(((EditText) edit.findViewById(R.id.edt_name_dialog)).getError()));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_progressbar).getVisibility());
        // Settling lets any request that might have been sent finish, so the unchanged name below
        // proves none was made.
        Flow.settle();
        assertEquals("Ramesh", Records.str(user(), "firstName"));
        assertFalse(edit.isFinishing());

        // the toolbar's save checks nothing on the phone: the server refuses it
        int toasts = ShadowToast.shownToastCount();
        shadowOf(edit).clickMenuItem(R.id.menu_save_new);
        Flow.waitFor(() -> ShadowToast.shownToastCount() > toasts, "the server's answer");
        assertEquals("Enter your first and last name", ShadowToast.getTextOfLatestToast());
        assertEquals("Ramesh", Records.str(user(), "firstName"));
    }

    // ---- settings

    @Test
    public void settingsChangeTheLanguageAndTheNotificationSwitch() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9820000003");
        SettingActivity settings = Flow.openMenu(dashboard, R.id.menu_settings, SettingActivity.class);

        // English is checked first; choosing Hindi and OK is saved asynchronously, and the wait
        // ends when the stored position becomes 2. Hindi is stored as id "hi", key 1 and position
        // 2, and the server keeps "2".
        Flow.tap(settings, R.id.tv_chnage_language);
        Dialog languages = latestDialog();
        assertTrue(((RadioButton) languages.findViewById(R.id.rb_eng)).isChecked());
        ((RadioButton) languages.findViewById(R.id.rb_hin)).setChecked(true);
        languages.findViewById(R.id.lr_dialog_ok).performClick();
        Flow.waitFor(() -> SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 0) == 2, "the new language");
        assertEquals("hi", SharedPreferencesDalvoVel.getString("defaultLanguageID", ""));
        assertEquals(1, SharedPreferencesDalvoVel.getInt("defaultLanguageKey", -1));
        assertEquals("2", Records.str(user(), "selectedLanguage"));
        // set by the settings screen's own handler (the dashboard below handles the reply too)
        assertFalse(SharedPreferencesDalvoVel.getBoolean("_app_first", true));
        // the dashboard below fetches its texts again in Hindi
        Flow.waitFor(() -> "दलवोवेल".equals(String.valueOf(dashboard.getSupportActionBar().getTitle())), "the Hindi dashboard");
        assertEquals("प्रोफ़ाइल", String.valueOf(shadowOf(dashboard).getOptionsMenu().findItem(R.id.menu_profile).getTitle()));

        // The notification box starts checked. Unchecking it writes "0" at once, so no wait is
        // needed before the check.
        CheckBox notifications = settings.findViewById(R.id.cb_notification_off);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("0", SharedPreferencesDalvoVel.getString("checkorNot", ""));

        // The version dialog must show BuildConfig.VERSION_NAME. The screen is then checked with
        // Flow.listensAfterLeaving, which must return false.
        Flow.tap(settings, R.id.tv_version_info);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) latestDialog().findViewById(R.id.tv_app_version)).getText().toString());
        latestDialog().dismiss();
        assertFalse(Flow.listensAfterLeaving(settings));
    }

    // ---- help videos

    @Test
    public void helpListsTheScreensVideosAndCuesTheChosenOne() throws Exception {
        // Help opened from the profile's menu lists that screen's videos, exactly one here; its
        // title carries the "->  " prefix the row adds.
        ProfileActivity profile = openProfile(Flow.signUp("9820000004")).get();
        shadowOf(profile).clickMenuItem(R.id.menu_help);
        DalvovelHelpActivity help = Flow.follow(DalvovelHelpActivity.class);
        RecyclerView list = help.findViewById(R.id.rv_help_list);
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, "the help list");
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder entry = row(list, 0);
        assertEquals("->  How to edit your profile", ((TextView) entry.itemView.findViewById(R.id.tv_help_title)).getText().toString());
        entry.itemView.findViewById(R.id.ll_goto_youtube).performClick();
        YoutubeForHelpActivity player = Flow.follow(YoutubeForHelpActivity.class);
        // The player fills in its text after a short delay, so the clock is moved on by 100 ms
        // before the video id is looked for.
        Flow.advance(100);
        assertTrue(Flow.visibleTexts(player).contains("YouTube video: sProf20En01"));
        assertFalse(Flow.listensAfterLeaving(player));
        assertFalse(Flow.listensAfterLeaving(help));
    }

    // ---- app tour, feature hint, rules, about us

    @Test
    public void tourHintRulesAndAboutUsShowTheirTexts() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9820000005");

        // The tour has five pages, but the pager only creates pages near the current one, so the
        // check walks the pager's children for the first page's texts.
        AppTourPagerActivity tour = Flow.launch(AppTourPagerActivity.class, new Intent());
        Flow.advance(100);
        ViewPager pager = tour.findViewById(R.id.viewpager_sell);
        assertEquals(5, pager.getAdapter().getCount());
        boolean firstPage = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            firstPage |= ((TextView) page.findViewById(R.id.tv_notes_title)).getText().toString().equals("Ask an expert")
                    && ((TextView) page.findViewById(R.id.tv_notes)).getText().toString()
                    .equals("Ask questions about your crops and get answers from experts.");
        }
        assertTrue(firstPage);
        // Four skips, each followed by 1000 ms of clock, move from page one to page five, where
        // "got it" starts the login screen.
        for (int i = 0; i < 4; i++) {
            Flow.tap(tour, R.id.iv_skip);
            Flow.advance(1000);
        }
        Flow.tap(tour, R.id.tv_gotit);
        assertEquals(LoginActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());

        // Hint type "3" must put a picture into the hint image view.
        Intent hint = new Intent().putExtra("apptour_type", "3");
        ApptourForspeacialFnActivity hintScreen = Flow.launch(ApptourForspeacialFnActivity.class, hint);
        assertNotNull(((ImageView) hintScreen.findViewById(R.id.iv_apptour_hint)).getDrawable());

        // The rules screen sits between the questions list and asking a question; submitting
        // starts the ask screen and finishes the rules screen.
        Flow.openTile(dashboard, "farmerQuestion");
        FarmarQuestionActivity questions = Flow.follow(FarmarQuestionActivity.class);
        Flow.tap(questions, R.id.cv_ask_question);
        RulesAndRegulationActivity rules = Flow.follow(RulesAndRegulationActivity.class);
        assertEquals("Do not post advertisements or phone numbers.", ((TextView) rules.findViewById(R.id.tv_rules_5)).getText().toString());
        Flow.tap(rules, R.id.lr_submit);
        assertEquals(FarmarAskQuestionActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());
        assertTrue(rules.isFinishing());

        AboutUsActivity about = Flow.openMenu(dashboard, R.id.menu_about_us, AboutUsActivity.class);
        assertTrue(Flow.visibleTexts(about).contains("Anand, Gujarat"));
        // Drained first so the dial intent, which has no component, is the next one read.
        drainStarted();
        Flow.tap(about, R.id.tv_contact_phone);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getData().toString());
    }

    // ---- plans

    @Test
    public void theFirstPlanIsFreeAndSelectedOnTheServer() throws Exception {
        // Three plans load. With none tapped, continue picks the first, which is free: the server
        // stores one subscription with planId "1" ending seven days after today's UTC date, in ISO
        // date format.
        PlanListActivity plans = Flow.openMenu(Flow.signUp("9820000006"), R.id.menu_plans, PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.rv_user_plan);
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 3, "the plans");
        // no plan tapped: the first one is the selected one
        Flow.tap(plans, R.id.lr_continue);
        Flow.waitFor(plans::isFinishing, "the selected plan");
        assertEquals("Free plan selected", ShadowToast.getTextOfLatestToast());
        List<JsonObject> subscriptions = GeneralModels.subscriptions(Flow.server().store(), SharedPreferencesDalvoVel.getString("uId", ""));
        assertEquals(1, subscriptions.size());
        assertEquals("1", Records.str(subscriptions.get(0), "planId"));
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(7).toString(), Records.str(subscriptions.get(0), "subscriptionEndDate"));
    }

    /**
     * The second plan is chosen by clicking its lr_day view. Continue only gets an answer
     * containing "unpaid", so no subscription is stored and the screen stays open.
     */
    @Test
    public void aPaidPlanOnlyGetsTheUnpaidAnswerOfThePaymentStandIn() throws Exception {
        PlanListActivity plans = Flow.openMenu(Flow.signUp("9820000007"), R.id.menu_plans, PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.rv_user_plan);
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 3, "the plans");
        row(list, 1).itemView.findViewById(R.id.lr_day).performClick();
        int toasts = ShadowToast.shownToastCount();
        Flow.tap(plans, R.id.lr_continue);
        Flow.waitFor(() -> ShadowToast.shownToastCount() > toasts, "the payment answer");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("unpaid"));
        assertTrue(GeneralModels.subscriptions(Flow.server().store(), SharedPreferencesDalvoVel.getString("uId", "")).isEmpty());
        assertFalse(plans.isFinishing());
    }

    // ---- shared links

    /** Opens the link a share screen writes for the record, and returns the viewer ShareActivity starts. */
    private static Intent openSharedLink(String host, String contentId, String type) {
        // The share keys are stored after sign-up and are read here to build the same sId a share
        // screen writes. For content "12" and type "5" the encrypted text is
        // "cId=12&&&id=7&&&typ=5".
        String key = SharedPreferencesDalvoVel.getString("encodeKey", "");
        String vector = SharedPreferencesDalvoVel.getString("vectorKey", "");
        String sId = Encryptor.encrypt(key, vector, "cId=" + contentId + "&&&id=7&&&typ=" + type);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + host + "?sId=" + sId));
        // ShareActivity decodes the link, starts the viewer and finishes. nextScreen waits for
        // that start, and the controller is destroyed so the screen does not run on into later
        // links.
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, link).setup();
        Intent viewer = nextScreen();
        assertTrue(share.get().isFinishing());
        share.pause().stop().destroy();
        return viewer;
    }

    /**
     * Some viewers get the record as a JSON string extra; this parses it and reads one field.
     */
    private static String idIn(Intent viewer, String extra, String field) {
        return Records.str(JsonParser.parseString(viewer.getStringExtra(extra)).getAsJsonObject(), field);
    }

    @Test
    public void eachSharedLinkTypeOpensItsViewer() throws Exception {
        Flow.signUp("9820000008");
        // The share keys arrive after sign-up, so links are only built once the key is set.
        Flow.waitFor(() -> !SharedPreferencesDalvoVel.getString("encodeKey", "").isEmpty(), "the share keys");
        // The first stored record of each kind supplies the content ids to share.
        String video = Records.str(Flow.server().store().list("videos").get(0).getAsJsonObject(), "tvVideoId");
        String news = Records.str(Flow.server().store().list("news").get(0).getAsJsonObject(), "newsId");
        String message = Records.str(Flow.server().store().list("messages").get(0).getAsJsonObject(), "msgId");
        String question = Records.str(Flow.server().store().list("questions").get(0).getAsJsonObject(), "queId");
        String post = Records.str(Flow.server().store().list("sellPosts").get(0).getAsJsonObject(), "sellId");
        String ad = Records.str(Flow.server().store().list("advertisements").get(0).getAsJsonObject(), "advertiseId");

        // Each typ value opens its own viewer. Types 1, 2 and 5 pass the id as a plain extra; the
        // others pass the record as JSON, and one advertisement id opens four different viewers.
        Intent viewer = openSharedLink("share.example/videoshare", video, "1");
        assertEquals(VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(video, viewer.getStringExtra("_url_video_id"));

        viewer = openSharedLink("www.videoshare.example/share", news, "2");
        assertEquals(NewsVideoPlayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(news, viewer.getStringExtra("_url_video_id"));

        viewer = openSharedLink("www.newsshare.example/share", message, "3");
        assertEquals(NewsViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(message, idIn(viewer, "newsurl", "msgId"));

        viewer = openSharedLink("www.videoshare.example/share", ad, "4");
        assertEquals(AdverticeVideoPlayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ad, idIn(viewer, "newsurl", "advertiseId"));

        viewer = openSharedLink("share.example/qshare", question, "5");
        assertEquals(FarmerQuestionViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(question, viewer.getStringExtra("farmerqutionid"));
        // the shared question shows who asked it and its repeated questions
        FarmerQuestionViewActivity asked = Flow.launch(FarmerQuestionViewActivity.class, viewer);
        assertEquals("Bharat Chavda", asked.getSupportActionBar().getTitle().toString());
        RecyclerView repeated = asked.findViewById(R.id.rv_repeat_question);
        Flow.waitFor(() -> repeated.getAdapter() != null && repeated.getAdapter().getItemCount() > 0, "the repeated questions");
        Flow.settle();

        viewer = openSharedLink("www.share-app.example/itemshare", post, "7");
        assertEquals(BuyDetailListActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(post, idIn(viewer, "sellListData", "sellId"));

        viewer = openSharedLink("www.share-portal.example/share", ad, "8");
        assertEquals(AdvertiseBannerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ad, idIn(viewer, "newsurl", "advertiseId"));

        viewer = openSharedLink("www.video-share.example/agrimshare", ad, "9");
        assertEquals(KishanCatagaryProductDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ad, idIn(viewer, "sellListData", "advertiseId"));
    }

    // ---- notices and pages

    @Test
    public void noticesAndPagesShowWhatTheyCarry() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9820000009");

        // One intent carrying title, description and full text serves two notice screens; the
        // server update screen must show all three texts.
        Intent notice = new Intent().putExtra("serverTitle", "Maintenance")
                .putExtra("serverDescription", "The server is down tonight.")
                .putExtra("serverfullDescription", "From 22:00 to 23:00 the app cannot load news.");
        String texts = Flow.visibleTexts(Flow.launch(ServerUpdateActivity.class, notice));
        assertTrue(texts.contains("Maintenance"));
        assertTrue(texts.contains("The server is down tonight."));
        assertTrue(texts.contains("From 22:00 to 23:00 the app cannot load news."));

        ExpiredProductNotiActivity expired = Flow.launch(ExpiredProductNotiActivity.class, notice);
        assertTrue(Flow.visibleTexts(expired).contains("The server is down tonight."));
        // Back on the expired product notice starts the dashboard instead of only closing.
        expired.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());

        // An empty festival image is allowed; the title comes from festivalTitle.
        Intent wish = new Intent().putExtra("festivalTitle", "Happy Diwali").putExtra("festivalImage", "");
        assertEquals("Happy Diwali", Flow.launch(FestivalWishActivity.class, wish).getSupportActionBar().getTitle().toString());

        // Drained because the rating screen starts its link as soon as it opens, with no tap, and
        // that intent must be the next one read.
        drainStarted();
        Flow.launch(PlaystoreRatingActivity.class, new Intent().putExtra("playStoreLink", "http://store.example/app")
                .putExtra("notificationType", "8"));
        assertEquals("http://store.example/app", nextIntent().getData().toString());

        VersonUpdateActivity update = Flow.launch(VersonUpdateActivity.class, new Intent());
        assertTrue(Flow.visibleTexts(update).contains("Update available"));
        // The update button opens a link that ends with the app's package id.
        Flow.tap(update, R.id.lr_update);
        assertTrue(nextIntent().getData().toString().endsWith("id=com.dalvovel"));

        ExpandableMainActivity expandable = Flow.launch(ExpandableMainActivity.class, new Intent());
        // The expandable list is built with three groups.
        assertEquals(3, ((ExpandableListView) expandable.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount());

        // The companyProduct tile opens a web page screen; the check reads the last URL its
        // WebView loaded.
        Flow.openTile(dashboard, "companyProduct");
        WebViewActivity page = Flow.follow(WebViewActivity.class);
        assertEquals("http://company.example/", shadowOf((WebView) page.findViewById(R.id.webView_news)).getLastLoadedUrl());
    }
}
