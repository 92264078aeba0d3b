package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Request payload that carries a single folder import handle. The handle is required, and reading
 * a payload without it does not yield an instance.
 */
public final class BridgeFolderImportReleaseRequestPayload {
  public static final Companion Companion = new Companion();
  
  public final BridgeFolderImportHandle handle;
  
  /**
   * Reading constructor. seen1 must have bit 1 set for the handle. When it is clear, the call
   * below reports the mask against the descriptor and the constructor stops at the throw.
   */
  public BridgeFolderImportReleaseRequestPayload(final int seen1, final BridgeFolderImportHandle handle) {
    if (1 != (seen1 & 1)) {
      P_2.f(seen1, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.handle = handle;
  }
  
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportReleaseRequestPayload)) {
      return false;
    }
    final BridgeFolderImportReleaseRequestPayload it = (BridgeFolderImportReleaseRequestPayload)other;
    if (!j_2.a(this.handle, it.handle)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    return this.handle.hashCode();
  }
  
  @Override
  public String toString() {
    return "BridgeFolderImportReleaseRequestPayload" + "(" + "handle" + '=' + this.handle + ')';
  }
  
  @r4.c_2
  public static final class $serializer implements z_2 {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      final S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeFolderImportReleaseRequestPayload", INSTANCE, 1);
      serialDesc.m("handle", false);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return P_2.b;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      return new KSerializer[] {BridgeFolderImportHandle.$serializer.INSTANCE};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportReleaseRequestPayload deserialize(final Decoder decoder) {
      j_2.e("decoder", decoder);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.a_2 composite = decoder.a(serialDesc);
      BridgeFolderImportHandle handle = null;
      int seen1 = 0;
      boolean fragment = true;
      // Loops until index -1; any index but 0 throws. seen1 is set to 1 rather than or-ed because
      // there is one field. A second handle element passes the first value in and replaces it.
      while (fragment) {
        final int it = composite.p(serialDesc);
        switch (it) {
          case -1: {
            fragment = false;
            break;
          }
          case 0: {
            handle = (BridgeFolderImportHandle)composite.v(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen1 = 1;
            break;
          }
          default: {
            throw new Z4.e_2(it);
          }
        }
      }
      composite.b(serialDesc);
      return new BridgeFolderImportReleaseRequestPayload(seen1, handle);
    }
    
    /**
     * Writes the handle as element 0 every time, because no default exists for it.
     */
    public final void serialize(final Encoder encoder, final BridgeFolderImportReleaseRequestPayload value) {
      j_2.e("encoder", encoder);
      j_2.e("value", value);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.b_2 composite = encoder.a(serialDesc);
      composite.i(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.b(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      serialize(encoder, (BridgeFolderImportReleaseRequestPayload) value);
    }
  }
  
  public static final class Companion {
    public final KSerializer serializer() {
      return BridgeFolderImportReleaseRequestPayload.$serializer.INSTANCE;
    }
  }
}
