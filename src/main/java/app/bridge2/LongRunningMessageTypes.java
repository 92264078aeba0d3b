/*
 * Holds a fixed set of message types, built once when the class initializes; membership is tested
 * by enum identity, so a type counts only if it is listed here.
 */
package app.bridge2;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class LongRunningMessageTypes {
    /**
     * No event or result type such as sseEvent, uploadProgress or filePickerResult is listed, and
     * storageGet is absent while storageSet and storageWipe are in; a new message type stays
     * excluded until it is added here.
     */
    public static final Set<MessageType> types = SetsKt.setOf(new MessageType[]{MessageType.sseStart, MessageType.sseCancel, MessageType.storageSet, MessageType.storageWipe, MessageType.shareOpen, MessageType.filePickerOpen, MessageType.folderImportOpen, MessageType.folderImportUpload, MessageType.folderImportCancel, MessageType.folderImportRetry, MessageType.folderImportRefresh, MessageType.folderImportRelease, MessageType.uploadStart, MessageType.uploadCancel, MessageType.appLockAuthenticate, MessageType.appLockPolicySync, MessageType.obvaNixBeginPairing, MessageType.obvaNixSend, MessageType.obvaNixDisconnect, MessageType.obvaNixScanPairQr, MessageType.obvaNixOpenSystemSettings, MessageType.authLogin, MessageType.oauthAuthorize, MessageType.oauthCancel, MessageType.aiProviderStart, MessageType.aiProviderCancel});

    public LongRunningMessageTypes() {
    }
}
