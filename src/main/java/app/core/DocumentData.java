package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.invoice2.InvoiceFormDefaults;
import app.invoice2.Models;

/**
 * The document being edited: the values of the form's records, read by key (a record's title).
 * A record hidden by its condition reads as "" for conditions, templates and the document.
 */
public final class DocumentData {
    public final InvoiceFormDefaults defaults = new InvoiceFormDefaults();
    // The interview page to open.
    public int currentPage;
    public String currency = "";
    public String currencyCode = "";
    public String currencySymbol = "";

    // The first record with this title; the ad rows share one title, every other title is unique.
    public Models.MessageRecord record(String key) {
        for (Models.MessageRecord[] section : defaults.fieldsBySection) {
            for (Models.MessageRecord r : section) {
                if (r.title.equals(key)) {
                    return r;
                }
            }
        }
        return null;
    }

    public String getValue(String key) {
        return value(record(key));
    }

    public String getText(String key) {
        Models.MessageRecord r = record(key);
        return r != null && r.enabled ? value(r) : "";
    }

    private static String value(Models.MessageRecord r) {
        return r == null || r.value == null ? "" : r.value;
    }

    public double getNumber(String key) {
        try {
            return Double.parseDouble(getText(key).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public void setValue(String key, String value) {
        Models.MessageRecord r = record(key);
        if (r != null) {
            r.value = value;
        }
    }

    // Settings saved with saveString outlast the app; the others read as the record holds them.
    public String getSetting(String key) {
        return preferences().getString(key, getValue(key));
    }

    public void saveString(String key, String value) {
        setValue(key, value);
        preferences().edit().putString(key, value).apply();
    }

    private SharedPreferences preferences() {
        return AppContext.appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // A record is hidden when any part of its condition ("k!v" or "k=v", joined by '~') holds.
    public void applyRules() {
        for (Models.MessageRecord[] section : defaults.fieldsBySection) {
            for (Models.MessageRecord r : section) {
                if (!r.condition.isEmpty()) {
                    r.enabled = !holds(r.condition);
                }
            }
        }
    }

    private boolean holds(String condition) {
        for (String part : condition.split("~")) {
            int eq = part.indexOf('=');
            int ne = part.indexOf('!');
            int at = eq != -1 && (ne == -1 || eq < ne) ? eq : ne;
            boolean equal = getText(part.substring(0, at)).equals(part.substring(at + 1));
            if (equal == (at == eq)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expands each {...} in the text: a bare key gives its value, |text| and "text" are literal,
     * {_if condition _then A _else B} gives A when the condition holds, else B.
     */
    public String resolve(String text) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        int open;
        while ((open = text.indexOf('{', at)) != -1) {
            int close = text.indexOf('}', open);
            if (close == -1) {
                break;
            }
            out.append(text, at, open).append(expand(text.substring(open + 1, close)));
            at = close + 1;
        }
        return out.append(text.substring(at)).toString();
    }

    private String expand(String expression) {
        if (expression.startsWith("_if ")) {
            int then = expression.indexOf(" _then ");
            int otherwise = expression.indexOf(" _else ");
            String branch = holds(expression.substring(4, then).trim())
                    ? expression.substring(then + 7, otherwise == -1 ? expression.length() : otherwise)
                    : otherwise == -1 ? "" : expression.substring(otherwise + 7);
            return expand(branch);
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < expression.length()) {
            char c = expression.charAt(i);
            if (c == '|' || c == '"') {
                int end = expression.indexOf(c, i + 1);
                if (end == -1) {
                    end = expression.length();
                }
                out.append(expression, i + 1, end);
                i = end + 1;
            } else if (c == ' ') {
                i++;
            } else {
                int end = i;
                while (end < expression.length() && " |\"".indexOf(expression.charAt(end)) == -1) {
                    end++;
                }
                String key = expression.substring(i, end);
                Object name = defaults.partyNames.get(key);
                out.append(name != null ? name : getText(key));
                i = end;
            }
        }
        return out.toString();
    }
}
