/*
 * Drives the Kisan Mall screens through their views and checks them against the server's stored
 * advertisements, counted with BuySellSteps.products. Counter values for advertisement 1201 are
 * read before any screen opens, so each check waits for that value plus one rather than for a
 * fixed number. firstProduct chains the category picker, the category's shelf and its first
 * product's details, and it is used for two categories. The company test reopens the mall on its
 * second tab from the intent that the tab label starts, then reaches a company's products and the
 * mall search.
 */
package com.dalvovel;

import static com.dalvovel.BuySellSteps.itemOf;
import static com.dalvovel.BuySellSteps.pickInDialog;
import static com.dalvovel.BuySellSteps.products;
import static com.dalvovel.BuySellSteps.row;
import static com.dalvovel.BuySellSteps.store;
import static com.dalvovel.BuySellSteps.texts;
import static com.dalvovel.BuySellSteps.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.fragment.KishanCompanyFragment;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Records;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Kisan Mall, its categories, companies, search and a product's contacts. */
public class BuySellMallTest extends BuySellBase {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The count the last dialog's picker shows on the item at the position. */
    private static String count(int position) {
        // Builds the row view for the position straight from the picker's adapter to read its
        // count label.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_question_catagary);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_subcat_size)).getText().toString();
    }

    /** Picks the category in the open picker and opens the first product of its list. */
    private static KishanCatagaryProductDetailsActivity firstProduct(String category, String categoryId) {
        pickInDialog(R.id.rv_question_catagary, itemOf(R.id.rv_question_catagary, category));
        KishanCatagaryProductActivity shelf = Flow.follow(KishanCatagaryProductActivity.class);
        RecyclerView list = shelf.findViewById(R.id.rv_kishan_catagary_product);
        // Waits until the shelf holds every advertisement with that category id before opening row
        // 0.
        waitRows(list, products(a -> Records.is(a, "advertiseCategoryId", categoryId)));
        row(list, 0).findViewById(R.id.ll_catagory).performClick();
        return Flow.follow(KishanCatagaryProductDetailsActivity.class);
    }

    @Test
    public void categoryProductAndItsContacts() throws Exception {
        // Baselines taken before the screens open; the call count is keyed by "call", "contact6"
        // and the advertisement id.
        int views = store().counters().views(QuestionModels.ADVERTISE, "1201");
        int calls = store().counters().count("call", "contact6", "1201");
        int shares = store().counters().shares(QuestionModels.ADVERTISE, "1201");
        Flow.openTile(Flow.signUp("9850000031"), "kisanMall");
        KishanMallActivity mall = Flow.follow(KishanMallActivity.class);
        // The mall's category list must load every stored advertisement.
        waitRows(mall.findViewById(R.id.rv_kishan_catagary), products(a -> true));
        Flow.settle();

        Flow.tap(mall, R.id.cv_open_dialog);
        // The label starts with the count and then a space; comparing with count + " " keeps a
        // count of 1 from matching a label such as "12 products".
        assertTrue(count(itemOf(R.id.rv_question_catagary, "Irrigation")).startsWith(products(a -> Records.is(a, "advertiseCategoryId", "94")) + " "));
        KishanCatagaryProductDetailsActivity product = firstProduct("Seeds", "91");
        assertEquals("Hybrid cotton seed", text(product, R.id.tv_product_name));
        assertEquals("Green Seed Company", text(product, R.id.tv_company_name));
        assertEquals("860 Rs. / 450 g packet", text(product, R.id.tv_price));
        // Opening the details screen must add one view to advertisement 1201 on the server.
        Flow.waitFor(() -> store().counters().views(QuestionModels.ADVERTISE, "1201") == views + 1, "the view counted");

        Flow.tap(product, R.id.cv_call);
        // The call button dials the advertiser's number, and the call is then counted under
        // "contact6".
        assertEquals(Uri.parse("tel:5550100301"), shadowOf(product).getNextStartedActivity().getData());
        Flow.waitFor(() -> store().counters().count("call", "contact6", "1201") == calls + 1, "the call counted");

        Flow.tap(product, R.id.lr_dvd_sell);
        Intent web = shadowOf(product).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // For this seeds product the button opens the advertisement's page under the server's base
        // URL in WebViewActivity.
        assertEquals(Flow.server().store().baseUrl() + "/pages/advertisements/1201", web.getStringExtra("websiteUrl"));

        shadowOf(product).clickMenuItem(R.id.menu_share);
        // Sharing from the menu must add one share to the same advertisement.
        Flow.waitFor(() -> store().counters().shares(QuestionModels.ADVERTISE, "1201") == shares + 1, "the share counted");

        // an irrigation kit's button (action 2) dials the advertiser
        Flow.tap(mall, R.id.cv_open_dialog);
        KishanCatagaryProductDetailsActivity kit = firstProduct("Irrigation", "94");
        // The button must be shown for the kit before it is tapped.
        assertEquals(View.VISIBLE, kit.findViewById(R.id.lr_dvd_sell).getVisibility());
        Flow.tap(kit, R.id.lr_dvd_sell);
        assertEquals(Uri.parse("tel:5550100302"), shadowOf(kit).getNextStartedActivity().getData());
    }

