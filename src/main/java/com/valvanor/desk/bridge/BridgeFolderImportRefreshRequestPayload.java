/*
 * Wraps one folder import handle as a request value and converts it with kotlinx.serialization.
 * The descriptor has a single required element, handle, at index 0. deserialize reads elements
 * until -1, records a read handle with seen = 1, and passes the mask to the only constructor. That
 * constructor throws when the handle was not read. serialize writes the handle unconditionally, so
 * every written form carries it.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeFolderImportRefreshRequestPayload {
  public static final Companion Companion = new Companion();
  public static KSerializer<BridgeFolderImportRefreshRequestPayload> serializer() { return BridgeFolderImportRefreshRequestPayload.$serializer.INSTANCE; }
  
  public final BridgeFolderImportHandle handle;
  
  /**
   * Reading constructor. Bit 1 of seen marks the handle. Without it, the call below gets the mask
   * and the descriptor, and construction does not continue, so the field is set only from a handle
   * that was read.
   */
  public BridgeFolderImportRefreshRequestPayload(final int seen, final BridgeFolderImportHandle handle) {
    if (1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.handle = handle;
  }
  
  /**
   * Two instances are equal when their handles are equal by null-aware comparison; because the
   * class is final, instanceof here means the exact same class.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportRefreshRequestPayload)) {
      return false;
    }
    final BridgeFolderImportRefreshRequestPayload it = (BridgeFolderImportRefreshRequestPayload)other;
    if (!Intrinsics.areEqual(this.handle, it.handle)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Uses the handle's hash alone, which matches equals; it dereferences handle, so the handle
    // must be non-null.
    return this.handle.hashCode();
  }
  
  @Override
  public String toString() {
    return "BridgeFolderImportRefreshRequestPayload" + "(" + "handle" + '=' + this.handle + ')';
  }
  
  /**
   * Stateless serializer shared through INSTANCE; the one-element descriptor is built once in the
   * static block.
   */
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // One element, so the only valid index is 0 and the only mask bit is 1.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportRefreshRequestPayload", INSTANCE, 1);
      serialDesc.addElement("handle", false);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      // A single child serializer for index 0, the handle's own generated serializer.
      return new KSerializer[] {BridgeFolderImportHandle.$serializer.INSTANCE};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportRefreshRequestPayload deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeDecoder composite = decoder.beginStructure(serialDesc);
      BridgeFolderImportHandle handle = null;
      int seen = 0;
      boolean reading = true;
      // Reads until index -1. A second handle element passes the earlier value in and replaces it,
      // and any index other than 0 throws.
      while (reading) {
        final int index = composite.decodeElementIndex(serialDesc);
        switch (index) {
          case -1: {
            reading = false;
            break;
          }
          case 0: {
            handle = (BridgeFolderImportHandle)composite.decodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            // Assigned rather than or-ed because bit 1 is the only bit.
            seen = 1;
            break;
          }
          default: {
            throw new UnknownFieldException(index);
          }
        }
      }
      // Reached only when the loop ends on -1.
      composite.endStructure(serialDesc);
      // The constructor checks bit 1, so a structure with no handle element fails here instead of
      // yielding a null handle.
      return new BridgeFolderImportRefreshRequestPayload(seen, handle);
    }
    
    /**
     * Writes the handle at index 0 between beginStructure and endStructure; there are no optional
     * elements, so nothing depends on shouldEncodeElementDefault.
     */
    public final void serialize(final Encoder encoder, final BridgeFolderImportRefreshRequestPayload value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeEncoder composite = encoder.beginStructure(serialDesc);
      composite.encodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.endStructure(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      // Casts and delegates to the typed overload; a value of another type fails with
      // ClassCastException.
      serialize(encoder, (BridgeFolderImportRefreshRequestPayload) value);
    }
  }
  
  public static final class Companion {
    public final KSerializer<BridgeFolderImportRefreshRequestPayload> serializer() {
      return BridgeFolderImportRefreshRequestPayload.$serializer.INSTANCE;
    }
  }
}
