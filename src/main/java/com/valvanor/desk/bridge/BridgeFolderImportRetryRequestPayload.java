/*
 * Holds a retry request for a folder import batch and converts it with kotlinx.serialization. The
 * three-element descriptor fixes each element's index and its seen bit: handle 1, batchId 2,
 * retryHandles 4. deserialize collects elements in any order into locals and passes the mask to
 * the only constructor. That constructor throws on a missing required bit and substitutes an empty
 * list for an absent retryHandles. serialize writes handle and batchId unconditionally, and writes
 * retryHandles only when it is not the empty default or defaults are requested.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

/**
 * Request to retry within a batch. handle and batchId are required (mask 3 = 1 + 2). retryHandles
 * is optional and defaults to an empty list.
 */
public final class BridgeFolderImportRetryRequestPayload {
  public static final Companion Companion = new Companion();
  public static KSerializer<BridgeFolderImportRetryRequestPayload> serializer() { return BridgeFolderImportRetryRequestPayload.$serializer.INSTANCE; }
  
  // Lazily created element serializers; only the retry handle list needs one.
  public static final Lazy[] fieldSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(2))};
  
  public final BridgeFolderImportHandle handle;
  
  public final String batchId;
  
  /**
   * Raw List; its element serializer is the lazy entry at fieldSerializers[2], created on first
   * use.
   */
  public final List retryHandles;
  
  /**
   * Example: seen = 5 has handle and retryHandles but not batchId, so 5 & 3 = 1, which is not 3,
   * and the call throws. Any seen with both low bits set passes, whatever bit 4 holds.
   */
  public BridgeFolderImportRetryRequestPayload(final int seen, final BridgeFolderImportHandle handle, final String batchId, final List retryHandles) {
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
      // The throw closes the branch for the compiler, so the final fields need no assignment after
      // a failed check.
      throw null;
    }
    // Both required values are stored as read, since the mask check has shown that each element
    // was present.
    this.handle = handle;
    this.batchId = batchId;
    if ((seen & 4) == 0) {
      // EmptyList.INSTANCE is the value serialize tests for, so an absent list stays absent after
      // a read and a write.
      this.retryHandles = EmptyList.INSTANCE;
    } else {
      this.retryHandles = retryHandles;
    }
  }
  
  /**
   * Compares handle, batchId and retryHandles with null-aware equality, returning at the first
   * difference.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportRetryRequestPayload)) {
      return false;
    }
    final BridgeFolderImportRetryRequestPayload it = (BridgeFolderImportRetryRequestPayload)other;
    if (!Intrinsics.areEqual(this.handle, it.handle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.batchId, it.batchId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.retryHandles, it.retryHandles)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Combines the handle and batchId hashes with multiplier 31, then adds the list's hash,
    // matching the fields equals compares. Every field is dereferenced, so none may be null.
    int result = (this.handle.hashCode() * 31 + this.batchId.hashCode()) * 31;
    return this.retryHandles.hashCode() + result;
  }
  
  @Override
  public String toString() {
    // Prints the class name and each field as name=value in declaration order.
    return "BridgeFolderImportRetryRequestPayload" + "(" + "handle" + '=' + this.handle + ", " + "batchId" + '=' + this.batchId + ", " + "retryHandles" + '=' + this.retryHandles + ')';
  }
  
  /**
   * Shared stateless serializer; the descriptor is built once in the static block and reused by
   * every call.
   */
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // The three elements take indexes 0 to 2 in this order; only retryHandles is marked
      // optional, matching the default in the constructor.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportRetryRequestPayload", INSTANCE, 3);
      serialDesc.addElement("handle", false);
      serialDesc.addElement("batchId", false);
      serialDesc.addElement("retryHandles", true);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      // Serializers in descriptor order; reading index 2 creates the lazy list serializer on the
      // first call.
      return new KSerializer[] {BridgeFolderImportHandle.$serializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) BridgeFolderImportRetryRequestPayload.fieldSerializers[2].getValue()};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportRetryRequestPayload deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeDecoder composite = decoder.beginStructure(serialDesc);
      final Lazy[] lazySerializers = BridgeFolderImportRetryRequestPayload.fieldSerializers;
      BridgeFolderImportHandle handle = null;
      String batchId = null;
      List retryHandles = null;
      int seen = 0;
      boolean reading = true;
      // Reads until index -1, setting one bit per element. A repeated handle or retryHandles
      // element passes the earlier value in, a repeated batchId replaces it, and any other index
      // throws.
      while (reading) {
        final int index = composite.decodeElementIndex(serialDesc);
        switch (index) {
          case -1: {
            reading = false;
            break;
          }
          case 0: {
            handle = (BridgeFolderImportHandle)composite.decodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen |= 1;
            break;
          }
          case 1: {
            batchId = composite.decodeStringElement(serialDesc, 1);
            seen |= 2;
            break;
          }
          case 2: {
            retryHandles = (List)composite.decodeSerializableElement(serialDesc, 2, (KSerializer) lazySerializers[2].getValue(), retryHandles);
            seen |= 4;
            break;
          }
          default: {
            throw new UnknownFieldException(index);
          }
        }
      }
      // Runs only after the loop ends on -1; the required-field check comes afterwards, in the
      // constructor.
      composite.endStructure(serialDesc);
      return new BridgeFolderImportRetryRequestPayload(seen, handle, batchId, retryHandles);
    }
    
    public final void serialize(final Encoder encoder, final BridgeFolderImportRetryRequestPayload value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeEncoder composite = encoder.beginStructure(serialDesc);
      // handle and batchId are required, so they are written unconditionally and in index order.
      composite.encodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.encodeStringElement(serialDesc, 1, value.batchId);
      // An empty retryHandles is left out unless the descriptor check holds. The reader
      // substitutes the empty list when bit 4 is absent, so both sides must keep the same default.
      if (composite.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.retryHandles, EmptyList.INSTANCE)) {
        composite.encodeSerializableElement(serialDesc, 2, (KSerializer) BridgeFolderImportRetryRequestPayload.fieldSerializers[2].getValue(), value.retryHandles);
      }
      composite.endStructure(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      // Casts and forwards to the typed overload; a value of another type fails with
      // ClassCastException.
      serialize(encoder, (BridgeFolderImportRetryRequestPayload) value);
    }
  }
  
  public static final class Companion {
    /**
     * Instance access to the same shared serializer as the static serializer() method.
     */
    public final KSerializer<BridgeFolderImportRetryRequestPayload> serializer() {
      return BridgeFolderImportRetryRequestPayload.$serializer.INSTANCE;
    }
  }
}
