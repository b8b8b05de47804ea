// Stand-in for the Play Billing Library's internal helper: reads the service's answers, makes
// request extras and logs.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import billing.AcknowledgeParams;

public final class zzb {
    // The response code: 6 (error) without an answer, 0 (OK) when the answer names none.
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String zzk(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static Bundle zzc(AcknowledgeParams params, String version) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        return extras;
    }

    public static Bundle zzh(boolean pendingPurchases, boolean extraParams, String version) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        extras.putBoolean("enablePendingPurchases", pendingPurchases);
        return extras;
    }

    public static void zzn(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzp(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
