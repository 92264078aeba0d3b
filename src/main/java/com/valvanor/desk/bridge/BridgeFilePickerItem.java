/*
 * Describes one picked file by handle, filename, mime type and size, all held as strings, and
 * converts it to and from kotlinx.serialization formats through the nested $serializer singleton.
 * All four elements are required. deserialize records each one it reads as a bit, and the
 * mask-taking constructor fails unless all four bits are present. serialize writes the four
 * strings in index order without any condition, so no element is ever left out.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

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

public final class BridgeFilePickerItem {
   public static final BridgeFilePickerItem.Companion Companion = new BridgeFilePickerItem.Companion();
   /**
    * Returns the same singleton as Companion.serializer().
    */
   public static KSerializer<BridgeFilePickerItem> serializer() { return BridgeFilePickerItem.$serializer.INSTANCE; }
   public final String handle;
   public final String filename;
   public final String mimeType;
   /**
    * Size is kept as text, both in the object and as written by serialize.
    */
   public final String size;

   /**
    * Only size is null-checked here; handle, filename and mimeType are stored as given.
    */
   public BridgeFilePickerItem(String handle, String filename, String mimeType, String size) {
      Intrinsics.checkNotNullParameter(size, "size");
      this.handle = handle;
      this.filename = filename;
      this.mimeType = mimeType;
      this.size = size;
   }

   // Used by the generated serializer; each bit of seen marks an element that was read.
   public BridgeFilePickerItem(int seen, String handle, String filename, String mimeType, String size) {
      // 15 covers bits 0 to 3, one per element. Example: input lacking mimeType gives seen = 1|2|8
      // = 11, and 11 & 15 = 11 differs from 15, so a missing-field exception is thrown.
      if (15 != (seen & 15)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 15, BridgeFilePickerItem.$serializer.INSTANCE.getDescriptor());
         // Never reached, since the call above always throws; it only ends the branch for the
         // final fields.
         throw null;
      }

      // With no optional elements there is no per-bit fallback, and every field takes the decoded
      // value.
      this.handle = handle;
      this.filename = filename;
      this.mimeType = mimeType;
      this.size = size;
   }

   @Override
   public final String toString() {
      return "BridgeFilePickerItem(handle=" + this.handle + ", filename=" + this.filename + ", mimeType=" + this.mimeType + ", size=" + this.size + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the four strings in declaration order with the multiply-by-31 scheme, consistent
      // with equals.
      return ((this.handle.hashCode() * 31 + this.filename.hashCode()) * 31 + this.mimeType.hashCode()) * 31 + this.size.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BridgeFilePickerItem)) {
         return false;
      } else {
         BridgeFilePickerItem item = (BridgeFilePickerItem)other;
         // Each field is compared with Intrinsics.areEqual, which also treats two nulls as equal.
         if (!Intrinsics.areEqual(this.handle, item.handle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filename, item.filename)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mimeType, item.mimeType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.size, item.size);
         }
      }
   }

   public static final class Companion {
      public final KSerializer<BridgeFilePickerItem> serializer() {
         return BridgeFilePickerItem.$serializer.INSTANCE;
      }
   }

   public static final class $serializer implements GeneratedSerializer {
      public static final BridgeFilePickerItem.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final BridgeFilePickerItem deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int seen = 0;
         String handle = null;
         String filename = null;
         String mimeType = null;
         String size = null;
         boolean reading = true;

         while(reading) {
            // -1 ends the loop, and any index above 3 raises UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  // A repeated key replaces the earlier string, and setting a bit that is already
                  // set changes nothing.
                  handle = input.decodeStringElement(descriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  filename = input.decodeStringElement(descriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  mimeType = input.decodeStringElement(descriptor, 2);
                  seen |= 4;
                  break;
               case 3:
                  size = input.decodeStringElement(descriptor, 3);
                  seen |= 8;
                  break;
               default:
                  throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before the constructor checks the mask, so missing elements
         // surface after the input was read.
         input.endStructure(descriptor);
         return new BridgeFilePickerItem(seen, handle, filename, mimeType, size);
      }

      public final void serialize(Encoder encoder, BridgeFilePickerItem value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         // Every element is written regardless of format defaults, since none is optional.
         output.encodeStringElement(serialDesc, 0, value.handle);
         output.encodeStringElement(serialDesc, 1, value.filename);
         output.encodeStringElement(serialDesc, 2, value.mimeType);
         output.encodeStringElement(serialDesc, 3, value.size);
         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (BridgeFilePickerItem)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSrlzr = StringSerializer.INSTANCE;
         // Four plain string serializers, none nullable, matching the four required elements at
         // indices 0 to 3.
         return new KSerializer[]{stringSrlzr, stringSrlzr, stringSrlzr, stringSrlzr};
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
         BridgeFilePickerItem.$serializer instance = new BridgeFilePickerItem.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // The order of addElement calls fixes indices 0 to 3, and false on each marks it
         // required, matching mask 15 in the constructor.
         PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFilePickerItem", instance, 4);
         descriptorBuilder.addElement("handle", false);
         descriptorBuilder.addElement("filename", false);
         descriptorBuilder.addElement("mimeType", false);
         descriptorBuilder.addElement("size", false);
         descriptor = descriptorBuilder;
      }
   }
}
