// Stand-in for the Play Billing Library's client: runs the billing/ callables on a
// NamedThreadFactory executor against the BillingService stand-in, and the runnables on the main
// thread when a call times out or a purchase flow ends.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.core.PurchaseResultListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class BillingClientImpl {
    // 0 disconnected, 1 connecting, 2 connected
    public int a;
    // the library version sent with requests
    public final String b = "stand-in";
    public final BroadcastManager d;
    public final Context e;
    public BillingService f;
    // the service keeps a purchase history
    public boolean j = true;
    // pending purchases are enabled
    public boolean k = true;
    // the service takes buy requests with extra parameters
    public boolean q = true;
    private final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory());
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(Context context, Object purchasesListener) {
        e = context;
        d = new BroadcastManager(purchasesListener);
    }

    public void startConnection(BillingClientStateListener listener) {
        a = 1;
        final BillingServiceConnection connection = new BillingServiceConnection(this, listener);
        submit(new Callable<Object>() {
            @Override
            public Object call() {
                f = new BillingService();
                a = 2;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        connection.a(BillingResponseCode.j);
                    }
                });
                return null;
            }
        }, new SwitchRunnable(connection, 0));
    }

    public void querySkuDetails(final String sku, final SkuDetailsCallback callback) {
        submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ArrayList<SkuDetails> details = new ArrayList<>();
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp").toString()));
                callback.onSkuDetails(BillingResponseCode.j, details);
                return null;
            }
        }, new SwitchRunnable(callback, 1));
    }

    public void queryPurchaseHistory(PurchaseHistoryCallback listener) {
        submit(new PurchaseHistoryQueryCallable(this, listener), null);
    }

    public void acknowledgePurchase(AcknowledgeParams params, PurchaseResultListener listener) {
        submit(new AcknowledgePurchaseCallable(this, params, listener), new ResultNotifierRunnable(listener));
    }

    // The stand-in hands out no buy intent: the flow ends with the service's answer, which goes
    // to the purchases listener.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.a.b.optString("productId");
        Callable buy = q ? new BuyIntentCallable(this, 6, sku, "inapp", params, new Bundle())
                : new RemoteQueryCallable(this, sku, "inapp");
        BillingResult result;
        try {
            Bundle response = (Bundle) executor.submit(buy).get(30, TimeUnit.SECONDS);
            BillingResult.Builder builder = BillingResult.a();
            builder.a = zzb.zzb(response, "BillingClient");
            builder.b = zzb.zzk(response, "BillingClient");
            result = builder.a();
        } catch (Exception ex) {
            zzb.zzp("BillingClient", "Error launching the billing flow", ex);
            result = BillingResponseCode.k;
        }
        main.post(new ListenerNotifyRunnable(this, result));
        return result;
    }

    // A Looper on the task's thread lets the listeners show messages; a task not done in 30 s is
    // cancelled and onTimeout runs on the main thread.
    private void submit(final Callable task, final Runnable onTimeout) {
        final Future future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                return task.call();
            }
        });
        if (onTimeout != null) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (future.cancel(true)) {
                        onTimeout.run();
                    }
                }
            }, 30000);
        }
    }
}
