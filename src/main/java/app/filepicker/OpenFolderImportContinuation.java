/*
 * Keeps the suspended state of FilePickerBridge.previewFolderImport, with fields for a uri,
 * display name, request payload and folder; o records the resume value, sets label's sign bit and
 * calls previewFolderImport again with itself.
 */
package app.filepicker;

import F4.q_2;

import android.net.Uri;

import com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload;

public final class OpenFolderImportContinuation extends x4.c_2 {
    public Uri uri;
    public String displayName;
    public BridgeFolderImportOpenRequestPayload payload;
    public q_2 folder;
    public Object result;
    public int label;
    public final FilePickerBridge bridge;

    public OpenFolderImportContinuation(FilePickerBridge filePickerBridge, x4.c_2 continuation) {
        super(continuation);
        this.bridge = filePickerBridge;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.bridge.previewFolderImport(null, this);
    }
}
