package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.SerializerProvider;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import s4.v_2;

/**
 * Request to retry within a batch. handle and batchId are required (mask 3 = 1 + 2). retryHandles
 * is optional and defaults to v_2.c.
 */
public final class BridgeFolderImportRetryRequestPayload {
  public static final Companion Companion = new Companion();
  
  // Lazily created element serializers; only the retry handle list needs one.
  public static final r4.g_2[] fieldSerializers = {null, null, r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(2))};
  
  public final BridgeFolderImportHandle handle;
  
  public final String batchId;
  
  public final List retryHandles;
  
  /**
   * Bits are 1 for handle, 2 for batchId and 4 for retryHandles. A missing handle or batchId stops
   * construction at the throw after the call below. A clear bit 4 gives retryHandles the same
   * default the writer omits.
   */
  public BridgeFolderImportRetryRequestPayload(final int seen1, final BridgeFolderImportHandle handle, final String batchId, final List retryHandles) {
    if (3 != (seen1 & 3)) {
      P_2.f(seen1, 3, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.handle = handle;
    this.batchId = batchId;
    if ((seen1 & 4) == 0) {
      this.retryHandles = v_2.c;
    } else {
      this.retryHandles = retryHandles;
    }
  }
  
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportRetryRequestPayload)) {
      return false;
    }
    final BridgeFolderImportRetryRequestPayload it = (BridgeFolderImportRetryRequestPayload)other;
    if (!j_2.a(this.handle, it.handle)) {
      return false;
    }
    if (!j_2.a(this.batchId, it.batchId)) {
      return false;
    }
    if (!j_2.a(this.retryHandles, it.retryHandles)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Combines handle, batchId and retryHandles, the same fields equals compares.
    int result = B5.a_2.d(this.handle.hashCode() * 31, this.batchId, 31);
    return this.retryHandles.hashCode() + result;
  }
  
  @Override
  public String toString() {
    return "BridgeFolderImportRetryRequestPayload" + "(" + "handle" + '=' + this.handle + ", " + "batchId" + '=' + this.batchId + ", " + "retryHandles" + '=' + this.retryHandles + ')';
  }
  
  @r4.c_2
  public static final class $serializer implements z_2 {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // The descriptor order sets element indices 0 to 2. These must match the deserialize cases,
      // the bits in the constructor and slot 2 of fieldSerializers.
      final S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeFolderImportRetryRequestPayload", INSTANCE, 3);
      serialDesc.m("handle", false);
      serialDesc.m("batchId", false);
      serialDesc.m("retryHandles", true);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return P_2.b;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      return new KSerializer[] {BridgeFolderImportHandle.$serializer.INSTANCE, c0_2.a, (KSerializer) BridgeFolderImportRetryRequestPayload.fieldSerializers[2].getValue()};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportRetryRequestPayload deserialize(final Decoder decoder) {
      j_2.e("decoder", decoder);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.a_2 composite = decoder.a(serialDesc);
      final r4.g_2[] lazySerializers = BridgeFolderImportRetryRequestPayload.fieldSerializers;
      BridgeFolderImportHandle handle = null;
      String batchId = null;
      List retryHandles = null;
      int seen1 = 0;
      boolean fragment = true;
      // Reads until index -1, setting one bit per element seen; an index outside 0 to 2 throws. A
      // repeated element replaces the earlier value.
      while (fragment) {
        final int it = composite.p(serialDesc);
        switch (it) {
          case -1: {
            fragment = false;
            break;
          }
          case 0: {
            handle = (BridgeFolderImportHandle)composite.v(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen1 |= 1;
            break;
          }
          case 1: {
            batchId = composite.l(serialDesc, 1);
            seen1 |= 2;
            break;
          }
          case 2: {
            retryHandles = (List)composite.v(serialDesc, 2, (KSerializer) lazySerializers[2].getValue(), retryHandles);
            seen1 |= 4;
            break;
          }
          default: {
            throw new Z4.e_2(it);
          }
        }
      }
      composite.b(serialDesc);
      return new BridgeFolderImportRetryRequestPayload(seen1, handle, batchId, retryHandles);
    }
    
    public final void serialize(final Encoder encoder, final BridgeFolderImportRetryRequestPayload value) {
      j_2.e("encoder", encoder);
      j_2.e("value", value);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.b_2 composite = encoder.a(serialDesc);
      Companion companion = BridgeFolderImportRetryRequestPayload.Companion;
      composite.i(serialDesc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.C(serialDesc, 1, value.batchId);
      // A retryHandles equal to v_2.c is left out unless the descriptor check holds. The reader
      // substitutes v_2.c when bit 4 is absent, so both sides must keep the same default.
      if (composite.z(serialDesc) || !j_2.a(value.retryHandles, v_2.c)) {
        composite.i(serialDesc, 2, (KSerializer) BridgeFolderImportRetryRequestPayload.fieldSerializers[2].getValue(), value.retryHandles);
      }
      composite.b(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      serialize(encoder, (BridgeFolderImportRetryRequestPayload) value);
    }
  }
  
  public static final class Companion {
    public final KSerializer serializer() {
      return BridgeFolderImportRetryRequestPayload.$serializer.INSTANCE;
    }
  }
}
