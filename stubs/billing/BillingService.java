// Stand-in for the Play Store's billing service: nothing can be bought here. It answers unpaid, with
// an empty purchase history and a buy that does not complete (billing unavailable), until a test's
// own call of own() records a purchase.
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class BillingService {
    private final ArrayList<String> skus = new ArrayList<>();
    private final ArrayList<String> purchases = new ArrayList<>();
    private final ArrayList<String> signatures = new ArrayList<>();

    public void own(String sku, String purchaseData) {
        skus.add(sku);
        purchases.add(purchaseData);
        signatures.add("");
    }

    // acknowledgePurchase: OK for the token of a recorded purchase, else item not owned.
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) throws RemoteException {
        for (String data : purchases) {
            try {
                if (new JSONObject(data).optString("purchaseToken").equals(purchaseToken)) {
                    return response(0);
                }
            } catch (JSONException ex) {
                // not a purchase that can be acknowledged
            }
        }
        return response(8);
    }

    // getBuyIntent: item already owned, or billing unavailable.
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
        return response(skus.contains(sku) ? 7 : 3);
    }

    // getBuyIntentExtraParams
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) throws RemoteException {
        return zzf(apiVersion, packageName, sku, type, payload);
    }

    // getPurchaseHistory: one page with every recorded purchase.
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) throws RemoteException {
        Bundle bundle = response(0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
        return bundle;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
