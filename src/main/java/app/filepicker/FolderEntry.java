/*
 * Holds one folder import: the folder Uri, its FolderImportMode, a persisted flag and the picker
 * items found in it. Equality, hash and text form all cover these four fields.
 */
package app.filepicker;

import app.bridge2.FolderImportMode;

import com.valvanor.desk.bridge.BridgeFilePickerItem;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FolderEntry {
    public final boolean persisted;
    public final List<BridgeFilePickerItem> items;
    public final FolderImportMode mode;
    public final Uri uri;

    /**
     * Only uri and mode are checked for null; items is stored as given.
     */
    public FolderEntry(Uri uri, FolderImportMode mode, boolean persisted, List<BridgeFilePickerItem> items) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.uri = uri;
        this.mode = mode;
        this.persisted = persisted;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderEntry)) {
            return false;
        }
        FolderEntry other = (FolderEntry) obj;
        if (!Intrinsics.areEqual(this.uri, other.uri)) {
            return false;
        }
        if (this.mode != other.mode) {
            return false;
        }
        return this.persisted == other.persisted && Intrinsics.areEqual(this.items, other.items);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order uri, mode, persisted, items, multiplying the running value
        // by 31 before each addition, so entries that equals treats as equal hash alike.
        return this.items.hashCode() + (((this.mode.hashCode() + (this.uri.hashCode() * 31)) * 31) + Boolean.hashCode(this.persisted)) * 31;
    }

    @Override
    public final String toString() {
        return "FolderEntry(uri=" + this.uri + ", mode=" + this.mode + ", persisted=" + this.persisted + ", items=" + this.items + ")";
    }
}
