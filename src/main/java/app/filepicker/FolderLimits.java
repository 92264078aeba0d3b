/*
 * Bundles the four caps a folder walk enforces: folder depth below the root, number of accepted
 * files, bytes per file and bytes in total. EnumerateFolderContinuation compares each of them
 * inclusively.
 */
package app.filepicker;

public final class FolderLimits {
    public final int maxDepth;
    public final int maxFiles;
    public final long maxFileBytes;
    public final long maxTotalBytes;

    /**
     * Argument order differs from field order: both byte caps come first, then maxFiles, then
     * maxDepth, so positional callers must follow this signature.
     */
    public FolderLimits(long maxFileBytes, long maxTotalBytes, int maxFiles, int maxDepth) {
        this.maxFiles = maxFiles;
        this.maxFileBytes = maxFileBytes;
        this.maxTotalBytes = maxTotalBytes;
        this.maxDepth = maxDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderLimits)) {
            return false;
        }
        FolderLimits other = (FolderLimits) obj;
        return this.maxFiles == other.maxFiles && this.maxFileBytes == other.maxFileBytes && this.maxTotalBytes == other.maxTotalBytes && this.maxDepth == other.maxDepth;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxDepth) + ((((Integer.hashCode(this.maxFiles) * 31) + Long.hashCode(this.maxFileBytes)) * 31) + Long.hashCode(this.maxTotalBytes)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FolderLimits(maxFiles=");
        sb.append(this.maxFiles);
        sb.append(", maxFileBytes=");
        sb.append(this.maxFileBytes);
        sb.append(", maxTotalBytes=");
        sb.append(this.maxTotalBytes);
        sb.append(", maxDepth=");
        return sb.append(this.maxDepth).append(")").toString();
    }
}
