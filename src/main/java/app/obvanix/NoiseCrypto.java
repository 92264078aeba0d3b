/*
 * Static helpers for AES-GCM sealing and opening, HKDF-SHA256 key derivation, X25519 key
 * agreement, counter-based nonces and hex conversion, all built on Bouncy Castle lightweight
 * classes. No state is shared between calls, because each method builds its own cipher, MAC or
 * agreement object. PROTOCOL_NAME holds the protocol identifier as UTF-8 bytes and is computed
 * once, when the class loads.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class NoiseCrypto {
    public static final byte[] PROTOCOL_NAME;

    static {
        byte[] bytes = "OctoDesk/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1".getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        PROTOCOL_NAME = bytes;
    }

    // AES-GCM with a 128-bit tag; returns null when authentication fails
    public static final byte[] decrypt(byte[] key, byte[] nonce, byte[] ciphertext, byte[] aad) {
        // Only aad is null-checked up front; any failure inside the try, including a bad tag, a
        // wrong key size or a null array, becomes a null result instead of an exception.
        Intrinsics.checkNotNullParameter(aad, "aad");
        try {
            AESEngine engine = new AESEngine();
            GCMBlockCipher cipher = new GCMBlockCipher(engine);
            cipher.init(false, new AEADParameters(new KeyParameter(key, 0, key.length), 128, nonce, aad));
            // For decryption this is the ciphertext length minus the 16-byte tag, so 48 bytes in
            // gives 32; input shorter than the tag cannot authenticate and ends in null.
            int outputSize = cipher.getOutputSize(ciphertext.length);
            byte[] output = new byte[outputSize];
            int processed = cipher.processBytes(ciphertext, 0, ciphertext.length, output, 0);
            // doFinal writes the remaining bytes and checks the tag; length counts the bytes from
            // both calls.
            int length = processed + cipher.doFinal(output, processed);
            // The array is trimmed only when fewer bytes came out than were allocated.
            return length == outputSize ? output : Arrays.copyOfRange(output, 0, length);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Unlike decrypt, failures are thrown; the output is the plaintext length plus the 16-byte
     * tag, so 32 bytes in gives 48 out, and decrypt needs the same key, nonce and aad.
     */
    public static final byte[] encrypt(byte[] key, byte[] nonce, byte[] plaintext, byte[] aad) throws InvalidCipherTextException {
        Intrinsics.checkNotNullParameter(aad, "aad");
        AESEngine engine = new AESEngine();
        GCMBlockCipher cipher = new GCMBlockCipher(engine);
        cipher.init(true, new AEADParameters(new KeyParameter(key, 0, key.length), 128, nonce, aad));
        byte[] output = new byte[cipher.getOutputSize(plaintext.length)];
        // processBytes returns the count it wrote, so doFinal appends the rest and the tag
        // directly after those bytes.
        cipher.doFinal(output, cipher.processBytes(plaintext, 0, plaintext.length, output, 0));
        return output;
    }

    public static final String toHex(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // Each byte becomes two lower-case hex digits, high nibble first; masking with 240 and 15
        // avoids sign extension, so byte -1 gives ff.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b & 240) >>> 4, 16));
            sb.append(Character.forDigit(b & 15, 16));
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static final byte[] longToBytes(long value) {
        // Eight bytes, most significant first, so 1 gives seven zero bytes and then 01.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
        buffer.putLong(value);
        byte[] bytes = buffer.array();
        Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
        return bytes;
    }

    // 12-byte nonce: four zero bytes followed by the big-endian counter
    public static final byte[] nonceFromCounter(long counter) {
        byte[] nonce = new byte[12];
        // Counter 5 gives a nonce whose last byte is 05; under GCM, a counter value must not
        // repeat under the same key.
        System.arraycopy(longToBytes(counter), 0, nonce, 4, 8);
        return nonce;
    }

    public static final byte[] hexToBytes(String hex) {
        Intrinsics.checkNotNullParameter(hex, "hex");
        // An odd length cannot form whole bytes, so it is rejected before anything is allocated.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length must be even");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            // Characters i and i+1 form one byte, with the first as the high nibble;
            // Character.digit accepts both cases, so "0aFF" gives 0x0a, 0xff.
            bytes[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) | (Character.digit(hex.charAt(i), 16) << 4));
        }
        return bytes;
    }

    // HKDF-SHA256: extract with the salt (zeros when empty), then the first 32-byte expand block
    public static final byte[] hkdfExtract(byte[] salt, byte[] inputKeyMaterial, byte[] info) {
        Intrinsics.checkNotNullParameter(salt, "salt");
        HMac hmac = new HMac(new SHA256Digest());
        byte[] effectiveSalt = salt;
        if (salt.length == 0) {
            effectiveSalt = new byte[32];
        }
        hmac.init(new KeyParameter(effectiveSalt, 0, effectiveSalt.length));
        hmac.update(inputKeyMaterial, 0, inputKeyMaterial.length);
        int macSize = hmac.getMacSize();
        byte[] pseudoRandomKey = new byte[macSize];
        hmac.doFinal(pseudoRandomKey, 0);
        // The expand step reuses the same HMac, rekeyed with the pseudo-random key, and is fed
        // info followed by the block counter 1.
        hmac.init(new KeyParameter(pseudoRandomKey, 0, macSize));
        hmac.update(info, 0, info.length);
        hmac.update((byte) 1);
        byte[] output = new byte[hmac.getMacSize()];
        hmac.doFinal(output, 0);
        // A SHA-256 MAC is already 32 bytes, so this copy keeps the whole block.
        return Arrays.copyOfRange(output, 0, 32);
    }

    public static final byte[] x25519Agreement(X25519PrivateKeyParameters privateKey, X25519PublicKeyParameters publicKey) {
        X25519Agreement agreement = new X25519Agreement();
        agreement.init(privateKey);
        // X25519 shared secrets are 32 bytes, and calculateAgreement fills the array from offset
        // 0.
        byte[] secret = new byte[32];
        agreement.calculateAgreement(publicKey, secret, 0);
        return secret;
    }
}