    @Test
    public void companyTabCompanyProductsAndSearch() throws Exception {
        Flow.openTile(Flow.signUp("9850000032"), "kisanMall");
        KishanMallActivity mall = Flow.follow(KishanMallActivity.class);
        Flow.tap(mall, R.id.tv_2);
        Intent tab = Flow.nextStarted();
        // Tapping the second tab label starts a new mall screen with tab_position 1 rather than
        // switching tabs in place.
        assertEquals(1, tab.getIntExtra("tab_position", 0));
        KishanMallActivity companies = Flow.launch(KishanMallActivity.class, tab);
        KishanCompanyFragment tabFragment = null;
        // Takes the company fragment from the relaunched screen; its view holds the company list
        // and the picker button.
        for (Fragment f : companies.getSupportFragmentManager().getFragments()) {
            if (f instanceof KishanCompanyFragment) {
                tabFragment = (KishanCompanyFragment) f;
            }
        }
        View page = tabFragment.getView();
        waitRows(page.findViewById(R.id.rv_kishan_company), products(a -> true));
        Flow.settle();
        page.findViewById(R.id.cv_open_dialog).performClick();
        int farmCare = itemOf(R.id.rv_question_catagary, "Farm Care Inputs");
        // Farm Care Inputs is expected to show every advertisement with clientId 1103, both in the
        // picker's count and in the company's list.
        int products = products(a -> Records.is(a, "clientId", "1103"));
        assertTrue(count(farmCare).startsWith(products + " "));
        pickInDialog(R.id.rv_question_catagary, farmCare);
        KishanCompanyProductActivity company = Flow.follow(KishanCompanyProductActivity.class);
        RecyclerView list = company.findViewById(R.id.rv_company_product);
        waitRows(list, products);
        // Row 1 of this company's list must be the neem oil product.
        assertTrue(texts(row(list, 1)).contains("Neem oil"));

        // The search menu item on the company screen opens the mall's product search.
        shadowOf(companies).clickMenuItem(R.id.search);
        SearchKishanMallProductActivity search = Flow.follow(SearchKishanMallProductActivity.class);
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("seed", true);
        RecyclerView found = search.findViewById(R.id.rv_searchvideo);
        // A product matches "seed" through its name, keywords or description; the best match,
        // Hybrid cotton seed, must come first.
        waitRows(found, products(a -> Records.contains(a, "seed", "advertiseName", "advertiseKeywords", "advertiseDescription")));
        assertTrue(texts(row(found, 0)).contains("Hybrid cotton seed"));
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("zzz", true);
        Flow.findsNothing(search, found);
        // Flow.listensAfterLeaving must report false for the search screen.
        assertFalse(Flow.listensAfterLeaving(search));
    }
}
