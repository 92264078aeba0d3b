/*
 * Builds kotlinx serializers for bridge payload fields and enums, choosing one by the integer id
 * given at construction. Instances implement Function0 so they can be handed to LazyKt.lazy as
 * initializers; the enums keep the resulting Lazy in cachedSerializer, and each holder keeps the
 * first result it publishes. Ids 0 to 23 map to list, enum, delegating and sealed-class
 * serializers; any other id fails only when invoke runs.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeFilePickerItem;
import com.valvanor.desk.bridge.BridgeFolderImportPreviewEventPayload;
import com.valvanor.desk.bridge.BridgeFolderImportProgressEventPayload;
import com.valvanor.desk.bridge.BridgeFolderImportRetryRequestPayload;
import com.valvanor.desk.bridge.BridgeFolderImportUploadRequestPayload;
import com.valvanor.desk.bridge.BridgeMdmConfigChangedEventPayload;
import com.valvanor.desk.bridge.BridgeOAuthCallbackEventPayload;
import com.valvanor.desk.bridge.BridgeProtocolHandshakeRequestPayload;
import com.valvanor.desk.bridge.BridgeProtocolHandshakeResponsePayload;
import com.valvanor.desk.bridge.BridgeRouteDeeplinkEventPayload;
import com.valvanor.desk.bridge.BridgeUploadBytesSource;
import com.valvanor.desk.bridge.BridgeUploadBytesSource$PickedFileToken;
import com.valvanor.desk.bridge.BridgeUploadBytesSource$SecureStoreKey;
import com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload;
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload;
import com.valvanor.desk.bridge.BridgeWindowLayoutChangedEventPayload;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer factory keyed by id; enums pass fixed ids (6, 7, 8, 10, 17, 20, 23) into lazy
 * holders, so renumbering a case changes what those holders receive.
 */
public final class SerializerProvider implements Function0 {
  /**
   * Fixed at construction and not validated there; SerializerProvider(99) constructs fine and
   * throws only once invoke reaches the default branch.
   */
  public final int id;

  public SerializerProvider(int id) {
    this.id = id;
  }

