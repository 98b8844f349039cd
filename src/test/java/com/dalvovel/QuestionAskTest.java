/*
 * Walks a signed-up user through asking a question with photos against the stub server, then
 * checks what is stored and what is listed. openList and openForm go from the dashboard tile
 * through the rules screen to the question form. photo writes a solid-colour JPEG into the app's
 * external files directory, and pickPhoto feeds it through the gallery pick and the cropper by
 * answering the form's activity results by hand. The first test covers the refusals without a
 * photo and without a category, the stored record, the served image bytes and the My questions
 * row. The second test seeds twelve questions and scrolls the My questions list until all of them
 * are paged in.
 */
package com.dalvovel;

import static com.dalvovel.QuestionTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** Asking a question with photos. */
public class QuestionAskTest extends AppTest {

    private static FarmarQuestionActivity openList(DashboardActivity dashboard) {
        // follow returns the FarmarQuestionActivity that the tile started.
        Flow.openTile(dashboard, "farmerQuestion");
        return Flow.follow(FarmarQuestionActivity.class);
    }

    /** From the questions list through the rules to the question form. */
    private static FarmarAskQuestionActivity openForm(FarmarQuestionActivity list) {
        // The ask card leads to the rules screen, and only that screen's submit button opens the
        // form.
        Flow.tap(list, R.id.cv_ask_question);
        RulesAndRegulationActivity rules = Flow.follow(RulesAndRegulationActivity.class);
        Flow.tap(rules, R.id.lr_submit);
        return Flow.follow(FarmarAskQuestionActivity.class);
    }

    /** A real JPEG photo on the phone. */
    private static File photo(String name, int rgb) throws Exception {
        // The image is 64 by 48 pixels, all in one colour; the two photos differ only in colour,
        // so their JPEG bytes differ and the served second image can be matched byte for byte.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        // getExternalFilesDir(null) is the app-specific external directory; pickPhoto later hands
        // the file to the form as a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Picks the photo from the gallery for the tile, and crops it with the cropper. */
    private static void pickPhoto(FarmarAskQuestionActivity form, int tile, File photo) {
        Flow.tap(form, tile);
        // Tapping the tile shows a chooser dialog, and its gallery row starts an ACTION_PICK
        // activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_gallery).performClick();
        ShadowActivity screen = shadowOf(form);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is answered with the photo's file Uri, and the form then starts the cropper for
        // a result.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // The cropper runs as a real activity from the form's intent; its result code and result
        // intent are passed back to the form as if it had finished.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Drains any started intents still recorded after the two requests, so later checks of
        // started screens begin with nothing pending.
        while (Flow.nextStarted() != null) {
            // the gallery and the cropper were answered above
        }
    }

    @Test
    public void questionWithPhotosIsStoredAndListedUnansweredInMyQuestions() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9860000021");
        String userId = SharedPreferencesDalvoVel.getString("uId", "");
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Fine location permission, an enabled GPS provider and a simulated fix give the form a
        // current position; the latitude later shows up on the stored question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5645);
        fix.setLongitude(72.9289);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        FarmarQuestionActivity list = openList(dashboard);
        // without a place in the profile the form sends the user to EditProfileActivity first
        FarmarAskQuestionActivity incomplete = openForm(list);
        // Flow.completeProfile fills in the place with the two given codes; the first form must
        // then be finishing, so a second form is opened from the list.
        Flow.completeProfile("7", "703");
        assertTrue(incomplete.isFinishing());
        FarmarAskQuestionActivity form = openForm(list);
        Flow.settle();
        Flow.type(form, R.id.et_question, "White spots on my groundnut leaves. What is it?");

        // without a first photo nothing is sent
        int asked = Flow.server().store().list("questions").size();
        Flow.tap(form, R.id.lr_submit);
        // The refusal toast shows the put_image text stored in preferences, and after settling the
        // store's question count is unchanged.
        assertEquals(SharedPreferencesDalvoVel.getString("put_image", ""), ShadowToast.getTextOfLatestToast());
        Flow.settle();
        assertEquals(asked, Flow.server().store().list("questions").size());

        // the first tile asks for the storage and camera permissions, which the user grants
        Flow.tap(form, R.id.fl_first_img);
        String[] wanted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The first tap on a tile requests storage and camera together; the grant is given to the
        // shadow app and reported back with request code 1, and the dialog that follows is
        // dismissed so that pickPhoto starts from its own tap.
        assertArrayEquals(wanted, shadowOf(form).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        form.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().dismiss();
        File first = photo("leaf.jpg", 0x2E7D32);
        File second = photo("field.jpg", 0x8D6E63);
        pickPhoto(form, R.id.fl_first_img, first);
        pickPhoto(form, R.id.fl_secound_img, second);

        // without a category the server refuses it, and the wait dialog closes
        Flow.tap(form, R.id.lr_submit);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The server's refusal arrives as a toast; the wait dialog taken just after submitting
        // must be closed by the time the toast appears.
        Flow.waitFor(() -> "Please choose a category for your question.".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        assertFalse(wait.isShowing());

        Flow.tap(form, R.id.tv_catagary_name);
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.lv_catagary_list);
        String categoryLabel = SharedPreferencesDalvoVel.getString("catagary", "");
        // Picking row 0 shows "Field crops" on the form and leaves the catagary preference as it
        // was.
        categories.performItemClick(null, 0, 0);
        assertEquals("Field crops", ((TextView) form.findViewById(R.id.tv_catagary_name)).getText().toString());
        assertEquals(categoryLabel, SharedPreferencesDalvoVel.getString("catagary", ""));
        Flow.tap(form, R.id.lr_submit);
        // The store's questions list grows by one once the upload lands, and the dialog shown
        // after that is the success dialog.
        Flow.waitFor(() -> Flow.server().store().list("questions").size() == asked + 1, "the question stored");
        Flow.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());

        List<JsonObject> mine = QuestionTest.questions(o -> Records.is(o, "userId", userId));
        assertEquals(1, mine.size());
        JsonObject question = mine.get(0);
        // The stored record carries the chosen category id, the simulated latitude, the district
        // from the profile and two image URLs; the second URL must serve exactly the bytes of the
        // second photo.
        assertEquals("71", Records.str(question, "farmerQueCId"));
        assertEquals("22.5645", Records.str(question, "userLatitude"));
        assertEquals("Anand", Records.str(question, "districtName"));
        assertEquals(2, question.getAsJsonArray("questionImageArray").size());
        try (InputStream served = new URL(question.getAsJsonArray("questionImageArray").get(1).getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(second.toPath()), served.readAllBytes());
        }

        // button3 is the dialog's neutral button: it closes the form, after which My questions
        // lists the new question together with the will_answer_sortly text.
        done.findViewById(android.R.id.button3).performClick();
        Flow.settle();
        assertTrue(form.isFinishing());
        Flow.tap(list, R.id.cv_my_question);
        MyQuestionlistActivity myQuestions = Flow.follow(MyQuestionlistActivity.class);
        QuestionTest.waitForRows(myQuestions, R.id.rv_question, 1);
        String shown = Flow.visibleTexts(myQuestions);
        assertTrue(shown, shown.contains("White spots on my groundnut leaves. What is it?"));
        assertTrue(shown, shown.contains(SharedPreferencesDalvoVel.getString("will_answer_sortly", "")));
    }

