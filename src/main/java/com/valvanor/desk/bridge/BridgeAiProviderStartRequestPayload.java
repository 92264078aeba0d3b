/*
 * Holds the parameters of a start request (provider id, kind, model, a JSON messages value,
 * optional temperature and maxTokens, a disclosure version and an expected recipient fingerprint)
 * and converts them to and from any kotlinx.serialization format. The nested $serializer reads
 * elements by index into locals, marks each one in an eight-bit mask and passes everything to the
 * mask constructor. That constructor throws if any of the five required elements is absent and
 * fills in defaults for the three optional ones. serialize mirrors this by leaving out an optional
 * element while it equals its default, so a value omitted on input stays omitted on output.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAiProviderStartRequestPayload {

    public static final Companion Companion = new Companion();

    public final String expectedRecipientFingerprint;

    /**
     * Element 1; becomes "chat" when absent, and serialize omits it again when it equals "chat".
     */
    public final String kind;

    /**
     * Element 5; nullable and optional, null when absent.
     */
    public final Integer maxTokens;

    /**
     * Element 3; kept as an undecoded JsonElement so it can hold any JSON shape, and its
     * serializer works only with a Json encoder or decoder.
     */
    public final JsonElement messages;

    public final String model;

    public final String providerId;

    /**
     * Element 4; nullable and optional, null when absent.
     */
    public final Double temperature;
    /**
     * Element 6; a required primitive int, so it has no null state.
     */
    public final int disclosureVersion;

    public static final class $serializer implements GeneratedSerializer<BridgeAiProviderStartRequestPayload> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Eight elements in index order; the true flags mark kind, temperature and maxTokens
            // as optional, matching the bits the constructor does not require.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAiProviderStartRequestPayload", instance, 8);
            pluginGeneratedSerialDescriptor.addElement("providerId", false);
            pluginGeneratedSerialDescriptor.addElement("kind", true);
            pluginGeneratedSerialDescriptor.addElement("model", false);
            pluginGeneratedSerialDescriptor.addElement("messages", false);
            pluginGeneratedSerialDescriptor.addElement("temperature", true);
            pluginGeneratedSerialDescriptor.addElement("maxTokens", true);
            pluginGeneratedSerialDescriptor.addElement("disclosureVersion", false);
            pluginGeneratedSerialDescriptor.addElement("expectedRecipientFingerprint", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index-aligned with the descriptor; temperature and maxTokens use nullable wrappers
            // so an explicit null is accepted, and messages uses the JSON element serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, JsonElementSerializer.INSTANCE, BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), IntSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeAiProviderStartRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            // Bit n of seenMask is set when element n is read: 1, 2, 4, 8, 16, 32, 64 and 128 for
            // indices 0 to 7.
            int seenMask = 0;
            // Starts at 0 only as a placeholder; the constructor accepts the result only when bit
            // 64 is set, which means it was overwritten by a decoded value.
            int disclosureVersion = 0;
            String providerId = null;
            String kind = null;
            String model = null;
            JsonElement messages = null;
            Double temperature = null;
            Integer maxTokens = null;
            String expectedRecipientFingerprint = null;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        providerId = composite.decodeStringElement(serialDesc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        kind = composite.decodeStringElement(serialDesc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        model = composite.decodeStringElement(serialDesc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        // The current messages value is passed as the previous value, which only
                        // comes into play if the element appears more than once.
                        messages = (JsonElement) composite.decodeSerializableElement(serialDesc, 3, JsonElementSerializer.INSTANCE, messages);
                        seenMask |= 8;
                        break;
                    case 4:
                        temperature = (Double) composite.decodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, temperature);
                        seenMask |= 16;
                        break;
                    case 5:
                        maxTokens = (Integer) composite.decodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, maxTokens);
                        seenMask |= 32;
                        break;
                    case 6:
                        disclosureVersion = composite.decodeIntElement(serialDesc, 6);
                        seenMask |= 64;
                        break;
                    case 7:
                        expectedRecipientFingerprint = composite.decodeStringElement(serialDesc, 7);
                        seenMask |= 128;
                        break;
                    default:
                        // Any index outside 0 to 7, other than -1, is rejected.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDesc);
            // Example: input lacking disclosureVersion yields seenMask 1 + 4 + 8 + 128 = 141, plus
            // any optional bits; 141 & 205 = 141, not 205, so construction fails.
            return new BridgeAiProviderStartRequestPayload(seenMask, providerId, kind, model, messages, temperature, maxTokens, disclosureVersion, expectedRecipientFingerprint);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAiProviderStartRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.providerId);
            // optional fields are left out while they hold their default, unless defaults are encoded
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(value.kind, "chat")) {
                output.encodeStringElement(serialDesc, 1, value.kind);
            }
            output.encodeStringElement(serialDesc, 2, value.model);
            output.encodeSerializableElement(serialDesc, 3, JsonElementSerializer.INSTANCE, value.messages);
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.temperature != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, value.temperature);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.maxTokens != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, value.maxTokens);
            }
            // disclosureVersion and expectedRecipientFingerprint are required, so they are written
            // unconditionally.
            output.encodeIntElement(serialDesc, 6, value.disclosureVersion);
            output.encodeStringElement(serialDesc, 7, value.expectedRecipientFingerprint);
            output.endStructure(serialDesc);
        }
    }

    /**
     * Static shortcut returning the same shared instance as Companion.serializer().
     */
    public static KSerializer<BridgeAiProviderStartRequestPayload> serializer() { return BridgeAiProviderStartRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAiProviderStartRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeAiProviderStartRequestPayload)) {
            return false;
        }
        BridgeAiProviderStartRequestPayload payload = (BridgeAiProviderStartRequestPayload) other;
        // Compares all eight fields: disclosureVersion with == since it is primitive, the rest
        // with null-tolerant areEqual.
        return Intrinsics.areEqual(this.providerId, payload.providerId) && Intrinsics.areEqual(this.kind, payload.kind) && Intrinsics.areEqual(this.model, payload.model) && Intrinsics.areEqual(this.messages, payload.messages) && Intrinsics.areEqual(this.temperature, payload.temperature) && Intrinsics.areEqual(this.maxTokens, payload.maxTokens) && this.disclosureVersion == payload.disclosureVersion && Intrinsics.areEqual(this.expectedRecipientFingerprint, payload.expectedRecipientFingerprint);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in descriptor order with multiplier 31; a null temperature or maxTokens
        // adds 0, and Integer.hashCode on disclosureVersion returns the int itself.
        int hash = ((this.providerId.hashCode() * 31 + this.kind.hashCode()) * 31 + this.model.hashCode()) * 31;
        int messagesHash = (this.messages.hashCode() + hash) * 31;
        Double temperature = this.temperature;
        int temperatureHash = (messagesHash + (temperature == null ? 0 : temperature.hashCode())) * 31;
        Integer maxTokens = this.maxTokens;
        int maxTokensHash = (temperatureHash + (maxTokens != null ? maxTokens.hashCode() : 0)) * 31;
        int versionHash = (maxTokensHash + Integer.hashCode(this.disclosureVersion)) * 31;
        return this.expectedRecipientFingerprint.hashCode() + versionHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeAiProviderStartRequestPayload(providerId=");
        sb.append(this.providerId);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", messages=");
        sb.append(this.messages);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", maxTokens=");
        sb.append(this.maxTokens);
        sb.append(", disclosureVersion=");
        sb.append(this.disclosureVersion);
        sb.append(", expectedRecipientFingerprint=");
        return sb.append(this.expectedRecipientFingerprint).append(")").toString();
    }

    // seenMask holds one bit per field found in the input; providerId, model, messages,
    // disclosureVersion and expectedRecipientFingerprint are required
    public BridgeAiProviderStartRequestPayload(int seenMask, String providerId, String kind, String model, JsonElement messages, Double temperature, Integer maxTokens, int disclosureVersion, String expectedRecipientFingerprint) {
        // 205 = 1 + 4 + 8 + 64 + 128, the bits of the required elements; bits 2, 16 and 32 belong
        // to the optional ones and are ignored here.
        if (205 != (seenMask & 205)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 205, $serializer.INSTANCE.getDescriptor());
            // throwMissingField does not return
            throw null;
        }
        this.providerId = providerId;
        // A clear bit 2 means kind was not in the input, so the constructor substitutes "chat",
        // the same value serialize treats as the default.
        if ((seenMask & 2) == 0) {
            this.kind = "chat";
        } else {
            this.kind = kind;
        }
        this.model = model;
        this.messages = messages;
        // A missing temperature or maxTokens becomes null rather than the passed value, so a
        // caller's arguments for them count only when their bits are set.
        if ((seenMask & 16) == 0) {
            this.temperature = null;
        } else {
            this.temperature = temperature;
        }
        if ((seenMask & 32) == 0) {
            this.maxTokens = null;
        } else {
            this.maxTokens = maxTokens;
        }
        // disclosureVersion has no default branch, because its bit is among the required ones
        // checked above.
        this.disclosureVersion = disclosureVersion;
        this.expectedRecipientFingerprint = expectedRecipientFingerprint;
    }
}
