/*
 * Drives the video categories, sub-categories, video lists, paging, sorting and both searches
 * through their RecyclerViews and dialogs. The static helpers build rows by asking the adapter to
 * create and bind them. They flatten the rows' visible texts into strings, so each test can
 * compare whole rows, such as "Cotton|||4 Videos|", with one assertion. VideoAdTest and
 * VideoPlayTest reuse these helpers.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Video categories, sub-categories, lists with sort and paging, and search. */
public class VideoListTest extends AppTest {


    /** The shown texts of a view and those inside it, one per line. */
    static String texts(View view) {
        // A hidden view gives nothing, and neither do its children, even visible ones, since the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Empty texts still add a line. A row of "Cotton", two empty texts and "4 Videos"
            // gives "Cotton\n\n\n4 Videos\n", which rows() turns into "Cotton|||4 Videos|".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Waits for the list to show at least n rows. */
    static RecyclerView list(android.app.Activity screen, int id, int n) {
        RecyclerView rv = screen.findViewById(id);
        // The adapter may not be set yet when the screen opens, so both a non-null adapter and at
        // least n items are required. More than n items also pass.
        Flow.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n, n + " rows");
        // Moves the clock 10 ms after the rows arrive so that work posted with a short delay runs
        // before the caller reads the list.
        Flow.advance(10);
        return rv;
    }

