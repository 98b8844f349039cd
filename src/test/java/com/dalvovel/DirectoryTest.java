/*
 * Tests the agricultural phone directory and the detail screen that an important-link push
 * notification opens. openInPune signs up through ToolsFlow with state id "14" and district id
 * "1406", opens the "importantWebsite" tile and waits for the list to load. names reads the listed
 * contact names, and choose drives one of the screen's pickers. The tests check the rows' text and
 * icons, the dial, mail and website actions, and how the category, sub-category, district and
 * state pickers narrow or replace the list.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.services.MyFcmListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The agricultural phone directory: PhoneBookListActivity from the dashboard tile "importantWebsite". */
public class DirectoryTest extends AppTest {

    private static PhoneBookListActivity openInPune(String mobileNo) throws Exception {
        // The tile key and the state and district ids are handed to ToolsFlow.signUpIn, which
        // places the new user there before the tile is opened.
        DashboardActivity dashboard = ToolsFlow.signUpIn(mobileNo, "importantWebsite", "14", "1406");
        Flow.openTile(dashboard, "importantWebsite");
        PhoneBookListActivity book = Flow.follow(PhoneBookListActivity.class);
        // Returning only after the requests finish means callers see the loaded list, not an empty
        // one.
        ToolsFlow.requestsDone();
        return book;
    }

    /** The names of the contacts listed, or none when the screen shows its no-data panel. */
    private static List<String> names(PhoneBookListActivity book) {
        // When the no-data panel is visible, any rows still held by the adapter are not read, so
        // an empty result comes from the panel.
        if (book.findViewById(R.id.fl_no_data).getVisibility() == View.VISIBLE) {
            return List.of();
        }
        RecyclerView list = book.findViewById(R.id.rv_phone_booklist);
        // The name is the first line of each row's text.
        return ToolsFlow.rows(list).stream().map(row -> row.split("\n")[0]).toList();
    }

    /** Opens the picker that the view opens and picks the row showing the text. */
    private static void choose(PhoneBookListActivity book, int view, String text) {
        Flow.tap(book, view);
        // The picker dialog's list is searched for a row showing the text; the wait afterwards
        // lets the filtered list arrive.
        ToolsFlow.pick((AdapterView<?>) ToolsFlow.dialog().findViewById(R.id.rl_countryCode), text);
        ToolsFlow.requestsDone();
    }

    @Test
    public void contactsOfTheDistrictDialMailAndOpenTheirWebsite() throws Exception {
        // The five contacts are expected in the server's order.
        PhoneBookListActivity book = openInPune("9870000201");
        assertEquals(List.of("District Agriculture Office, Pune", "Taluka Agriculture Office, Haveli", "APMC Pune",
                "Veterinary Dispensary, Manchar", "Krushi Seva Kendra, Pimpri"), names(book));

        RecyclerView list = book.findViewById(R.id.rv_phone_booklist);
        View office = ToolsFlow.row(list, 0).itemView;
        String website = Flow.server().store().baseUrl() + "/pages/directory/1";
        assertEquals("District Agriculture Office, Pune\nS. Kulkarni\n5550101101,\n5550101102\ndao.pune@mail.example\n"
                + website.replace("http://", "") + "\nKrishi Bhavan, Shivajinagar, Pune\n", ToolsFlow.texts(office));
        // the five icons are the server's images, not the placeholder an icon keeps when it does not load
        Bitmap placeholder = ((BitmapDrawable) book.getDrawable(R.drawable.circle_progress)).getBitmap();
        // Each icon's bitmap is compared by reference with the placeholder's, so the wait ends
        // once the icon holds any other bitmap.
        for (int id : new int[]{R.id.iv_contect_person, R.id.tv_number, R.id.tv_email_string, R.id.tv_websit_string, R.id.tv_address_string}) {
            ImageView icon = office.findViewById(id);
            Flow.waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap() != placeholder, "the icon's image");
        }
        // an entry without e-mail and website hides those lines
        assertFalse(ToolsFlow.texts(ToolsFlow.row(list, 1).itemView).contains("@"));

