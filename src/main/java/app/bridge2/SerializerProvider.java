package app.bridge2;

import T.S0_2;

import androidx.window.extensions.layout.WindowLayoutComponent;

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

import d5.c0_2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

/**
 * Serializer factory keyed by id; enums pass fixed ids (7, 8, 10, 17, 20) into lazy holders, so
 * renumbering a case changes what those holders receive.
 */
public final class SerializerProvider implements Function0 {
  public final int id;

  public SerializerProvider(int i) {
    this.id = i;
  }

  @Override
  public final Object invoke() {
    g2.a_2 backend = null;
    switch (this.id) {
      case 0: {
        // Reading the Companion field forces the payload class's static initialization before the
        // serializer is built; the local is otherwise unused.
        BridgeFolderImportPreviewEventPayload.Companion companion = BridgeFolderImportPreviewEventPayload.Companion;
        return new d5.c_2(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      case 1: {
        BridgeFolderImportProgressEventPayload.Companion companion = BridgeFolderImportProgressEventPayload.Companion;
        // Same result as case 0; the two differ only in which payload class gets initialized
        // first.
        return new d5.c_2(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      case 2: {
        BridgeFolderImportRetryRequestPayload.Companion companion = BridgeFolderImportRetryRequestPayload.Companion;
        return new d5.c_2(c0_2.a);
      }
      case 3: {
        BridgeFolderImportUploadRequestPayload.Companion companion = BridgeFolderImportUploadRequestPayload.Companion;
        // Same result as case 2, but initializes the upload request payload class instead.
        return new d5.c_2(c0_2.a);
      }
      case 4: {
        BridgeMdmConfigChangedEventPayload.Companion companion = BridgeMdmConfigChangedEventPayload.Companion;
        return new d5.c_2(MdmFeatureFlag.Companion.serializer());
      }
      case 5: {
        BridgeMdmConfigChangedEventPayload.Companion companion = BridgeMdmConfigChangedEventPayload.Companion;
        // Duplicates case 4; only the id differs.
        return new d5.c_2(MdmFeatureFlag.Companion.serializer());
      }
      case 6:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeMdmFeatureFlag", MdmFeatureFlag.values());
      case 7:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeMessageKind", MessageKind.values());
      case 8:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeMessageType", MessageType.values());
      case 9: {
        BridgeOAuthCallbackEventPayload.Companion companion = BridgeOAuthCallbackEventPayload.Companion;
        return OAuthCallbackStatus.Companion.serializer();
      }
      case 10:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeOAuthCallbackStatus", OAuthCallbackStatus.values());
      case 11: {
        BridgeProtocolHandshakeRequestPayload.Companion companion = BridgeProtocolHandshakeRequestPayload.Companion;
        return new d5.c_2(Capability.Companion.serializer());
      }
      case 12: {
        BridgeProtocolHandshakeResponsePayload.Companion companion = BridgeProtocolHandshakeResponsePayload.Companion;
        return new d5.c_2(Capability.Companion.serializer());
      }
      case 13: {
        BridgeProtocolHandshakeResponsePayload.Companion companion = BridgeProtocolHandshakeResponsePayload.Companion;
        // Same result as cases 11 and 12; only the initialized payload class differs.
        return new d5.c_2(Capability.Companion.serializer());
      }
      case 14: {
        BridgeRouteDeeplinkEventPayload.Companion companion = BridgeRouteDeeplinkEventPayload.Companion;
        return DeeplinkRoute.Companion.serializer();
      }
      case 15: {
        BridgeRouteDeeplinkEventPayload.Companion companion = BridgeRouteDeeplinkEventPayload.Companion;
        return DeeplinkSource.Companion.serializer();
      }
      case 16: {
        F4.f_2 kClass = F4.v_2.a(BridgeUploadBytesSource.class);
        // Both arrays list PickedFileToken first and SecureStoreKey second; keep them the same
        // length and order.
        L4.b_2[] subclasses = {F4.v_2.a(BridgeUploadBytesSource$PickedFileToken.class), F4.v_2.a(BridgeUploadBytesSource$SecureStoreKey.class)};
        KSerializer[] subclassSerializers = {BridgeUploadBytesSource$PickedFileToken.$serializer.INSTANCE, BridgeUploadBytesSource$SecureStoreKey.$serializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new Z4.c_2(kClass, subclasses, subclassSerializers, annotations);
      }
      case 17:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeUploadCancelReason", UploadCancelReason.values());
      case 18: {
        BridgeUploadCancelRequestPayload.Companion companion = BridgeUploadCancelRequestPayload.Companion;
        return UploadCancelReason.Companion.serializer();
      }
      case 19: {
        BridgeUploadProgressEventPayload.Companion companion = BridgeUploadProgressEventPayload.Companion;
        return UploadProgressPhase.Companion.serializer();
      }
      case 20:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeUploadProgressPhase", UploadProgressPhase.values());
      case 21: {
        BridgeWindowLayoutChangedEventPayload.Companion companion = BridgeWindowLayoutChangedEventPayload.Companion;
        return WindowSizeClass.Companion.serializer();
      }
      case 22: {
        BridgeWindowLayoutChangedEventPayload.Companion companion = BridgeWindowLayoutChangedEventPayload.Companion;
        return FoldState.Companion.serializer();
      }
      case 23:
        return d5.P_2.d("com.valvanor.desk.bridge.BridgeWindowSizeClass", WindowSizeClass.values());
      case 24: {
        // The read exists only to trigger that class's static initialization; the returned value
        // comes from a different class.
        S0_2 ignored = c0.b_2.a;
        return c0.a_2.c;
      }
      case 25: {
        S0_2 ignored = e0.f_2.a;
        // This id always returns null after initializing e0.f_2.
        return null;
      }
      case 26:
        // Picks the window layout backend matching the vendor extension API level; null when unavailable
        try {
          ClassLoader classLoader = e2.g_2.class.getClassLoader();
          e2.e_2 provider;
          // Without a class loader no provider is built, so backend stays null.
          if (classLoader != null) {
            s3.c_2 adapter = new s3.c_2(classLoader);
            provider = new e2.e_2(classLoader, adapter);
          } else {
            provider = null;
          }
          if (provider != null) {
            WindowLayoutComponent component = provider.a();
            if (component != null) {
              s3.c_2 adapter = new s3.c_2(classLoader);
              // Thresholds: level 9 and up, 6–8, 2–5, exactly 1, else fallback; e.g. level 7
              // selects g2.e_2, level 0 gets g2.a_2.
              int apiLevel = d2.f_2.a();
              backend = apiLevel >= 9 ? new g2.f_2(component, adapter)
                  : apiLevel >= 6 ? new g2.e_2(component, adapter)
                  : apiLevel >= 2 ? new g2.d_2(component, adapter)
                  : apiLevel == 1 ? new g2.c_2(component, adapter) : new g2.a_2();
            }
          }
        } catch (Throwable ignored) {
        }
        return backend;
      case 27:
        return e5.E_2.b;
      case 28:
        return e5.x_2.b;
      // Ids 29 and above, and negative ids, all land here.
      default:
        return e5.u_2.b;
    }
  }
}
