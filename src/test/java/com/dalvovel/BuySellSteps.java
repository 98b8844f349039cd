package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.BuySellModels;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Store;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** What the buy, sell and Kisan Mall tests do as the user: taps on tiles, rows, dialogs and photos. */
final class BuySellSteps {

    private BuySellSteps() {
    }

    static Store store() {
        return Flow.server().store();
    }


    /** The row of the list at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list shows that many rows. */
    static void waitRows(RecyclerView list, int n) {
        Flow.waitFor(() -> rows(list) == n, n + " rows");
    }

    /** Waits until the list shows at least that many rows (the next pages may follow by themselves). */
    static void waitFirstPage(RecyclerView list) {
        Flow.waitFor(() -> rows(list) >= Math.min(10, BuySellModels.verifiedPosts(store()).size()), "the first page");
    }

    /** Scrolls the list to its last row, as a user does to load the next page. */
    static void scrollToEnd(RecyclerView list) {
        row(list, rows(list) - 1);
    }

    /** Taps the item of the list shown in the last dialog. */
    static void pickInDialog(int listId, int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The position of the item whose text is shown in the list of the last dialog. */
    static int itemOf(int listId, String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** The texts of a view and its children that are not hidden. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof android.widget.TextView) {
                out.append(((android.widget.TextView) view).getText()).append('\n');
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** The user lets the app use the camera and the pictures (as a device up to Android 12 does). */
    static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A real PNG picture in the gallery (one colour). */
    static File photo(String name, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    static File photo(String name) throws IOException {
        return photo(name, Color.ORANGE.getRGB());
    }

    /**
     * Taps the photo slot, chooses the gallery, picks the picture there and lets the cropper crop
     * it; the form is paused while the other screens show, as Android does.
     */
    static void pickPhoto(ActivityController<? extends Activity> form, int slotId, File picture) {
        Activity screen = form.get();
        Flow.tap(screen, slotId);
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_gallery).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        form.pause().stop();
        form.restart().start();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        form.resume();
        Flow.settle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        form.pause().stop();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity cropShadow = shadowOf(cropper);
        form.restart().start();
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        form.resume();
        Flow.settle();
    }

    /** How many posts buyers see that pass the filter (other tests may have added some). */
    static int listed(java.util.function.Predicate<JsonObject> filter) {
        return (int) BuySellModels.verifiedPosts(store()).stream().filter(filter).count();
    }

    /** How many Kisan Mall products (running image ads) pass the filter. */
    static int products(java.util.function.Predicate<JsonObject> filter) {
        return QuestionModels.ads(store(), a -> !QuestionModels.isVideoAd(a) && filter.test(a)).size();
    }

    /** The current user's id on the server. */
    static String userId() {
        return SharedPreferencesDalvoVel.getString("uId", "");
    }

    /**
     * The sell form, opened from the buy screen, sends the user, whose profile has no place yet, to
     * EditProfileActivity, where the user gives the state Gujarat, the district Anand and the village.
     */
    static void completeProfile(DashboardActivity dashboard) {
        Flow.openTile(dashboard, "buy");
        Flow.tap(Flow.follow(BuyActivity.class), R.id.cv_buy);
        Flow.follow(AddSellDetailListActivity.class);
        Flow.completeProfile("7", "703");
        Flow.settle();
    }

    /** A post of the current user in the server's records, with the status and photos given. */
    static JsonObject myPost(String name, String status, String... photos) {
        JsonObject post = new JsonObject();
        post.addProperty("sellId", store().newId());
        post.addProperty("sellUserId", userId());
        post.addProperty("sellCategoryId", "32");
        post.addProperty("sellName", name);
        post.addProperty("sellKeyword", name.toLowerCase());
        post.addProperty("sellDescription", "Fresh " + name.toLowerCase() + " from my farm");
        post.addProperty("sellOwnerName", "Ramesh Patel");
        post.addProperty("sellData", "9850000000");
        post.addProperty("sellAction", "2");
        post.addProperty("sellAddress", "Vasad");
        post.addProperty("sellStateId", "7");
        post.addProperty("sellDistrictId", "703");
        post.addProperty("sellPrice", "25");
        post.addProperty("sellTypeName", "per kg");
        post.addProperty("sellPostTotalStock", "100");
        post.addProperty("sellStatus", status);
        post.addProperty("sellStartDate", String.valueOf(System.currentTimeMillis()));
        post.addProperty("sellEndDate", "");
        JsonArray images = new JsonArray();
        for (String p : photos) {
            images.add("file:" + p);
        }
        post.add("sellImages", images);
        store().list("sellPosts").add(post);
        return post;
    }
}
