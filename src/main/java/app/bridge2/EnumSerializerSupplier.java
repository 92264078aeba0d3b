/*
 * Builds one kotlinx serializer for a given id when a Lazy holder first reads it. Ids 0 to 5 serve
 * the cachedSerializer holders of the six enums above. A plain enum id returns
 * createSimpleEnumSerializer with the com.valvanor.desk.bridge serial name and the app.bridge2
 * constants, so values are encoded by constant name. A payload id first touches that payload's
 * Companion, then returns a nested serializer: either an enum companion's serializer() or an
 * ArrayListSerializer. Nothing is cached here, because each invoke returns a new object, so reuse
 * depends on the Lazy holders.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppOpenStoreRequestPayload;
import com.valvanor.desk.bridge.BridgeAppOpenSystemBrowserRequestPayload;
import com.valvanor.desk.bridge.BridgeAuthAccessTokenClearEventPayload;
import com.valvanor.desk.bridge.BridgeAuthIdentityPayload;
import com.valvanor.desk.bridge.BridgeCapabilityResultEntry;
import com.valvanor.desk.bridge.BridgeCapabilityResultPayload;
import com.valvanor.desk.bridge.BridgeEnvelope;
import com.valvanor.desk.bridge.BridgeFilePickerItem;
import com.valvanor.desk.bridge.BridgeFilePickerOpenRequestPayload;
import com.valvanor.desk.bridge.BridgeFilePickerResultEventPayload;
import com.valvanor.desk.bridge.BridgeFolderImportCompletedEventPayload;
import com.valvanor.desk.bridge.BridgeFolderImportFailedEventPayload;
import com.valvanor.desk.bridge.BridgeFolderImportHandle;
import com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer factory keyed by id, the first half of the group that SerializerProvider continues
 * (ids follow the alphabetical order of the com.valvanor.desk.bridge.Bridge* classes). Enums and
 * payload classes pass fixed ids into lazy holders, so renumbering a case changes what those
 * holders receive.
 */
public final class EnumSerializerSupplier implements Function0 {
  /**
   * The id is fixed at construction and not checked there, so a bad id fails only when invoke
   * runs. This class and SerializerProvider are separate factories, so EnumSerializerSupplier(6)
   * and SerializerProvider(6) cannot be swapped.
   */
  public final int id;

  public EnumSerializerSupplier(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke() {
    // Each holder fixes which case runs: BridgeAppLockState's holder passes 3, so its first read
    // lands on case 3.
    switch (this.id) {
      case 0:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppLockAuthMethod", BridgeAppLockAuthMethod.values());
      case 1:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppLockReason", BridgeAppLockReason.values());
      case 2:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppLockSensitiveAction", BridgeAppLockSensitiveAction.values());
      case 3:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppLockState", BridgeAppLockState.values());
      case 4:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppLockStatus", BridgeAppLockStatus.values());
      case 5:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppOpenStoreReason", BridgeAppOpenStoreReason.values());
      // Unlike case 5, which builds the reason enum's serializer itself, this case delegates to
      // the companion's serializer() for the open-store request payload.
      case 6: {
        // Reading the Companion field forces the payload class's static initialization before the
        // serializer is built; the local is otherwise unused.
        BridgeAppOpenStoreRequestPayload.Companion companion = BridgeAppOpenStoreRequestPayload.Companion;
        return BridgeAppOpenStoreReason.Companion.serializer();
      }
      case 7: {
        BridgeAppOpenSystemBrowserRequestPayload.Companion companion = BridgeAppOpenSystemBrowserRequestPayload.Companion;
        return AppOpenSystemBrowserTarget.Companion.serializer();
      }
      // Case 8 builds the target enum's own serializer, while case 7 reaches it through the
      // companion for the system-browser request payload.
      case 8:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAppOpenSystemBrowserTarget", AppOpenSystemBrowserTarget.values());
      case 9: {
        BridgeAuthAccessTokenClearEventPayload.Companion companion = BridgeAuthAccessTokenClearEventPayload.Companion;
        return AuthClearReason.Companion.serializer();
      }
      case 10:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAuthClearReason", AuthClearReason.values());
      case 11: {
        BridgeAuthIdentityPayload.Companion companion = BridgeAuthIdentityPayload.Companion;
        return AuthIdentityRole.Companion.serializer();
      }
      case 12:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeAuthIdentityRole", AuthIdentityRole.values());
      case 13:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeCapability", Capability.values());
      // This is a list of capability result entries, each encoded by the entry class's $serializer
      // singleton; a new list wrapper is made on every call.
      case 14: {
        BridgeCapabilityResultPayload.Companion companion = BridgeCapabilityResultPayload.Companion;
        return new ArrayListSerializer(BridgeCapabilityResultEntry.$serializer.INSTANCE);
      }
      case 15:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeDeeplinkRoute", DeeplinkRoute.values());
      case 16:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeDeeplinkSource", DeeplinkSource.values());
      case 17: {
        BridgeEnvelope.Companion companion = BridgeEnvelope.Companion;
        // The envelope's id delegates to MessageKind's companion serializer() and does not build
        // an enum serializer here.
        return MessageKind.Companion.serializer();
      }
      case 18:
        // Constant names go on the wire, not the dotted code strings.
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeErrorCode", ErrorCode.values());
      case 19:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeFilePickerKind", FilePickerKind.values());
      case 20: {
        BridgeFilePickerOpenRequestPayload.Companion companion = BridgeFilePickerOpenRequestPayload.Companion;
        return FilePickerKind.Companion.serializer();
      }
      // Cases 20 and 21 both touch the file-picker request companion, one for each nested
      // serializer it needs: the kind enum and a list of strings.
      case 21: {
        BridgeFilePickerOpenRequestPayload.Companion companion = BridgeFilePickerOpenRequestPayload.Companion;
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
      case 22: {
        BridgeFilePickerResultEventPayload.Companion companion = BridgeFilePickerResultEventPayload.Companion;
        return new ArrayListSerializer(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      // This 23 is the fold-state enum. BridgeWindowSizeClass's 23 goes to SerializerProvider
      // instead, so the two ids do not collide.
      case 23:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeFoldState", FoldState.values());
      // This uses the same element serializer as case 22, here for the folder-import completed
      // event; cases 25 and 29 likewise repeat case 21's string list.
      case 24: {
        BridgeFolderImportCompletedEventPayload.Companion companion = BridgeFolderImportCompletedEventPayload.Companion;
        return new ArrayListSerializer(BridgeFilePickerItem.$serializer.INSTANCE);
      }
      case 25: {
        BridgeFolderImportFailedEventPayload.Companion companion = BridgeFolderImportFailedEventPayload.Companion;
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
      case 26: {
        BridgeFolderImportHandle.Companion companion = BridgeFolderImportHandle.Companion;
        return FolderImportMode.Companion.serializer();
      }
      case 27:
        return EnumsKt.createSimpleEnumSerializer("com.valvanor.desk.bridge.BridgeFolderImportMode", FolderImportMode.values());
      // Case 28 returns the same mode serializer as case 26 for the open request; only the payload
      // it serves differs.
      case 28: {
        BridgeFolderImportOpenRequestPayload.Companion companion = BridgeFolderImportOpenRequestPayload.Companion;
        return FolderImportMode.Companion.serializer();
      }
      case 29: {
        BridgeFolderImportOpenRequestPayload.Companion companion = BridgeFolderImportOpenRequestPayload.Companion;
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
      // A negative id or one above 29 throws from inside the holder's initializer, so the failure
      // shows where that holder is first read.
      default:
        throw new IllegalArgumentException("unknown serializer id " + this.id);
    }
  }
}
