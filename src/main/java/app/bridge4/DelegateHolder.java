/*
 * Wraps many unrelated small jobs behind one class; the `kind` code and the object in `delegate`
 * decide which job an instance does. The jobs include a Skein MAC, key agreement, a 512-bit
 * table-driven multiply, a big-endian writer, a header list, a layout-node set, a velocity
 * tracker, an atomic state cell and reflective or boundary-interface adapters. Constructors set
 * `kind` and build or store the delegate, and most methods then cast `delegate` to the one type
 * they need. So each method only works on an instance built for its job. `copyLongs` must run
 * before `fillLongs`, and the Skein methods need an initialised engine.
 */
package app.bridge4;

import datastate.ActiveState;
import datastate.ErrorState;
import datastate.IdleState;
import datastate.PendingState;
import datastate.State;

import params.ParamHolder;

import intrinsics.Executor;
import intrinsics.ParamChecks;

import layout.DepthComparator;
import layout.DepthSortedSet;
import layout.LayoutNode;

import skein.SkeinEngine;

import holders.ViewHolder;

import crypto.AgreementEngine;
import crypto.CipherParams;
import crypto.CryptoProvider;
import crypto.CryptoProviders;
import crypto.Initializable;
import crypto.KeyPair;
import crypto.MacEngine;
import crypto.ResultCallback;

import filters.TextFilter;

import support.EmptyResult;
import support.SkeinState;

import lazystate.Lazy;

import flows.AtomicHolder;
import flows.Holder;

import android.app.Activity;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import sessions.ConnectionState;
import sessions.SessionListener;

import units.VelocityUnits;

import cryptoparams.AgreementParams;
import cryptoparams.DomainParams;
import cryptoparams.KeyGenerator;
import cryptoparams.KeyParams;
import cryptoparams.PeerKey;
import cryptoparams.PeerKeyImpl;
import cryptoparams.PointParams;
import cryptoparams.PrivateHolder;
import cryptoparams.SharedPoint;
import cryptoparams.SkeinParams;
import cryptoparams.X448Params;
import cryptoparams.X448PublicKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import widgets.Serializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import util.arrays.LongArrayHandler;

import platform.PlatformUtils;

import digest.Digest;

import updates.Updatable;

import tracking.StateEvent;
import tracking.VelocityTracker;

import results.ResultEvent;

import handlers.Handler;

import checks.Assertions;

import app.desk.DeskHelper;

import proxies.ProxyFactory;

import registry.Registry;

import listeners.Callback;
import listeners.FilterListener;
import listeners.ListenerState;

import fieldmath.LongFieldOps;

import textutil.StringUtils;

import curvemath.FieldOps;

import keyutil.Ecc;

import tasks.Completable;

import futures.Completion;
import futures.FailureState;

import headers.StringList;

import cache.CacheKey;

import preconditions.Preconditions;

import geometry.Vector2;

import strings.StringFormat;

import layoutcallbacks.LayoutCallback;

import windowlayout.ListenerHandler;
import windowlayout.ListenerRegistration;

import errors.UnreachableError;

import flowdefaults.Defaults;

import sinks.ValueSink;

public final class DelegateHolder implements Digest, ResultCallback, TextFilter, Initializable, MacEngine, SessionListener, LongArrayHandler, AgreementEngine, Updatable {
    public static volatile DelegateHolder sharedInstance;
    // Selects which role this instance plays and how the delegate is interpreted.
    public final int kind;
    /**
     * Its runtime type depends on the constructor and `kind` (for example a `SkeinState`,
     * `ArrayList`, `ByteArrayOutputStream`, `ClassLoader` or `long[256][8]` table). A method
     * called on the wrong kind fails with `ClassCastException`. It stays null after the `(int,
     * boolean)` constructor, which `copyLongs` treats as "no table yet".
     */
    public Object delegate;

    /**
     * Always sets kind 18, whatever the arguments, and passes both ints straight to the
     * `SkeinState` it creates.
     */
    public DelegateHolder(int i, int i2) {
        this.kind = 18;
        this.delegate = new SkeinState(i, i2);
    }

