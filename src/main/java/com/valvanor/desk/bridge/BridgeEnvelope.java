/*
 * Holds one bridge message and converts it to and from a kotlinx.serialization format through the
 * nested $serializer singleton. The descriptor built in its static block fixes eight elements in
 * index order. deserialize reads elements in any order and records each one read as a bit in a
 * mask. It passes the mask to the second constructor, which rejects input lacking any of the first
 * five elements and sets the last three to null when absent. serialize writes the same indices
 * back and skips null optional elements unless the format asks for defaults, and the kind element
 * goes through the lazily built serializer in the static serializers array.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.EnumSerializerSupplier;
import app.bridge2.MessageKind;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public final class BridgeEnvelope {
   public static final BridgeEnvelope.Companion Companion = new BridgeEnvelope.Companion();
   public final String id;
   public final int protocolVersion;
   public final String type;
   public final MessageKind kind;
   public final String emittedAt;
   public final String correlationId;
   public final String idempotencyKey;
   public final JsonElement payload;
   // Element serializers that are built lazily; only the kind element (index 3) has one.
   public static final Lazy[] serializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(17)), null, null, null, null};

   /**
    * Builds an outgoing envelope. protocolVersion is always 1 and idempotencyKey always null on
    * this path, so only the mask-taking constructor can give them other values.
    */
   public BridgeEnvelope(String id, String type, MessageKind kind, String emittedAt, String correlationId, JsonElement payload) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.protocolVersion = 1;
      this.type = type;
      this.kind = kind;
      this.emittedAt = emittedAt;
      this.correlationId = correlationId;
      this.idempotencyKey = null;
      this.payload = payload;
   }

   // Used by the generated serializer; each bit of seen marks an element that was read.
   public BridgeEnvelope(int seen, String id, int protocolVersion, String type, MessageKind kind, String emittedAt, String correlationId, String idempotencyKey, JsonElement payload) {
      // 31 covers bits 0 to 4, the five required elements id, protocolVersion, type, kind and
      // emittedAt. Example: input without kind gives seen = 1|2|4|16 = 23, and 23 & 31 = 23
      // differs from 31, so construction fails with a missing-field exception built from the
      // descriptor.
      if (31 != (seen & 31)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 31, BridgeEnvelope.$serializer.INSTANCE.getDescriptor());
         // Never reached, since the call above always throws; the statement only ends the branch,
         // so the final fields below are not treated as possibly unassigned.
         throw null;
      }

      this.id = id;
      this.protocolVersion = protocolVersion;
      this.type = type;
      this.kind = kind;
      this.emittedAt = emittedAt;
      // Bits 32, 64 and 128 mark the three optional elements; when one was not read, its field is
      // set to null instead of taking the argument.
      if ((seen & 32) == 0) {
         this.correlationId = null;
      } else {
         this.correlationId = correlationId;
      }

      if ((seen & 64) == 0) {
         this.idempotencyKey = null;
      } else {
         this.idempotencyKey = idempotencyKey;
      }

      if ((seen & 128) == 0) {
         this.payload = null;
      } else {
         this.payload = payload;
      }

   }

   @Override
   public final String toString() {
      return "BridgeEnvelope(id=" + this.id + ", protocolVersion=" + this.protocolVersion + ", type=" + this.type + ", kind=" + this.kind + ", emittedAt=" + this.emittedAt + ", correlationId=" + this.correlationId + ", idempotencyKey=" + this.idempotencyKey + ", payload=" + this.payload + ")";
   }

   @Override
   public final int hashCode() {
      // Folds all eight fields with the multiply-by-31 scheme, and the three optional fields add 0
      // when null, so envelopes that equals treats as equal get the same hash.
      return ((((((this.id.hashCode() * 31 + Integer.hashCode(this.protocolVersion)) * 31 + this.type.hashCode()) * 31 + this.kind.hashCode()) * 31 + this.emittedAt.hashCode()) * 31 + (this.correlationId == null ? 0 : this.correlationId.hashCode())) * 31 + (this.idempotencyKey == null ? 0 : this.idempotencyKey.hashCode())) * 31 + (this.payload == null ? 0 : this.payload.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BridgeEnvelope)) {
         return false;
      } else {
         BridgeEnvelope envelope = (BridgeEnvelope)other;
         // Fields are compared in declaration order, kind by reference and the rest through
         // Intrinsics.areEqual, which treats two nulls as equal.
         if (!Intrinsics.areEqual(this.id, envelope.id)) {
            return false;
         } else if (this.protocolVersion != envelope.protocolVersion) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, envelope.type)) {
            return false;
         } else if (this.kind != envelope.kind) {
            return false;
         } else if (!Intrinsics.areEqual(this.emittedAt, envelope.emittedAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.correlationId, envelope.correlationId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotencyKey, envelope.idempotencyKey)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.payload, envelope.payload);
         }
      }
   }

   /**
    * Static entry point that returns the same singleton as Companion.serializer().
    */
   public static KSerializer<BridgeEnvelope> serializer() { return BridgeEnvelope.$serializer.INSTANCE; }

   public static final class Companion {
      public final KSerializer<BridgeEnvelope> serializer() {
         return BridgeEnvelope.$serializer.INSTANCE;
      }
   }

   /**
    * Stateless singleton mapping BridgeEnvelope to the eight-element descriptor; the static block
    * sets INSTANCE before building the descriptor, which takes the instance as an argument.
    */
   public static final class $serializer implements GeneratedSerializer {
      public static final BridgeEnvelope.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final BridgeEnvelope deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] serializers = BridgeEnvelope.serializers;
         String id = null;
         String type = null;
         MessageKind kind = null;
         String emittedAt = null;
         String correlationId = null;
         String idempotencyKey = null;
         JsonElement payload = null;
         // Locals start as null or 0; whether each one is taken or replaced by null is decided by
         // the seen mask, not by its value.
         int seen = 0;
         int protocolVersion = 0;
         boolean reading = true;

         while(reading) {
            // Elements may arrive in any order; -1 marks the end of the structure, and any index
            // outside 0 to 7 is rejected by the default branch.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  id = input.decodeStringElement(descriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  protocolVersion = input.decodeIntElement(descriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  type = input.decodeStringElement(descriptor, 2);
                  seen |= 4;
                  break;
               case 3:
                  // The value read so far is passed as the previous value, and the serializer
                  // comes from lazy slot 3, which is built on first use here or in serialize or
                  // childSerializers.
                  kind = (MessageKind)input.decodeSerializableElement(descriptor, 3, (KSerializer)serializers[3].getValue(), kind);
                  seen |= 8;
                  break;
               case 4:
                  emittedAt = input.decodeStringElement(descriptor, 4);
                  seen |= 16;
                  break;
               case 5:
                  // An explicit null is accepted here and still sets bit 32, so an explicit null
                  // and an absent key both end as a null field.
                  correlationId = (String)input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, correlationId);
                  seen |= 32;
                  break;
               case 6:
                  idempotencyKey = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, idempotencyKey);
                  seen |= 64;
                  break;
               case 7:
                  payload = (JsonElement)input.decodeNullableSerializableElement(descriptor, 7, JsonElementSerializer.INSTANCE, payload);
                  seen |= 128;
                  break;
               default:
                  throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before the object is built, so a missing required element is
         // reported by the constructor only after the whole input was read.
         input.endStructure(descriptor);
         return new BridgeEnvelope(seen, id, protocolVersion, type, kind, emittedAt, correlationId, idempotencyKey, payload);
      }

      public final void serialize(Encoder encoder, BridgeEnvelope value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDesc = this.getDescriptor();
         // The five required elements are written unconditionally and in index order.
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         output.encodeStringElement(serialDesc, 0, value.id);
         output.encodeIntElement(serialDesc, 1, value.protocolVersion);
         output.encodeStringElement(serialDesc, 2, value.type);
         output.encodeSerializableElement(serialDesc, 3, (KSerializer)BridgeEnvelope.serializers[3].getValue(), value.kind);
         output.encodeStringElement(serialDesc, 4, value.emittedAt);
         // An optional element is written when it is non-null or the format asks for defaults.
         // Example: with a null correlationId and defaults off the key is left out, decoding then
         // leaves bit 32 clear and the field comes back null, so the round trip yields an equal
         // envelope.
         if (output.shouldEncodeElementDefault(serialDesc, 5) || value.correlationId != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, value.correlationId);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 6) || value.idempotencyKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, value.idempotencyKey);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 7) || value.payload != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, JsonElementSerializer.INSTANCE, value.payload);
         }

         output.endStructure(serialDesc);
      }

      /**
       * Untyped entry from the KSerializer interface; the cast fails with ClassCastException for
       * any other type.
       */
      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (BridgeEnvelope)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] serializers = BridgeEnvelope.serializers;
         StringSerializer stringSrlzr = StringSerializer.INSTANCE;
         return new KSerializer[]{stringSrlzr, IntSerializer.INSTANCE, stringSrlzr, (KSerializer)serializers[3].getValue(), stringSrlzr, BuiltinSerializersKt.getNullable(stringSrlzr), BuiltinSerializersKt.getNullable(stringSrlzr), BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE)};
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         BridgeEnvelope.$serializer instance = new BridgeEnvelope.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // The order of addElement calls defines the indices used by deserialize, serialize and
         // childSerializers, and the true flag marks the three optional elements tied to bits 32,
         // 64 and 128.
         PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeEnvelope", instance, 8);
         descriptorBuilder.addElement("id", false);
         descriptorBuilder.addElement("protocolVersion", false);
         descriptorBuilder.addElement("type", false);
         descriptorBuilder.addElement("kind", false);
         descriptorBuilder.addElement("emittedAt", false);
         descriptorBuilder.addElement("correlationId", true);
         descriptorBuilder.addElement("idempotencyKey", true);
         descriptorBuilder.addElement("payload", true);
         descriptor = descriptorBuilder;
      }
   }
}
