/*
 * Carries the outcome of one folder walk from EnumerateFolderContinuation: the folder's display
 * name, how many files were accepted and skipped, the summed size of the accepted ones and their
 * picker items, all compared by value.
 */
package app.filepicker;

import com.valvanor.desk.bridge.BridgeFilePickerItem;

import java.util.ArrayList;

public final class FolderEnumeration {
    /**
     * Number of accepted files; the walk keeps it equal to items.size().
     */
    public final int candidateFiles;
    public final String displayName;
    public final ArrayList<BridgeFilePickerItem> items;
    /**
     * Counts rejected files plus one for each folder skipped for depth, so it is not purely a file
     * count.
     */
    public final int skippedFiles;
    /**
     * Sum of the sizes queried for accepted files, never above the maxTotalBytes used for the
     * walk.
     */
    public final long totalBytes;

    public FolderEnumeration(String displayName, int candidateFiles, int skippedFiles, long totalBytes, ArrayList<BridgeFilePickerItem> items) {
        this.displayName = displayName;
        this.candidateFiles = candidateFiles;
        this.skippedFiles = skippedFiles;
        this.totalBytes = totalBytes;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderEnumeration)) {
            return false;
        }
        FolderEnumeration other = (FolderEnumeration) obj;
        return this.displayName.equals(other.displayName) && this.candidateFiles == other.candidateFiles && this.skippedFiles == other.skippedFiles && this.totalBytes == other.totalBytes && this.items.equals(other.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() + ((((((this.displayName.hashCode() * 31) + this.candidateFiles) * 31) + this.skippedFiles) * 31) + Long.hashCode(this.totalBytes)) * 31;
    }

    @Override
    public final String toString() {
        return "FolderEnumeration(displayName=" + this.displayName + ", candidateFiles=" + this.candidateFiles + ", skippedFiles=" + this.skippedFiles + ", totalBytes=" + this.totalBytes + ", items=" + this.items + ")";
    }
}