    @Override
    public final void update(byte b) {
        // Reuses the state's one-byte buffer, so a single byte goes through the same `process`
        // path as an array slice.
        SkeinState skeinState = (SkeinState) this.delegate;
        byte[] bArr = skeinState.singleByte;
        bArr[0] = b;
        SkeinEngine skeinEngine = skeinState.engine;
        // Throws until the Skein state has been given an engine, which happens through `init`.
        if (skeinEngine == null) {
            throw new IllegalArgumentException("Skein engine is not initialised.");
        }
        skeinEngine.process(bArr, 0, 1, skeinState.chain);
    }

    public DelegateHolder(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Leaves `delegate` null; the boolean is ignored.
     */
    public DelegateHolder(int i, boolean z) {
        this.kind = i;
    }

    public DelegateHolder(ParamHolder paramHolder) {
        this.kind = 3;
        Objects.requireNonNull(paramHolder);
        this.delegate = paramHolder;
    }

    public DelegateHolder(com.google.android.gms.common.internal.a_2 gmsClient) {
        this.kind = 4;
        Objects.requireNonNull(gmsClient);
        this.delegate = gmsClient;
    }

    /**
     * Builds a fresh delegate for each known kind. Any code not listed, including 0, 3 or 7, falls
     * to the default and gets an empty `HashSet`.
     */
    public DelegateHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new VelocityTracker();
                return;
            case 2:
                this.delegate = Holder.of(IdleState.INSTANCE);
                return;
            case 6:
                this.delegate = new DepthSortedSet(DepthComparator.DEFAULT);
                return;
            case 8:
                this.delegate = Lazy.of(Boolean.FALSE);
                return;
            case 22:
                this.delegate = new ConcurrentHashMap(16);
                return;
            case 24:
                this.delegate = new ArrayList(20);
                return;
            case 25:
                this.delegate = new ByteArrayOutputStream();
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Feeds bytes from offset `i` with length `i2` into the engine, chaining through the state's
     * `chain` array.
     */
    @Override
    public final void update(byte[] bArr, int i, int i2) {
        SkeinState skeinState = (SkeinState) this.delegate;
        SkeinEngine skeinEngine = skeinState.engine;
        if (skeinEngine == null) {
            throw new IllegalArgumentException("Skein engine is not initialised.");
        }
        skeinEngine.process(bArr, i, i2, skeinState.chain);
    }

    public DelegateHolder(ClassLoader classLoader) {
        this.kind = 21;
        ParamChecks.checkParameter("loader", classLoader);
        this.delegate = classLoader;
    }

    public DelegateHolder(boolean z) {
        this.kind = 5;
        this.delegate = new AtomicBoolean(z);
    }

    public DelegateHolder(Serializer serializer) {
        this.kind = 26;
        DeskHelper deskHelper = new DeskHelper();
        deskHelper.target = new ViewHolder(serializer);
        this.delegate = deskHelper;
    }

    /**
     * Loads the `Consumer` interface through the stored class loader rather than this class's own,
     * so the proxy built from it matches what the reflective target expects.
     */
    public Class loadConsumerClass() throws ClassNotFoundException {
        Class loadClass = ((ClassLoader) this.delegate).loadClass("java.util.function.Consumer");
        ParamChecks.checkExpression("loadClass(...)", loadClass);
        return loadClass;
    }

    /**
     * Writes `toByteArray`'s two's-complement big-endian form with a length prefix. For example,
     * 255 becomes [0x00, 0xFF], so the output is 00 00 00 02 00 FF.
     */
    public void writeBigInteger(BigInteger bigInteger) {
        writeBytes(bigInteger.toByteArray());
    }

    /**
     * Writes the array length as a 4-byte big-endian int, then the raw bytes, so a reader can
     * split consecutive values. A checked `IOException` is rethrown as `IllegalStateException`.
     */
    public void writeBytes(byte[] bArr) {
        writeInt(bArr.length);
        try {
            ((ByteArrayOutputStream) this.delegate).write(bArr);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final void applyState(StateEvent stateEvent) {
        // Kind 15 keeps the agreement parameters for later key generation. Every other kind keeps
        // only the event's random source, which `generateKeyPair` feeds to `KeyGenerator`.
        switch (this.kind) {
            case 15:
                AgreementParams agreementParams = (AgreementParams) stateEvent;
                this.delegate = agreementParams;
                // Passes the parameters' modulus to `checkValue` before the parameters are used.
                PlatformUtils.checkValue(agreementParams.params.modulus);
                PointParams pointParams = ((AgreementParams) this.delegate).params;
                ((CryptoProvider) CryptoProviders.current.get()).getClass();
                return;
            default:
                // After storing, the current provider returned by `CryptoProviders.current` is
                // dereferenced, so a null there throws.
                this.delegate = (SecureRandom) stateEvent.random;
                ((CryptoProvider) CryptoProviders.current.get()).getClass();
                return;
        }
    }

    @Override
    public final void reportInstallResult(int i, Serializable serializable) {
        // Maps the numeric result code to its name. Codes 9, 0 and any other unlisted value log an
        // empty string.
        String str;
        if (i == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (i == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i != 11) {
            str = "";
        } else {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        // Codes 6, 7 and 8 are logged as errors, and the extra argument is cast to `Throwable`.
        // Callers must pass a `Throwable`, or null, for those codes, or the cast fails. All other
        // codes are logged at debug level.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Wraps the factory's raw result in a proxy of the boundary interface so it can be called
        // through that typed interface.
        return (WebViewProviderBoundaryInterface) ProxyFactory.create(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public final void submit(Object obj) {
        ((ValueSink) this.delegate).accept(obj);
    }

    @Override
    public final int doFinal(byte[] bArr, int i) {
        return ((SkeinState) this.delegate).doFinal(bArr, i);
    }

    @Override
    public final void handleCallback(ResultEvent resultEvent) {
        // A result code of 0 takes the success path on the client. Any other code is forwarded to
        // the connection state's listener, and is dropped if there is no connection state.
        boolean z = resultEvent.code == 0;
        com.google.android.gms.common.internal.a_2 gmsClient = (com.google.android.gms.common.internal.a_2) this.delegate;
        if (z) {
            gmsClient.h(null, gmsClient.x);
            return;
        }
        ConnectionState connectionState = gmsClient.o;
        if (connectionState != null) {
            ((Handler) connectionState.listener).handle(resultEvent);
        }
    }

    @Override
    public final KeyPair generateKeyPair() {
        // Kind 15 builds a pair from the stored agreement parameters: the private exponent comes
        // from `Ecc.generatePrivate`, and the public value is `base^exponent mod modulus`. Any
        // other kind expects a `SecureRandom` delegate set by `applyState`; the `KeyGenerator`
        // itself serves as the private half.
        switch (this.kind) {
            case 15:
                BigInteger bigInteger = Ecc.BOUND;
                AgreementParams agreementParams = (AgreementParams) this.delegate;
                PointParams pointParams = agreementParams.params;
                BigInteger exponent = Ecc.generatePrivate(pointParams, (SecureRandom) agreementParams.random);
                BigInteger bigInteger2 = pointParams.modulus;
                return new KeyPair(new SharedPoint(pointParams.base.modPow(exponent, bigInteger2), pointParams), new PrivateHolder(exponent, pointParams));
            default:
                KeyGenerator keyGenerator = new KeyGenerator((SecureRandom) this.delegate);
                return new KeyPair(keyGenerator.derivePublicKey(), keyGenerator);
        }
    }

    @Override
    public final PeerKey readPublicKey(ByteArrayInputStream byteArrayInputStream) throws IOException {
        // The first byte is the point-encoding tag. 0 is rejected outright, 2 or 3 mean one
        // coordinate follows, and 4, 6 or 7 mean two coordinates follow.
        int read = byteArrayInputStream.read();
        if (read == 0) {
            throw new IOException("Sender's public key invalid.");
        }
        DomainParams domainParams = (DomainParams) this.delegate;
        byte[] bArr;
        if (read != 2 && read != 3) {
            if (read != 4 && read != 6 && read != 7) {
                throw new IOException("Sender's public key has invalid point encoding 0x".concat(Integer.toString(read, 16)));
            }
            // Two coordinates of `ceil(fieldSize/8)` bytes each, plus the tag byte. For a 256-bit
            // field that is 32*2+1 = 65 bytes.
            bArr = new byte[((domainParams.curve.fieldSize() + 7) / 8 * 2) + 1];
        } else {
            // One coordinate plus the tag byte. For a 256-bit field that is 32+1 = 33 bytes.
            bArr = new byte[((domainParams.curve.fieldSize() + 7) / 8) + 1];
        }
        bArr[0] = (byte) read;
        // Fills the rest of the buffer after the tag byte already stored at index 0, then decodes
        // the full encoding as a curve point.
        PlatformUtils.readFully(byteArrayInputStream, bArr, 1, bArr.length - 1);
        return new PeerKeyImpl(domainParams.curve.decodePoint(bArr), domainParams);
    }

    @Override
    public final String getAlgorithmName() {
        SkeinState skeinState = (SkeinState) this.delegate;
        // Converts byte sizes to bits. A 64-byte block and a 32-byte output give
        // "Skein-MAC-512-256".
        return "Skein-MAC-" + (skeinState.cipher.blockSize * 8) + "-" + (skeinState.outputSize * 8);
    }

    @Override
    public final int getMacSize() {
        return ((SkeinState) this.delegate).outputSize;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    public final void addNode(LayoutNode layoutNode) {
        // Only attached nodes may enter the depth-sorted set; `Assertions.fail` is called
        // otherwise.
        if (!layoutNode.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet) this.delegate).add(layoutNode);
    }

    /**
     * The list holds alternating name and value entries: a name at each even index with its
     * trimmed value right after it. `removeHeader` relies on this pairing.
     */
    public final void addHeader(String str, String str2) {
        ParamChecks.checkParameter("name", str);
        ParamChecks.checkParameter("value", str2);
        ArrayList arrayList = (ArrayList) this.delegate;
        arrayList.add(str);
        arrayList.add(StringUtils.trim(str2).toString());
    }

    @Override
    public final void init(CipherParams cipherParams) {
        // Kind 9 stores X448 parameters for `computeSharedSecret`. Every other kind sets up the
        // Skein MAC.
        switch (this.kind) {
            case 9:
                this.delegate = (X448Params) cipherParams;
                ((CryptoProvider) CryptoProviders.current.get()).getClass();
                return;
            default:
                SkeinParams skeinParams;
                if (cipherParams instanceof SkeinParams) {
                    skeinParams = (SkeinParams) cipherParams;
                } else if (cipherParams instanceof KeyParams) {
                    Hashtable hashtable = new Hashtable();
                    byte[] bArr = ((KeyParams) cipherParams).key;
                    if (bArr == null) {
                        throw new IllegalArgumentException("Parameter value must not be null.");
                    }
                    hashtable.put(0, bArr);
                    skeinParams = new SkeinParams();
                    skeinParams.parameters = hashtable;
                } else {
                    throw new IllegalArgumentException(StringFormat.join("Invalid parameter passed to Skein MAC init - ", cipherParams));
                }
                // Both routes need a key at index 0, so Skein parameters without a key are
                // rejected before the state is touched.
                if (((byte[]) skeinParams.parameters.get(0)) == null) {
                    throw new IllegalArgumentException("Skein MAC requires a key parameter.");
                }
                ((SkeinState) this.delegate).init(skeinParams);
                return;
        }
    }

    public final StringList getHeaderList() {
        // Returns a snapshot array of the alternating name/value entries; later `addHeader` calls
        // do not change it.
        return new StringList((String[]) ((ArrayList) this.delegate).toArray(new String[0]));
    }

    @Override
    public final void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    // Transforms the value in place using the lookup table built by copyLongs.
    @Override
    public final void fillLongs(long[] jArr) {
        // Starts the accumulator from the table entry for the top byte of the input (byte 63, the
        // high byte of word 7). It then walks bytes 62 down to 0, so all 64 bytes are used once.
        long[] jArr2 = new long[8];
        LongFieldOps.copy(((long[][]) this.delegate)[(int) (jArr[7] >>> 56) & 255], jArr2);
        for (int i = 62; i >= 0; i--) {
            long j = jArr2[0];
            long j2 = jArr2[1];
            long j3 = jArr2[2];
            long j4 = jArr2[3];
            long j5 = jArr2[4];
            long j6 = jArr2[5];
            long j7 = jArr2[6];
            long j8 = jArr2[7];
            // Shifts the 512-bit accumulator left by 8 bits across the eight words. The byte
            // pushed out of word 7 is folded back into word 0 by XOR-ing it together with its
            // copies shifted by 2, 5 and 8.
            long j9 = j8 >>> 56;
            jArr2[0] = (j << 8) ^ j9 ^ (j9 << 2) ^ (j9 << 5) ^ (j9 << 8);
            jArr2[1] = (j2 << 8) | (j >>> 56);
            jArr2[2] = (j3 << 8) | (j2 >>> 56);
            jArr2[3] = (j4 << 8) | (j3 >>> 56);
            jArr2[4] = (j5 << 8) | (j4 >>> 56);
            jArr2[5] = (j6 << 8) | (j5 >>> 56);
            jArr2[6] = (j7 << 8) | (j6 >>> 56);
            jArr2[7] = (j8 << 8) | (j7 >>> 56);
            // Byte `i` sits in word `i>>>3` at bit offset `(i&7)*8`. For i = 10 that is word 1,
            // bits 16 to 23. The table entry for that byte is combined into the accumulator.
            LongFieldOps.multiply(((long[][]) this.delegate)[(int) (jArr[i >>> 3] >>> ((i & 7) << 3)) & 255], jArr2, jArr2);
        }
        // Writes the result back over the input, so the caller's array is changed in place.
        LongFieldOps.copy(jArr2, jArr);
    }

    // Builds the 256-entry lookup table for the given value unless it is already loaded.
    @Override
    public final void copyLongs(long[] jArr) {
        // The table is rebuilt only when the value differs from the one already stored in entry 1.
        // A null delegate means no table exists yet, so one is allocated and filled.
        long[][] jArr2 = (long[][]) this.delegate;
        if (jArr2 == null) {
            this.delegate = new long[256][8];
        } else {
            long[] jArr3 = jArr2[1];
            // Compares all eight words by OR-ing their XORs, so the check reads every word before
            // deciding. A result of 0 means the value is unchanged and the table is reused.
            if (((jArr[0] ^ jArr3[0]) | (jArr[1] ^ jArr3[1]) | (jArr[2] ^ jArr3[2]) | (jArr[3] ^ jArr3[3]) | (jArr[4] ^ jArr3[4]) | (jArr[5] ^ jArr3[5]) | (jArr[6] ^ jArr3[6]) | (jArr[7] ^ jArr3[7])) == 0L) {
                return;
            }
        }
        LongFieldOps.copy(jArr, ((long[][]) this.delegate)[1]);
        // Fills entries two at a time. Entry `i` is entry `i/2` shifted left by one bit, and entry
        // `i+1` combines entry `i` with entry 1. For example, i = 2 uses entry 1 to make entries 2
        // and 3, and i = 4 uses entry 2 to make entries 4 and 5. So every entry a step needs
        // already exists.
        for (int i = 2; i < 256; i += 2) {
            long[][] jArr4 = (long[][]) this.delegate;
            long[] jArr5 = jArr4[i >> 1];
            long[] jArr6 = jArr4[i];
            long j = jArr5[0];
            long j2 = jArr5[1];
            long j3 = jArr5[2];
            long j4 = jArr5[3];
            long j5 = jArr5[4];
            long j6 = jArr5[5];
            long j7 = jArr5[6];
            long j8 = jArr5[7];
            // `j8 >> 63` is an arithmetic shift that gives all ones when the top bit is set, and
            // zero otherwise. The constant is XOR-ed into the low word only when a bit is shifted
            // out of the top.
            jArr6[0] = (j << 1) ^ ((j8 >> 63) & 0x125L);
            jArr6[1] = (j2 << 1) | (j >>> 63);
            jArr6[2] = (j3 << 1) | (j2 >>> 63);
            jArr6[3] = (j4 << 1) | (j3 >>> 63);
            jArr6[4] = (j5 << 1) | (j4 >>> 63);
            jArr6[5] = (j6 << 1) | (j5 >>> 63);
            jArr6[6] = (j7 << 1) | (j6 >>> 63);
            jArr6[7] = (j8 << 1) | (j7 >>> 63);
            LongFieldOps.multiply(jArr6, jArr4[1], jArr4[i + 1]);
        }
    }

    public final long interpolateVelocity(long j) {
        VelocityTracker velocityTracker = (VelocityTracker) this.delegate;
        velocityTracker.getClass();
        // Both components of the packed maximum velocity must be greater than zero. Otherwise
        // `Assertions.fail` is called with the formatted value.
        if (!(VelocityUnits.getX(j) > 0.0f) || !(VelocityUnits.getY(j) > 0.0f)) {
            Assertions.fail("maximumVelocity should be a positive value. You specified=" + VelocityUnits.format(j));
        }
        // Asks each axis tracker for its velocity, bounded by that axis's component, and packs the
        // two results into one vector.
        return Vector2.fromComponents(velocityTracker.xTracker.velocity(VelocityUnits.getX(j)), velocityTracker.yTracker.velocity(VelocityUnits.getY(j)));
    }

    @Override
    public final int getAgreementSize() {
        // Matches the 56-byte output that `computeSharedSecret` writes.
        return 56;
    }

    public final ListenerRegistration addWindowLayoutListener(Object obj, Executor executor, Activity activity, LayoutCallback layoutCallback) {
        try {
            ListenerHandler listenerHandler = new ListenerHandler(executor, layoutCallback);
            // The proxy implements the loaded `Consumer` and routes calls to the
            // `ListenerHandler`, which calls the callback on the given executor.
            Object newProxyInstance = Proxy.newProxyInstance((ClassLoader) this.delegate, new Class[]{loadConsumerClass()}, listenerHandler);
            ParamChecks.checkExpression("newProxyInstance(...)", newProxyInstance);
            // Both add and remove are found by reflection on the target's runtime class. The
            // returned registration keeps the remove method, the target and the same proxy, so the
            // identical proxy can be unregistered later.
            obj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loadConsumerClass()).invoke(obj, new Object[]{activity, newProxyInstance});
            return new ListenerRegistration(obj.getClass().getMethod("removeWindowLayoutInfoListener", loadConsumerClass()), obj, newProxyInstance);
        } catch (Throwable th) {
            // Any failure, checked or not, leaves through `sneakyThrow` without being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void computeSharedSecret(CipherParams cipherParams, byte[] bArr, int i) {
        X448Params x448Params = (X448Params) this.delegate;
        X448PublicKey x448PublicKey = (X448PublicKey) cipherParams;
        x448Params.getClass();
        byte[] bArr2 = new byte[56];
        // Copies only the first 56 bytes of the peer's key, so a longer array is cut short and a
        // shorter one throws.
        System.arraycopy(x448PublicKey.data, 0, bArr2, 0, 56);
        int[] iArr = new int[14];
        for (int i2 = 0; i2 < 14; i2++) {
            // Reads the private scalar as 14 little-endian 32-bit words, 56 bytes in all.
            iArr[i2] = (x448Params.data[i2 * 4] & 255) | ((x448Params.data[(i2 * 4) + 1] & 255) << 8) | ((x448Params.data[(i2 * 4) + 2] & 255) << 16) | (x448Params.data[(i2 * 4) + 3] << 24);
        }
        // Clears the two lowest scalar bits and sets bit 31 of word 13 (bit 447). The ladder below
        // starts at that top bit, and the two extra doublings after it account for the cleared low
        // bits.
        iArr[0] = iArr[0] & (-4);
        iArr[13] = iArr[13] | Integer.MIN_VALUE;
        int[] iArr2 = new int[16];
        // Unpacks the peer's 56 bytes into the 16-word field form, 7 bytes into each pair of
        // words.
        FieldOps.setupWords(0, 0, bArr2, iArr2);
        FieldOps.setupWords(7, 2, bArr2, iArr2);
        FieldOps.setupWords(14, 4, bArr2, iArr2);
        FieldOps.setupWords(21, 6, bArr2, iArr2);
        FieldOps.setupWords(28, 8, bArr2, iArr2);
        FieldOps.setupWords(35, 10, bArr2, iArr2);
        FieldOps.setupWords(42, 12, bArr2, iArr2);
        FieldOps.setupWords(49, 14, bArr2, iArr2);
        int[] iArr3 = new int[16];
        FieldOps.initWords(0, 0, iArr2, iArr3);
        int[] iArr4 = new int[16];
        iArr4[0] = 1;
        int[] iArr5 = new int[16];
        iArr5[0] = 1;
        int[] iArr6 = new int[16];
        int[] iArr7 = new int[16];
        int[] iArr8 = new int[16];
        // Steps through the scalar from the top down. Each pass does one combined add-and-double
        // step on the two running points.
        int i3 = 447;
        int i4 = 1;
        while (true) {
            FieldOps.add(iArr5, iArr6, iArr7);
            FieldOps.multiply(iArr5, iArr6, iArr5);
            FieldOps.add(iArr3, iArr4, iArr6);
            FieldOps.multiply(iArr3, iArr4, iArr3);
            FieldOps.subtract(iArr7, iArr3, iArr7);
            FieldOps.subtract(iArr5, iArr6, iArr5);
            FieldOps.square(iArr6, iArr6);
            FieldOps.square(iArr3, iArr3);
            FieldOps.multiply(iArr6, iArr3, iArr8);
            FieldOps.multiplyBy(39082, iArr8, iArr4);
            FieldOps.add(iArr4, iArr3, iArr4);
            FieldOps.subtract(iArr4, iArr8, iArr4);
            FieldOps.subtract(iArr3, iArr6, iArr3);
            FieldOps.multiply(iArr7, iArr5, iArr6);
            FieldOps.add(iArr7, iArr5, iArr5);
            FieldOps.square(iArr5, iArr5);
            FieldOps.square(iArr6, iArr6);
            FieldOps.subtract(iArr6, iArr2, iArr6);
            i3--;
            // Swaps the two points whenever the current bit differs from the previous one. Every
            // bit then runs the same sequence of operations, with no branch on a secret bit.
            int i5 = (iArr[i3 >>> 5] >>> (i3 & 31)) & 1;
            int i6 = i4 ^ i5;
            FieldOps.conditionalSwap(i6, iArr3, iArr5);
            FieldOps.conditionalSwap(i6, iArr4, iArr6);
            if (i3 < 2) {
                // Two plain doublings for the two low scalar bits cleared above.
                for (int i7 = 0; i7 < 2; i7++) {
                    int[] iArr9 = new int[16];
                    int[] iArr10 = new int[16];
                    FieldOps.add(iArr3, iArr4, iArr9);
                    FieldOps.multiply(iArr3, iArr4, iArr10);
                    FieldOps.square(iArr9, iArr9);
                    FieldOps.square(iArr10, iArr10);
                    FieldOps.subtract(iArr9, iArr10, iArr3);
                    FieldOps.multiply(iArr9, iArr10, iArr9);
                    FieldOps.multiplyBy(39082, iArr9, iArr4);
                    FieldOps.add(iArr4, iArr10, iArr4);
                    FieldOps.subtract(iArr4, iArr9, iArr4);
                }
                // Inverts the z coordinate and combines it with x to get the affine result, which
                // is encoded into `bArr` at offset `i`.
                FieldOps.invert(iArr4, iArr4);
                FieldOps.subtract(iArr3, iArr4, iArr3);
                FieldOps.addConstant(iArr3, 1);
                FieldOps.addConstant(iArr3, -1);
                FieldOps.encodeOutput(i, bArr, iArr3);
                int i8 = 0;
                // OR-ing every output byte detects an all-zero result without an early exit; such
                // a result is rejected with an exception.
                for (int i9 = 0; i9 < 56; i9++) {
                    i8 |= bArr[i + i9];
                }
                if (i8 == 0) {
                    throw new IllegalStateException("X448 agreement failed");
                }
                return;
            }
            i4 = i5;
        }
    }

    public final Object lookupCachedValue(SerialDescriptor serialDescriptor, CacheKey cacheKey) {
        ParamChecks.checkParameter("descriptor", serialDescriptor);
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.delegate;
        // Looks up a two-level cache, first by descriptor and then by key. It returns null when
        // either level has no entry.
        Map map = (Map) concurrentHashMap.get(serialDescriptor);
        Object obj = map != null ? map.get(cacheKey) : null;
        if (obj == null) {
            return null;
        }
        return obj;
    }

    @Override
    public final void reset() {
        SkeinState skeinState = (SkeinState) this.delegate;
        // Restores the chain words saved at initialisation, so the next input starts a new MAC
        // under the same key without calling `init` again.
        long[] jArr = skeinState.initialChain;
        long[] jArr2 = skeinState.chain;
        System.arraycopy(jArr, 0, jArr2, 0, jArr2.length);
        skeinState.beginBlock(48);
    }

    public final State currentState() {
        return (State) ((AtomicHolder) this.delegate).getValue();
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number listeners and already-wrapped `FilterListener`s are returned unchanged, so no
        // listener is wrapped twice. A null listener stays null.
        if (!(keyListener instanceof NumberKeyListener)) {
            ((ViewHolder) ((DeskHelper) this.delegate).target).getClass();
            if (keyListener instanceof FilterListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return keyListener instanceof NumberKeyListener ? keyListener : new FilterListener(keyListener);
        }
        return keyListener;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                return ((DepthSortedSet) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    public final boolean removeNode(LayoutNode layoutNode) {
        if (!layoutNode.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedSet) this.delegate).remove(layoutNode);
    }

    public final void removeHeader(String str) {
        int i = 0;
        while (true) {
            ArrayList arrayList = (ArrayList) this.delegate;
            // Checks only even indices, which hold names, and compares them ignoring case. After
            // removing a name and its value, the index steps back by 2 so the pair that shifted
            // into that slot is checked too. For [A,1,B,2,A,3], removing "a" leaves [B,2].
            if (i < arrayList.size()) {
                if (str.equalsIgnoreCase((String) arrayList.get(i))) {
                    arrayList.remove(i);
                    arrayList.remove(i);
                    i -= 2;
                }
                i += 2;
            } else {
                return;
            }
        }
    }

    public final void setListenerEnabled(boolean z) {
        ListenerState listenerState = (ListenerState) ((ViewHolder) ((DeskHelper) this.delegate).target).helper;
        // Does nothing when the flag already has the requested value. Otherwise it first takes any
        // init callback out of the registry, holding the registry's write lock.
        if (listenerState.enabled != z) {
            if (listenerState.initCallback != null) {
                Registry registry = Registry.get();
                Callback callback = listenerState.initCallback;
                registry.getClass();
                Preconditions.require("initCallback cannot be null", callback);
                ReentrantReadWriteLock reentrantReadWriteLock = registry.lock;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    registry.callbacks.remove(callback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            listenerState.enabled = z;
            // On enabling, the registry's current state is applied to the owner at once instead of
            // waiting for a later callback.
            if (z) {
                ListenerState.applyEnabled(listenerState.owner, Registry.get().getState());
            }
        }
    }

    public final void completeExceptionally(Exception exc) {
        Completable completable = (Completable) this.delegate;
        completable.getClass();
        FailureState failureState = new FailureState(exc);
        // Only the first completion wins. The swap succeeds only while no result is stored, so a
        // later failure is ignored and waiting callers are released only once.
        if (Completion.atomicHelper.casState(completable, null, failureState)) {
            Completion.complete(completable);
        }
    }

    public final void updateState(State state) {
        ParamChecks.checkParameter("newState", state);
        // Retries until the compare-and-set succeeds, recomputing from the value read each time so
        // a concurrent change is never overwritten.
        while (true) {
            AtomicHolder atomicHolder = (AtomicHolder) this.delegate;
            Object value = atomicHolder.getValue();
            State state2 = (State) value;
            Object obj = state2;
            // Pending and idle states are always replaced. An active state is replaced only by a
            // newer version: with version 3 stored, a new version 3 is ignored and a version 4
            // replaces it. An error state is kept. Any other state type throws.
            if (state2 instanceof PendingState || ParamChecks.areEqual(state2, IdleState.INSTANCE)) {
                obj = state;
            } else if (state2 instanceof ActiveState) {
                if (state.version > state2.version) {
                    obj = state;
                }
            } else if (!(state2 instanceof ErrorState)) {
                throw new UnreachableError();
            }
            EmptyResult nullMarker = Defaults.NULL_MARKER;
            // Nulls are swapped for the shared null marker so the compare-and-set compares the
            // same representation the holder stores.
            if (value == null) {
                value = nullMarker;
            }
            if (obj == null) {
                obj = nullMarker;
            }
            if (atomicHolder.compareAndSet(value, obj)) {
                return;
            }
        }
    }

    public final void writeInt(int i) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.delegate;
        // Writes the four bytes most significant first. For example, 258 becomes 00 00 01 02.
        byteArrayOutputStream.write((i >>> 24) & 255);
        byteArrayOutputStream.write((i >>> 16) & 255);
        byteArrayOutputStream.write((i >>> 8) & 255);
        byteArrayOutputStream.write(i & 255);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates as-is. The
        // `RuntimeException` return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
