/*
 * Stand-in for the Play Store's in-app billing service (com.android.vending.billing), which is not
 * here. Written from DashboardActivity's calls only. It answers unpaid: nothing is for sale, the
 * user owns nothing and no purchase can start. Only a test's own call to Stub.addTestPurchase
 * makes it report an owned purchase.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** The unpaid store handed out for a bound service. */
    class Stub implements IInAppBillingService {

        private static final int OK = 0, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;
        private static final ArrayList<String> skus = new ArrayList<>();
        private static final ArrayList<String> purchases = new ArrayList<>();
        private static final ArrayList<String> signatures = new ArrayList<>();
        private static final ArrayList<String> tokens = new ArrayList<>();

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : new Stub();
        }

        /** For tests only: makes getPurchases report this purchase until its token is consumed. */
        public static void addTestPurchase(String sku, String purchaseJson, String signature, String token) {
            skus.add(sku);
            purchases.add(purchaseJson);
            signatures.add(signature);
            tokens.add(token);
        }

        private static Bundle answer(int code) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", code);
            return b;
        }

        /** Sells nothing: an empty product list. */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            Bundle b = answer(OK);
            b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return b;
        }

        /** No product is purchasable, so no BUY_INTENT is given. */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            return answer(ITEM_UNAVAILABLE);
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            int i = tokens.indexOf(token);
            if (i < 0) return ITEM_NOT_OWNED;
            skus.remove(i);
            purchases.remove(i);
            signatures.remove(i);
            tokens.remove(i);
            return OK;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle b = answer(OK);
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
            return b;
        }
    }
}
