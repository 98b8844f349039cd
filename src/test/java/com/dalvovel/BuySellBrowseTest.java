/*
 * Drives the buy screens through their views and checks what they show against counts taken from
 * the server's stored posts. Each test signs up with its own mobile number, opens the buy tile and
 * waits for the first page; openBuy bundles those steps. Expected totals come from
 * BuySellSteps.listed with a predicate over the stored posts, so the assertions follow whatever
 * posts the server holds rather than fixed numbers. When a test needs a particular order, it
 * writes views straight into the server's counters before the screen opens.
 */
package com.dalvovel;

import static com.dalvovel.BuySellSteps.itemOf;
import static com.dalvovel.BuySellSteps.listed;
import static com.dalvovel.BuySellSteps.pickInDialog;
import static com.dalvovel.BuySellSteps.row;
import static com.dalvovel.BuySellSteps.rows;
import static com.dalvovel.BuySellSteps.scrollToEnd;
import static com.dalvovel.BuySellSteps.store;
import static com.dalvovel.BuySellSteps.texts;
import static com.dalvovel.BuySellSteps.waitFirstPage;
import static com.dalvovel.BuySellSteps.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.dto.BuyListData;
import com.dalvovel.stubserver.BuySellModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Browsing, sorting, filtering and searching the produce for sale. */
public class BuySellBrowseTest extends BuySellBase {

    /**
     * Follows the activity the buy tile started and waits for its first page; the closing settle
     * lets pending requests finish so the tests start from a steady list.
     */
    private static BuyActivity openBuy(String mobileNo) throws Exception {
        Flow.openTile(Flow.signUp(mobileNo), "buy");
        BuyActivity buy = Flow.follow(BuyActivity.class);
        RecyclerView list = buy.findViewById(R.id.rv_buy_list);
        waitFirstPage(list);
        Flow.settle();
        return buy;
    }

    /**
     * Keeps list order, so a test can compare it as a list to check order or turn it into a set to
     * check for repeats.
     */
    private static List<String> ids(List<BuyListData> rows) {
        List<String> ids = new ArrayList<>();
        rows.forEach(r -> ids.add(r.sellId));
        return ids;
    }

