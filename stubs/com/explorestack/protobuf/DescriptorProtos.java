// Stand-in for Appodeal's repackaged DescriptorProtos: hands on to Google's protobuf descriptor.
package com.explorestack.protobuf;

import com.google.protobuf.Descriptors;

public final class DescriptorProtos {
    public static Descriptors.FileDescriptor getDescriptor() {
        return com.google.protobuf.DescriptorProtos.getDescriptor();
    }
}
