package billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

// Flags kept across starts, such as "banner": the ad banner was clicked once.
public final class BannerPrefs {
    public static boolean getFlag(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void markClicked(String key) {
        preferences().edit().putBoolean(key, true).apply();
    }

    private static SharedPreferences preferences() {
        return AppContext.appContext.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }
}
