// Stand-in for Appodeal's repackaged protobuf Struct: wraps Google's com.google.protobuf.Struct.
package com.explorestack.protobuf;

public final class Struct {
    private final com.google.protobuf.Struct proto;

    public Struct(com.google.protobuf.Struct proto) {
        this.proto = proto;
    }

    /**
     * The repackaged protobuf Struct is itself the message; this accessor exists only in this
     * stub.
     */
    public com.google.protobuf.Struct getProto() {
        return proto;
    }

    public static Builder newBuilder(Struct prototype) {
        return new Builder(prototype.proto.toBuilder());
    }

    public static final class Builder {
        private final com.google.protobuf.Struct.Builder builder;

        private Builder(com.google.protobuf.Struct.Builder builder) {
            this.builder = builder;
        }

        public Builder mergeFrom(Struct other) {
            builder.mergeFrom(other.proto);
            return this;
        }

        public Struct buildPartial() {
            return new Struct(builder.buildPartial());
        }
    }
}
