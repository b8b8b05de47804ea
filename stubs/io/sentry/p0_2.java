// Stand-in for Sentry's JSON object writer: collects named fields; toString() gives the JSON object.
package io.sentry;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

public final class p0_2 {
    private final StringBuilder out = new StringBuilder();

    public p0_2 C(String name) {
        if (out.length() > 0) out.append(',');
        out.append(JSONObject.quote(name)).append(':');
        return this;
    }

    public p0_2 H(z_2 logger, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map || value instanceof Collection) {
            out.append(JSONObject.wrap(value));
        } else {
            out.append(JSONObject.quote(value.toString()));
        }
        return this;
    }

    @Override
    public String toString() {
        return "{" + out + "}";
    }
}
