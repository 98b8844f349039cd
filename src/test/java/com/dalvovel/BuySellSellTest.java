/*
 * Runs the sell side of the buy and sell screens against the stub server as a user would. openBuy
 * signs up, fills the profile and opens the buy list, and openForm opens the add form from it with
 * its lists loaded. Each test then checks the stub server's sellPosts records through store(), and
 * the app's own lists, toasts and dialogs. Each test signs up with its own mobile number, so
 * newestPostOf can pick that user's post out of posts other tests left behind. The tests cover
 * posting with photos, refusals, sold out and edit.
 */
package com.dalvovel;

import static com.dalvovel.BuySellSteps.completeProfile;
import static com.dalvovel.BuySellSteps.grantPhotos;
import static com.dalvovel.BuySellSteps.itemOf;
import static com.dalvovel.BuySellSteps.myPost;
import static com.dalvovel.BuySellSteps.photo;
import static com.dalvovel.BuySellSteps.pickInDialog;
import static com.dalvovel.BuySellSteps.pickPhoto;
import static com.dalvovel.BuySellSteps.row;
import static com.dalvovel.BuySellSteps.store;
import static com.dalvovel.BuySellSteps.texts;
import static com.dalvovel.BuySellSteps.userId;
import static com.dalvovel.BuySellSteps.waitFirstPage;
import static com.dalvovel.BuySellSteps.waitRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.BuySellModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Posting produce for sale with photos, my posts, sold out and editing a post. */
public class BuySellSellTest extends BuySellBase {

    /**
     * Casts the view to TextView, so the id must name a TextView or one of its subclasses, such as
     * EditText.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The add form, opened from the buy screen's "sell" card, with the profile loaded. */
    private static ActivityController<AddSellDetailListActivity> openForm(BuyActivity buy) {
        Flow.tap(buy, R.id.cv_buy);
        // The form is built from the started intent through a controller, not with Flow.follow,
        // because pickPhoto must pause, stop and resume the form around the gallery and the
        // cropper.
        Intent form = Flow.nextStarted();
        assertEquals(AddSellDetailListActivity.class.getName(), form.getComponent().getClassName());
        ActivityController<AddSellDetailListActivity> controller = Robolectric.buildActivity(AddSellDetailListActivity.class, form).setup();
        AddSellDetailListActivity add = controller.get();
        // The address prefilled with the profile's place shows the profile has loaded. The
        // category and unit lists come in on their own, and choose() can only pick from a dialog
        // that already has entries.
        Flow.waitFor(() -> text(add, R.id.edt_address).equals("Vasad") && add.sellCatagaryData.size() > 0
                && add.measurementData.size() > 0, "the profile, categories and units");
        return controller;
    }

    private static BuyActivity openBuy(String mobileNo) throws Exception {
        DashboardActivity dashboard = Flow.signUp(mobileNo);
        // completeProfile goes through the sell form once to give the profile a place, so the form
        // opened later is not sent to the profile screen again.
        completeProfile(dashboard);
        Flow.openTile(dashboard, "buy");
        BuyActivity buy = Flow.follow(BuyActivity.class);
        // Waits for min(10, verified posts) rows. With 4 verified posts it waits for 4; with 25 it
        // waits for the first 10.
        waitFirstPage(buy.findViewById(R.id.rv_buy_list));
        Flow.settle();
        return buy;
    }

