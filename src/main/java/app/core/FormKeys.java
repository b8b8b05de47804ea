package app.core;

public final class FormKeys {
    // Whether the form has a record titled prefix + suffix, whose value then wins over the stored one.
    public static boolean has(String prefix, String suffix, DocumentData data) {
        return data.record(prefix + suffix) != null;
    }

    public static String buildKey(String prefix, String suffix, FormHost host) {
        return host.resolve(prefix + suffix);
    }
}