  /**
   * Cases that call new or createSimpleEnumSerializer build a fresh object on every call, so
   * caching relies on the lazy holder that owns this instance.
   */
  @Override
  public final Object invoke() {
    switch (this.id) {
      // Cases 0 and 1 return list serializers of BridgeFilePickerItem for the folder-import
      // preview and progress payloads; each call yields a distinct instance.
      case 0: {
        BridgeFolderImportPreviewEventPayload.Companion companion = BridgeFolderImportPreviewEventPayload.Companion;
        return new ArrayListSerializer(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      case 1: {
        BridgeFolderImportProgressEventPayload.Companion companion = BridgeFolderImportProgressEventPayload.Companion;
        return new ArrayListSerializer(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      // Cases 2 and 3 serialize lists of plain strings for the folder-import retry and upload
      // requests.
      case 2: {
        BridgeFolderImportRetryRequestPayload.Companion companion = BridgeFolderImportRetryRequestPayload.Companion;
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
      case 3: {
        BridgeFolderImportUploadRequestPayload.Companion companion = BridgeFolderImportUploadRequestPayload.Companion;
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
      // Cases 4 and 5 build the same kind of list serializer, with its element serializer taken
      // from BridgeMdmFeatureFlag's companion.
      case 4: {
        BridgeMdmConfigChangedEventPayload.Companion companion = BridgeMdmConfigChangedEventPayload.Companion;
        return new ArrayListSerializer(BridgeMdmFeatureFlag.Companion.serializer());
      }
      case 5: {
        BridgeMdmConfigChangedEventPayload.Companion companion = BridgeMdmConfigChangedEventPayload.Companion;
        return new ArrayListSerializer(BridgeMdmFeatureFlag.Companion.serializer());
      }
      // Cases 6, 7, 8, 10, 17, 20 and 23 create simple enum serializers that encode each constant
      // by its name, with element indexes from the values() order; for example, id 20 gives
      // queued, starting, uploading and retrying indexes 0 to 3.
      case 6:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeMdmFeatureFlag", BridgeMdmFeatureFlag.values());
      case 7:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeMessageKind", MessageKind.values());
      case 8:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeMessageType", MessageType.values());
      // Delegating cases such as 9, 14, 15, 18, 19, 21 and 22 return whatever the named enum
      // companion's serializer() supplies instead of building one here.
      case 9: {
        BridgeOAuthCallbackEventPayload.Companion companion = BridgeOAuthCallbackEventPayload.Companion;
        return OAuthCallbackStatus.Companion.serializer();
      }
      case 10:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeOAuthCallbackStatus", OAuthCallbackStatus.values());
      // Cases 11 to 13 wrap the Capability serializer in a list for the handshake request and
      // response payloads.
      case 11: {
        BridgeProtocolHandshakeRequestPayload.Companion companion = BridgeProtocolHandshakeRequestPayload.Companion;
        return new ArrayListSerializer(Capability.Companion.serializer());
      }
      case 12: {
        BridgeProtocolHandshakeResponsePayload.Companion companion = BridgeProtocolHandshakeResponsePayload.Companion;
        return new ArrayListSerializer(Capability.Companion.serializer());
      }
      case 13: {
        BridgeProtocolHandshakeResponsePayload.Companion companion = BridgeProtocolHandshakeResponsePayload.Companion;
        return new ArrayListSerializer(Capability.Companion.serializer());
      }
      case 14: {
        BridgeRouteDeeplinkEventPayload.Companion companion = BridgeRouteDeeplinkEventPayload.Companion;
        return DeeplinkRoute.Companion.serializer();
      }
      case 15: {
        BridgeRouteDeeplinkEventPayload.Companion companion = BridgeRouteDeeplinkEventPayload.Companion;
        return DeeplinkSource.Companion.serializer();
      }
      // Builds a sealed serializer for BridgeUploadBytesSource with two subclasses; the subclass
      // and serializer arrays are matched by position, so a new subclass must go into both at the
      // same index, and kotlinx rejects arrays of different lengths.
      case 16: {
        KClass kClass = Reflection.getOrCreateKotlinClass(BridgeUploadBytesSource.class);
        KClass[] subclasses = {Reflection.getOrCreateKotlinClass(BridgeUploadBytesSource$PickedFileToken.class), Reflection.getOrCreateKotlinClass(BridgeUploadBytesSource$SecureStoreKey.class)};
        KSerializer[] subclassSerializers = {BridgeUploadBytesSource$PickedFileToken.$serializer.INSTANCE, BridgeUploadBytesSource$SecureStoreKey.$serializer.INSTANCE};
        // No class annotations are attached to the sealed serializer's descriptor.
        Annotation[] annotations = new Annotation[0];
        return new SealedClassSerializer("com.valvanor.desk.bridge.BridgeUploadBytesSource", kClass, subclasses, subclassSerializers, annotations);
      }
      case 17:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeUploadCancelReason", UploadCancelReason.values());
      case 18: {
        BridgeUploadCancelRequestPayload.Companion companion = BridgeUploadCancelRequestPayload.Companion;
        return UploadCancelReason.Companion.serializer();
      }
      case 19: {
        BridgeUploadProgressEventPayload.Companion companion = BridgeUploadProgressEventPayload.Companion;
        return UploadProgressPhase.Companion.serializer();
      }
      case 20:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeUploadProgressPhase", UploadProgressPhase.values());
      case 21: {
        BridgeWindowLayoutChangedEventPayload.Companion companion = BridgeWindowLayoutChangedEventPayload.Companion;
        return BridgeWindowSizeClass.Companion.serializer();
      }
      case 22: {
        BridgeWindowLayoutChangedEventPayload.Companion companion = BridgeWindowLayoutChangedEventPayload.Companion;
        return FoldState.Companion.serializer();
      }
      case 23:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeWindowSizeClass", BridgeWindowSizeClass.values());
      // Any id outside 0 to 23 lands here; a lazy holder whose initializer throws stores no value,
      // so every later read retries and throws again.
      default:
        throw new IllegalArgumentException("unknown serializer id " + this.id);
    }
  }
}
