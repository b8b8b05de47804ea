// Stand-in for the Play Billing Library's PurchaseHistoryRecord: a past purchase as JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHistoryRecord {
    public final JSONObject c;

    public PurchaseHistoryRecord(String purchaseData, String signature) throws JSONException {
        c = new JSONObject(purchaseData);
    }
}
