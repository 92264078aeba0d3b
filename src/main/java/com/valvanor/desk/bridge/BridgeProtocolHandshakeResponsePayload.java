/*
 * Carries a handshake reply made of protocolVersion, platform, shellVersion and two lists, granted
 * and rejected, and converts it to and from a kotlinx.serialization structure. The nested
 * $serializer declares five required elements. Its serialize method writes them in order, and its
 * deserialize method reads them in any order, tracking each with one bit of a mask that the
 * mask-taking constructor checks against 31. The two list serializers are lazily built entries of
 * $childSerializers shared by all the serializer methods. A second constructor builds a reply
 * directly from shellVersion and the two lists, fixing protocolVersion to 1 and platform to
 * "android".
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;

import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeProtocolHandshakeResponsePayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeProtocolHandshakeResponsePayload> serializer() { return BridgeProtocolHandshakeResponsePayload.$serializer.INSTANCE; }
    /**
     * The fields are declared in a different order from the elements; the descriptor below, not
     * this order, decides the indices and the layout that is written.
     */
    public final List granted;
    public final String platform;
    public final int protocolVersion;
    public final List rejected;
    public final String shellVersion;
    /**
     * Slots 0 to 2 are null because the int and string serializers are used directly. Slots 3 and
     * 4 serve granted and rejected and are built on first getValue() under PUBLICATION mode, where
     * racing first calls may compute more than once but only one value is published.
     */
    public static final Lazy[] $childSerializers = {null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(12)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(13))};

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The count of 5 must match the addElement calls, and their order sets indices 0 to 4
            // as used by the encode calls, the decode branches and the bit values.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeProtocolHandshakeResponsePayload", INSTANCE, 5);
            generatedDescriptor.addElement("protocolVersion", false);
            generatedDescriptor.addElement("platform", false);
            generatedDescriptor.addElement("shellVersion", false);
            generatedDescriptor.addElement("granted", false);
            // All five elements are flagged non-optional, which the constructor reflects by
            // requiring every bit.
            generatedDescriptor.addElement("rejected", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            // The two StringSerializer entries cover platform and shellVersion at indices 1 and 2.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) childSerializers[3].getValue(), (KSerializer) childSerializers[4].getValue()};
        }

        @Override
        public final BridgeProtocolHandshakeResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            // Example: input supplying every field except platform finishes with a mask of
            // 1+4+8+16 = 29.
            int seenMask = 0;
            int protocolVersion = 0;
            List granted = null;
            List rejected = null;
            String platform = null;
            String shellVersion = null;
            boolean reading = true;
            while (reading) {
                // Each index sets bit 1 << index, giving 1, 2, 4, 8 and 16. Any index above 4
                // throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    protocolVersion = input.decodeIntElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    platform = input.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    shellVersion = input.decodeStringElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    // Passes the list decoded so far, null at first, as the previous value.
                    granted = (List) input.decodeSerializableElement(serialDescriptor, 3, (KSerializer) childSerializers[3].getValue(), granted);
                    seenMask |= 8;
                } else {
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    rejected = (List) input.decodeSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), rejected);
                    seenMask |= 16;
                }
            }
            input.endStructure(serialDescriptor);
            // The arguments follow the constructor's parameter order, not the order in which the
            // locals are declared.
            return new BridgeProtocolHandshakeResponsePayload(seenMask, protocolVersion, platform, shellVersion, granted, rejected);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeProtocolHandshakeResponsePayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeIntElement(serialDescriptor, 0, payload.protocolVersion);
            output.encodeStringElement(serialDescriptor, 1, payload.platform);
            output.encodeStringElement(serialDescriptor, 2, payload.shellVersion);
            // Fetched after the three scalar elements are written; reading slots 3 and 4 triggers
            // their lazy initialisation on first use.
            Lazy[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            output.encodeSerializableElement(serialDescriptor, 3, (KSerializer) childSerializers[3].getValue(), payload.granted);
            output.encodeSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), payload.rejected);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge to the typed overload; a value of another type fails the cast.
            serialize(encoder, (BridgeProtocolHandshakeResponsePayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeProtocolHandshakeResponsePayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeProtocolHandshakeResponsePayload(int seenMask, int protocolVersion, String platform, String shellVersion, List granted, List rejected) {
        // Continuing the example, 29 & 31 = 29, so the code below throws and reports platform as
        // the missing element.
        if (31 == (seenMask & 31)) {
            this.protocolVersion = protocolVersion;
            this.platform = platform;
            this.shellVersion = shellVersion;
            this.granted = granted;
            this.rejected = rejected;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, 31, $serializer.INSTANCE.getDescriptor());
        // throwMissingFieldException throws, so this line only closes the path without assigning
        // the final fields.
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeProtocolHandshakeResponsePayload)) {
            return false;
        }
        BridgeProtocolHandshakeResponsePayload other = (BridgeProtocolHandshakeResponsePayload) obj;
        // Compares all five fields; the lists go through Intrinsics.areEqual, so they match by
        // List.equals content.
        return this.protocolVersion == other.protocolVersion && Intrinsics.areEqual(this.platform, other.platform) && Intrinsics.areEqual(this.shellVersion, other.shellVersion) && Intrinsics.areEqual(this.granted, other.granted) && Intrinsics.areEqual(this.rejected, other.rejected);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in descriptor order: protocolVersion, platform,
        // shellVersion, granted, then rejected. It calls hashCode on each of the four reference
        // fields directly, so all of them must be non-null.
        return this.rejected.hashCode() + ((this.granted.hashCode() + ((Integer.hashCode(this.protocolVersion) * 31 + this.platform.hashCode()) * 31 + this.shellVersion.hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeProtocolHandshakeResponsePayload(protocolVersion=" + this.protocolVersion + ", platform=" + this.platform + ", shellVersion=" + this.shellVersion
                + ", granted=" + this.granted + ", rejected=" + this.rejected + ")";
    }

    /**
     * Convenience constructor with no mask check that stores the arguments as given, without null
     * checks. It fixes protocolVersion to 1 and platform to "android", so every reply built here
     * reports those two values.
     */
    public BridgeProtocolHandshakeResponsePayload(String shellVersion, List granted, List rejected) {
        this.protocolVersion = 1;
        this.platform = "android";
        this.shellVersion = shellVersion;
        this.granted = granted;
        this.rejected = rejected;
    }
}
