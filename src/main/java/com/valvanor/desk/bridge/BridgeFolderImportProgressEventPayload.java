/*
 * Holds one folder import progress report as an immutable value and converts it to and from
 * kotlinx.serialization form. The nested $serializer owns a ten-element descriptor, and its order
 * fixes each element's index and its bit in the seen mask. deserialize gathers elements in any
 * order into locals and hands them, with the mask, to the reading constructor. That constructor
 * rejects missing required fields and fills defaults for absent optional ones. serialize writes
 * the required elements unconditionally and writes an optional one only when it differs from the
 * same default or the format asks for defaults, so the reader's defaults and the writer's checks
 * must change together.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;

import kotlinx.serialization.internal.IntSerializer;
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

public final class BridgeFolderImportProgressEventPayload {
  /**
   * Static holder whose serializer() returns the same INSTANCE as the static serializer() beside
   * it, so both lookups share one serializer.
   */
  public static final Companion Companion = new Companion();
  public static KSerializer<BridgeFolderImportProgressEventPayload> serializer() { return BridgeFolderImportProgressEventPayload.$serializer.INSTANCE; }
  
  // Lazily created element serializers; only the items list needs one.
  public static final Lazy[] fieldSerializers = {null, null, null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(1))};
  
  public final String batchId;
  
  public final BridgeFolderImportHandle handle;
  
  public final String phase;
  
  public final int totalFiles;
  
  public final int enqueuedFiles;
  
  public final int completedFiles;
  
  public final int failedFiles;
  
  /**
   * Byte totals are kept as strings, not numbers; totalBytes is required, and the writer compares
   * uploadedBytes with the text "0" to decide whether to leave it out.
   */
  public final String totalBytes;
  
  public final String uploadedBytes;
  
  /**
   * Raw List whose element serializer is the lazy entry at fieldSerializers[9]; its contents are
   * not typed or checked here.
   */
  public final List items;
  
  /**
   * Starts a new report with phase "ready", completed and failed counts of 0 and uploadedBytes
   * "0", so only the batch id, handle, totals, enqueued count and items come from the caller.
   * batchId, handle and totalBytes are null-checked, while items is stored as given. Written out,
   * such a report leaves out completedFiles, failedFiles and uploadedBytes unless the format
   * requests defaults.
   */
  public BridgeFolderImportProgressEventPayload(final String batchId, final BridgeFolderImportHandle handle, final int totalFiles, final int enqueuedFiles, final String totalBytes, final List items) {
    Intrinsics.checkNotNullParameter(batchId, "batchId");
    Intrinsics.checkNotNullParameter(handle, "handle");
    Intrinsics.checkNotNullParameter(totalBytes, "totalBytes");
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
   * Constructor used when reading. seen has one bit per field in declaration order, from 1 for
   * batchId up to 512 for items. 143 = 1 + 2 + 4 + 8 + 128 marks the required fields. If any of
   * those bits is clear, the call below gets the mask and the descriptor, and construction does
   * not go past the throw.
   */
  public BridgeFolderImportProgressEventPayload(final int seen, final String batchId, final BridgeFolderImportHandle handle, final String phase, final int totalFiles, final int enqueuedFiles, final int completedFiles, final int failedFiles, final String totalBytes, final String uploadedBytes, final List items) {
    // Example: seen = 15 has bits 1, 2, 4 and 8 but not 128, so 15 & 143 = 15, which is not 143,
    // and the call throws for the missing totalBytes.
    if (143 != (seen & 143)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 143, $serializer.INSTANCE.getDescriptor());
      // The throw ends this branch for the Java compiler, so the final fields need no assignment
      // on this path.
      throw null;
    }
    // Required fields are copied without defaults because the mask check has just proved that each
    // was read.
    this.batchId = batchId;
    this.handle = handle;
    this.phase = phase;
    this.totalFiles = totalFiles;
    // Each optional field with a clear bit gets the value the writer leaves out: 0 for counts, "0"
    // for uploadedBytes and an empty list for items. Change a default here and in serialize together, or
    // an omitted field reads back as a different value.
    if ((seen & 16) == 0) {
      this.enqueuedFiles = 0;
    } else {
      this.enqueuedFiles = enqueuedFiles;
    }
    if ((seen & 32) == 0) {
      this.completedFiles = 0;
    } else {
      this.completedFiles = completedFiles;
    }
    if ((seen & 64) == 0) {
      this.failedFiles = 0;
    } else {
      this.failedFiles = failedFiles;
    }
    // totalBytes carries bit 128, a required bit, so it needs no default here.
    this.totalBytes = totalBytes;
    if ((seen & 256) == 0) {
      this.uploadedBytes = "0";
    } else {
      this.uploadedBytes = uploadedBytes;
    }
    if ((seen & 512) == 0) {
      // EmptyList.INSTANCE is the same value serialize compares items against, so a list that was
      // absent when read is left out again when written.
      this.items = EmptyList.INSTANCE;
    } else {
      this.items = items;
    }
  }
  
  /**
   * Compares all ten fields in declaration order and returns at the first difference; reference
   * fields use null-aware equality and counts use ==.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BridgeFolderImportProgressEventPayload)) {
      return false;
    }
    final BridgeFolderImportProgressEventPayload it = (BridgeFolderImportProgressEventPayload)other;
    if (!Intrinsics.areEqual(this.batchId, it.batchId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.handle, it.handle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.phase, it.phase)) {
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
    if (!Intrinsics.areEqual(this.totalBytes, it.totalBytes)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.uploadedBytes, it.uploadedBytes)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.items, it.items)) {
      return false;
    }
    return true;
  }
  
  /**
   * Adds each field's hash in declaration order, multiplying the running total by 31 between
   * fields and adding items last without a multiply. It covers the same fields as equals, so equal
   * payloads hash alike. Every reference field is dereferenced, so none may be null.
   */
  @Override
  public int hashCode() {
    int result = this.batchId.hashCode() * 31;
    result = ((this.handle.hashCode() + result) * 31 + this.phase.hashCode()) * 31;
    result = (result + Integer.hashCode(this.totalFiles)) * 31;
    result = (result + Integer.hashCode(this.enqueuedFiles)) * 31;
    result = (result + Integer.hashCode(this.completedFiles)) * 31;
    result = (result + Integer.hashCode(this.failedFiles)) * 31;
    result = (result + this.totalBytes.hashCode()) * 31;
    result = (result + this.uploadedBytes.hashCode()) * 31;
    return this.items.hashCode() + result;
  }
  
  @Override
  public String toString() {
    // Prints each field as name=value in declaration order, inside parentheses after the class
    // name.
    return "BridgeFolderImportProgressEventPayload" + "(" + "batchId" + '=' + this.batchId + ", " + "handle" + '=' + this.handle + ", " + "phase" + '=' + this.phase + ", " + "totalFiles" + '=' + this.totalFiles + ", " + "enqueuedFiles" + '=' + this.enqueuedFiles + ", " + "completedFiles" + '=' + this.completedFiles + ", " + "failedFiles" + '=' + this.failedFiles + ", " + "totalBytes" + '=' + this.totalBytes + ", " + "uploadedBytes" + '=' + this.uploadedBytes + ", " + "items" + '=' + this.items + ')';
  }
  
  /**
   * Stateless serializer shared through INSTANCE; the descriptor is built once in the static block
   * and reused by every call.
   */
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE = new $serializer();
    
    public static final int $stable;
    
    private static final SerialDescriptor descriptor;
    
    private $serializer() {}
    
    static {
      $stable = 8;
      // Element order fixes each index used in childSerializers, deserialize and serialize, and
      // the mask bit 1 << index. Elements 4, 5, 6, 8 and 9 are flagged optional and get defaults
      // in the reading constructor. The five others are required and together give mask 143.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportProgressEventPayload", INSTANCE, 10);
      serialDesc.addElement("batchId", false);
      serialDesc.addElement("handle", false);
      serialDesc.addElement("phase", false);
      serialDesc.addElement("totalFiles", false);
      serialDesc.addElement("enqueuedFiles", true);
      serialDesc.addElement("completedFiles", true);
      serialDesc.addElement("failedFiles", true);
      serialDesc.addElement("totalBytes", false);
      serialDesc.addElement("uploadedBytes", true);
      serialDesc.addElement("items", true);
      descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] typeParametersSerializers() {
      // The type has no type parameters, so the array is empty.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    @Override
    public KSerializer[] childSerializers() {
      // One serializer per element in descriptor order; reading index 9 forces the lazy list
      // serializer to be created on the first call.
      return new KSerializer[] {StringSerializer.INSTANCE, BridgeFolderImportHandle.$serializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) BridgeFolderImportProgressEventPayload.fieldSerializers[9].getValue()};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
      return $serializer.descriptor;
    }
    
    @Override
    public BridgeFolderImportProgressEventPayload deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeDecoder composite = decoder.beginStructure(serialDesc);
      final Lazy[] lazySerializers = BridgeFolderImportProgressEventPayload.fieldSerializers;
      // Unread elements keep these null or 0 starting values; the reading constructor either
      // replaces them with defaults or throws for a missing required one.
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
      int seen = 0;
      boolean reading = true;
      // Elements arrive in any order until index -1. Each case sets its own bit in seen, and an
      // index outside 0 to 9 throws. A repeated element overwrites the earlier value; handle and
      // items pass the earlier value in.
      while (reading) {
        final int index = composite.decodeElementIndex(serialDesc);
        switch (index) {
          case -1: {
            reading = false;
            break;
          }
          case 0: {
            batchId = composite.decodeStringElement(serialDesc, 0);
            seen |= 1;
            break;
          }
          case 1: {
            handle = (BridgeFolderImportHandle)composite.decodeSerializableElement(serialDesc, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            seen |= 2;
            break;
          }
          case 2: {
            phase = composite.decodeStringElement(serialDesc, 2);
            seen |= 4;
            break;
          }
          case 3: {
            totalFiles = composite.decodeIntElement(serialDesc, 3);
            seen |= 8;
            break;
          }
          case 4: {
            enqueuedFiles = composite.decodeIntElement(serialDesc, 4);
            seen |= 16;
            break;
          }
          case 5: {
            completedFiles = composite.decodeIntElement(serialDesc, 5);
            seen |= 32;
            break;
          }
          case 6: {
            failedFiles = composite.decodeIntElement(serialDesc, 6);
            seen |= 64;
            break;
          }
          case 7: {
            totalBytes = composite.decodeStringElement(serialDesc, 7);
            seen |= 128;
            break;
          }
          case 8: {
            uploadedBytes = composite.decodeStringElement(serialDesc, 8);
            seen |= 256;
            break;
          }
          case 9: {
            items = (List)composite.decodeSerializableElement(serialDesc, 9, (KSerializer) lazySerializers[9].getValue(), items);
            seen |= 512;
            break;
          }
          default: {
            throw new UnknownFieldException(index);
          }
        }
      }
      // endStructure runs only after the loop ends on -1; a throw inside the loop skips it.
      composite.endStructure(serialDesc);
      // Required fields are checked in the constructor, after the whole structure has been read,
      // not as each element arrives.
      return new BridgeFolderImportProgressEventPayload(seen, batchId, handle, phase, totalFiles, enqueuedFiles, completedFiles, failedFiles, totalBytes, uploadedBytes, items);
    }
    
    /**
     * Writes elements in index order: 0 to 3 and 7 unconditionally, the others only when
     * shouldEncodeElementDefault is true or the value differs from its default.
     */
    public final void serialize(final Encoder encoder, final BridgeFolderImportProgressEventPayload value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      final SerialDescriptor serialDesc = $serializer.descriptor;
      final CompositeEncoder composite = encoder.beginStructure(serialDesc);
      composite.encodeStringElement(serialDesc, 0, value.batchId);
      composite.encodeSerializableElement(serialDesc, 1, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
      composite.encodeStringElement(serialDesc, 2, value.phase);
      composite.encodeIntElement(serialDesc, 3, value.totalFiles);
      // Example: with defaults not requested, enqueuedFiles = 0 skips index 4 and the reader
      // restores 0 from the clear bit 16, while enqueuedFiles = 3 is written.
      if (composite.shouldEncodeElementDefault(serialDesc, 4) || value.enqueuedFiles != 0) {
        composite.encodeIntElement(serialDesc, 4, value.enqueuedFiles);
      }
      if (composite.shouldEncodeElementDefault(serialDesc, 5) || value.completedFiles != 0) {
        composite.encodeIntElement(serialDesc, 5, value.completedFiles);
      }
      if (composite.shouldEncodeElementDefault(serialDesc, 6) || value.failedFiles != 0) {
        composite.encodeIntElement(serialDesc, 6, value.failedFiles);
      }
      composite.encodeStringElement(serialDesc, 7, value.totalBytes);
      // uploadedBytes is compared as text with "0", so only that exact string is left out; "00",
      // for instance, is written.
      if (composite.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(value.uploadedBytes, "0")) {
        composite.encodeStringElement(serialDesc, 8, value.uploadedBytes);
      }
      // items is left out when it equals EmptyList.INSTANCE and defaults are not requested; the
      // reader then sets EmptyList.INSTANCE again.
      if (composite.shouldEncodeElementDefault(serialDesc, 9) || !Intrinsics.areEqual(value.items, EmptyList.INSTANCE)) {
        composite.encodeSerializableElement(serialDesc, 9, (KSerializer) BridgeFolderImportProgressEventPayload.fieldSerializers[9].getValue(), value.items);
      }
      composite.endStructure(serialDesc);
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object value) {
      // Object-typed bridge for the interface; it casts and delegates, so a value of another type
      // fails with ClassCastException.
      serialize(encoder, (BridgeFolderImportProgressEventPayload) value);
    }
  }
  
  public static final class Companion {
    public final KSerializer<BridgeFolderImportProgressEventPayload> serializer() {
      return BridgeFolderImportProgressEventPayload.$serializer.INSTANCE;
    }
  }
}
