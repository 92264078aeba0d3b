/*
 * Keeps the suspended state of FilePickerBridge.closeFolderImport; on resume o stores the result,
 * sets the sign bit of label and calls closeFolderImport again with a null first argument and
 * itself as the continuation.
 */
package app.filepicker;

import com.valvanor.desk.bridge.BridgeFolderImportHandle;

public final class FolderImportContinuation extends x4.c_2 {
    public FolderEntry entry;
    public BridgeFolderImportHandle handle;
    public Object result;
    public int label;
    public final FilePickerBridge bridge;

    public FolderImportContinuation(FilePickerBridge filePickerBridge, x4.c_2 continuation) {
        super(continuation);
        this.bridge = filePickerBridge;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.bridge.closeFolderImport(null, this);
    }
}
