/*
 * Sends an acknowledge request for one purchase through client.f.zzd and reports the outcome to a
 * PurchaseResultListener. The request carries API version 9, the app's package name, params.a and
 * a bundle built from params and client.b. The reply bundle's response code and debug message
 * become a BillingResult. call() always returns null, so the listener is the only output.
 */
package billing;

import android.os.Bundle;

import app.core.PurchaseResultListener;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

/**
 * A callable class used for acknowledging purchases.
 */
public final class AcknowledgePurchaseCallable implements Callable {

    public final BillingClientImpl client;
    public final AcknowledgeParams params;
    public final AcknowledgeListener listener;

    /**
     * The listener is stored as an AcknowledgeListener but cast back to PurchaseResultListener in
     * call(), so the object passed here must be both.
     */
    public AcknowledgePurchaseCallable(BillingClientImpl client, AcknowledgeParams params, PurchaseResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        client.getClass();
        int apiVersion = 9;
        Bundle extraParams;
        BillingResult result;
        try {
            String packageName = client.e.getPackageName();
            extraParams = client.f.zzd(apiVersion, packageName,
                    params.a, zzb.zzc(params, client.b));
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            result = BillingResponseCode.k;
            ((PurchaseResultListener) listener).onPurchaseResult(result);
            return null;
        }

        int responseCode = zzb.zzb(extraParams, "BillingClient");
        String debugMessage = zzb.zzk(extraParams, "BillingClient");
        BillingResult.Builder builder = BillingResult.a();
        builder.a = responseCode;
        builder.b = debugMessage;
        result = builder.a();
        ((PurchaseResultListener) listener).onPurchaseResult(result);
        return null;
    }
}