    private static void choose(android.app.Activity form, int fieldId, int listId, String item) {
        Flow.tap(form, fieldId);
        // The dialog's list fills after it opens, so picking before it has entries would fail to
        // find the item.
        Flow.waitFor(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).getAdapter().getCount() > 0, "the choices");
        pickInDialog(listId, itemOf(listId, item));
    }

    private static JsonObject newestPostOf(String userId) {
        JsonObject found = null;
        // Scans the whole list and keeps the last post of the user, so the newest is the one added
        // last. With no match it returns null, and the callers' get() calls then throw.
        for (int i = 0; i < store().list("sellPosts").size(); i++) {
            JsonObject p = store().list("sellPosts").get(i).getAsJsonObject();
            if (p.get("sellUserId").getAsString().equals(userId)) {
                found = p;
            }
        }
        return found;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole body at the URL the server gave for a photo, so it can be compared byte
        // for byte with the picked file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void postProduceWithPhotosThenSeeItPending() throws Exception {
        BuyActivity buy = openBuy("9850000021");
        ActivityController<AddSellDetailListActivity> controller = openForm(buy);
        AddSellDetailListActivity add = controller.get();
        Flow.type(add, R.id.edt_product_name, "Cumin");
        Flow.type(add, R.id.edt_address, "Khambhat road");
        Flow.type(add, R.id.edt_discriptoin, "Clean cumin seed");
        Flow.type(add, R.id.et_price, "3000");
        Flow.type(add, R.id.et_total_stock, "20");
        choose(add, R.id.edt_catagary, R.id.lv_sell_list, "Grains");
        choose(add, R.id.edt_state, R.id.rl_countryCode, "Gujarat");
        // The city dialog lists the districts of the chosen state, so they must have arrived
        // before Anand can be picked.
        Flow.waitFor(() -> add.districtListData.size() == 12, "the districts");
        choose(add, R.id.edt_city, R.id.rl_countryCode, "Anand");
        choose(add, R.id.et_weight, R.id.lv_sell_list, "per quintal");
        grantPhotos();
        File first = photo("cumin-1");
        // A second colour makes the two files differ, so the byte checks below also prove the
        // photos keep their slot order.
        File second = photo("cumin-2", 0x336699);
        pickPhoto(controller, R.id.fl_first_img, first);
        pickPhoto(controller, R.id.fl_secound_img, second);
        // tapping a filled slot and backing out of the picker keeps its photo in the post
        Flow.tap(add, R.id.fl_first_img);
        // Dismissing the photo-source dialog without choosing is the backing out from the picker.
        ShadowDialog.getLatestDialog().dismiss();
        // pickPhoto stops and restarts the form for each photo, so this checks the typed fields
        // survive those steps.
        assertEquals("what was typed stays after the photos", "Khambhat road", text(add, R.id.edt_address));

        Flow.tap(add, R.id.lr_submit);
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the confirmation");
        // The first visible text line of the dialog is its title.
        assertEquals("Post your produce", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0]);
        // The post is read as soon as the confirmation shows, before the dialog's button closes
        // the form.
        JsonObject post = newestPostOf(userId());
        assertEquals("Cumin", post.get("sellName").getAsString());
        assertEquals("0", post.get("sellStatus").getAsString());
        assertEquals("Khambhat road", post.get("sellAddress").getAsString());
        // Anand is the district completeProfile gives as "703", so the chosen city maps to that
        // id.
        assertEquals("703", post.get("sellDistrictId").getAsString());
        assertEquals("per quintal", post.get("sellTypeName").getAsString());
        assertEquals("it runs for the months the app's settings give", java.time.LocalDate.now(java.time.ZoneOffset.UTC)
                .plusMonths(3).toString(), post.get("sellEndDate").getAsString());
        JsonArray photos = post.getAsJsonArray("sellImages");
        // One entry per filled slot, in slot order. The downloads must equal the picked files
        // exactly.
        assertEquals(2, photos.size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), download(photos.get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), download(photos.get(1).getAsString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button of the confirmation closes the form.
        Flow.waitFor(add::isFinishing, "the form to close");

        Flow.tap(buy, R.id.ll_my_post);
        SellActivity mine = Flow.follow(SellActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_videolist);
        waitRows(list, 1);
        // A new post has status "0", which My posts shows as Pending.
        assertTrue(texts(row(list, 0)).contains("Pending"));
        assertTrue(texts(row(list, 0)).contains("Cumin"));

        // my posts of one category (a screen nothing in the app starts: started by intent)
        SellSubCatagaryListActivity grains = Flow.launch(SellSubCatagaryListActivity.class,
                new Intent().putExtra("subcatagoryid", "31"));
        // The category the new post was filed under shows exactly its one row.
        waitRows(grains.findViewById(R.id.rv_sell_subcatagary_list), 1);
        SellSubCatagaryListActivity fruits = Flow.launch(SellSubCatagaryListActivity.class,
                new Intent().putExtra("subcatagoryid", "33"));
        // A category with none of this user's posts shows the empty view instead of rows.
        Flow.waitFor(() -> fruits.findViewById(R.id.ll_novideofound).getVisibility() == android.view.View.VISIBLE, "no fruit posts");
    }

    @Test
    public void formRefusesAMissingFieldAndShowsTheServersRefusal() throws Exception {
        BuyActivity buy = openBuy("9850000022");
        ActivityController<AddSellDetailListActivity> controller = openForm(buy);
        AddSellDetailListActivity add = controller.get();
        // Count taken before any submit, so the later checks prove nothing was posted.
        int posts = store().list("sellPosts").size();
        Flow.type(add, R.id.edt_product_name, "Cumin");
        Flow.type(add, R.id.edt_discriptoin, "Clean cumin seed");
        Flow.type(add, R.id.et_total_stock, "20");
        choose(add, R.id.edt_catagary, R.id.lv_sell_list, "Grains");
        choose(add, R.id.et_weight, R.id.lv_sell_list, "per quintal");
        grantPhotos();
        pickPhoto(controller, R.id.fl_first_img, photo("cumin-3"));
        Flow.tap(add, R.id.lr_submit);
        // Price is left empty, so submitting sets its error and stops there. The empty address and
        // state are never reached.
        assertEquals("Price", String.valueOf(((EditText) add.findViewById(R.id.et_price)).getError()));
        Flow.settle();
        // settle lets any request run out before counting, so a post sent late would still be
        // caught.
        assertEquals(posts, store().list("sellPosts").size());

        // another state picked in the form, without one of its districts: the server refuses it
        Flow.type(add, R.id.et_price, "3000");
        choose(add, R.id.edt_state, R.id.rl_countryCode, "Maharashtra");
        // Lets the state's districts load, with none chosen, before submitting.
        Flow.settle();
        Flow.tap(add, R.id.lr_submit);
        // This toast comes after the server answers, on the path where it refuses the post.
        Flow.waitFor(() -> "Please choose the state and district of the produce".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // The wait dialog shown during the request must be dismissed on the refusal path as well.
        assertFalse("the wait dialog is gone", add.progressDialog.isShowing());
        assertEquals(posts, store().list("sellPosts").size());
    }

    /** My posts, opened from the buy screen, with the post's row tapped: its manage screen. */
    private static SellDetailListActivity openMyPost(BuyActivity buy, ActivityController<SellActivity>[] mine) {
        Flow.tap(buy, R.id.ll_my_post);
        // The list is built through a controller and handed back in the array. The caller can then
        // resume it after the detail screen closes, as Android does on going back.
        mine[0] = Robolectric.buildActivity(SellActivity.class, Flow.nextStarted()).setup();
        RecyclerView list = mine[0].get().findViewById(R.id.rv_videolist);
        waitRows(list, 1);
        row(list, 0).findViewById(R.id.cv_sell).performClick();
        // Pausing the list stands for it going to the background while the detail screen is shown.
        mine[0].pause();
        return Flow.follow(SellDetailListActivity.class);
    }

    @Test
    public void soldOutLeavesTheBuyList() throws Exception {
        BuyActivity buy = openBuy("9850000023");
        // The post is added straight to the store with status "1". The final count of listed - 1
        // shows such a post is among verifiedPosts.
        JsonObject post = myPost("Garlic", "1", "sell-602-1.png");
        int listed = BuySellModels.verifiedPosts(store()).size();
        @SuppressWarnings("unchecked")
        ActivityController<SellActivity>[] mine = new ActivityController[1];
        SellDetailListActivity detail = openMyPost(buy, mine);
        assertEquals("Garlic", text(detail, R.id.tv_product_name));
        Flow.tap(detail, R.id.lr_sold_out);
        Flow.waitFor(detail::isFinishing, "the screen to close");
        // post is the record held in the store, so the server's change of status to "2" shows up
        // here.
        assertEquals("2", post.get("sellStatus").getAsString());
        // Once closed, the detail screen must no longer be listening.
        assertFalse(Flow.listensAfterLeaving(detail));
        // Resuming the list reloads it, and the row then shows the new status.
        mine[0].resume();
        RecyclerView list = mine[0].get().findViewById(R.id.rv_videolist);
        Flow.waitFor(() -> texts(row(list, 0)).contains("Sold-Out"), "the post shown sold out");

        Flow.tap(buy, R.id.cv_search);
        SearchByeIteamActivity search = Flow.follow(SearchByeIteamActivity.class);
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.sv_search)).setQuery("garlic", true);
        // The only garlic post is sold out, so the search finds nothing.
        Flow.waitFor(() -> "No produce found".equals(ShadowToast.getTextOfLatestToast()), "no garlic for sale");
        assertEquals(listed - 1, BuySellModels.verifiedPosts(store()).size());
    }

    @Test
    public void editChangesFieldsAndPhotos() throws Exception {
        BuyActivity buy = openBuy("9850000024");
        JsonObject post = myPost("Garlic", "1", "sell-602-1.png");
        @SuppressWarnings("unchecked")
        ActivityController<SellActivity>[] mine = new ActivityController[1];
        SellDetailListActivity detail = openMyPost(buy, mine);
        shadowOf(detail).clickMenuItem(R.id.menu_edit);
        Intent opened = Flow.nextStarted();
        // The edit screen is given the post's id, read from the store record.
        assertEquals(post.get("sellId").getAsString(), opened.getStringExtra("sellId"));
        ActivityController<EditSellDetailListActivity> controller = Robolectric.buildActivity(EditSellDetailListActivity.class, opened).setup();
        EditSellDetailListActivity edit = controller.get();
        Flow.waitFor(() -> text(edit, R.id.edt_product_name).equals("Garlic") && edit.measurementData.size() > 0, "the post");
        // The city field shows the name of the post's district "703".
        assertEquals("Anand", text(edit, R.id.edt_city));

        grantPhotos();
        // a photo picked for the empty second place and taken back is not sent
        pickPhoto(controller, R.id.fl_secound_img, photo("garlic-1"));
        Flow.tap(edit, R.id.fl_secound_image_cancle);
        // a new third photo, and the first one deleted
        File third = photo("garlic-2", 0x990000);
        pickPhoto(controller, R.id.fl_thired_img, third);
        // Removes the first, original photo, so only the new third one should be sent.
        Flow.tap(edit, R.id.fl_image_cancle);
        Flow.type(edit, R.id.et_price, "30");
        Flow.tap(edit, R.id.lr_submit);
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the confirmation");

        assertEquals("30", post.get("sellPrice").getAsString());
        // The post had status "1". After the edit it is "0" again, pending as a new post is.
        assertEquals("0", post.get("sellStatus").getAsString());
        assertEquals("the post stays in its own district", "703", post.get("sellDistrictId").getAsString());
        JsonArray photos = post.getAsJsonArray("sellImages");
        // Of the three slots only the third still holds a photo, so exactly one is sent, and it
        // must be the new file.
        assertEquals(1, photos.size());
        assertArrayEquals(Files.readAllBytes(third.toPath()), download(photos.get(0).getAsString()));
    }
}
