/*
 * Holds a request to cancel a folder import: a handle, a batch id and a reason that defaults to
 * "user". It converts the request to and from kotlinx.serialization formats. Decoding runs through
 * $serializer.deserialize, which reads elements in any order, records each one in a bit mask and
 * passes the mask to the four-argument constructor. That constructor rejects input missing a
 * required element and fills in the reason default. Encoding writes handle and batchId
 * unconditionally and reason only when needed, and equals, hashCode and toString cover the same
 * three fields.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeFolderImportCancelRequestPayload {
    /**
     * Companion.serializer() and the static serializer() both return $serializer.INSTANCE, so
     * either entry point yields the same descriptor and codec.
     */
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportCancelRequestPayload> serializer() { return BridgeFolderImportCancelRequestPayload.$serializer.INSTANCE; }
    /**
     * Required element 0, read and written through BridgeFolderImportHandle's own serializer.
     */
    public final BridgeFolderImportHandle handle;
    public final String batchId;
    /**
     * Optional element 2; it holds "user" whenever the decoded input leaves it out.
     */
    public final String reason;

    // seen is the bit mask of the fields read by the deserializer
    public BridgeFolderImportCancelRequestPayload(int seen, BridgeFolderImportHandle handle, String batchId, String reason) {
        // Mask 3 is bit 1 (handle) plus bit 2 (batchId). For example, input with only batchId
        // gives seen 2, and 2 & 3 = 2, not 3, so the constructor throws; seen 3 or 7 passes.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Throwing null raises a NullPointerException, so even if the helper returns, the object is
            // never built.
            throw null;
        }
        this.handle = handle;
        this.batchId = batchId;
        // Bit 4 marks reason as read. With seen 3 the bit is clear, so reason becomes "user" and
        // any reason argument passed in is ignored.
        if ((seen & 4) == 0) {
            this.reason = "user";
        } else {
            this.reason = reason;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeFolderImportCancelRequestPayload)) {
            return false;
        }
        BridgeFolderImportHandle h = ((BridgeFolderImportCancelRequestPayload) other).handle;
        // Each field is compared with the null-tolerant areEqual in declaration order, and the
        // method returns false at the first difference.
        if (!Intrinsics.areEqual(this.handle, h)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.batchId, ((BridgeFolderImportCancelRequestPayload) other).batchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, ((BridgeFolderImportCancelRequestPayload) other).reason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as (handle*31 + batchId)*31 + reason. These are the same fields equals
        // compares, so equal payloads hash alike. Each field's hashCode is called directly, so
        // none may be null here.
        int hash = this.handle.hashCode() * 31;
        return (hash + this.batchId.hashCode()) * 31 + this.reason.hashCode();
    }

    @Override
    public String toString() {
        // Output looks like BridgeFolderImportCancelRequestPayload(handle=…, batchId=b1,
        // reason=user), with the fields in declaration order.
        StringBuilder sb = new StringBuilder("BridgeFolderImportCancelRequestPayload(handle=");
        sb.append(this.handle);
        sb.append(", batchId=");
        sb.append(this.batchId);
        sb.append(", reason=");
        return sb.append(this.reason).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Three elements under the class's full name; the boolean passed to addElement marks
            // an element optional, so only reason may be absent, which matches mask 3 in the
            // constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportCancelRequestPayload", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("handle", false);
            pluginGeneratedSerialDescriptor.addElement("batchId", false);
            pluginGeneratedSerialDescriptor.addElement("reason", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public BridgeFolderImportCancelRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // beginStructure opens the composite read that endStructure closes after the loop; the
            // locals below stay null unless their element arrives.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean decoding = true;
            int seen = 0;
            String reason = null;
            String batchId = null;
            BridgeFolderImportHandle handle = null;
            while (decoding) {
                // Returns the index of the next element in whatever order the input holds them, or
                // -1 once the structure is exhausted.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    handle = (BridgeFolderImportHandle) input.decodeSerializableElement(serialDescriptor, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                    // OR-ing the bit is idempotent, so an element that appears twice leaves the
                    // mask unchanged.
                    seen |= 1;
                } else if (index == 1) {
                    batchId = input.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        // Any index other than 0, 1, 2 or the -1 end marker aborts the decode
                        // instead of being skipped.
                        throw new UnknownFieldException(index);
                    }
                    reason = input.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor, not this loop, decides whether a required element is missing and
            // whether reason takes its default.
            return new BridgeFolderImportCancelRequestPayload(seen, handle, batchId, reason);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportCancelRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Elements are written in index order inside one beginStructure/endStructure pair;
            // handle and batchId have no skip branch.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeSerializableElement(serialDescriptor, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
            output.encodeStringElement(serialDescriptor, 1, value.batchId);
            boolean encodeDefaults = output.shouldEncodeElementDefault(serialDescriptor, 2);
            String reason = value.reason;
            // reason is written when defaults are encoded or when it is not "user". An omitted reason
            // decodes back to "user" through the constructor default, so the round trip gives an
            // equal payload.
            if (encodeDefaults || !Intrinsics.areEqual(reason, "user")) {
                output.encodeStringElement(serialDescriptor, 2, reason);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportCancelRequestPayload) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Holds one serializer per descriptor index, in index order: the handle serializer for
            // 0, then string serializers for batchId and reason.
            return new KSerializer[]{BridgeFolderImportHandle.$serializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportCancelRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
