package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Callable that calls the billing service with API version 3 for the given SKU and type.
 */
public final class RemoteQueryCallable implements Callable {

    public final BillingClientImpl client;
    public final String sku;
    public final String type;

    public RemoteQueryCallable(BillingClientImpl client, String sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public final Object call() throws RemoteException {
        return client.f.zzf(3,
                client.e.getPackageName(), sku, type, null);
    }
}
