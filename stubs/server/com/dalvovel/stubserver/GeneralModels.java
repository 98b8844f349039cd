/*
 * Stand-in API server (test code, not the app's real backend): video plans and the payment
 * stand-in, and the records that shared links point at (the all*Share models).
 * Data: general.json (plans); the shared records are the other areas' lists.
 *
 * The payment service (generateChecksum, verifyChecksum) is a billing gateway, which is not rebuilt:
 * its stand-in keeps each order and answers that it is unpaid. Only a plan priced "0" is selected on
 * the server; nothing here ever marks an order or a paid plan as paid.
 * The subscriptions selectPlans stores are what checkVideoList (VideoModels) counts plays on.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

public final class GeneralModels {

    private GeneralModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("plansList", q -> Reply.list(s.out(Records.where(s.list("plans"), p -> true), q.language()), "No plans"));
        r.register("selectPlans", q -> selectPlan(s, q));
        r.register("generateChecksum", q -> generateChecksum(s, q));
        r.register("verifyChecksum", q -> verifyChecksum(s, q));
        r.register("allVideoShare", q -> shared(s, q, "videos", "tvVideoId", "tvVideoId"));
        r.register("allResearchAndTechnologyShare", q -> shared(s, q, "news", "newsId", "newsId"));
        r.register("allNewsShare", q -> shared(s, q, "messages", "msgId", "msgId"));
        r.register("allAdvertiseShare", q -> shared(s, q, "advertisements", "advertiseId", "advertiseId"));
        r.register("allBannerAdvertiseShare", q -> shared(s, q, "advertisements", "advertiseId", "advertiseId"));
        r.register("allKishanMallAdvertiseShare", q -> shared(s, q, "advertisements", "advertiseId", "advertiseProductId"));
        r.register("allFarmerQuestionShare", q -> shared(s, q, "questions", "queId", "queId"));
        r.register("allImpLinkShare", q -> shared(s, q, "impLinks", "impLinkId", "impLinkId"));
        r.register("allBuySellShare", q -> shared(s, q, "sellPosts", "sellId", "sellId"));
    }

    // ---- plans and payment

    private static JsonObject plan(Store s, String planId) {
        return planId.isEmpty() ? null : Records.find(s.list("plans"), "planId", planId);
    }

    /** The user's subscriptions, the latest last. */
    public static List<JsonObject> subscriptions(Store s, String userId) {
        return Records.where(s.list("subscriptions"), o -> Records.is(o, "userId", userId));
    }

    /** The user's payment orders, the latest last. */
    public static List<JsonObject> orders(Store s, String userId) {
        return Records.where(s.list("paymentOrders"), o -> Records.is(o, "userId", userId));
    }

    /** Selects a free plan: a subscription for planDays from today, with none of its videos used. */
    private static JsonObject selectPlan(Store s, Request q) {
        JsonObject plan = plan(s, q.get("planId"));
        if (plan == null) {
            return Reply.fail("No such plan");
        }
        if (!Records.str(plan, "planPrice").equals("0")) {
            return Reply.fail("This plan has not been paid for");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("subscriptionId", s.newId());
        sub.addProperty("userId", q.userId());
        sub.addProperty("planId", Records.str(plan, "planId"));
        sub.addProperty("planName", Records.text(plan.get("planName"), q.language()));
        sub.addProperty("planDays", Records.str(plan, "planDays"));
        sub.addProperty("planTotalVideos", Records.str(plan, "planNoVideos"));
        sub.addProperty("videosUsed", "0");
        sub.addProperty("subscriptionEndDate", LocalDate.now(ZoneOffset.UTC)
                .plusDays(Long.parseLong(Records.str(plan, "planDays"))).toString());
        synchronized (s) {
            s.list("subscriptions").add(sub);
        }
        JsonObject data = new JsonObject();
        data.add("activeSubscription", sub.deepCopy());
        data.addProperty("planId", Records.str(plan, "planId"));
        data.addProperty("userId", q.userId());
        return Reply.ok(Records.text(plan.get("planName"), q.language()) + " plan selected", data);
    }

    /** Keeps the order for a paid plan; the stand-in gateway takes no payment, so it stays unpaid. */
    private static JsonObject generateChecksum(Store s, Request q) {
        JsonObject plan = plan(s, q.get("planId"));
        if (plan == null) {
            return Reply.fail("No such plan");
        }
        if (!Records.str(plan, "planPrice").equals(q.get("txnAmount"))) {
            return Reply.fail("The amount does not match the plan's price");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ORDER" + s.newId());
        order.addProperty("userId", q.userId());
        order.addProperty("planId", Records.str(plan, "planId"));
        order.addProperty("txnAmount", Records.str(plan, "planPrice"));
        order.addProperty("paytStatus", 0);
        synchronized (s) {
            s.list("paymentOrders").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("paytStatus", 0);
        data.addProperty("txnAmount", Integer.parseInt(Records.str(plan, "planPrice")));
        data.addProperty("checksumHash", "");
        data.addProperty("orderId", Records.str(order, "orderId"));
        JsonObject reply = Reply.fail("Payment is not available: order " + Records.str(order, "orderId") + " is unpaid");
        reply.add("data", data);
        return reply;
    }

    /** The stand-in gateway never receives a payment, so the user's last order is unpaid. */
    private static JsonObject verifyChecksum(Store s, Request q) {
        List<JsonObject> orders = orders(s, q.userId());
        return Reply.fail(orders.isEmpty() ? "No payment order"
                : "No payment was received for order " + Records.str(orders.get(orders.size() - 1), "orderId"));
    }

    // ---- shared links

    /** The record of a shared link, as the screen of its kind shows it. */
    private static JsonObject shared(Store s, Request q, String list, String idField, String param) {
        JsonObject record = q.get(param).isEmpty() ? null : Records.find(s.list(list), idField, q.get(param));
        if (record == null) {
            return Reply.fail("This shared item is no longer available");
        }
        String lang = q.language();
        JsonObject row;
        switch (list) {
            case "videos":
                row = VideoModels.videoRow(s, record, lang);
                row.addProperty("tvVideoUpdatedAt", Records.str(record, "tvVideoDate"));
                break;
            case "messages":
                row = NewsModels.messageRow(s, record, lang);
                break;
            case "advertisements":
                row = QuestionModels.adRow(s, q, record);
                break;
            case "questions":
                row = QuestionModels.questionRow(s, record, lang);
                break;
            case "sellPosts":
                row = BuySellModels.postRow(s, record, lang);
                break;
            default:
                row = s.out(record, lang);
                row.addProperty("selectedLanguage", lang);
                break;
        }
        return Reply.ok("Success", row);
    }
}
