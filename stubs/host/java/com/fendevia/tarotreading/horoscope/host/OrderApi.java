package com.fendevia.tarotreading.horoscope.host;

import static com.fendevia.tarotreading.horoscope.host.ApiCall.map;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.ok;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.refused;

import com.fendevia.tarotreading.horoscope.astrotalk.lovemodel.FreeLoveModel;
import com.fendevia.tarotreading.horoscope.astrotalk.lovemodel.LoveCompatibilityMainResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.BirthChartMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.FreeBirthChart;
import com.fendevia.tarotreading.horoscope.astrotalk.model.TimeLineMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel.FreeTimeLine;
import com.fendevia.tarotreading.horoscope.models.AstroTalkRequest;
import com.fendevia.tarotreading.horoscope.models.AstroTimeLineRequest;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotRequest;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotUpdateRequest;
import com.fendevia.tarotreading.horoscope.models.LoveCompatibilityRequest;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateMobileSubscriptionRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateTransactionOrderIdRequest;
import com.fendevia.tarotreading.horoscope.pojo.GetMobileSubModel;
import com.fendevia.tarotreading.horoscope.pojo.astrotalkreport.AstroTalkReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.astrotimelinereport.AstroTimelineResponse;
import com.fendevia.tarotreading.horoscope.pojo.birthdaytarot.BirthTarotResult;
import com.fendevia.tarotreading.horoscope.pojo.lovecompatibilityreport.LoveCompatibityResponse;
import com.fendevia.tarotreading.horoscope.pojo.mobailadfree.UpdateMobileSubscriptionResponse;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentResponseMainModel;
import com.fendevia.tarotreading.horoscope.pojo.subsdata.SubMainResultModel;
import com.fendevia.tarotreading.horoscope.pojo.updatebirthday.UpdateTarotResponse;
import com.fendevia.tarotreading.horoscope.pojo.updatetransactionorderid.UpdateTransactionOrderIdResponse;
import com.fendevia.tarotreading.horoscope.pojo.userfeedback.SetUserFeedbackResponse;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;

