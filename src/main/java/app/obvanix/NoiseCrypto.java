package app.obvanix;

import e6.b0_2;
import e6.c0_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class NoiseCrypto {
    public static final byte[] PROTOCOL_NAME;

    static {
        byte[] bytes = "OctoDesk/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1".getBytes(N4.a_2.a);
        F4.j_2.d("getBytes(...)", bytes);
        PROTOCOL_NAME = bytes;
    }

    // AES-GCM with a 128-bit tag; returns null when authentication fails
    public static final byte[] decrypt(byte[] key, byte[] nonce, byte[] ciphertext, byte[] aad) {
        F4.j_2.e("aad", aad);
        try {
            V5.a_2 engine = new V5.a_2();
            a6.n_2 cipher = new a6.n_2(engine);
            // With a 128-bit tag the ciphertext must hold at least 16 bytes; any exception,
            // including a tag mismatch, turns into null.
            cipher.init(false, new e6.a_2(new e6.O_2(key, 0, key.length), 128, nonce, aad));
            int outputSize = cipher.getOutputSize(ciphertext.length);
            byte[] output = new byte[outputSize];
            int processed = cipher.processBytes(ciphertext, 0, ciphertext.length, output, 0);
            int length = processed + cipher.doFinal(output, processed);
            // Trims the buffer when fewer bytes are written than getOutputSize estimated.
            return length == outputSize ? output : s4.l_2.r(output, 0, length);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Unlike decrypt, failures propagate to the caller. Output is plaintext plus the 16-byte tag:
     * 10 bytes in gives 26 out.
     */
    public static final byte[] encrypt(byte[] key, byte[] nonce, byte[] plaintext, byte[] aad) throws O5.x_2 {
        F4.j_2.e("aad", aad);
        V5.a_2 engine = new V5.a_2();
        a6.n_2 cipher = new a6.n_2(engine);
        cipher.init(true, new e6.a_2(new e6.O_2(key, 0, key.length), 128, nonce, aad));
        byte[] output = new byte[cipher.getOutputSize(plaintext.length)];
        cipher.doFinal(output, cipher.processBytes(plaintext, 0, plaintext.length, output, 0));
        return output;
    }

    /**
     * Lowercase hex, two digits per byte; the masks avoid sign extension, so byte -1 becomes "ff".
     */
    public static final String toHex(byte[] bytes) {
        F4.j_2.e("bytes", bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b & 240) >>> 4, 16));
            sb.append(Character.forDigit(b & 15, 16));
        }
        String string = sb.toString();
        F4.j_2.d("toString(...)", string);
        return string;
    }

    /**
     * Always 8 bytes, most significant first: 1 becomes 00 00 00 00 00 00 00 01.
     */
    public static final byte[] longToBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
        buffer.putLong(value);
        byte[] bytes = buffer.array();
        F4.j_2.d("array(...)", bytes);
        return bytes;
    }

    // 12-byte nonce: four zero bytes followed by the big-endian counter
    public static final byte[] nonceFromCounter(long counter) {
        // Counter 5 fills bytes 4..11 as 00..05; each counter value must be used only once under a
        // given key.
        byte[] nonce = new byte[12];
        System.arraycopy(longToBytes(counter), 0, nonce, 4, 8);
        return nonce;
    }

    public static final byte[] hexToBytes(String hex) {
        F4.j_2.e("hex", hex);
        // Odd lengths are rejected. Either case is read, so "0aFF" gives the bytes 0x0a and 0xff.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length must be even");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) | (Character.digit(hex.charAt(i), 16) << 4));
        }
        return bytes;
    }

    // HKDF-SHA256: extract with the salt (zeros when empty), then the first 32-byte expand block
    public static final byte[] hkdfExtract(byte[] salt, byte[] inputKeyMaterial, byte[] info) {
        F4.j_2.e("salt", salt);
        Z5.f_2 hmac = new Z5.f_2(new S5.B_2());
        byte[] effectiveSalt = salt;
        if (salt.length == 0) {
            effectiveSalt = new byte[32];
        }
        hmac.init(new e6.O_2(effectiveSalt, 0, effectiveSalt.length));
        hmac.update(inputKeyMaterial, 0, inputKeyMaterial.length);
        int macSize = hmac.d;
        byte[] pseudoRandomKey = new byte[macSize];
        hmac.doFinal(pseudoRandomKey, 0);
        hmac.init(new e6.O_2(pseudoRandomKey, 0, macSize));
        hmac.update(info, 0, info.length);
        // Counter byte 1 makes this the first expand block; only its 32 bytes are returned.
        hmac.update((byte) 1);
        byte[] output = new byte[hmac.d];
        hmac.doFinal(output, 0);
        return s4.l_2.r(output, 0, 32);
    }

    public static final byte[] x25519Agreement(b0_2 privateKey, c0_2 publicKey) {
        b2.g_2 agreement = new b2.g_2(12, false);
        agreement.init(privateKey);
        // The shared secret buffer is fixed at 32 bytes.
        byte[] secret = new byte[32];
        agreement.q(publicKey, secret, 0);
        return secret;
    }
}