    /** The dashboard's strip, once its list has come. */
    static RecyclerView strip(DashboardActivity dashboard, int id) {
        // Each dashboard strip is a container holding a list with the same id, R.id.rv_strip.
        // Searching inside the given container picks the right strip.
        RecyclerView rv = dashboard.findViewById(id).findViewById(R.id.rv_strip);
        Flow.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, "the strip");
        return rv;
    }

    /** The row at the position, as the list's adapter makes and fills it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int position) {
        // The adapter's generic type is unknown, so it is cast unchecked to let it create and bind
        // a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // A fresh holder is created and bound rather than taken from the screen, so any position
        // works even if it is not laid out. Clicks on the returned view reach whatever listeners
        // the adapter sets while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Scrolls the list to the position, as the user does. */
    static void scrollTo(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The short clock advance lets the list react to the scroll, which is what loads the next
        // page in the paging test.
        Flow.advance(10);
    }

    /** The first row whose texts contain the text, scrolled into view. */
    static View row(RecyclerView rv, String text) {
        // Binds each row in turn and returns the first whose flattened text contains the text. A
        // text that matches nothing fails the test with an AssertionError.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of all rows, one row a line. */
    static String rows(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row's lines are joined with '|' so that one row is one line of the result.
            out.append(texts(row(rv, i)).replace('\n', '|')).append('\n');
        }
        return out.toString();
    }

    @Test
    public void moreCardOpensCategoriesAndTheirSubCategories() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000001");
        RecyclerView strip = strip(dashboard, R.id.strip_video_category);
        // Five items: four categories and a "more" card showing "+ 4" for the rest. That is why
        // the full grid below waits for 8 categories.
        assertEquals(5, strip.getAdapter().getItemCount());
        assertTrue(texts(row(strip, 4)).contains("+ 4"));
        row(strip, 4).findViewById(R.id.cv_more).performClick();
        VideoCategoryActivity categories = Flow.follow(VideoCategoryActivity.class);
        RecyclerView grid = list(categories, R.id.lv_video_categary, 8);
        // A category row reads as its name and then its video count, here 1.
        assertTrue(rows(grid), rows(grid).contains("Science and technology|1|"));
        row(grid, "Farming\n12\n").findViewById(R.id.ll_video_catagry).performClick();
        VideoSubCatActivity subs = Flow.follow(VideoSubCatActivity.class);
        // The comparison is exact, so the order of the sub-categories and each row's empty texts
        // matter.
        assertEquals("Cotton|||4 Videos|\nWheat|||4 Videos|\nVegetables|||4 Videos|\n", rows(list(subs, R.id.rv_subcat, 3)));
    }

    @Test
    public void stripOpensParentSubCategoryAndLeafLists() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000002");
        Flow.openTile(dashboard, "pashupalanVideo");   // a list of another section seen before
        list(Flow.follow(VideoListActivity.class), R.id.rv_videolist, 1);
        RecyclerView strip = strip(dashboard, R.id.strip_krushi_video);
        // Vegetables has sub-categories of its own, so its card opens another sub-category screen
        // rather than a list.
        row(strip, "Vegetables").findViewById(R.id.cv_main_count).performClick();
        VideoSubCatActivity subs = Flow.follow(VideoSubCatActivity.class);
        RecyclerView subGrid = list(subs, R.id.rv_subcat, 2);
        assertEquals("Tomato|||2 Videos|\nOnion|||2 Videos|\n", rows(subGrid));
        row(subGrid, "Onion").findViewById(R.id.ll_video_catagary).performClick();
        VideoListCatagoryActivity onions = Flow.follow(VideoListCatagoryActivity.class);
        String onionRows = rows(list(onions, R.id.rv_videolist, 2));
        assertTrue(onionRows, onionRows.startsWith("Onion: transplanting seedlings|") && onionRows.contains("\nOnion: curing after harvest|"));

        // a sub-category without sub-categories of its own lists its videos
        row(strip, "Cotton").findViewById(R.id.cv_main_count).performClick();
        VideoListCatagoryActivity cotton = Flow.follow(VideoListCatagoryActivity.class);
        RecyclerView cottonList = list(cotton, R.id.rv_videolist, 4);
        // Splitting on "Cotton: " gives one more piece than there are titles. Four titles give 5
        // pieces, and 5 − 1 = 4.
        assertEquals(4, rows(cottonList).split("Cotton: ").length - 1);
        row(cottonList, "Cotton: picking clean").findViewById(R.id.ll_video).performClick();
        VideoViewActivity player = Flow.follow(VideoViewActivity.class);
        // The player opened from a list shows related videos from the same sub-category.
        assertTrue(rows(list(player, R.id.rv_video_keyword_list, 4)).contains("Cotton: drip fertigation"));
    }

    @Test
    public void tileListPagesSortsAndMixesInSponsors() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000003");
        Flow.openTile(dashboard, "krushiVideo");
        VideoListActivity videos = Flow.follow(VideoListActivity.class);
        // The first page holds 10 rows, and row 4 among them is a sponsored banner with no text.
        RecyclerView rv = list(videos, R.id.rv_videolist, 10);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).startsWith("Wheat: harvesting at the right time"));
        assertEquals("", texts(row(rv, 4)).trim());   // a sponsored banner
        // Scrolling to the last row, 9, fetches the second page and brings the list to 15.
        scrollTo(rv, 9);
        Flow.waitFor(() -> rv.getAdapter().getItemCount() == 15, "the second page");
        // Scrolling to the new last row and settling must not fetch more, so the list stays at 15.
        scrollTo(rv, 14);
        Flow.settle();
        assertEquals(15, rv.getAdapter().getItemCount());

        // The filter menu reloads the list as the first 10 rows oldest first, with a different
        // first title.
        shadowOf(videos).clickMenuItem(R.id.menu_filter);
        Flow.waitFor(() -> rv.getAdapter().getItemCount() == 10, "the oldest first");
        assertTrue(texts(row(rv, 0)).startsWith("Cotton: spacing and thinning"));
    }

    @Test
    public void categoryDialogSearchesAndOpensASubCategory() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000004");
        Flow.openTile(dashboard, "krushiVideo");
        VideoListActivity videos = Flow.follow(VideoListActivity.class);
        list(videos, R.id.rv_videolist, 10);
        Flow.tap(videos, R.id.cv_open_dialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView subs = dialog.findViewById(R.id.rv_question_catagary);
        // The dialog's sub-category list is a ListView filled after a reply. It must show all 3
        // before the search narrows it.
        Flow.waitFor(() -> subs.getAdapter() != null && subs.getAdapter().getCount() == 3, "the sub-categories");
        ((androidx.appcompat.widget.SearchView) dialog.findViewById(R.id.searchView)).setQuery("whe", true);
        // The query "whe" leaves the one sub-category matching it. Tapping that row opens its
        // list.
        Flow.waitFor(() -> subs.getAdapter().getCount() == 1, "the found sub-category");
        subs.performItemClick(subs.getAdapter().getView(0, null, subs), 0, 0);
        VideoListCatagoryActivity wheat = Flow.follow(VideoListCatagoryActivity.class);
        String wheatRows = rows(list(wheat, R.id.rv_videolist, 4));
        assertTrue(wheatRows, wheatRows.contains("Sowing wheat with a seed drill") && wheatRows.contains("Wheat: rust and its control"));
    }

    @Test
    public void sectionSearchAndToolbarSearch() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9840000005");
        Flow.openTile(dashboard, "krushiVideo");
        VideoListActivity videos = Flow.follow(VideoListActivity.class);
        list(videos, R.id.rv_videolist, 10);
        Flow.tap(videos, R.id.cv_search);
        VideoSearchviewActivity search = Flow.follow(VideoSearchviewActivity.class);
        androidx.appcompat.widget.SearchView field = search.findViewById(R.id.sv_search);
        field.setQuery("onion", true);
        RecyclerView found = list(search, R.id.rv_searchvideo, 2);
        assertEquals(2, rows(found).split("Onion: ").length - 1);
        // "dairy" only has videos in another section. The section search ends with the progress
        // bar gone and no rows, so waiting on the bar is the only sign that the reply came.
        field.setQuery("dairy", true);   // in another section only
        Flow.waitFor(() -> search.findViewById(R.id.ll_progressbar).getVisibility() == View.GONE, "the reply");
        assertEquals(0, found.getAdapter().getItemCount());
        field.setQuery("wheat", true);
        Flow.waitFor(() -> found.getAdapter().getItemCount() > 0, "the second query's videos");
        // The second query fills the same list again: four wheat videos plus one sponsored row, 5
        // in all.
        assertEquals("four videos and a sponsored row", 5, found.getAdapter().getItemCount());
        assertTrue(rows(found).contains("Sowing wheat with a seed drill"));

        // The toolbar's search covers every section, so "dairy" is found there.
        shadowOf(videos).clickMenuItem(R.id.action_search);
        SearchviewActivity all = Flow.follow(SearchviewActivity.class);
        androidx.appcompat.widget.SearchView allField = all.findViewById(R.id.sv_search);
        allField.setQuery("dairy", true);
        RecyclerView allFound = list(all, R.id.rv_searchvideo, 2);
        assertTrue(rows(allFound).contains("Balanced feed for dairy cows"));
        allField.setQuery("zzz", true);
        Flow.findsNothing(all, allFound);
        // After the screen is left, it must no longer be listening.
        assertFalse(Flow.listensAfterLeaving(all));
    }
}
