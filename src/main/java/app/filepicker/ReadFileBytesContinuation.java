/*
 * Reads the whole content of one file picked earlier and returns it Base64-encoded, with its MIME
 * type and byte count. The request's handle is looked up in the bridge's pickedUris map, filled by
 * EnumerateFolderContinuation, under that map's lock. e builds a fresh instance through l and runs
 * o. A bad maxBytes, an unknown handle, an unopenable Uri or an oversized file each leaves o as a
 * thrown exception.
 */
package app.filepicker;

import Q4.u_2;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;

import com.valvanor.desk.bridge.BridgeFilePickerReadBytesRequestPayload;
import com.valvanor.desk.bridge.BridgeFilePickerReadBytesResponsePayload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import platform.l_2;

public final class ReadFileBytesContinuation extends x4.i_2 implements E4.e_2 {
    public final BridgeFilePickerReadBytesRequestPayload payload;
    public final FilePickerBridge bridge;

    public ReadFileBytesContinuation(BridgeFilePickerReadBytesRequestPayload bridgeFilePickerReadBytesRequestPayload, FilePickerBridge filePickerBridge, v4.c_2 continuation) {
        super(2, continuation);
        this.payload = bridgeFilePickerReadBytesRequestPayload;
        this.bridge = filePickerBridge;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ReadFileBytesContinuation) l((u_2) obj, (v4.c_2) obj2)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object obj, v4.c_2 continuation) {
        return new ReadFileBytesContinuation(this.payload, this.bridge, continuation);
    }

    @Override
    public final Object o(Object obj) {
        try {
            Uri uri;
            byte[] bytes;
            r4.a_2.e(obj);
            BridgeFilePickerReadBytesRequestPayload bridgeFilePickerReadBytesRequestPayload = this.payload;
            int maxBytes = bridgeFilePickerReadBytesRequestPayload.maxBytes;
            // Accepted maxBytes runs from 1 to 5242880 inclusive; zero, negatives and anything
            // from 5242881 up are rejected before the handle lookup.
            if (1 > maxBytes || maxBytes >= 5242881) {
                throw new IllegalArgumentException("maxBytes out of range");
            }
            synchronized (this.bridge.pickedUris) {
                uri = (Uri) this.bridge.pickedUris.get(bridgeFilePickerReadBytesRequestPayload.handle);
            }
            if (uri == null) {
                throw new IllegalArgumentException("unknown picker handle");
            }
            ContentResolver contentResolver = this.bridge.activity.getContentResolver();
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                BridgeFilePickerReadBytesRequestPayload bridgeFilePickerReadBytesRequestPayload2 = this.payload;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[16384];
                    int totalRead = 0;
                    while (true) {
                        // The limit is checked after each chunk, so a file of exactly maxBytes
                        // passes: with maxBytes 20000, reads of 16384 and 3616 total 20000 and
                        // succeed, while a 20001-byte file fails when its second read of 3617
                        // brings the total to 20001.
                        int read = openInputStream.read(buffer);
                        if (read < 0) {
                            bytes = byteArrayOutputStream.toByteArray();
                            break;
                        }
                        totalRead += read;
                        if (totalRead > bridgeFilePickerReadBytesRequestPayload2.maxBytes) {
                            throw new IllegalArgumentException("file exceeds maxBytes");
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    // A throw inside the read loop is handed to l_2.i0 together with the stream
                    // and then rethrown.
                    try {
                        throw th;
                    } finally {
                        l_2.i0(openInputStream, th);
                    }
                }
                openInputStream.close();
                if (bytes != null) {
                    String type = contentResolver.getType(uri);
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
                    String encodeToString = Base64.encodeToString(bytes, 2);
                    F4.j_2.d("encodeToString(...)", encodeToString);
                    return new BridgeFilePickerReadBytesResponsePayload(type, bytes.length, encodeToString);
                }
            }
            // Reached when the resolver returns no stream for the Uri.
            throw new IllegalArgumentException("unable to open picker handle");
        } catch (Throwable thrown) {
            // Checked exceptions, such as the FileNotFoundException openInputStream can throw,
            // leave unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
