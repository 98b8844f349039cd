/*
 * Opens posts from the buy list and checks the details screen's fields, its related posts and the
 * server counters that each button moves. Counters are read before any screen opens and compared
 * with those values plus one. The share test creates its own post with BuySellSteps.myPost, takes
 * the text out of the share sheet, decrypts the link's sId with the keys saved in shared
 * preferences, and then opens the link through ShareActivity to reach the same post. lastShareId
 * reads the share's event id from the server's counters, so it must run right after the share,
 * before anything else adds an event.
 */
package com.dalvovel;

import static com.dalvovel.BuySellSteps.grantPhotos;
import static com.dalvovel.BuySellSteps.row;
import static com.dalvovel.BuySellSteps.store;
import static com.dalvovel.BuySellSteps.waitFirstPage;
import static com.dalvovel.BuySellSteps.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.BuySellModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A post for sale, its counts and related posts; like, share, call and WhatsApp are counted. */
public class BuySellPostTest extends BuySellBase {

    private static String text(BuyDetailListActivity post, int id) {
        return ((TextView) post.findViewById(id)).getText().toString();
    }

    @Test
    public void postShowsDetailsAndCountsEachContact() throws Exception {
        int views = store().counters().views(BuySellModels.SELL, "601");
        int likes = store().counters().likes(BuySellModels.SELL, "601");
        int calls = store().counters().count("call", "contact6", "601");
        int messages = store().counters().count("whatsapp", "contact6", "601");
        Flow.openTile(Flow.signUp("9850000011"), "buy");
        BuyActivity buy = Flow.follow(BuyActivity.class);
        RecyclerView list = buy.findViewById(R.id.rv_buy_list);
        waitFirstPage(list);
        Flow.settle();
        // Finds post 601's row in the loaded first page; the index stays -1 if that page lacks it.
        int wheat = -1;
        for (int i = 0; i < buy.buyListDataArrayList.size(); i++) {
            wheat = buy.buyListDataArrayList.get(i).sellId.equals("601") ? i : wheat;
        }
        row(list, wheat).findViewById(R.id.ll_buy_list).performClick();
        BuyDetailListActivity post = Flow.follow(BuyDetailListActivity.class);
        // The details screen must show the stored post's name, price, quantity, village and date
        // as formatted text.
        assertEquals("Wheat (Lok-1)", text(post, R.id.tv_product_name));
        assertEquals("2400 / per quintal", text(post, R.id.tv_price));
        assertEquals("40 per quintal", text(post, R.id.tv_total_price));
        assertEquals("Anand", text(post, R.id.tv_village));
        assertEquals("30 May 2025", text(post, R.id.tv_product_date));
        RecyclerView related = post.findViewById(R.id.rv_related_sell_product);
        // Related posts are the other wheat-keyword posts in category 31, so the opened post
        // itself is subtracted.
        waitRows(related, BuySellSteps.listed(p -> Records.is(p, "sellKeyword", "wheat") && Records.is(p, "sellCategoryId", "31")) - 1);
        assertTrue(post.buyListData.stream().anyMatch(r -> r.sellName.equals("Wheat (GW-496)")));
        // Opening the post counts one view, and the screen shows the updated total.
        Flow.waitFor(() -> text(post, R.id.tv_view).equals(String.valueOf(views + 1)), "the view counted");

        // A second tap takes the like back, so both the label and the stored count return to the
        // baseline.
        Flow.tap(post, R.id.ll_like);
        Flow.waitFor(() -> text(post, R.id.tv_like).equals(String.valueOf(likes + 1)), "the like");
        assertEquals(likes + 1, store().counters().likes(BuySellModels.SELL, "601"));
        Flow.tap(post, R.id.ll_like);
        Flow.waitFor(() -> text(post, R.id.tv_like).equals(String.valueOf(likes)), "the like taken back");
        assertEquals(likes, store().counters().likes(BuySellModels.SELL, "601"));

        Flow.tap(post, R.id.cv_call);
        Intent dial = shadowOf(post).getNextStartedActivity();
        // Calling opens the dialer with the seller's number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5550100101"), dial.getData());
        Flow.tap(post, R.id.cv_whatsapp);
        // The WhatsApp link carries the seller's number with the 91 prefix.
        assertTrue(shadowOf(post).getNextStartedActivity().getData().toString().startsWith("http://api.whatsapp.com/send?phone=915550100101"));
        Flow.waitFor(() -> store().counters().count("whatsapp", "contact6", "601") == messages + 1, "the WhatsApp message counted");
        // The call count is checked after the WhatsApp wait instead of with its own wait.
        assertEquals(calls + 1, store().counters().count("call", "contact6", "601"));

    }

