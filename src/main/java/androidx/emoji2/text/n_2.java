package androidx.emoji2.text;

import app.core.DocumentData;

public final class n_2 {
    // Whether the form has a record titled prefix + suffix, whose value then wins over the stored one.
    public static boolean e(String prefix, String suffix, DocumentData data) {
        return data.record(prefix + suffix) != null;
    }
}
