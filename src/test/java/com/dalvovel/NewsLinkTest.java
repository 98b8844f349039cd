/*
 * Robolectric tests for screens launched directly by intents built with intent(). They cover the
 * important-link list and its searches, the farm-news and e-library category grids with their
 * searches, and the notification news view. Extras such as catagary, catagaryname, helpType and
 * newsurl are the only input these screens get here. The last test builds its newsurl extra from
 * the store's own record of message 512. Its view, like and share checks are all relative to
 * counters read before launch.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.dto.ImpLinkData;
import com.dalvovel.stubserver.Counters;
import com.dalvovel.stubserver.NewsModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Important links, the category grids with the combined search, and the
 * notification news view. Nothing in the app starts these screens: they are started by intent.
 */
public class NewsLinkTest extends AppTest {

    /**
     * Builds an explicit intent with no extras for the given screen class against the Robolectric
     * application; callers chain putExtra onto it as needed.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void importantLinksAreListedSearchedAndOpened() throws Exception {
        Flow.signUp("9830000031");
        // Category "1" and its display name are passed as extras, and three links are expected for
        // that category.
        ImpLinkSubListActivity links = Flow.launch(ImpLinkSubListActivity.class,
                intent(ImpLinkSubListActivity.class).putExtra("catagary", "1").putExtra("catagaryname", "Government websites"));
        RecyclerView rows = links.findViewById(R.id.rv_videolist);
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 3, "the links");
        assertTrue(Flow.visibleTexts(links).contains("Crop insurance portal"));

        Toolbar toolbar = links.findViewById(R.id.toolbar);
        Flow.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null, "the toolbar's search");
        // The query goes through the toolbar's SearchView and narrows the same list to one row,
        // which is then clicked.
        NewsMessageTest.search((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView(), "soil");
        Flow.waitFor(() -> NewsMessageTest.rows(rows) == 1, "the match");
        NewsMessageTest.row(rows, 0).findViewById(R.id.ll_implink_list).performClick();
        Intent open = Flow.nextStarted();
        assertEquals(PhoneBookDataViewActivity.class.getName(), open.getComponent().getClassName());
        // The clicked link reaches PhoneBookDataViewActivity as JSON in the newsurl extra. Gson
        // decodes it into ImpLinkData so the title and URL can be checked.
        ImpLinkData link = new Gson().fromJson(open.getStringExtra("newsurl"), ImpLinkData.class);
        assertEquals("Soil health card portal", link.impLinkTitle);
        // Only the URL's path suffix is checked, so the host in front of it does not affect the
        // test.
        assertTrue(link.impLinkUrl.endsWith("/pages/impLinks/702"));

        // The combined search screen is launched separately. Per the wait message, its single
        // "weather" match comes from a search over the links of every category.
        SearchIMPlinkActivity search = Flow.launch(SearchIMPlinkActivity.class, intent(SearchIMPlinkActivity.class));
        RecyclerView results = search.findViewById(R.id.rv_searchvideo);
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "weather");
        Flow.waitFor(() -> NewsMessageTest.rows(results) == 1, "the links of every category");
        assertTrue(Flow.visibleTexts(search).contains("District weather forecast"));
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "zzz");
        Flow.findsNothing(search, results);
    }

    @Test
    public void theCategoryGridsShowTheirCategoriesAndSearchTheirOwnType() throws Exception {
        Flow.signUp("9830000032");
        KrushiSamacharCatagaryActivity news = Flow.launch(KrushiSamacharCatagaryActivity.class,
                intent(KrushiSamacharCatagaryActivity.class).putExtra("helpType", 13));
        GridView grid = news.findViewById(R.id.rv_news);
        Flow.waitFor(() -> grid.getAdapter().getCount() == 3, "the farm-news categories");
        // The extra clock advance after the adapter fills lets the grid cells be laid out before
        // texts such as "5 posts" are read.
        Flow.advance(10);
        assertTrue(Flow.visibleTexts(news).contains("Government schemes"));
        assertTrue(Flow.visibleTexts(news).contains("5 posts"));

        shadowOf(news).clickMenuItem(R.id.action_search);
        // The grid's menu search must return farm news: the one soil match is a farm-news title.
        SearchNewsEpustakalayActivity search = Flow.follow(SearchNewsEpustakalayActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_searchvideo);
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "soil");
        Flow.waitFor(() -> NewsMessageTest.rows(results) == 1, "the farm news about soil");
        assertTrue(Flow.visibleTexts(search).contains("Soil health card camp in your taluka"));
        NewsMessageTest.search(search.findViewById(R.id.sv_search), "zzz");
        Flow.findsNothing(search, results);
        // Once the search screen has been left, Flow.listensAfterLeaving must report false for it.
        assertFalse(Flow.listensAfterLeaving(search));

        EpustakalayCatagaryActivity library = Flow.launch(EpustakalayCatagaryActivity.class,
                intent(EpustakalayCatagaryActivity.class).putExtra("helpType", 14));
        GridView libraryGrid = library.findViewById(R.id.rv_news);
        Flow.waitFor(() -> libraryGrid.getAdapter().getCount() == 3, "the e-library categories");
        Flow.advance(10);
        assertTrue(Flow.visibleTexts(library).contains("Livestock guides"));
    }

    @Test
    public void theNotificationNewsViewCountsTheViewTheLikeAndTheShare() throws Exception {
        Flow.signUp("9830000033");
        // Counters are read before the launch, so each check below compares against the starting
        // value rather than a fixed number.
        Counters counters = Flow.server().store().counters();
        // uId is the signed-up user's id from preferences. It is needed to ask the store whether
        // this user liked message 512.
        String user = SharedPreferencesDalvoVel.getString("uId", "");
        int views = counters.views(NewsModels.MESSAGE, "512");
        int shares = counters.shares(NewsModels.MESSAGE, "512");
        // NewsModels.messageRow builds a row from the stored record of message 512. Its string
        // form becomes the newsurl extra that the view screen reads.
        String message = NewsModels.messageRow(Flow.server().store(),
                Records.find(Flow.server().store().list("messages"), "msgId", "512"), "1").toString();
        NotificationNewsViewActivity view = Flow.launch(NotificationNewsViewActivity.class,
                intent(NotificationNewsViewActivity.class).putExtra("newsurl", message));
        TextView viewCount = view.findViewById(R.id.tv_view);
        // Opening the view is the only action so far, so the view count on screen must be exactly
        // one more than before.
        Flow.waitFor(() -> String.valueOf(views + 1).contentEquals(viewCount.getText()), "the counts");
        assertEquals("Heat wave: water crops in the evening", ((TextView) view.findViewById(R.id.tv_news_title)).getText().toString());

        Flow.tap(view, R.id.iv_ll_like);
        // The like is checked in the store for this user rather than on screen. The share tap must
        // raise the stored share count by exactly one.
        Flow.waitFor(() -> counters.liked(NewsModels.MESSAGE, "512", user), "the like");
        Flow.tap(view, R.id.iv_share);
        Flow.waitFor(() -> counters.shares(NewsModels.MESSAGE, "512") == shares + 1, "the share");
    }
}