    @Test
    public void shareLinkCarriesThePostAndTheShareId() throws Exception {
        // a post whose photo can no longer be downloaded: the link is shared as text
        JsonObject listed = BuySellSteps.myPost("Okra", "1", "gone.png");
        Flow.openTile(Flow.signUp("9850000012"), "buy");
        BuyActivity buy = Flow.follow(BuyActivity.class);
        RecyclerView list = buy.findViewById(R.id.rv_buy_list);
        waitFirstPage(list);
        Flow.settle();
        // Row 0 must be the post just created, so this relies on the list putting it first.
        row(list, 0).findViewById(R.id.ll_buy_list).performClick();
        BuyDetailListActivity post = Flow.follow(BuyDetailListActivity.class);
        // A new post has no earlier views, so its first opening shows 1.
        Flow.waitFor(() -> text(post, R.id.tv_view).equals("1"), "the counts");
        grantPhotos();
        Flow.tap(post, R.id.ll_share);
        // A one-element array lets the waiting lambda keep the intent it found.
        Intent[] chooser = new Intent[1];
        Flow.waitFor(() -> (chooser[0] = shadowOf(post).getNextStartedActivity()) != null, "the share sheet");
        // The chooser wraps the real share intent in EXTRA_INTENT; its text holds the title, the
        // description and then the link.
        String link = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("Okra\nFresh okra from my farm\nhttp://www.share-app.example/itemshare?sId="));
        String sellId = listed.get("sellId").getAsString();
        // Everything from the first "http" is the link; its sId parameter is the encrypted
        // payload.
        String sId = Uri.parse(link.substring(link.indexOf("http"))).getQueryParameter("sId");
        // The decrypted payload must name the post as cId, the share event as id and typ 7, joined
        // by "&&&".
        assertEquals("cId=" + sellId + "&&&id=" + lastShareId() + "&&&typ=7", Encryptor.decrypt(
                SharedPreferencesDalvoVel.getString("encodeKey", ""), SharedPreferencesDalvoVel.getString("vectorKey", ""), sId));
        assertEquals(1, store().counters().shares(BuySellModels.SELL, sellId));
        assertEquals("1", text(post, R.id.tv_share));

        // the link opens the post, whose buttons work
        Flow.launch(ShareActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link.substring(link.indexOf("http")))));
        // Each poll moves the clock 100 ms until ShareActivity starts its next screen; peek leaves
        // that intent for Flow.follow.
        Flow.waitFor(() -> {
            Flow.advance(100);
            return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, "the shared post");
        BuyDetailListActivity shared = Flow.follow(BuyDetailListActivity.class);
        assertEquals("Okra", text(shared, R.id.tv_product_name));
        // The like icon's tag is set once the counts have loaded, and only then is the like
        // tapped.
        Flow.waitFor(() -> shared.findViewById(R.id.iv_ll_like).getTag() != null, "the counts");
        Flow.tap(shared, R.id.ll_like);
        Flow.waitFor(() -> store().counters().likes(BuySellModels.SELL, sellId) == 1, "the like from the shared post");
    }

    /** The id the server gave the share: the newest event id it handed out. */
    private static String lastShareId() {
        // Adds a probe event and takes one less than its id; if the probe gets "58", the share's
        // id is "57". The probe stays in the counters.
        String next = store().counters().add("probe", "probe", "0", "probe");
        return String.valueOf(Integer.parseInt(next) - 1);
    }
}