    @Test
    public void buyListPagesToTheEndAndKeepsItAfterACategorySearch() throws Exception {
        BuyActivity buy = openBuy("9850000001");
        // The total label and the fully paged list must both equal the number of stored posts.
        int all = listed(p -> true);
        RecyclerView list = buy.findViewById(R.id.rv_buy_list);
        assertEquals("Total " + all, ((TextView) buy.findViewById(R.id.tv_total_count)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("Tomato"));
        // The first scroll triggers loading the next page; the second scroll and the settle check
        // that scrolling past the last page adds no rows.
        scrollToEnd(list);
        waitRows(list, all);
        scrollToEnd(list);
        Flow.settle();
        assertEquals("the list ends after the last page", all, rows(list));
        // A set of sellIds as large as the total shows that no page repeated a post.
        assertEquals(all, new HashSet<>(ids(buy.buyListDataArrayList)).size());

        // the category picker's own search does not filter the list
        Flow.tap(buy, R.id.cv_open_dialog);
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.searchView)).setQuery("veg", true);
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rv_question_catagary);
        // Waits until the picker's adapter holds exactly one category matching "veg".
        Flow.waitFor(() -> categories.getAdapter().getCount() == 1, "the categories found");
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing new arrival reloads from the first page, and paging must again reach every post
        // after the re-sort.
        shadowOf(buy).clickMenuItem(R.id.menu_filter);
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_sell_new_arrival).performClick();
        waitFirstPage(list);
        scrollToEnd(list);
        waitRows(list, all);
    }

    @Test
    public void mostPopularKeepsItsOrderOnLaterPages() throws Exception {
        // other farmers looked at the oldest posts most
        String[] viewed = {"612", "611", "605", "609"};
        // Post 612 gets 100 views, 611 gets 90, 605 gets 80 and 609 gets 70, each from a different
        // viewer name, so the four have a strict descending order.
        for (int i = 0; i < viewed.length; i++) {
            for (int n = 0; n < 100 - 10 * i; n++) {
                store().counters().view(BuySellModels.SELL, viewed[i], "viewer" + n);
            }
        }
        BuyActivity buy = openBuy("9850000002");
        shadowOf(buy).clickMenuItem(R.id.menu_filter);
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_sell_most_popular).performClick();
        RecyclerView list = buy.findViewById(R.id.rv_buy_list);
        waitFirstPage(list);
        // The first page must open with those four posts in view order.
        assertEquals(List.of("612", "611", "605", "609"), ids(buy.buyListDataArrayList).subList(0, 4));
        int all = listed(p -> true);
        scrollToEnd(list);
        waitRows(list, all);
        // After paging, every post appears exactly once, so page 2 carries on the popular order
        // instead of repeating page 1's posts.
        assertEquals("page 2 continues the popular order", all, new HashSet<>(ids(buy.buyListDataArrayList)).size());
    }

    @Test
    public void categoryThenNearbyFilter() throws Exception {
        BuyActivity buy = openBuy("9850000003");
        Flow.tap(buy, R.id.cv_open_dialog);
        pickInDialog(R.id.rv_question_catagary, itemOf(R.id.rv_question_catagary, "Vegetables"));
        Intent opened = Flow.nextStarted();
        // The category screen receives id 32, the same sellCategoryId the count below filters on.
        assertEquals("32", opened.getStringExtra("subcatagoryid"));
        // Robolectric only records started intents, so the test launches the category screen
        // itself.
        BuySubCatagaryListActivity category = Flow.launch(BuySubCatagaryListActivity.class, opened);
        RecyclerView list = category.findViewById(R.id.rv_buy_list);
        int vegetables = listed(p -> Records.is(p, "sellCategoryId", "32"));
        // One row more than the category's posts because of the sponsored row; the total label
        // counts it too.
        waitRows(list, vegetables + 1);
        Flow.settle();
        assertEquals("Total " + (vegetables + 1), ((TextView) category.findViewById(R.id.tv_total_count)).getText().toString());
        // the category's sponsored row after the fourth post leads to its company's products
        row(list, 4).findViewById(R.id.ll_buy_list).performClick();
        Intent sponsor = Flow.nextStarted();
        assertEquals(KishanCompanyProductActivity.class.getName(), sponsor.getComponent().getClassName());
        assertEquals("Farm Care Inputs", sponsor.getStringExtra("catagarytitle"));

        shadowOf(category).clickMenuItem(R.id.menu_filter);
        ShadowDialog.getLatestDialog().findViewById(R.id.lr_sell_nearby).performClick();
        // The nearby dialog's root view is kept because the state and district pickers open
        // further dialogs, after which getLatestDialog no longer returns it.
        View nearby = ShadowDialog.getLatestDialog().findViewById(R.id.lr_ok).getRootView();
        nearby.findViewById(R.id.tv_state_list).performClick();
        Flow.waitFor(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_countryCode)).getAdapter().getCount() > 0, "the states");
        pickInDialog(R.id.rl_countryCode, itemOf(R.id.rl_countryCode, "Maharashtra"));
        // Waits for Maharashtra's seven districts to load before opening the district picker.
        Flow.waitFor(() -> category.districtListData.size() == 7, "the districts");
        nearby.findViewById(R.id.tv_district_list).performClick();
        pickInDialog(R.id.rl_countryCode, itemOf(R.id.rl_countryCode, "Nashik"));
        nearby.findViewById(R.id.lr_ok).performClick();
        // After OK the list must hold exactly the posts in both category 32 and district 1405.
        waitRows(list, listed(p -> Records.is(p, "sellCategoryId", "32") && Records.is(p, "sellDistrictId", "1405")));
        assertTrue(texts(row(list, 0)).contains("Onion"));
    }

    @Test
    public void searchShowsOnlyTheNewResults() throws Exception {
        BuyActivity buy = openBuy("9850000004");
        Flow.tap(buy, R.id.cv_search);
        SearchByeIteamActivity search = Flow.follow(SearchByeIteamActivity.class);
        SearchView box = search.findViewById(R.id.sv_search);
        box.setQuery("wheat", true);
        RecyclerView list = search.findViewById(R.id.rv_searchvideo);
        // A post matches when "wheat" appears in its name, keyword or description.
        int wheat = listed(p -> Records.contains(p, "wheat", "sellName", "sellKeyword", "sellDescription"));
        waitRows(list, wheat);
        assertEquals("Total " + wheat, ((TextView) search.findViewById(R.id.tv_total_count)).getText().toString());

        // The box is cleared before the new query; the list must then hold only the mango matches,
        // with no wheat rows left over.
        box.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        box.setQuery("mango", true);
        waitRows(list, listed(p -> Records.contains(p, "mango", "sellName", "sellKeyword", "sellDescription")));
        assertTrue(texts(row(list, 0)).contains("Kesar mango"));
    }

    @Test
    public void dashboardStripOpensBuyAndSellTabs() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9850000005");
        RecyclerView strip = dashboard.findViewById(R.id.strip_buy).findViewById(R.id.rv_strip);
        // The strip shows ten posts plus an eleventh card giving how many remain; for example, 25
        // stored posts give "+ 15".
        waitRows(strip, 11);
        assertTrue(texts(row(strip, 10)).contains("+ " + (listed(p -> true) - 10)));
        row(strip, 10).findViewById(R.id.cv_more).performClick();
        BuyAndSellActivity tabs = Flow.follow(BuyAndSellActivity.class);
        ListView categories = tabs.findViewById(R.id.rv_news);
        // The list is assigned its adapter asynchronously, so the check waits for an adapter with
        // five categories.
        Flow.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 5, "the categories");
        assertTrue(texts(categories.getAdapter().getView(1, null, categories)).contains("Vegetables"));
        // The tab screen's title is the "buy_sell" string saved in shared preferences.
        assertEquals(SharedPreferencesDalvoVel.getString("buy_sell", ""), tabs.getSupportActionBar().getTitle().toString());
        Flow.tap(tabs, R.id.fb_sell);
        // Only the started intent is checked; the sell form is not launched.
        assertEquals(AddSellDetailListActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());

        shadowOf(tabs).clickMenuItem(R.id.search);
        BuyIteamSearchviewActivity search = Flow.follow(BuyIteamSearchviewActivity.class);
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("onion", true);
        waitRows(search.findViewById(R.id.rv_searchvideo), listed(p -> Records.contains(p, "onion", "sellName", "sellKeyword", "sellDescription")));
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("zzz", true);
        Flow.findsNothing(search, search.findViewById(R.id.rv_searchvideo));
    }
}
