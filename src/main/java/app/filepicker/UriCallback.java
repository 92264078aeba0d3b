/*
 * Delivers a picker result to whichever FilePickerBridge request is waiting, chosen by kind. Kinds
 * 0 and 1 expect a List of Uris and complete the bridge's pickerScope; any other kind expects one
 * Uri and completes folderScope.
 */
package app.filepicker;

import Q4.c0_2;

import android.net.Uri;

import java.util.List;

public final class UriCallback implements e.b_2 {
    public final int kind;
    public final FilePickerBridge bridge;

    public UriCallback(FilePickerBridge filePickerBridge, int kind) {
        this.kind = kind;
        this.bridge = filePickerBridge;
    }

    @Override
    public final void c(Object obj) {
        // In every branch the slot is cleared before T is called, so only the first result reaches
        // a waiting request and a result with nothing waiting is dropped.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                F4.j_2.e("uris", list);
                c0_2 pending = this.bridge.pickerScope;
                this.bridge.pickerScope = null;
                if (pending != null) {
                    pending.T(list);
                    return;
                }
                return;
            case 1:
                List list2 = (List) obj;
                F4.j_2.e("uris", list2);
                c0_2 pending2 = this.bridge.pickerScope;
                this.bridge.pickerScope = null;
                if (pending2 != null) {
                    pending2.T(list2);
                    return;
                }
                return;
            default:
                Uri uri = (Uri) obj;
                FilePickerBridge filePickerBridge = this.bridge;
                c0_2 pending3 = filePickerBridge.folderScope;
                filePickerBridge.folderScope = null;
                if (pending3 != null) {
                    pending3.T(uri);
                    return;
                }
                return;
        }
    }
}
