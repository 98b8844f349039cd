/*
 * Tests the question detail and answer notification screens against the stub server's counters.
 * tapQuestion walks the all-questions list row by row until a row's text equals the stored
 * question, clicks it and returns the started intent, which each test then launches itself. The
 * tests read views, likes, shares and seen flags from the store before and after an action to
 * check that each one moves by exactly one. The answer test builds its push through
 * QuestionModels.answer and delivers it through the FCM service.
 */
package com.dalvovel;

import static com.dalvovel.QuestionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.services.MyFcmListenerService;
import com.dalvovel.stubserver.Counters;
import com.dalvovel.stubserver.QuestionModels;
import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reading, liking and sharing a question and its answer. */
@Config(shadows = VideoPlayTest.MediaStoreImages.class)
public class QuestionViewTest extends AppTest {

    private static Counters counters() {
        return Flow.server().store().counters();
    }

    private static JsonObject question(String queId) {
        return Records.find(Flow.server().store().list("questions"), "queId", queId);
    }

    /** Taps the row of the question in the list of all questions; returns the screen's intent. */
    static Intent tapQuestion(FarmarQuestionActivity list, String queId) {
        RecyclerView rv = list.findViewById(R.id.rv_question);
        // Rows are matched by question text, each scrolled into view first because only bound rows
        // have views; when no row matches, fail throws and the null return after it is never
        // reached.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = QuestionTest.row(rv, i);
            if (((TextView) row.findViewById(R.id.tv_questoin)).getText().toString()
                    .equals(Records.str(question(queId), "farmerQuestion"))) {
                row.findViewById(R.id.ll_farmerquestion).performClick();
                Intent opened = Flow.nextStarted();
                // The click must start FarmerQuestionViewActivity; the intent is returned without
                // launching it, so the caller decides how the activity's lifecycle runs.
                assertEquals(FarmerQuestionViewActivity.class.getName(), opened.getComponent().getClassName());
                return opened;
            }
        }
        fail("no question " + queId + " in the list");
        return null;
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void questionShowsAnswerRelatedAndRepeatedQuestionsAndCountsViewsAndShares() throws Exception {
        FarmarQuestionActivity list = QuestionTest.openQuestions("9860000011");
        int listed = rows(list, R.id.rv_question);
        int views = counters().views(QuestionModels.QUESTION, "801");
        // Views are read before launch: the screen shows that number, and the store then holds one
        // more.
        FarmerQuestionViewActivity view = Flow.launch(FarmerQuestionViewActivity.class, tapQuestion(list, "801"));
        // Related questions are the stored ones sharing the keyword "cotton", minus the question
        // opened; the wait also needs two repeated questions and a filled view count.
        int related = QuestionTest.questions(o -> Records.is(o, "farmerKeyword", "cotton") && !Records.is(o, "queId", "801")).size();
        Flow.waitFor(() -> rows(view, R.id.rv_question_related_keyword) == related
                && rows(view, R.id.rv_repeat_question) == 2 && !shown(view, R.id.tv_view).isEmpty(), "the question's lists and counts");
        Flow.settle();
        assertEquals(Records.str(question("801"), "farmerQuestion"), shown(view, R.id.tv_view_question));
        assertEquals(Records.str(question("801"), "farmerAnswer"), shown(view, R.id.tv_view_answer));
        assertEquals("Whitefly control in cotton : ", shown(view, R.id.tv_url_title));
        assertEquals(question("801").getAsJsonArray("answerImageArray").size(), rows(view, R.id.rv_answer_image));
        assertEquals(String.valueOf(views), shown(view, R.id.tv_view));
        assertEquals(views + 1, counters().views(QuestionModels.QUESTION, "801"));
        // the related questions go to this screen only, not to the list behind it
        assertEquals(listed, rows(list, R.id.rv_question));

        String token = VideoPlayTest.share(view, R.id.ll_share);
        // The share token carries the question id, a numeric id and typ=5, and after sharing the
        // share counter reads 1 both on screen and in the store.
        assertTrue(token, token.matches("cId=801&&&id=\\d+&&&typ=5"));
        Flow.waitFor(() -> "1".equals(shown(view, R.id.tv_share)), "the share counted");
        assertEquals(1, counters().shares(QuestionModels.QUESTION, "801"));
    }

