package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.SerializerProvider;

import d5.E_2;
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
 * Payload of a folder import progress event. Byte counts travel as strings and the file counts as
 * ints. Five fields are required on read (batchId, handle, phase, totalFiles, totalBytes). The
 * other five fall back to defaults when absent.
 */
public final class BridgeFolderImportProgressEventPayload {
  public static final Companion Companion = new Companion();
  
  // Lazily created element serializers; only the items list needs one.
  public static final r4.g_2[] fieldSerializers = {null, null, null, null, null, null, null, null, null, r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(1))};
  
  public final String batchId;
  
  public final BridgeFolderImportHandle handle;
  
  public final String phase;
  
  public final int totalFiles;
  
  public final int enqueuedFiles;
  
  public final int completedFiles;
  
  public final int failedFiles;
  
  public final String totalBytes;
  
  public final String uploadedBytes;
  
  public final List items;
  
  /**
   * Builds a payload in its starting state. Phase is fixed to "ready", completed and failed counts
   * to 0 and uploadedBytes to "0". Only the totals, enqueued count and items are taken from the
   * caller.
   */
  public BridgeFolderImportProgressEventPayload(final String batchId, final BridgeFolderImportHandle handle, final int totalFiles, final int enqueuedFiles, final String totalBytes, final List items) {
    j_2.e("batchId", batchId);
    j_2.e("handle", handle);
    j_2.e("totalBytes", totalBytes);
    this.batchId = batchId;
    this.handle = handle;
    this.phase = "ready";
    this.totalFiles = totalFiles;
    this.enqueuedFiles = enqueuedFiles;
    this.completedFiles = 0;
    this.failedFiles = 0;
    this.totalBytes = totalBytes;
    this.uploadedBytes = "0";
    this.items = items;
  }
  
  /**
   * Constructor used when reading. seen1 has one bit per field in declaration order, from 1 for
   * batchId up to 512 for items. 143 = 1 + 2 + 4 + 8 + 128 marks the required fields. If any of
   * those bits is clear, the call below gets the mask and the descriptor, and construction does
   * not go past the throw.
   */
  public BridgeFolderImportProgressEventPayload(final int seen1, final String batchId, final BridgeFolderImportHandle handle, final String phase, final int totalFiles, final int enqueuedFiles, final int completedFiles, final int failedFiles, final String totalBytes, final String uploadedBytes, final List items) {
    if (143 != (seen1 & 143)) {
      P_2.f(seen1, 143, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.batchId = batchId;
    this.handle = handle;
    this.phase = phase;
    this.totalFiles = totalFiles;
    // Each optional field with a clear bit gets the value the writer leaves out: 0 for counts, "0"
    // for uploadedBytes and v_2.c for items. Change a default here and in serialize together, or
    // an omitted field reads back as a different value.
    if ((seen1 & 16) == 0) {
      this.enqueuedFiles = 0;
    } else {
      this.enqueuedFiles = enqueuedFiles;
    }
    if ((seen1 & 32) == 0) {
      this.completedFiles = 0;
    } else {
      this.completedFiles = completedFiles;
    }
    if ((seen1 & 64) == 0) {
      this.failedFiles = 0;
    } else {
      this.failedFiles = failedFiles;
    }
    this.totalBytes = totalBytes;
    if ((seen1 & 256) == 0) {
      this.uploadedBytes = "0";
    } else {
      this.uploadedBytes = uploadedBytes;
    }
    if ((seen1 & 512) == 0) {
      this.items = v_2.c;
    } else {
      this.items = items;
    }
  }
  
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportProgressEventPayload)) {
      return false;
    }
    final BridgeFolderImportProgressEventPayload it = (BridgeFolderImportProgressEventPayload)other;
    if (!j_2.a(this.batchId, it.batchId)) {
      return false;
    }
    if (!j_2.a(this.handle, it.handle)) {
      return false;
    }
    if (!j_2.a(this.phase, it.phase)) {
      return false;
    }
    if (this.totalFiles != it.totalFiles) {
      return false;
    }
    if (this.enqueuedFiles != it.enqueuedFiles) {
      return false;
    }
    if (this.completedFiles != it.completedFiles) {
      return false;
    }
    if (this.failedFiles != it.failedFiles) {
      return false;
    }
    if (!j_2.a(this.totalBytes, it.totalBytes)) {
      return false;
    }
    if (!j_2.a(this.uploadedBytes, it.uploadedBytes)) {
      return false;
    }
    if (!j_2.a(this.items, it.items)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Every field takes part, the same ten that equals compares.
    int result = this.batchId.hashCode() * 31;
    result = B5.a_2.d((this.handle.hashCode() + result) * 31, this.phase, 31);
    result = org.bouncycastle.jcajce.provider.digest.a_2.b(this.totalFiles, result, 31);
    result = org.bouncycastle.jcajce.provider.digest.a_2.b(this.enqueuedFiles, result, 31);
    result = org.bouncycastle.jcajce.provider.digest.a_2.b(this.completedFiles, result, 31);
    result = org.bouncycastle.jcajce.provider.digest.a_2.b(this.failedFiles, result, 31);
    result = B5.a_2.d(result, this.totalBytes, 31);
    result = B5.a_2.d(result, this.uploadedBytes, 31);
    return this.items.hashCode() + result;
  }
  
  @Override
  public String toString() {
    return "BridgeFolderImportProgressEventPayload" + "(" + "batchId" + '=' + this.batchId + ", " + "handle" + '=' + this.handle + ", " + "phase" + '=' + this.phase + ", " + "totalFiles" + '=' + this.totalFiles + ", " + "enqueuedFiles" + '=' + this.enqueuedFiles + ", " + "completedFiles" + '=' + this.completedFiles + ", " + "failedFiles" + '=' + this.failedFiles + ", " + "totalBytes" + '=' + this.totalBytes + ", " + "uploadedBytes" + '=' + this.uploadedBytes + ", " + "items" + '=' + this.items + ')';
  }
  
  @r4.c_2
  public static final class $serializer implements z_2 {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // The order of these calls fixes each element index, 0 to 9, which must match the
      // deserialize cases, the bit positions and slot 9 of fieldSerializers. true marks the fields
      // allowed to be absent.
      final S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeFolderImportProgressEventPayload", INSTANCE, 10);
      serialDesc.m("batchId", false);
      serialDesc.m("handle", false);
      serialDesc.m("phase", false);
      serialDesc.m("totalFiles", false);
      serialDesc.m("enqueuedFiles", true);
      serialDesc.m("completedFiles", true);
      serialDesc.m("failedFiles", true);
      serialDesc.m("totalBytes", false);
      serialDesc.m("uploadedBytes", true);
      serialDesc.m("items", true);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      return P_2.b;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      // One serializer per element, in descriptor order; items uses the lazy holder at slot 9.
      return new KSerializer[] {c0_2.a, BridgeFolderImportHandle.$serializer.INSTANCE, c0_2.a, E_2.a, E_2.a, E_2.a, E_2.a, c0_2.a, c0_2.a, (KSerializer) BridgeFolderImportProgressEventPayload.fieldSerializers[9].getValue()};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportProgressEventPayload deserialize(final Decoder decoder) {
      j_2.e("decoder", decoder);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.a_2 composite = decoder.a(serialDesc);
      final r4.g_2[] lazySerializers = BridgeFolderImportProgressEventPayload.fieldSerializers;
      String batchId = null;
      BridgeFolderImportHandle handle = null;
      String phase = null;
      int totalFiles = 0;
      int enqueuedFiles = 0;
      int completedFiles = 0;
      int failedFiles = 0;
      String totalBytes = null;
      String uploadedBytes = null;
      List items = null;
      int seen1 = 0;
      boolean fragment = true;
      // Elements arrive in any order until index -1. Each case sets its own bit in seen1, and an
      // index outside 0 to 9 throws. A repeated element overwrites the earlier value; handle and
      // items pass the earlier value in.
      while (fragment) {
        final int it = composite.p(serialDesc);
        switch (it) {
          case -1: {
            fragment = false;
            break;
          }
          case 0: {
            batchId = composite.l(serialDesc, 0);
            seen1 |= 1;
            break;
          }
          case 1: {
            handle = (BridgeFolderImportHandle)composite.v(serialDesc, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen1 |= 2;
            break;
          }
          case 2: {
            phase = composite.l(serialDesc, 2);
            seen1 |= 4;
            break;
          }
          case 3: {
            totalFiles = composite.x(serialDesc, 3);
            seen1 |= 8;
            break;
          }
          case 4: {
            enqueuedFiles = composite.x(serialDesc, 4);
            seen1 |= 16;
            break;
          }
          case 5: {
            completedFiles = composite.x(serialDesc, 5);
            seen1 |= 32;
            break;
          }
          case 6: {
            failedFiles = composite.x(serialDesc, 6);
            seen1 |= 64;
            break;
          }
          case 7: {
            totalBytes = composite.l(serialDesc, 7);
            seen1 |= 128;
            break;
          }
          case 8: {
            uploadedBytes = composite.l(serialDesc, 8);
            seen1 |= 256;
            break;
          }
          case 9: {
            items = (List)composite.v(serialDesc, 9, (KSerializer) lazySerializers[9].getValue(), items);
            seen1 |= 512;
            break;
          }
          default: {
            throw new Z4.e_2(it);
          }
        }
      }
      composite.b(serialDesc);
      return new BridgeFolderImportProgressEventPayload(seen1, batchId, handle, phase, totalFiles, enqueuedFiles, completedFiles, failedFiles, totalBytes, uploadedBytes, items);
    }
    
    public final void serialize(final Encoder encoder, final BridgeFolderImportProgressEventPayload value) {
      j_2.e("encoder", encoder);
      j_2.e("value", value);
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final c5.b_2 composite = encoder.a(serialDesc);
      composite.C(serialDesc, 0, value.batchId);
      composite.i(serialDesc, 1, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.C(serialDesc, 2, value.phase);
      composite.p(3, value.totalFiles, serialDesc);
      // A field equal to its default is written only when the descriptor check holds; otherwise it
      // is omitted and the reading constructor restores it. uploadedBytes is compared as text, so
      // "00" is written even though it differs from "0" only in form.
      if (composite.z(serialDesc) || value.enqueuedFiles != 0) {
        composite.p(4, value.enqueuedFiles, serialDesc);
      }
      if (composite.z(serialDesc) || value.completedFiles != 0) {
        composite.p(5, value.completedFiles, serialDesc);
      }
      if (composite.z(serialDesc) || value.failedFiles != 0) {
        composite.p(6, value.failedFiles, serialDesc);
      }
      composite.C(serialDesc, 7, value.totalBytes);
      if (composite.z(serialDesc) || !j_2.a(value.uploadedBytes, "0")) {
        composite.C(serialDesc, 8, value.uploadedBytes);
      }
      if (composite.z(serialDesc) || !j_2.a(value.items, v_2.c)) {
        composite.i(serialDesc, 9, (KSerializer) BridgeFolderImportProgressEventPayload.fieldSerializers[9].getValue(), value.items);
      }
      composite.b(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      serialize(encoder, (BridgeFolderImportProgressEventPayload) value);
    }
  }
  
  public static final class Companion {
    public final KSerializer serializer() {
      return BridgeFolderImportProgressEventPayload.$serializer.INSTANCE;
    }
  }
}
