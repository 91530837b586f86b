/*
 * Stand-in for the Play Store's in-app billing service (com.android.vending.billing), which is not
 * here. Written from DashboardActivity's calls only. It answers unpaid: nothing is for sale, the
 * user owns nothing and no purchase can start.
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

        /**
         * Any non-null binder gets this in-process Stub with fixed answers; the generated AIDL
         * asInterface returns a proxy forwarding calls to the bound service.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : new Stub();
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

        /** Nothing is owned, so nothing can be consumed. */
        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            return ITEM_NOT_OWNED;
        }

        /** Owns nothing: empty purchase lists. */
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle b = answer(OK);
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return b;
        }
    }
}
