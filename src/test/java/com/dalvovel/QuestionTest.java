/*
 * Helpers and tests for the farmers' question screens against the stub server's questions list.
 * row scrolls a RecyclerView, advances the clock and returns the bound item view, failing when no
 * row is bound; rows counts a list's adapter items, and waitForRows polls until that count
 * matches. The tests compare these counts with questions filtered from the stub store, so
 * category, paging and search results are checked against the same data the server serves.
 * QuestionAskTest and QuestionViewTest reuse the static helpers.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.Records;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

/** Farmers' questions: the list, its categories and paging. */
public class QuestionTest extends AppTest {


    /** The laid-out view of the list's row at the position (scrolled into view). */
    static View row(RecyclerView list, int position) {
        // Scrolling and then advancing the clock by 20 ms lets layout bind the row; binding the
        // last row of a page is also what the paging tests use to load the next page.
        list.scrollToPosition(position);
        Flow.advance(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // fail throws, so holder is never null when itemView is read.
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    static int rows(Activity screen, int listId) {
        return rows(screen.getWindow().getDecorView(), listId);
    }

    static int rows(View parent, int listId) {
        RecyclerView list = parent.findViewById(listId);
        // A list with no adapter yet counts as zero rows, so waitForRows keeps polling instead of
        // throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void waitForRows(Activity screen, int listId, int count) {
        Flow.waitFor(() -> rows(screen, listId) == count, count + " rows");
    }

    /** The text shown in the row's view with this id. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The sample questions (and those asked so far) that pass the filter. */
    static List<JsonObject> questions(Predicate<JsonObject> filter) {
        return Records.where(Flow.server().store().list("questions"), filter);
    }

    static void submit(SearchView search, String text) {
        // Passing true submits the query, the same as pressing search on the keyboard.
        search.setQuery(text, true);
    }

    static FarmarQuestionActivity openQuestions(String mobileNo) throws Exception {
        Flow.openTile(Flow.signUp(mobileNo), "farmerQuestion");
        FarmarQuestionActivity list = Flow.follow(FarmarQuestionActivity.class);
        // The clock is advanced 2100 ms before polling for rows; the category test does the same
        // after opening its own list.
        Flow.advance(2100);
        Flow.waitFor(() -> rows(list, R.id.rv_question) > 0, "the questions");
        return list;
    }

    @Test
    public void categoryPickerOpensTheQuestionsOfOneCategory() throws Exception {
        FarmarQuestionActivity all = openQuestions("9860000001");
        int total = questions(o -> true).size();
        // The first page holds at most ten rows: with 25 questions it shows 10, while the total
        // label still reads "Total 25".
        assertEquals(Math.min(10, total), rows(all, R.id.rv_question));
        assertTrue(Flow.visibleTexts(all).contains("Total " + total));

        Flow.tap(all, R.id.cv_open_dialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView categories = picker.findViewById(R.id.rv_question_catagary);
        // The picker lists five categories; submitting "cattle" narrows it to one row, Animals,
        // whose ll_cat opens that category's list.
        assertEquals(5, categories.getAdapter().getItemCount());
        submit(picker.findViewById(R.id.searchView), "cattle");
        Flow.waitFor(() -> categories.getAdapter().getItemCount() == 1, "the categories found");
        assertEquals("Animals", text(categories, 0, R.id.tv_catagary_name));
        row(categories, 0).findViewById(R.id.ll_cat).performClick();

        FarmarQuestionListActivity animals = Flow.follow(FarmarQuestionListActivity.class);
        // The category screen must list every stored question with that category id, and its total
        // label must match.
        int inCategory = questions(o -> Records.is(o, "farmerQueCId", "74")).size();
        Flow.advance(2100);
        waitForRows(animals, R.id.rv_question, inCategory);
        assertTrue(Flow.visibleTexts(animals).contains("Total " + inCategory));
    }

    @Test
    public void questionListPagesToTheEnd() throws Exception {
        FarmarQuestionActivity list = openQuestions("9860000002");
        // a category search in the picker does not filter the question pages
        Flow.tap(list, R.id.cv_open_dialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        submit(picker.findViewById(R.id.searchView), "Animals");
        picker.findViewById(R.id.iv_back).performClick();
        Flow.settle();

        RecyclerView rv = list.findViewById(R.id.rv_question);
        int total = questions(o -> true).size();
        assertTrue(total > 10);
        // Binding row 9, the last row of the first page, loads the rest; binding the final row and
        // settling must not add any more.
        row(rv, 9);
        waitForRows(list, R.id.rv_question, total);
        row(rv, total - 1);
        Flow.settle();
        assertEquals(total, rows(list, R.id.rv_question));
    }

    @Test
    public void searchScreensFindQuestionsByText() throws Exception {
        // the questions strip of the dashboard leads to the categories and their search
        DashboardActivity dashboard = Flow.signUp("9860000003");
        View stripView = dashboard.findViewById(R.id.strip_farmer_question);
        // The strip holds eleven rows, the last being the card whose more button opens the
        // categories screen.
        Flow.waitFor(() -> rows(stripView, R.id.rv_strip) == 11, "the questions strip");
        row(stripView.findViewById(R.id.rv_strip), 10).findViewById(R.id.cv_more).performClick();
        FarmerQutionSubCatActivity categories = Flow.follow(FarmerQutionSubCatActivity.class);
        waitForRows(categories, R.id.rv_question_catagary, 5);
        String fieldCrops = String.valueOf(questions(o -> Records.is(o, "farmerQueCId", "71")).size());
        // The size label of the first category row starts with the number of stored questions in
        // that category.
        assertTrue(text(categories.findViewById(R.id.rv_question_catagary), 0, R.id.tv_subcat_size).startsWith(fieldCrops));
        shadowOf(categories).clickMenuItem(R.id.action_search);
        SearchFarmerQuestionActivity bySearch = Flow.follow(SearchFarmerQuestionActivity.class);
        SearchView searchView = bySearch.findViewById(R.id.sv_search);
        submit(searchView, "cotton");
        // The search result list must hold exactly as many rows as matching counts.
        waitForRows(bySearch, R.id.rv_searchvideo, matching("cotton"));
        // a new search after clearing the box shows only its own results
        searchView.findViewById(R.id.search_close_btn).performClick();
        submit(searchView, "goat");
        waitForRows(bySearch, R.id.rv_searchvideo, 1);
        assertTrue(text(bySearch.findViewById(R.id.rv_searchvideo), 0, R.id.tv_questoin).contains("goats"));

        Flow.openTile(dashboard, "farmerQuestion");
        FarmarQuestionActivity list = Flow.follow(FarmarQuestionActivity.class);
        Flow.tap(list, R.id.cv_searh);
        FarmerSearchviewActivity search = Flow.follow(FarmerSearchviewActivity.class);
        submit(search.findViewById(R.id.sv_search), "wheat");
        waitForRows(search, R.id.rv_searchvideo, matching("wheat"));
        assertTrue(Flow.visibleTexts(search).contains("Total " + matching("wheat")));
    }

    private static int matching(String text) {
        // Counts stored questions whose question, answer or keyword text contains the word, the
        // same fields the searches are checked against.
        return questions(o -> Records.contains(o, text, "farmerQuestion", "farmerAnswer", "farmerKeyword")).size();
    }
}
