/*
 * Asks the billing service, through client.f.zzg, for a bundle for one SKU and type, using the
 * app's package name and the given API version and extras. It returns that bundle unchanged as the
 * result of call().
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Callable that calls the billing service with the given API version, SKU, type and extras.
 */
public final class BuyIntentCallable implements Callable {

    public final BillingClientImpl client;
    public final String sku;
    public final String type;
    public final int apiVersion;
    public final Bundle extras;

    public BuyIntentCallable(BillingClientImpl client, int apiVersion, String sku, String type, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        // A RemoteException is not caught here and passes out of call(). The fifth argument is
        // always null.
        return client.f.zzg(
                apiVersion, client.e.getPackageName(), sku, type, null, extras);
    }
}
