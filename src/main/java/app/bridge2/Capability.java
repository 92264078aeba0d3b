/*
 * Lists capabilities used by the handshake payloads: SerializerProvider cases 11 to 13 wrap this
 * enum's companion serializer in list serializers for the request and response. Its own serializer
 * is built lazily from EnumSerializerSupplier(13).
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeCapability$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.SetsKt;

public enum Capability {
  sse,
  secureStore,
  filePicker,
  folderImport,
  share,
  haptic,
  biometricLock,
  notifications,
  obvaNix,
  oauthExternal,
  mailAccountBind,
  calendarAccountBind,
  personalProvider,
  filePickerReadBytes;

  public static final BridgeCapability$Companion Companion = new BridgeCapability$Companion();
  public static final Object cachedSerializer;

  static {
    SetsKt.setOf(values());
    cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(13));
  }
}
