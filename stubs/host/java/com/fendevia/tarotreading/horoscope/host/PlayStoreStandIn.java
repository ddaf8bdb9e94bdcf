package com.fendevia.tarotreading.horoscope.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stands in for the Play Store's two services that the app's libraries bind: in-app billing
 * (billing 4.0.0) and the install referrer (installreferrer 2.2). The store is not rebuilt: billing
 * sets up, prices the SKUs the app asks for from the small catalogue below, holds no purchases, and
 * its purchase screen answers every purchase as cancelled, so nobody pays or becomes ad-free; only
 * a test's own {@link #setPaidPurchase} call makes one paid. The referrer service answers an
 * organic install's referrer, or the one {@link #setReferrer} sets after registering.
 * {@link #register} installs both, as the device would, before the app binds them.
 */
public final class PlayStoreStandIn {

    private static final String STORE = "com.android.vending";
    private static final String BILLING = "com.android.vending.billing.IInAppBillingService";
    private static final String PURCHASE = "com.android.vending.billing.PURCHASE";
    /** The store's catalogue: SKU, type, price in micros (US dollars). */
    private static final Object[][] CATALOGUE = {
            {"tia_3_month_ad_free", "subs", 5_990_000L}, {"tia_1_year_unlimited_ad_free", "subs", 14_990_000L},
            {"tia_birth_report", "inapp", 19_990_000L}, {"tia_birth_report_offer", "inapp", 9_990_000L},
            {"tia_love_compatibility", "inapp", 17_990_000L}, {"tia_love_compatibility_offer", "inapp", 8_990_000L},
            {"tia_timeline_1_month", "inapp", 4_990_000L}, {"tia_timeline_3_month", "inapp", 11_990_000L},
            {"tia_timeline_6_month", "inapp", 19_990_000L}, {"tia_timeline_12_month", "inapp", 29_990_000L},
            {"tia_timeline_12_month_offer", "inapp", 14_990_000L}};
    private static final String ORGANIC = "utm_source=google-play&utm_medium=organic";
    private static String referrer;
    private static String paid;

    private PlayStoreStandIn() {
    }

    /** The referrer the install-referrer service answers from now on. */
    public static void setReferrer(String value) {
        referrer = value;
    }

    /** Only for a test's own call: the store then holds this purchase (its JSON) and sells it as paid. */
    public static void setPaidPurchase(String purchaseJson) {
        paid = purchaseJson;
    }

    /** Installs the store package with its billing and referrer services, and its purchase screen. */
    public static void register(Application app) {
        referrer = ORGANIC;
        paid = null;
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        // each library's bind intent: billing names the store package, the referrer client only the component
        service(app, new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(STORE),
                "com.android.vending.billing.InAppBillingService", new Billing(app));
        service(app, new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"),
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService", new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                long now = System.currentTimeMillis() / 1000;
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", now - 60);
                details.putLong("install_begin_timestamp_seconds", now - 30);
                details.putBoolean("google_play_instant", false);
                return details;
            }
        });
        app.registerActivityLifecycleCallbacks(new PurchaseScreen());
        // the store alone: Google Play services, whose ad-id service the attribution SDK then asks, is not here
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    private static void service(Application app, Intent bind, String name, Binder binder) {
        ComponentName component = new ComponentName(STORE, name);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind.setComponent(component), component, binder);
    }

    /** The billing service's calls, by the transaction codes and argument order of billing 4.0.0's client. */
    private static final class Billing extends Binder {
        private final Application app;

        Billing(Application app) {
            this.app = app;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(BILLING);
            data.readInt(); // API version
            data.readString(); // package
            Bundle answer = new Bundle();
            switch (code) {
                case 1: // isBillingSupported
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 901: // getSkuDetailsExtraParams
                    String type = data.readString();
                    ArrayList<String> details = new ArrayList<>();
                    for (String sku : bundle(data).getStringArrayList("ITEM_ID_LIST")) {
                        for (Object[] item : CATALOGUE) {
                            if (item[0].equals(sku) && item[1].equals(type)) details.add(details(item));
                        }
                    }
                    answer.putStringArrayList("DETAILS_LIST", details);
                    break;
                case 8: // getBuyIntentExtraParams: the purchase screen
                    Intent purchase = new Intent(PURCHASE).setPackage(STORE);
                    answer.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(app, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
                    break;
                case 9: // getPurchaseHistory
                case 11: // getPurchasesExtraParams: no purchases, unless a test set a paid one of this type
                    String held = held(data.readString());
                    answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", list(held));
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", list(held == null ? null : paid));
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", list(held == null ? null : ""));
                    break;
                case 902: // acknowledgePurchase
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            answer.putInt("RESPONSE_CODE", 0);
            reply.writeNoException();
            reply.writeInt(1);
            answer.writeToParcel(reply, 0);
            return true;
        }

        /** The test-set paid purchase's SKU, if the catalogue sells it as this type. */
        private static String held(String type) {
            try {
                String sku = paid == null ? null : new JSONObject(paid).getString("productId");
                for (Object[] item : CATALOGUE) {
                    if (item[0].equals(sku) && item[1].equals(type)) return sku;
                }
                return null;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private static ArrayList<String> list(String item) {
            ArrayList<String> list = new ArrayList<>();
            if (item != null) list.add(item);
            return list;
        }

        private static Bundle bundle(Parcel data) {
            return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        }

        private static String details(Object[] item) {
            long micros = (Long) item[2];
            try {
                JSONObject json = new JSONObject().put("productId", item[0]).put("type", item[1])
                        .put("title", item[0]).put("description", item[0])
                        .put("price", String.format(Locale.US, "$%.2f", micros / 1e6))
                        .put("price_amount_micros", micros).put("price_currency_code", "USD");
                if (item[1].equals("subs")) json.put("subscriptionPeriod", item[0].toString().contains("year") ? "P1Y" : "P3M");
                return json.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The store's purchase screen: it answers the billing library's proxy activity as cancelled by the user, or paid where a test set it. */
    private static final class PurchaseScreen implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
            if (request == null || !PURCHASE.equals(shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getAction())) return;
            Intent result = paid == null ? new Intent().putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "User canceled")
                    : new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", paid).putExtra("INAPP_DATA_SIGNATURE", "");
            int code = paid == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(activity).callOnActivityResult(request.requestCode, code, result));
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
