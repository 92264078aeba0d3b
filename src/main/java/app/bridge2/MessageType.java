/*
 * Enumerates the bridge message types, pairing each constant with a dotted wire name, for example
 * sseStart with "sse.start". LongRunningMessageTypes picks a subset of these constants, and
 * SerializerProvider case 8 builds the enum's serializer through the lazy holder at the end.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeMessageType$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The serializer receives values() in this order, so moving a constant shifts its descriptor
 * index, while adding one at the end leaves the other indexes unchanged.
 */
public enum MessageType {
  protocolHandshake("bridge.protocol.handshake"),
  protocolDeprecation("bridge.protocol.deprecation"),
  appLifecycle("app.lifecycle"),
  appLockAuthenticate("appLock.authenticate"),
  appLockState("appLock.state"),
  appLockPolicySync("appLock.policySync"),
  sseStart("sse.start"),
  sseEvent("sse.event"),
  sseEnd("sse.end"),
  sseCancel("sse.cancel"),
  storageGet("storage.get"),
  storageSet("storage.set"),
  storageWipe("storage.wipe"),
  filePickerOpen("filepicker.open"),
  filePickerResult("filepicker.result"),
  folderImportOpen("folderimport.open"),
  folderImportPreview("folderimport.preview"),
  folderImportUpload("folderimport.upload"),
  folderImportProgress("folderimport.progress"),
  folderImportCompleted("folderimport.completed"),
  folderImportFailed("folderimport.failed"),
  folderImportCancel("folderimport.cancel"),
  folderImportRetry("folderimport.retry"),
  folderImportRefresh("folderimport.refresh"),
  folderImportRelease("folderimport.release"),
  shareOpen("share.open"),
  notificationPermission("notification.permission"),
  notificationReceived("notification.received"),
  capabilityQuery("capability.query"),
  hapticFire("haptic.fire"),
  uiThemeApplied("ui.theme.applied"),
  authLogin("auth.login"),
  authAccessTokenSet("auth.access_token.set"),
  authAccessTokenClear("auth.access_token.clear"),
  windowLayoutChanged("window.layout.changed"),
  mdmConfigChanged("mdm.config.changed"),
  routeDeeplink("route.deeplink"),
  uploadStart("upload.start"),
  uploadProgress("upload.progress"),
  uploadComplete("upload.complete"),
  uploadError("upload.error"),
  uploadCancel("upload.cancel"),
  appOpenStore("app.open_store"),
  appOpenSystemBrowser("app.open_system_browser"),
  obvaNixBeginPairing("obvaNix.begin_pairing"),
  obvaNixStatus("obvaNix.status"),
  obvaNixSend("obvaNix.send"),
  obvaNixResponse("obvaNix.response"),
  obvaNixDisconnect("obvaNix.disconnect"),
  obvaNixPeekPairLink("obvaNix.peek_pair_link"),
  obvaNixScanPairQr("obvaNix.scan_pair_qr"),
  obvaNixOpenSystemSettings("obvaNix.open_system_settings"),
  oauthAuthorize("oauth.authorize"),
  oauthCallback("oauth.callback"),
  oauthCancel("oauth.cancel"),
  aiProviderStart("aiProvider.start"),
  aiProviderEvent("aiProvider.event"),
  aiProviderEnd("aiProvider.end"),
  aiProviderCancel("aiProvider.cancel"),
  filePickerReadBytes("filepicker.read_bytes");

  /**
   * Not what the case 8 serializer writes: a kotlinx simple enum serializer encodes the constant
   * name, so sseStart is serialized as "sseStart" and this string must be read separately;
   * renaming a constant changes the encoded form even if wireName stays.
   */
  public final String wireName;

  /**
   * Enum constructors run once per constant during class initialization, so wireName is fixed for
   * the life of the process.
   */
  private MessageType(String wireName) {
    this.wireName = wireName;
  }

  public static final BridgeMessageType$Companion Companion = new BridgeMessageType$Companion();
  /**
   * Id 8 selects the branch passing MessageType.values() in declaration order with the name
   * "com.valvanor.desk.bridge.BridgeMessageType".
   */
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(8));
}
