/*
 * Holds a byte array from ByteArrays.copy in a ByteBlob built with flag false.
 */
package bytes.codec;

import arrayutils.ByteArrays;

import blobs.ByteBlob;

public final class ByteBlobFalse extends ByteBlob
{
    public final byte[] data;

    public ByteBlobFalse(CodecKind codec, byte[] arr) {
        super(codec, false);
        this.data = ByteArrays.copy(arr);
    }
}
