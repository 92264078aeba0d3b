/*
 * Holds a byte array from ByteArrays.copy in a ByteBlob built with flag true.
 */
package bytes.codec;

import arrayutils.ByteArrays;

import blobs.ByteBlob;

public final class ByteBlobTrue extends ByteBlob
{
    public final byte[] data;

    public ByteBlobTrue(CodecKind codec, byte[] arr) {
        super(codec, true);
        this.data = ByteArrays.copy(arr);
    }
}