/**
 * The backend stand-in's report orders (report types as the saved-reports list reads them: 0 birth
 * chart, 1 love compatibility, 10 timeline), birthday tarot orders, feedback, ad-free subscriptions
 * and declined payments. A paid order waits until UpdateTransactionOrderId reports its payment; a
 * free one is sent at once.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void birthChart(ApiCall c) throws IOException {
        AstroTalkRequest request = c.body(AstroTalkRequest.class);
        c.reply(AstroTalkReportResponse.class, "CreateBirthChartTransactionResult",
                ok(order(c, 0, request.getEmail(), request.getName(), 0, false).id));
    }

    static void timeline(ApiCall c) throws IOException {
        AstroTimeLineRequest request = c.body(AstroTimeLineRequest.class);
        c.reply(AstroTimelineResponse.class, "CreateTimelineTransactionResult",
                ok(order(c, 10, request.getEmail(), request.getName(), months(request.getTimePeriod()), false).id));
    }

    static void loveCompatibility(ApiCall c) throws IOException {
        LoveCompatibilityRequest request = c.body(LoveCompatibilityRequest.class);
        c.reply(LoveCompatibityResponse.class, "CreateFriendLoverTransactionResult",
                ok(order(c, 1, request.getEmail(), request.getName(), 0, false).id));
    }

    static void freeBirthChart(ApiCall c) throws IOException {
        FreeBirthChart request = c.body(FreeBirthChart.class);
        c.reply(BirthChartMainTransactionResponse.class, "CreateBirthChartTransactionFreeResult",
                ok(map("OrderId", order(c, 0, request.getRequest().getEmail(), request.getRequest().getName(), 0, true).orderId)));
    }

    static void freeTimeline(ApiCall c) throws IOException {
        FreeTimeLine request = c.body(FreeTimeLine.class);
        BackendStore.Order order = order(c, 10, request.getRequest().getEmail(), request.getRequest().getName(),
                months(request.getRequest().getTimePeriod()), true);
        c.reply(TimeLineMainTransactionResponse.class, "CreateTimelineTransactionFreeResult", ok(map("OrderId", order.orderId)));
    }

    static void freeLoveCompatibility(ApiCall c) throws IOException {
        FreeLoveModel request = c.body(FreeLoveModel.class);
        BackendStore.Order order = order(c, 1, request.getRequest().getEmail(), request.getRequest().getName(), 0, true);
        c.reply(LoveCompatibilityMainResponse.class, "CreateFriendLoverTransactionFreeResult", ok(map("OrderId", order.orderId)));
    }

    /** The store's payment for a paid order (Id from its transaction): the report goes out. */
    static void updateOrderId(ApiCall c) throws IOException {
        UpdateTransactionOrderIdRequest request = c.body(UpdateTransactionOrderIdRequest.class);
        Map<String, Object> result = refused(19);
        for (BackendStore.Order order : c.store.orders) {
            if (order.id == request.getId()) {
                order.orderId = request.getOrderId();
                send(c, order);
                result = ok(true);
            }
        }
        c.reply(UpdateTransactionOrderIdResponse.class, "UpdateTransactionOrderIdResult", result);
    }

    static void insertBirthTarot(ApiCall c) throws IOException {
        BirthdayTarotRequest request = c.body(BirthdayTarotRequest.class);
        int id = c.store.nextId();
        JsonObject stored = c.standIn.gson.toJsonTree(request).getAsJsonObject();
        stored.addProperty("Id", id);
        c.store.birthTarots.put(id, stored);
        c.reply(BirthTarotResult.class, "InsertBirthTarotResult", ok(map("Id", id, "UserId", request.getUserid(),
                "OrderId", request.getOrderid(), "PaymentStatus", request.getPaymentstatus(), "Email", request.getEmail(),
                "ResolutionType", request.getResolutiontype())));
    }

    static void updateBirthTarot(ApiCall c) throws IOException {
        BirthdayTarotUpdateRequest request = c.body(BirthdayTarotUpdateRequest.class);
        JsonObject stored = c.store.birthTarots.get(request.getId());
        if (stored != null) {
            c.standIn.gson.toJsonTree(request).getAsJsonObject().entrySet()
                    .forEach(field -> stored.add("Birth" + field.getKey(), field.getValue()));
        }
        c.reply(UpdateTarotResponse.class, "UpdateBirthTarotResult", stored == null ? refused(29) : ok(true));
    }

    static void feedback(ApiCall c) throws IOException {
        c.store.feedback.add(c.body(SetUserFeedbackRequest.class));
        c.reply(SetUserFeedbackResponse.class, "SetUserFeedbackResult", ok(true));
    }

    static void updateSubscription(ApiCall c) throws IOException {
        UpdateMobileSubscriptionRequest request = c.body(UpdateMobileSubscriptionRequest.class);
        c.store.subscriptions.put(request.getOrderId(), request);
        c.reply(UpdateMobileSubscriptionResponse.class, "UpdateMobileSubscriptionResult", ok(map(
                "OrderId", request.getOrderId(), "StartTimeMillis", request.getStarttime(),
                "ExpiryTimeMillis", request.getEndtime(), "AutoRenewing", request.getCanceltime() == 0,
                "PaymentState", 1, "AcknowledgementState", 1, "CountryCode", request.getCcode(),
                "PriceCurrencyCode", request.getCurrencyCode(),
                "PriceAmountMicros", Math.round(request.getGrossPrice() * 1_000_000))));
    }

    /** The stored subscription of that order, or of that purchase token; else DataNotFound (29). */
    static void subscription(ApiCall c) throws IOException {
        GetMobileSubModel request = c.body(GetMobileSubModel.class);
        UpdateMobileSubscriptionRequest found = c.store.subscriptions.get(request.getOrderId());
        for (UpdateMobileSubscriptionRequest stored : c.store.subscriptions.values()) {
            if (found == null && stored.getPurchasetoken() != null && stored.getPurchasetoken().equals(request.getPurchaseToken())) {
                found = stored;
            }
        }
        c.reply(SubMainResultModel.class, "GetMobileSubscriptionResult", found == null ? refused(29) : ok(map(
                "OrderId", found.getOrderId(), "ProductId", found.getMainProductPlanCode(),
                "PurchaseToken", found.getPurchasetoken(), "StartTimeMillis", found.getStarttime(),
                "ExpiryTimeMillis", found.getEndtime(), "AutoRenewing", found.getCanceltime() == 0,
                "IsOnHold", false, "PaymentState", 1, "ServerTimeStamp", System.currentTimeMillis())));
    }

    static void declined(ApiCall c) throws IOException {
        c.store.declinedPayments.add(c.body(JsonObject.class));
        c.reply(AlternatePaymentResponseMainModel.class, "InsertTransactionDeclinedResult", ok(true));
    }

    private static BackendStore.Order order(ApiCall c, int reportType, String email, String name, int months, boolean free) {
        BackendStore.Order order = new BackendStore.Order();
        order.id = c.store.nextId();
        order.reportType = reportType;
        order.email = email;
        order.name = name;
        order.timeline = months;
        order.orderDate = LocalDate.now().toString();
        if (free) {
            order.orderId = "FREE-" + order.id;
            send(c, order);
        }
        c.store.orders.add(order);
        return order;
    }

    private static void send(ApiCall c, BackendStore.Order order) {
        order.sent = true;
        order.reportSentOn = LocalDate.now().toString();
        order.reportUrl = c.standIn.origin + "/reports/" + order.id + ".pdf";
    }

    /** The months of a timeline plan, from the digits of its period text ("6", "6 months"). */
    private static int months(String timePeriod) {
        String digits = timePeriod == null ? "" : timePeriod.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
