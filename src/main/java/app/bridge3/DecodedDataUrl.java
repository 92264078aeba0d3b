/*
 * Immutable value holding a decoded data-URL payload with its MIME type and an optional file name,
 * compared by byte content rather than by array identity.
 */
package app.bridge3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** Decoded bytes from an inline `data:` URL payload. */
public final class DecodedDataUrl {
  public final String mimeType;
  public final byte[] bytes;
  public final String suggestedFileName;

  public DecodedDataUrl(byte[] bytes, String mimeType, String suggestedFileName) {
    this.mimeType = mimeType;
    this.bytes = bytes;
    this.suggestedFileName = suggestedFileName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DecodedDataUrl)) return false;
    DecodedDataUrl other = (DecodedDataUrl) o;
    if (!Intrinsics.areEqual(mimeType, other.mimeType)) return false;
    if (!Arrays.equals(bytes, other.bytes)) return false;
    if (!Intrinsics.areEqual(suggestedFileName, other.suggestedFileName)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // mimeType is dereferenced without a null check, while a null suggestedFileName hashes as 0;
    // bytes hash by content to stay consistent with equals.
    int result = mimeType.hashCode();
    result = 31 * result + Arrays.hashCode(bytes);
    result = 31 * result + (suggestedFileName == null ? 0 : suggestedFileName.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // The whole byte array is rendered, so bytes {1, 2} print as [1, 2].
    String bytesString = Arrays.toString(bytes);
    return
        new StringBuilder("DecodedDataUrl(mimeType=").append(mimeType)
            .append(", bytes=").append(bytesString).append(", suggestedFileName=")
        .append(suggestedFileName).append(")").toString();
  }
}
