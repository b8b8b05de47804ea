/*
 * Fetches the whole in-app purchase history page by page and hands either the collected records or
 * a failure result to a PurchaseHistoryCallback. Each pass of the loop asks client.f.zzh (version
 * 6) for one page, passing the previous page's continuation token, null at first. It then
 * validates the reply and turns each data/signature pair into a PurchaseHistoryRecord. Any failure
 * ends the loop with a null list, so the callback runs once per call() with either every record or
 * none.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHistoryQueryCallable implements Callable {

    public final BillingClientImpl client;
    public final String itemType;
    public final PurchaseHistoryCallback listener;

    /**
     * The item type is fixed to inapp, and no argument changes it.
     */
    public PurchaseHistoryQueryCallable(BillingClientImpl client, PurchaseHistoryCallback listener) {
        this.client = client;
        this.itemType = "inapp";
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        BillingClientImpl client = this.client;
        String type = this.itemType;

        zzb.zzn("BillingClient", "Querying purchase history, item type: " + type);
        final ArrayList purchaseHistoryRecordList = new ArrayList();
        // The extras bundle is built once and reused for every page request.
        Bundle extraParams = zzb.zzh(
                client.k, client.q, client.b);

        Pair pair;
        String continuationToken = null;
        while (true) {
            // When client.j is false, the loop stops before sending a request and the callback
            // gets BillingResponseCode.n.
            if (!client.j) {
                zzb.zzo("BillingClient", "getPurchaseHistory is not supported on current device");
                pair = new Pair(BillingResponseCode.n, null);
                break;
            }

            Bundle result;
            try {
                // Only RemoteException is caught. It ends the query with BillingResponseCode.k and
                // drops any records already gathered from earlier pages.
                result = client.f.zzh(6, client.e.getPackageName(), type,
                        continuationToken, extraParams);
            } catch (RemoteException e) {
                zzb.zzp("BillingClient", "Got exception trying to get purchase history, try to reconnect", e);
                pair = new Pair(BillingResponseCode.k, null);
                break;
            }

            // Collect purchase history sub-request result.
            BillingResult subResult = BillingResponseCode.i;
            // A null bundle, a missing key or a null list yields BillingResponseCode.i. A non-zero
            // service code yields a result carrying that code and message. Only a complete bundle
            // yields BillingResponseCode.j.
            if (result == null) {
                zzb.zzo("BillingClient", String.format("%s got null owned items list", "getPurchaseHistory()"));
                subResult = BillingResponseCode.i;

            } else {
                int billingResponse = zzb.zzb(result, "BillingClient");
                String billingResponseDebug = zzb.zzk(result, "BillingClient");
                BillingResult responseResult = new BillingResult();
                responseResult.responseCode = billingResponse;
                responseResult.debugMessage = billingResponseDebug;
                // For example, a reply with code 7 produces a result with responseCode 7, and that
                // result ends the query.
                if (billingResponse != 0) {
                    zzb.zzo("BillingClient", String.format(
                            "%s failed. Response code: %s", "getPurchaseHistory()", Integer.valueOf(billingResponse)));
                    subResult = responseResult;
                } else if (!result.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
                        !result.containsKey("INAPP_PURCHASE_DATA_LIST") ||
                        !result.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    zzb.zzo("BillingClient", String.format(
                            "Bundle returned from %s doesn't contain required fields.", "getPurchaseHistory()"));
                    subResult = BillingResponseCode.i;

                } else {
                    ArrayList billingItemList = result.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList billingDataList = result.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList signatureList = result.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // containsKey does not rule out a stored null, so each list is checked again
                    // here.
                    if (billingItemList == null) {
                        zzb.zzo("BillingClient", String.format(
                                "Bundle returned from %s contains null SKUs list.", "getPurchaseHistory()"));
                        subResult = BillingResponseCode.i;

                    } else if (billingDataList == null) {
                        zzb.zzo("BillingClient", String.format(
                                "Bundle returned from %s contains null purchases list.", "getPurchaseHistory()"));
                        subResult = BillingResponseCode.i;

                    } else if (signatureList == null) {
                        zzb.zzo("BillingClient", String.format(
                                "Bundle returned from %s contains null signatures list.", "getPurchaseHistory()"));
                        subResult = BillingResponseCode.i;

                    } else {
                        subResult = BillingResponseCode.j;
                    }
                }
            }

            // BillingResponseCode.j is compared by reference and marks the page as valid. Any
            // other result is passed on as the final answer.
            if (subResult != BillingResponseCode.j) {
                pair = new Pair(subResult, null);
                break;
            }

            ArrayList billingItemList = result.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList billingDataList = result.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList signatureList = result.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            boolean decoded = true;
            // The three lists are read in parallel by index, up to the size of the data list, and
            // entry i of each list describes the same purchase.
            for (int i = 0; i < billingDataList.size(); ++i) {
                String purchaseData = (String) billingDataList.get(i);
                String signature = (String) signatureList.get(i);
                String sku = (String) billingItemList.get(i);
                zzb.zzn("BillingClient", "Purchase record found for sku : ".concat(String.valueOf(sku)));

                PurchaseHistoryRecord purchaseHistoryRecord = null;
                // One undecodable record abandons the whole query with BillingResponseCode.i
                // instead of skipping that record.
                try {
                    purchaseHistoryRecord = new PurchaseHistoryRecord(purchaseData, signature);
                } catch (JSONException e) {
                    zzb.zzp("BillingClient", "Got an exception trying to decode the purchase!", e);
                    decoded = false;
                    break;
                }

                JSONObject purchaseHistoryJson = purchaseHistoryRecord.c;
                // The token is read from token, falling back to purchaseToken. An empty value is
                // only reported, and the record is still added.
                if (TextUtils.isEmpty(purchaseHistoryJson.optString("token",
                        purchaseHistoryJson.optString("purchaseToken")))) {
                    zzb.zzo("BillingClient", "BUG: empty/null token!");
                }

                purchaseHistoryRecordList.add(purchaseHistoryRecord);
            }
            if (!decoded) {
                pair = new Pair(BillingResponseCode.i, null);
                break;
            }

            // A non-empty token means another page exists and is sent on the next pass. For
            // example, page A's token triggers a request for page B, and B's empty token ends the
            // loop with the records of both pages.
            continuationToken = result.getString("INAPP_CONTINUATION_TOKEN");
            zzb.zzn("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
            if (TextUtils.isEmpty(continuationToken)) {
                pair = new Pair(BillingResponseCode.j, purchaseHistoryRecordList);
                break;
            }
        }

        // The callback runs on the thread executing call(), once and only after the loop.
        listener.onPurchaseHistory(pair.b, pair.a);
        return null;
    }
}
