/*
 * Keeps the suspended state of FilePickerBridge.openFilePicker; o records the resume value, sets
 * label's sign bit and calls openFilePicker again with itself.
 */
package app.filepicker;

public final class PickerCallContinuation extends x4.c_2 {
    public int label;
    public Object result;
    public final FilePickerBridge bridge;

    public PickerCallContinuation(FilePickerBridge filePickerBridge, x4.c_2 continuation) {
        super(continuation);
        this.bridge = filePickerBridge;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.bridge.openFilePicker(null, this);
    }
}
