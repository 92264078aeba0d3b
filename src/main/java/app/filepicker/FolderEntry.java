package app.filepicker;

import app.bridge2.FolderImportMode;

import android.net.Uri;

import java.util.List;

public final class FolderEntry {
    public final boolean persisted;
    public final List items;
    public final FolderImportMode mode;
    public final Uri uri;

    public FolderEntry(Uri uri, FolderImportMode folderImportMode, boolean persisted, List list) {
        // uri and mode are checked, but items is not. hashCode dereferences items, so callers must
        // pass a non-null list.
        F4.j_2.e("uri", uri);
        F4.j_2.e("mode", folderImportMode);
        this.uri = uri;
        this.mode = folderImportMode;
        this.persisted = persisted;
        this.items = list;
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
        if (!F4.j_2.a(this.uri, other.uri)) {
            return false;
        }
        // mode is compared by reference, not with equals.
        if (this.mode != other.mode) {
            return false;
        }
        return this.persisted == other.persisted && F4.j_2.a(this.items, other.items);
    }

    @Override
    public final int hashCode() {
        // Combines uri, mode, persisted and items with multiplier 31, the same fields equals
        // compares.
        return this.items.hashCode() + org.bouncycastle.jcajce.provider.digest.a_2.c((this.mode.hashCode() + (this.uri.hashCode() * 31)) * 31, 31, this.persisted);
    }

    @Override
    public final String toString() {
        return "FolderEntry(uri=" + this.uri + ", mode=" + this.mode + ", persisted=" + this.persisted + ", items=" + this.items + ")";
    }
}
