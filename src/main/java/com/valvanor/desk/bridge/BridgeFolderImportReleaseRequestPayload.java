/*
 * Carries one folder import handle as a release request and converts it with
 * kotlinx.serialization. Its single descriptor element, handle, is required. deserialize collects
 * the handle into a local along with a seen flag. The reading constructor, the only one the class
 * has, throws if that flag is missing. serialize always writes the handle.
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

public final class BridgeFolderImportReleaseRequestPayload {
  public static final Companion Companion = new Companion();
  public static KSerializer<BridgeFolderImportReleaseRequestPayload> serializer() { return BridgeFolderImportReleaseRequestPayload.$serializer.INSTANCE; }
  
  public final BridgeFolderImportHandle handle;
  
  /**
   * Reading constructor. seen must have bit 1 set for the handle. When it is clear, the call
   * below reports the mask against the descriptor and the constructor stops at the throw.
   */
  public BridgeFolderImportReleaseRequestPayload(final int seen, final BridgeFolderImportHandle handle) {
    if (1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.handle = handle;
  }
  
  /**
   * Equality and hashing depend only on handle, since it is the sole field.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportReleaseRequestPayload)) {
      return false;
    }
    final BridgeFolderImportReleaseRequestPayload it = (BridgeFolderImportReleaseRequestPayload)other;
    if (!Intrinsics.areEqual(this.handle, it.handle)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Delegates to the handle's hash, consistent with equals comparing only the handle.
    return this.handle.hashCode();
  }
  
  @Override
  public String toString() {
    // Formats as the class name followed by handle=value in parentheses.
    return "BridgeFolderImportReleaseRequestPayload" + "(" + "handle" + '=' + this.handle + ')';
  }
  
  /**
   * Singleton serializer with no mutable state; INSTANCE is shared across all calls.
   */
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // Descriptor with one required element; its index 0 is the one deserialize accepts and
      // serialize writes.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportReleaseRequestPayload", INSTANCE, 1);
      serialDesc.addElement("handle", false);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      // Child serializers in descriptor order: only the handle's generated serializer.
      return new KSerializer[] {BridgeFolderImportHandle.$serializer.INSTANCE};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportReleaseRequestPayload deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      // beginStructure and endStructure bracket the reading loop; endStructure runs only once the
      // loop has seen -1.
      final CompositeDecoder composite = decoder.beginStructure(serialDesc);
      BridgeFolderImportHandle handle = null;
      int seen = 0;
      boolean reading = true;
      // Loops until index -1; any index but 0 throws. seen is set to 1 rather than or-ed because
      // there is one field. A second handle element passes the first value in and replaces it.
      while (reading) {
        final int index = composite.decodeElementIndex(serialDesc);
        switch (index) {
          case -1: {
            reading = false;
            break;
          }
          case 0: {
            handle = (BridgeFolderImportHandle)composite.decodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen = 1;
            break;
          }
          default: {
            throw new UnknownFieldException(index);
          }
        }
      }
      composite.endStructure(serialDesc);
      // Passing seen, instead of checking it here, lets the constructor report a missing handle
      // against the descriptor.
      return new BridgeFolderImportReleaseRequestPayload(seen, handle);
    }
    
    /**
     * Writes exactly one element, the handle at index 0, with no default check because the element
     * is required.
     */
    public final void serialize(final Encoder encoder, final BridgeFolderImportReleaseRequestPayload value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeEncoder composite = encoder.beginStructure(serialDesc);
      composite.encodeSerializableElement(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.endStructure(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      // Object-typed entry point; the cast fails with ClassCastException for a value of another
      // type.
      serialize(encoder, (BridgeFolderImportReleaseRequestPayload) value);
    }
  }
  
  /**
   * Instance holder whose serializer() returns the same INSTANCE as the static serializer()
   * method.
   */
  public static final class Companion {
    public final KSerializer<BridgeFolderImportReleaseRequestPayload> serializer() {
      return BridgeFolderImportReleaseRequestPayload.$serializer.INSTANCE;
    }
  }
}
