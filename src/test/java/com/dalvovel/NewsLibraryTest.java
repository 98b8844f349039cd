/*
 * Robolectric tests for the e-library, which is reached from the dashboard's epustakalay tile. One
 * test picks a category from its dialog, and the other searches and then opens an item.
 * openLibrary is the shared setup: it signs up, opens the tile and returns only after six items
 * are listed. The item test reads the server's view counter before opening the item so that it can
 * expect exactly one more view.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.NewsModels;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The e-library, by category and by search, and reading one item. */
public class NewsLibraryTest extends AppTest {

    /**
     * The helper returns once rv_news holds six rows, so callers can assert on its text straight
     * away. Each caller passes its own mobile number, so each test signs up a different user.
     */
    static EpustakalayActivity openLibrary(String mobileNo) throws Exception {
        Flow.openTile(Flow.signUp(mobileNo), "epustakalay");
        EpustakalayActivity library = Flow.follow(EpustakalayActivity.class);
        RecyclerView items = library.findViewById(R.id.rv_news);
        Flow.waitFor(() -> NewsMessageTest.rows(items) == 6, "the e-library items");
        return library;
    }

    @Test
    public void aCategoryPickShowsItsItems() throws Exception {
        EpustakalayActivity library = openLibrary("9830000011");
        assertTrue(Flow.visibleTexts(library).contains("Saving water on the farm"));
        Flow.tap(library, R.id.cv_open_dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.rv_question_catagary);
        // The category dialog's ListView must hold three entries. performItemClick, given a view
        // from the adapter, acts as a tap on entry 0.
        Flow.waitFor(() -> categories.getAdapter().getCount() == 3, "the categories");
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);

        EpustakalayCatagoryListActivity category = Flow.follow(EpustakalayCatagoryListActivity.class);
        RecyclerView items = category.findViewById(R.id.rv_news);
        // Five rows are expected: the category's four items plus one sponsored row.
        Flow.waitFor(() -> NewsMessageTest.rows(items) == 5, "the category's four items and a sponsored row");
        String texts = Flow.visibleTexts(category);
        assertTrue(texts.startsWith("Crop guides\n"));
        assertTrue(texts.contains("Organic vegetables at home"));
        // An item outside the picked category must not appear, which shows that the list is
        // filtered by category.
        assertFalse(texts.contains("Keeping dairy cattle healthy"));
    }

    @Test
    public void aSearchResultOpensTheItemAndCountsItsView() throws Exception {
        EpustakalayActivity library = openLibrary("9830000012");
        Flow.tap(library, R.id.cv_search);
        SearchEpustakalayActivity search = Flow.follow(SearchEpustakalayActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_searchvideo);
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "dairy");
        Flow.waitFor(() -> NewsMessageTest.rows(results) == 1, "the match");
        // The view count of message 507 is read before the click, because opening the item should
        // add exactly one.
        int views = Flow.server().store().counters().views(NewsModels.MESSAGE, "507");

        NewsMessageTest.row(results, 0).findViewById(R.id.ll_pustakalay).performClick();
        NewsViewActivity item = Flow.follow(NewsViewActivity.class);
        TextView viewCount = item.findViewById(R.id.tv_view);
        // contentEquals compares directly against the CharSequence from getText. Waiting for views
        // + 1 also makes sure the counts have arrived before the title is checked.
        Flow.waitFor(() -> String.valueOf(views + 1).contentEquals(viewCount.getText()), "the counts");
        assertEquals("Keeping dairy cattle healthy", ((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
        assertTrue(Flow.visibleTexts(item).contains("Animal husbandry department"));
    }
}
