/*
 * Represents an OAuth authorize request made of an intent id, an authorization URL, an expected
 * callback host and a timeout, and converts it to and from kotlinx.serialization formats.
 * $serializer.deserialize collects elements in any order, sets one mask bit per element read, and
 * passes the mask to the mask constructor. That constructor throws if any of the three strings is
 * missing and substitutes 300000 when no timeout was read. serialize mirrors that default: it
 * omits timeoutMs when the value is 300000 unless the format asks for defaults, so an omitted
 * field decodes back to the same value.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeOAuthAuthorizeRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeOAuthAuthorizeRequestPayload> serializer() { return BridgeOAuthAuthorizeRequestPayload.$serializer.INSTANCE; }
    public final String intentId;
    public final String authorizationUrl;
    public final String expectedCallbackHost;
    public final int timeoutMs;

    public static final class Companion {
        public final KSerializer<BridgeOAuthAuthorizeRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * For example, input with all three strings but no timeout gives mask 7. The check 7 & 7 = 7
     * passes, bit 8 is clear, and timeoutMs becomes 300000 regardless of the 0 placeholder that
     * deserialize passed. Mask 13 (no authorizationUrl) fails, since 13 & 7 = 5.
     */
    public BridgeOAuthAuthorizeRequestPayload(int seenMask, String intentId, String authorizationUrl, String expectedCallbackHost, int timeoutMs) {
        // The first three fields are required; timeoutMs defaults to 300000.
        if (7 != (seenMask & 7)) {
            // Throws MissingFieldException for the missing required names; the throw null below
            // only ends the branch.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.intentId = intentId;
        this.authorizationUrl = authorizationUrl;
        this.expectedCallbackHost = expectedCallbackHost;
        if ((seenMask & 8) == 0) {
            this.timeoutMs = 300000;
        } else {
            this.timeoutMs = timeoutMs;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeOAuthAuthorizeRequestPayload)) {
            return false;
        }
        BridgeOAuthAuthorizeRequestPayload bridgeOAuthAuthorizeRequestPayload = (BridgeOAuthAuthorizeRequestPayload) obj;
        // Strings compare by content and timeoutMs by value. A payload decoded without the timeout
        // key equals one built with 300000.
        return Intrinsics.areEqual(this.intentId, bridgeOAuthAuthorizeRequestPayload.intentId) && Intrinsics.areEqual(this.authorizationUrl, bridgeOAuthAuthorizeRequestPayload.authorizationUrl) && Intrinsics.areEqual(this.expectedCallbackHost, bridgeOAuthAuthorizeRequestPayload.expectedCallbackHost) && this.timeoutMs == bridgeOAuthAuthorizeRequestPayload.timeoutMs;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((intentId*31 + authorizationUrl)*31 + expectedCallbackHost)*31 +
        // timeoutMs, where Integer.hashCode of an int is the int itself.
        return Integer.hashCode(this.timeoutMs) + ((this.intentId.hashCode() * 31 + this.authorizationUrl.hashCode()) * 31 + this.expectedCallbackHost.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field in name=value form, including the full authorization URL as stored.
        StringBuilder sb = new StringBuilder("BridgeOAuthAuthorizeRequestPayload(intentId=");
        sb.append(this.intentId);
        sb.append(", authorizationUrl=");
        sb.append(this.authorizationUrl);
        sb.append(", expectedCallbackHost=");
        sb.append(this.expectedCallbackHost);
        sb.append(", timeoutMs=");
        return sb.append(this.timeoutMs).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Declares four elements, and only timeoutMs carries the optional flag, matching the
            // default applied in the constructor and skipped in serialize. The indices 0 to 3 set
            // here drive the branches in deserialize and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeOAuthAuthorizeRequestPayload", $serializer, 4);
            serialDescriptor.addElement("intentId", false);
            serialDescriptor.addElement("authorizationUrl", false);
            serialDescriptor.addElement("expectedCallbackHost", false);
            serialDescriptor.addElement("timeoutMs", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One shared StringSerializer instance fills the three string slots, followed by the
            // int serializer, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeOAuthAuthorizeRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String intentId = null;
            int seenMask = 0;
            boolean reading = true;
            // 0 is only a placeholder. If element 3 never arrives, bit 8 stays clear and the
            // constructor ignores this value.
            int timeoutMs = 0;
            String authorizationUrl = null;
            String expectedCallbackHost = null;
            while (reading) {
                // -1 ends the loop. Unknown indices above 3 throw UnknownFieldException instead of
                // being ignored.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    intentId = input.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    authorizationUrl = input.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    expectedCallbackHost = input.decodeStringElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    // A timeout present on the wire is kept as read, including 300000, 0 or a
                    // negative number, because no range check is applied.
                    timeoutMs = input.decodeIntElement(serialDescriptor, 3);
                    seenMask |= 8;
                }
            }
            // Closes the structure opened above; the constructor validates the mask only after
            // this.
            input.endStructure(serialDescriptor);
            return new BridgeOAuthAuthorizeRequestPayload(seenMask, intentId, authorizationUrl, expectedCallbackHost, timeoutMs);
        }

        public final void serialize(Encoder encoder, BridgeOAuthAuthorizeRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.intentId);
            output.encodeStringElement(serialDescriptor, 1, value.authorizationUrl);
            output.encodeStringElement(serialDescriptor, 2, value.expectedCallbackHost);
            // With default settings a timeoutMs of 300000 is left out and 120000 is written. When
            // the format encodes defaults, shouldEncodeElementDefault returns true and both values
            // are written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.timeoutMs != 300000) {
                output.encodeIntElement(serialDescriptor, 3, value.timeoutMs);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped overload that casts the argument and delegates to the typed serialize.
            serialize(encoder, (BridgeOAuthAuthorizeRequestPayload) obj);
        }
    }
}
