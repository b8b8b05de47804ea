// Stand-in for Appodeal's AdCOM protobuf file: a small descriptor with enums from the IAB AdCOM 1.0 lists.
package com.explorestack.protobuf.adcom;

import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;

public final class AdcomProto {
    private static final FileDescriptor DESCRIPTOR;

    static {
        // Only three enums are declared, numbered up from each given first value (DeviceType 1–5,
        // ConnectionType 0–6, APIFramework 1–5), whereas a generated AdCOM descriptor also defines
        // message types.
        FileDescriptorProto proto = FileDescriptorProto.newBuilder()
                .setName("adcom.proto")
                .setPackage("adcom.v1")
                .addEnumType(enumType("DeviceType", 1, "DEVICE_TYPE_MOBILE_TABLET",
                        "DEVICE_TYPE_PERSONAL_COMPUTER", "DEVICE_TYPE_CONNECTED_TV",
                        "DEVICE_TYPE_PHONE", "DEVICE_TYPE_TABLET"))
                .addEnumType(enumType("ConnectionType", 0, "CONNECTION_TYPE_UNKNOWN",
                        "CONNECTION_TYPE_ETHERNET", "CONNECTION_TYPE_WIFI",
                        "CONNECTION_TYPE_CELLULAR_UNKNOWN", "CONNECTION_TYPE_2G",
                        "CONNECTION_TYPE_3G", "CONNECTION_TYPE_4G"))
                .addEnumType(enumType("APIFramework", 1, "API_FRAMEWORK_VPAID_1_0",
                        "API_FRAMEWORK_VPAID_2_0", "API_FRAMEWORK_MRAID_1_0",
                        "API_FRAMEWORK_ORMMA", "API_FRAMEWORK_MRAID_2_0"))
                .build();
        try {
            DESCRIPTOR = FileDescriptor.buildFrom(proto, new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    private static EnumDescriptorProto enumType(String name, int first, String... values) {
        EnumDescriptorProto.Builder builder = EnumDescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < values.length; i++) {
            builder.addValue(EnumValueDescriptorProto.newBuilder()
                    .setName(values[i]).setNumber(first + i));
        }
        return builder.build();
    }
}
