/*
 * Carries an error report made of a code, a message and an optional correlation id, and converts
 * it to and from kotlinx.serialization formats through the nested $serializer singleton.
 * deserialize collects the three elements in any order and records each one read as a bit in a
 * mask. The mask-taking constructor requires code and message and sets correlationId to null when
 * it was absent. serialize always writes code and message, and writes correlationId only when it
 * is set or the format asks for defaults.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeErrorPayload {
   public static final BridgeErrorPayload.Companion Companion = new BridgeErrorPayload.Companion();
   public final String code;
   public final String message;
   public final String correlationId;

   /**
    * Fails at once on a null code or message; correlationId may be null.
    */
   public BridgeErrorPayload(String code, String message, String correlationId) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(message, "message");
      this.code = code;
      this.message = message;
      this.correlationId = correlationId;
   }

   // Used by the generated serializer; each bit of seen marks an element that was read.
   public BridgeErrorPayload(int seen, String code, String message, String correlationId) {
      // 3 covers bits 0 and 1, code and message. Example: input with only message and
      // correlationId gives seen = 2|4 = 6, and 6 & 3 = 2 differs from 3, so a missing-field
      // exception is thrown.
      if (3 != (seen & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 3, BridgeErrorPayload.$serializer.INSTANCE.getDescriptor());
         // Never reached, since the call above always throws; it only ends the branch for the
         // final fields.
         throw null;
      }

      this.code = code;
      this.message = message;
      // Bit 4 is set whenever correlationId was read, including an explicit null, so the argument
      // is used only in that case.
      if ((seen & 4) == 0) {
         this.correlationId = null;
      } else {
         this.correlationId = correlationId;
      }

   }

   @Override
   public final String toString() {
      return "BridgeErrorPayload(code=" + this.code + ", message=" + this.message + ", correlationId=" + this.correlationId + ")";
   }

   @Override
   public final int hashCode() {
      // Combines code and message with the multiply-by-31 scheme and adds 0 for a null
      // correlationId, in line with equals.
      return (this.code.hashCode() * 31 + this.message.hashCode()) * 31 + (this.correlationId == null ? 0 : this.correlationId.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BridgeErrorPayload)) {
         return false;
      } else {
         BridgeErrorPayload payload = (BridgeErrorPayload)other;
         if (!Intrinsics.areEqual(this.code, payload.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, payload.message)) {
            return false;
         } else {
            // Intrinsics.areEqual treats two null correlation ids as equal.
            return Intrinsics.areEqual(this.correlationId, payload.correlationId);
         }
      }
   }

   public static KSerializer<BridgeErrorPayload> serializer() { return BridgeErrorPayload.$serializer.INSTANCE; }

   public static final class Companion {
      public final KSerializer<BridgeErrorPayload> serializer() {
         return BridgeErrorPayload.$serializer.INSTANCE;
      }
   }

   public static final class $serializer implements GeneratedSerializer {
      public static final BridgeErrorPayload.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final BridgeErrorPayload deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String code = null;
         boolean reading = true;
         int seen = 0;
         String message = null;
         String correlationId = null;

         while(reading) {
            // -1 ends the loop, and any index above 2 raises UnknownFieldException; a repeated
            // code or message key replaces the earlier string.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  code = input.decodeStringElement(descriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  message = input.decodeStringElement(descriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  // The previous value is passed in, and an explicit null is accepted.
                  correlationId = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, correlationId);
                  seen |= 4;
                  break;
               default:
                  throw new UnknownFieldException(index);
            }
         }

         // Closing comes before construction, so a missing code or message is reported only after
         // the whole structure was read.
         input.endStructure(descriptor);
         return new BridgeErrorPayload(seen, code, message, correlationId);
      }

      public final void serialize(Encoder encoder, BridgeErrorPayload value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         output.encodeStringElement(serialDesc, 0, value.code);
         output.encodeStringElement(serialDesc, 1, value.message);
         // With defaults off and no correlation id the key is omitted; on decoding, bit 4 then
         // stays clear and the field returns as null, so the round trip yields an equal object.
         if (output.shouldEncodeElementDefault(serialDesc, 2) || value.correlationId != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.correlationId);
         }

         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (BridgeErrorPayload)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSrlzr = StringSerializer.INSTANCE;
         // Order matches descriptor indices 0 to 2, and only the optional correlationId is wrapped
         // as nullable.
         return new KSerializer[]{stringSrlzr, stringSrlzr, BuiltinSerializersKt.getNullable(stringSrlzr)};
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
         BridgeErrorPayload.$serializer instance = new BridgeErrorPayload.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // Element names are the keys read and written, their order fixes indices 0 to 2, and only
         // correlationId is flagged optional, matching bit 4 in the constructor.
         PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeErrorPayload", instance, 3);
         descriptorBuilder.addElement("code", false);
         descriptorBuilder.addElement("message", false);
         descriptorBuilder.addElement("correlationId", true);
         descriptor = descriptorBuilder;
      }
   }
}
