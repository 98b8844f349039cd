/*
 * Robolectric tests that sign up a new user and then drive the regional, national and research
 * news screens against seeded data. Each test waits until a RecyclerView's adapter reports an
 * expected count, which shows the data has arrived. It then checks the visible text, and either
 * the intent the screen started or the rows left after a query. The row counts and titles are
 * fixed by the seeded data, so changing that data means changing these expected numbers.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.fragment.NewsNationalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Regional news from the dashboard and its search, the news tabs, research videos. */
public class NewsArticleTest extends AppTest {

    @Test
    public void theRegionalStripsMoreCardOpensTheNewsAndEachQueryIsSearched() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9830000021");
        RecyclerView strip = dashboard.findViewById(R.id.strip_news_regional).findViewById(R.id.rv_strip);
        // Eleven rows means the strip's ten news cards plus a trailing more card, which is why the
        // more card is taken from position 10.
        Flow.waitFor(() -> NewsMessageTest.rows(strip) == 11, "the regional news and its more card");
        View more = NewsMessageTest.row(strip, 10).findViewById(R.id.cv_more);
        // isShown fails if the card is laid out but hidden, so the click below acts on a card the
        // user could actually see.
        assertTrue(more.isShown());
        more.performClick();

        // the whole list, past the strip's first ten
        NewsRegionalActivity news = Flow.follow(NewsRegionalActivity.class);
        RecyclerView rows = news.findViewById(R.id.rv_news);
        // The full list is awaited before any text is read. The startsWith check relies on the
        // screen's title being the first text visibleTexts returns.
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 11, "the regional news");
        assertTrue(Flow.visibleTexts(news).startsWith("Regional\n"));
        assertTrue(Flow.visibleTexts(news).contains("Cotton sowing starts early in Saurashtra"));

        // The regional screen's menu search leads to the science-and-technology video search
        // screen, which is where its news queries are run.
        shadowOf(news).clickMenuItem(R.id.action_search);
        SearchScienceAndTechnologyVideoActivity search = Flow.follow(SearchScienceAndTechnologyVideoActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_searchvideo);
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "cotton");
        // There are three matches for "cotton" and then one for "milk" in the same field. If the
        // results were appended, the count would never fall to one, so the wait also proves that
        // each query replaces the previous rows.
        Flow.waitFor(() -> NewsMessageTest.rows(results) == 3, "the cotton news");
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "milk");
        Flow.waitFor(() -> NewsMessageTest.rows(results) == 1, "the second query's news");
        assertTrue(Flow.visibleTexts(search).contains("Milk cooperative raises its purchase price"));
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "zzz");
        // A query that matches nothing ends the sequence. Flow.findsNothing is given both the
        // screen and its results list.
        Flow.findsNothing(search, results);
    }

    @Test
    public void theNationalTabListsItsNewsAndARowPlaysIt() throws Exception {
        Flow.signUp("9830000022");
        // The fragment is hosted in a bare FragmentActivity, so the national tab is exercised on
        // its own. commitNow attaches it synchronously, so rv_news can be looked up on the next
        // line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsNationalFragment()).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv_news);
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 3, "the national news");
        assertTrue(Flow.visibleTexts(host).contains("Minimum support price for kharif crops raised"));

        NewsMessageTest.row(rows, 0).findViewById(R.id.fl_news).performClick();
        // The click is not followed into the player. Instead the intent is taken from the
        // started-activity queue, so only its target and extras are checked.
        Intent play = Flow.nextStarted();
        assertEquals(NewsVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Row 0's title and video id must arrive as the videotitle and freevideoURL extras.
        assertEquals("Monsoon expected to be normal this year", play.getStringExtra("videotitle"));
        assertEquals("nwMon403ef", play.getStringExtra("freevideoURL"));
    }

    @Test
    public void researchVideosAreSearchedFromTheToolbarAfterANoMatch() throws Exception {
        Flow.signUp("9830000023");
        ResearchAndTechnologyActivity research = Flow.launch(ResearchAndTechnologyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResearchAndTechnologyActivity.class));
        RecyclerView rows = research.findViewById(R.id.rv_research_technology);
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 4, "the research videos");
        assertTrue(Flow.visibleTexts(research).contains("Hydroponic fodder for dairy animals"));

        Toolbar toolbar = research.findViewById(R.id.toolbar);
        // The toolbar's search item may not exist right after launch. The test waits for it before
        // casting its action view to SearchView.
        Flow.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null, "the toolbar's search");
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        NewsMessageTest.search(field, "zzqx");
        // The query with no match must first make ll_nonewsfound visible. The later matching query
        // must set it to GONE again, which the last assertion checks.
        Flow.waitFor(() -> research.findViewById(R.id.ll_nonewsfound).getVisibility() == View.VISIBLE, "no match");
        NewsMessageTest.search(field, "drone");
        // The matching query filters the same list in place down to one row, instead of opening
        // another screen.
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 1, "the match");
        assertTrue(Flow.visibleTexts(research).contains("Drones for spraying crops"));
        assertEquals(View.GONE, research.findViewById(R.id.ll_nonewsfound).getVisibility());
    }
}