    @Test
    public void myQuestionsPageToTheEnd() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9860000023");
        String userId = SharedPreferencesDalvoVel.getString("uId", "");
        // Twelve questions whose queDate rises with i, so question number 12 is the newest and is
        // expected in the first row.
        for (int i = 1; i <= 12; i++) {
            JsonObject asked = new JsonObject();
            asked.addProperty("queId", Flow.server().store().newId());
            asked.addProperty("userId", userId);
            asked.addProperty("farmerQueCId", "72");
            asked.addProperty("farmerQuestion", "My question number " + i);
            asked.addProperty("queDate", String.valueOf(1750000000000L + i));
            Flow.server().store().list("questions").add(asked);
        }
        Flow.tap(openList(dashboard), R.id.cv_my_question);
        MyQuestionlistActivity mine = Flow.follow(MyQuestionlistActivity.class);
        // The first page shows ten rows; binding row 9 loads the next page, bringing the total to
        // 12, and binding row 11 then must load nothing more.
        QuestionTest.waitForRows(mine, R.id.rv_question, 10);
        QuestionTest.row(mine.findViewById(R.id.rv_question), 9);
        QuestionTest.waitForRows(mine, R.id.rv_question, 12);
        QuestionTest.row(mine.findViewById(R.id.rv_question), 11);
        Flow.settle();
        assertEquals("My question number 12", ((TextView) QuestionTest.row(mine.findViewById(R.id.rv_question), 0)
                .findViewById(R.id.tv_questoin)).getText().toString());
        assertEquals(12, rows(mine, R.id.rv_question));
    }
}