    @Test
    public void likeTappedBeforeTheCountsArriveThenTakenBack() throws Exception {
        FarmarQuestionActivity list = QuestionTest.openQuestions("9860000012");
        int likes = counters().likes(QuestionModels.QUESTION, "803");
        // the user taps like as the screen opens, before any reply has been handled
        ActivityController<FarmerQuestionViewActivity> opening = Robolectric.buildActivity(FarmerQuestionViewActivity.class,
                tapQuestion(list, "803")).create();
        FarmerQuestionViewActivity view = opening.get();
        View like = view.findViewById(R.id.iv_ll_like);
        assertNull(like.getTag());
        Flow.tap(view, R.id.ll_like);
        opening.start().resume().visible();
        // The like image's tag is "1" while liked and "0" after the like is taken back, and the
        // like count text moves up by one and back down with it.
        Flow.waitFor(() -> "1".equals(like.getTag()), "the like");
        String user = SharedPreferencesDalvoVel.getString("uId", "");
        assertTrue(counters().liked(QuestionModels.QUESTION, "803", user));
        assertEquals(String.valueOf(likes + 1), shown(view, R.id.tv_like));

        Flow.tap(view, R.id.ll_like);
        Flow.waitFor(() -> "0".equals(like.getTag()), "the like taken back");
        assertFalse(counters().liked(QuestionModels.QUESTION, "803", user));
        assertEquals(likes, counters().likes(QuestionModels.QUESTION, "803"));
        assertEquals(String.valueOf(likes), shown(view, R.id.tv_like));
    }

    @Test
    public void answerOpensFromItsNotification() throws Exception {
        Flow.signUp("9860000013");
        // These answer fields are attached to question 805 by QuestionModels.answer, which returns
        // the push string delivered as type "3".
        JsonObject answer = new JsonObject();
        answer.addProperty("farmerAnswer", "Give 1 kg urea, 1 kg phosphate and 500 g potash a year, in two doses.");
        answer.addProperty("farmerKeyword", "mango");
        answer.addProperty("queCodeId", "Q-513");
        answer.addProperty("farmerAnswerRefTitle", "Mango care");
        answer.addProperty("farmerAnswerRefLink", "page:messages/501");
        answer.addProperty("farmerAnswerRefType", 6);
        JsonArray images = new JsonArray();
        images.add("file:answer-803-1.png");
        answer.add("answerImageArray", images);
        String push = QuestionModels.answer(Flow.server().store(), "805", answer);

        Activity screen = Flow.tapNotification(Flow.deliverPush(
                Robolectric.buildService(MyFcmListenerService.class).create().get(), "3", push));
        assertTrue(screen instanceof FarmerAnswerNotificationActivity);
        // Opening the notification screen marks question 805 as seen for the user; the screen must
        // then show the answer and one image, and it accepts a like.
        Flow.waitFor(() -> rows(screen, R.id.rv_repeat_question) == 1 && !shown(screen, R.id.tv_like).isEmpty(), "the counts");
        assertEquals(Records.str(answer, "farmerAnswer"), shown(screen, R.id.tv_view_answer));
        assertEquals(1, rows(screen, R.id.rv_answer_image));
        assertTrue(counters().seen(QuestionModels.QUESTION, "805", SharedPreferencesDalvoVel.getString("uId", "")));
        Flow.tap(screen, R.id.ll_like);
        Flow.waitFor(() -> "1".equals(screen.findViewById(R.id.iv_ll_like).getTag()), "the like");
        assertTrue(counters().liked(QuestionModels.QUESTION, "805", SharedPreferencesDalvoVel.getString("uId", "")));
    }
}
