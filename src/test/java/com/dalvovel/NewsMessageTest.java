/*
 * Robolectric tests for the farm-news messages tile: paging the list, the category dialog, search,
 * reading a message with its view and like counts, and sharing. Its static helpers for counting
 * and reaching rows, scrolling, searching, granting storage and catching the share sheet are also
 * called by the other news tests. Counters are read from the server's store before each action, so
 * every assertion compares against a before value. Several tests control timing: they wait for a
 * like tag before tapping, and one blocks AsyncTask's serial executor so that a tap lands before
 * the counts arrive.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.stubserver.Counters;
import com.dalvovel.stubserver.NewsModels;
import com.dalvovel.utils.SharedPreferencesDalvoVel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

/** Farm-news messages by page, category and search; reading, liking and sharing one. */
public class NewsMessageTest extends AppTest {


    static int rows(RecyclerView list) {
        // A list with no adapter yet counts as zero rows, so wait conditions can be polled before
        // the screen has attached its adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The user scrolls the list to its last row. */
    static void scrollToEnd(RecyclerView list) {
        // The list first jumps to the last position and then scrolls 10 pixels further down. The
        // second step reports a real downward scroll to scroll listeners, while the jump alone may
        // not. Each step is followed by advance(10) so that posted layout work runs.
        list.scrollToPosition(rows(list) - 1);
        Flow.advance(10);
        list.scrollBy(0, 10);
        Flow.advance(10);
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled there and advanced first. A position past the data would still give
        // null and throw on itemView.
        list.scrollToPosition(position);
        Flow.advance(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many requests the app has started so far. */
    static long requestsSent() {
        // getTaskCount counts every task ever submitted to AsyncTask's pool. Comparing two reads
        // therefore shows whether any task started in between, for requests the app runs through
        // that pool.
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount();
    }

    /** The user types the query into the search field and submits it. */
    static void search(SearchView field, String query) {
        // setQuery with submit set to true fires the listener's submit callback, just as a typed
        // search would.
        field.setQuery(query, true);
        Flow.advance(10);
    }

    /**
     * The user has granted the storage permissions, and the phone's media store takes the pictures
     * saved for sharing (the first few inserts).
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Output streams are registered for image URIs with ids 1 to 3. Media-store inserts that
        // receive those ids then have a stream to write into.
        for (int id = 1; id <= 3; id++) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)), ByteArrayOutputStream::new);
        }
    }

    /** What the share sheet the app opens was given to share (other started screens skipped). */
    static Intent sharedIntent() {
        // A one-element array holds the result because the lambda can only write through an
        // effectively final reference.
        Intent[] chooser = new Intent[1];
        Flow.waitFor(() -> {
            // Each poll removes one started activity from the queue. Intents that are not choosers
            // are dropped, so screens started before the share sheet are skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        }, "the share sheet");
        // The chooser carries the actual share intent in EXTRA_INTENT, and that inner intent is
        // what callers inspect.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static MessageListActivity openMessages(String mobileNo) throws Exception {
        Flow.openTile(Flow.signUp(mobileNo), "krushiSamachar");
        MessageListActivity list = Flow.follow(MessageListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        // Returns only after the first page of ten messages is listed, so tests start from a known
        // row count.
        Flow.waitFor(() -> rows(rv) == 10, "the first page of messages");
        return list;
    }

    @Test
    public void messagesPageToTheEndAndStop() throws Exception {
        MessageListActivity list = openMessages("9830000001");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        assertTrue(Flow.visibleTexts(list).startsWith("Farm news\n"));
        assertTrue(Flow.visibleTexts(list).contains("Heavy rain expected in the next two days"));
        scrollToEnd(rv);
        // The first page of ten plus a last page of three gives 13 rows.
        Flow.waitFor(() -> rows(rv) == 13, "the last page");
        // settle runs before the count is read, so any request from the last page is already
        // counted. The second scroll must then start no new task.
        Flow.settle();
        long sent = requestsSent();
        scrollToEnd(rv);
        assertEquals("no page is asked for after the last one", sent, requestsSent());
    }

    @Test
    public void categorySearchFiltersOnlyTheDialogAndAPickOpensItsMessages() throws Exception {
        MessageListActivity list = openMessages("9830000002");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        Flow.tap(list, R.id.cv_open_dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.rv_question_catagary);
        Flow.waitFor(() -> categories.getAdapter().getCount() == 3, "the categories");
        search(dialog.findViewById(R.id.searchView), "weather");
        Flow.waitFor(() -> categories.getAdapter().getCount() == 1, "the categories found");
        Flow.advance(10);
        // getChildCount checks the rows the ListView actually shows, not just the adapter's count.
        assertEquals(1, categories.getChildCount());
        dialog.dismiss();

        // The dialog's search filters only the dialog. The message list still pages from 10 to 13
        // rows underneath it.
        scrollToEnd(rv);
        Flow.waitFor(() -> rows(rv) == 13, "the next page, not filtered by the category search");

        Flow.tap(list, R.id.cv_open_dialog);
        Dialog again = ShadowDialog.getLatestDialog();
        ListView shown = again.findViewById(R.id.rv_question_catagary);
        // Tapping entry 0 of the reopened dialog opens NewsListActivity for that category. Its
        // four messages must exclude the whitefly one.
        shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
        NewsListActivity category = Flow.follow(NewsListActivity.class);
        RecyclerView messages = category.findViewById(R.id.rv_message_list);
        Flow.waitFor(() -> rows(messages) == 4, "the category's messages");
        String texts = Flow.visibleTexts(category);
        assertTrue(texts.startsWith("Weather alerts\n"));
        assertFalse(texts.contains("whitefly"));
    }

    @Test
    public void searchShowsOnlyTheNewQuerysMatches() throws Exception {
        MessageListActivity list = openMessages("9830000003");
        Flow.tap(list, R.id.cv_search);
        SearchkrushiNewsActivity screen = Flow.follow(SearchkrushiNewsActivity.class);
        RecyclerView results = screen.findViewById(R.id.rv_searchvideo);
        search(screen.findViewById(R.id.sv_search), "irrigation");
        Flow.waitFor(() -> rows(results) == 2, "the matches");
        assertTrue(Flow.visibleTexts(screen).contains("Subsidy for drip irrigation open"));

        search(screen.findViewById(R.id.sv_search), "zzqx");
        Flow.waitFor(() -> screen.findViewById(R.id.ll_novideofound).getVisibility() == View.VISIBLE, "no match");
        // ll_novideofound must be visible and the list must also be empty, so the earlier matches
        // are gone.
        assertEquals(0, rows(results));
    }

    @Test
    public void readingAMessageCountsAViewAndLikeThenUnlikeIsStored() throws Exception {
        MessageListActivity list = openMessages("9830000004");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        Counters counters = Flow.server().store().counters();
        String user = SharedPreferencesDalvoVel.getString("uId", "");
        // Row 0 opens message 503. Its views and likes are read before the click, so the screen
        // must show views + 1 and the like count unchanged.
        int views = counters.views(NewsModels.MESSAGE, "503");
        int likes = counters.likes(NewsModels.MESSAGE, "503");
        row(rv, 0).findViewById(R.id.ll_news).performClick();
        SamacharViewActivity message = Flow.follow(SamacharViewActivity.class);
        TextView liked = message.findViewById(R.id.tv_like);
        Flow.waitFor(() -> String.valueOf(views + 1).contentEquals(((TextView) message.findViewById(R.id.tv_view)).getText()), "the counts");
        assertTrue(Flow.visibleTexts(message).contains("Delay spraying and fertilizer"));
        assertEquals(String.valueOf(likes), liked.getText().toString());

        Flow.tap(message, R.id.ll_like);
        // The first tap likes the message: the screen's count rises by one and the store records
        // this user's like.
        Flow.waitFor(() -> String.valueOf(likes + 1).contentEquals(liked.getText()), "the like");
        assertTrue(counters.liked(NewsModels.MESSAGE, "503", user));

        // The second tap unlikes it: the screen's count returns to the start, the user's flag is
        // cleared and the store's total is back to the starting value.
        Flow.tap(message, R.id.ll_like);
        Flow.waitFor(() -> String.valueOf(likes).contentEquals(liked.getText()), "the unlike");
        assertFalse(counters.liked(NewsModels.MESSAGE, "503", user));
        assertEquals(likes, counters.likes(NewsModels.MESSAGE, "503"));
    }

    @Test
    public void aMessageOpenedOnTopLeavesTheOneBeneathAsItWas() throws Exception {
        MessageListActivity list = openMessages("9830000007");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        Counters counters = Flow.server().store().counters();
        row(rv, 0).findViewById(R.id.ll_news).performClick();
        // The opened message is built with its own ActivityController from the started intent.
        // This lets the test pause, stop and later restart it while a second message is open on
        // top.
        ActivityController<SamacharViewActivity> beneath = Robolectric.buildActivity(SamacharViewActivity.class, Flow.nextStarted()).setup();
        TextView beneathLikes = beneath.get().findViewById(R.id.tv_like);
        // The like icon's tag is awaited as the sign that the counts have arrived, because tapping
        // like before then is ignored, as a later test shows.
        Flow.waitFor(() -> beneath.get().findViewById(R.id.iv_ll_like).getTag() != null, "the counts");
        String likes = beneathLikes.getText().toString();

        // another message opens on top, as from a notification, and is liked there
        beneath.pause().stop();
        row(rv, 1).findViewById(R.id.ll_news).performClick();
        SamacharViewActivity top = Flow.follow(SamacharViewActivity.class);
        Flow.waitFor(() -> top.findViewById(R.id.iv_ll_like).getTag() != null, "the counts on top");
        // Row 1 opens message 501. Its store count is read before the like on the top screen.
        int topLikes = counters.likes(NewsModels.MESSAGE, "501");
        Flow.tap(top, R.id.ll_like);
        Flow.waitFor(() -> counters.likes(NewsModels.MESSAGE, "501") == topLikes + 1, "the like on top");
        Flow.settle();
        // After settle, the screen beneath must still show its own like count: a like on message
        // 501 must not change message 503's text.
        assertEquals(likes, beneathLikes.getText().toString());

        // back on the first message, its own like shows
        beneath.restart().resume();
        // Once restarted and resumed, the screen beneath must still react to its own like, raising
        // its count by one from the value saved earlier.
        Flow.tap(beneath.get(), R.id.ll_like);
        Flow.waitFor(() -> String.valueOf(Integer.parseInt(likes) + 1).contentEquals(beneathLikes.getText()), "the like beneath");
    }

    @Test
    public void aLikeTappedBeforeTheCountsArriveIsIgnored() throws Exception {
        MessageListActivity list = openMessages("9830000005");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        // A task blocked on the latch is queued on AsyncTask's serial executor. Work the app
        // queues there behind it cannot run until countDown, so the like tap lands before the
        // counts arrive.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        row(rv, 1).findViewById(R.id.ll_news).performClick();
        SamacharViewActivity message = Flow.follow(SamacharViewActivity.class);
        Flow.tap(message, R.id.ll_like);
        // The executor is released only after the tap, and then the counts are awaited.
        hold.countDown();
        Flow.waitFor(() -> message.findViewById(R.id.iv_ll_like).getTag() != null, "the counts");
        Flow.settle();
        // The tag "0" and the absence of a stored like for message 501 show that the early tap was
        // dropped, not replayed later.
        assertEquals("0", message.findViewById(R.id.iv_ll_like).getTag());
        assertFalse(Flow.server().store().counters().liked(NewsModels.MESSAGE, "501", SharedPreferencesDalvoVel.getString("uId", "")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserWhoGrantsStorageGetsTheShareSheetWithALink() throws Exception {
        MessageListActivity list = openMessages("9830000006");
        RecyclerView rv = list.findViewById(R.id.rv_message_list);
        // Permissions and media-store streams are set up before the message opens, so the share
        // tap can save its picture.
        grantStorage();
        Counters counters = Flow.server().store().counters();
        int shares = counters.shares(NewsModels.MESSAGE, "505");
        row(rv, 2).findViewById(R.id.ll_news).performClick();
        SamacharViewActivity message = Flow.follow(SamacharViewActivity.class);
        TextView shown = message.findViewById(R.id.tv_share);
        Flow.waitFor(() -> message.findViewById(R.id.iv_ll_like).getTag() != null, "the counts");
        Flow.tap(message, R.id.ll_share);
        Intent share = sharedIntent();
        // The shared text must carry a newsshare link, and both the screen and the store must show
        // exactly one more share.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("newsshare?sId="));
        assertEquals(String.valueOf(shares + 1), shown.getText().toString());
        assertEquals(shares + 1, counters.shares(NewsModels.MESSAGE, "505"));
    }
}
