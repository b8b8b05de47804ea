/*
 * Static helpers that look up protobuf descriptor types, build strings from mixed parts and write
 * one map entry through a Sentry ObjectWriter.
 */
package app.core;

import com.explorestack.protobuf.DescriptorProtos;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;

import java.io.IOException;
import java.util.Map;

public final class ProtoHelper {
    public static Object getMessageType(int index) {
        // index must lie within the descriptor's list of message types, otherwise the list lookup
        // throws.
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    // mixed concatenation
    public static String concatMixed(String s1, int i, String s2, int i2) {
        // For ("page ", 2, " of ", 5) this returns "page 2 of 5".
        StringBuilder builder = new StringBuilder(s1);
        builder.append(i);
        builder.append(s2);
        builder.append(i2);
        return builder.toString();
    }

    public static String concatStrings(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    // writes the map value stored under the key as a named field
    public static void writeMapEntry(Map map, String key, ObjectWriter writer,
                                     String fieldName, ILogger logger)
            throws IOException {
        // An absent key gives null from map.get, and that null is what is passed to writer.value.
        // The name is written first so the value pairs with it.
        Object o = map.get(key);
        writer.name(fieldName);
        writer.value(logger, o);
    }


}