        // each number is a chip that dials it
        ViewGroup chips = office.findViewById(R.id.chipview);
        // The first chip holds the first number, so the dial intent carries "tel:5550101101".
        chips.getChildAt(0).performClick();
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101101", dial.getDataString());

        office.findViewById(R.id.tv_email).performClick();
        assertEquals("mailto:dao.pune@mail.example", shadowOf(book).getNextStartedActivity().getDataString());

        // The website opens inside the app, titled with the contact's name.
        office.findViewById(R.id.tv_website).performClick();
        WebViewPhoneBookActivity page = Flow.follow(WebViewPhoneBookActivity.class);
        assertEquals("District Agriculture Office, Pune", page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView_news);
        assertEquals(website, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void filtersByCategorySubCategoryDistrictAndState() throws Exception {
        PhoneBookListActivity book = openInPune("9870000202");

        // The category narrows the five contacts to two, and the sub-category narrows those to
        // one.
        choose(book, R.id.tv_select_category, "Agriculture offices");
        assertEquals(List.of("District Agriculture Office, Pune", "Taluka Agriculture Office, Haveli"), names(book));
        choose(book, R.id.tv_sub_catagory, "Taluka agriculture office");
        assertEquals(List.of("Taluka Agriculture Office, Haveli"), names(book));

        // another district: the category shows its placeholder again and no longer filters
        Flow.tap(book, R.id.tv_select_district);
        ToolsFlow.requestsDone();
        choose(book, R.id.tv_select_district, "Nashik");
        assertEquals(List.of("District Agriculture Office, Nashik", "APMC Lasalgaon"), names(book));

        // another state: all of its districts
        choose(book, R.id.tv_select_state, "Gujarat");
        // A new state clears the chosen district, so the list covers every district of that state.
        assertEquals("", ((TextView) book.findViewById(R.id.tv_select_district)).getText().toString());
        assertEquals(List.of("District Agriculture Office, Rajkot"), names(book));
        choose(book, R.id.tv_select_state, "Goa");
        // An empty list here comes from the no-data panel, through names.
        assertEquals(List.of(), names(book));
    }

    @Test
    public void anImportantLinkFromANotificationShowsInFull() throws Exception {
        Flow.signUp("9870000203");
        // The push data is built as JSON text whose image URL points at a file the server serves.
        String data = "{\"notificationId\": \"901\", \"impLinkId\": \"31\", \"impLinkTitle\": \"Soil health card\","
                + " \"impLinkDescription\": \"Apply for a soil health card and see the tests of your soil.\","
                + " \"impLinkUrl\": \"http://portal.example/soil-health\", \"impLinkImages\": \""
                + Flow.server().store().files().url("directory-1.png") + "\", \"impLinkViewCount\": \"0\","
                + " \"impLinkStatus\": \"1\", \"impLinkLanguage\": \"1\", \"impLinkUpdatedAt\": \"1732838400\"}";
        // A created service is enough to deliver the message; deliverPush returns the notification
        // with id 0, and tapNotification launches the screen its content intent starts.
        MyFcmListenerService push = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Activity screen = Flow.tapNotification(Flow.deliverPush(push, "14", data));

        assertTrue(screen instanceof PhoneBookDataViewActivity);
        PhoneBookDataViewActivity view = (PhoneBookDataViewActivity) screen;
        // The title appears both in the action bar and in the title view.
        assertEquals("Soil health card", view.getSupportActionBar().getTitle().toString());
        assertEquals("Soil health card", ((TextView) view.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("Apply for a soil health card and see the tests of your soil.",
                ((TextView) view.findViewById(R.id.tv_news_desc)).getText().toString());
        // Tapping the reference link hands the URL to the system with ACTION_VIEW instead of
        // loading it inside the app.
        view.findViewById(R.id.tv_news_refarance_url).performClick();
        Intent open = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://portal.example/soil-health", open.getDataString());
    }
}
