/*
 * Android TLS platform that hands per-socket work to the first matching adapter from a list fixed
 * at construction. Candidates are filtered once by their own isSupported, and each configure or
 * protocol lookup scans them in order, so list order sets precedence. Certificate chain cleaning
 * prefers the platform's trust manager extensions and otherwise falls back to a basic cleaner over
 * the trust roots. Cleartext decisions come from the network security policy.
 */
package platform;

import adapters.DeferredSocketAdapter;
import adapters.ExtendedSocketAdapter;
import adapters.ExtensionsChainCleaner;
import adapters.PlatformSocketAdapter;
import adapters.ProviderSocketAdapter;
import adapters.SystemSocketAdapter;
import adapters.TlsSocketAdapter;

import android.net.http.X509TrustManagerExtensions;
import android.security.NetworkSecurityPolicy;

import checks.NullChecks;

import cleaners.BasicChainCleaner;

import common.ArrayHelpers;
import common.ChainCleaner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import support.PlatformSupport;

public final class AndroidSocketPlatform extends BasePlatform {
    public static final boolean isSupported = PlatformSupport.isSupported();
    public final ArrayList socketAdapters;

    public AndroidSocketPlatform() {
        // The platform adapter is included only when PlatformSupport reports support; otherwise a
        // null placeholder stands in its slot for listOfNotNull.
        ArrayList candidates = ArrayHelpers.listOfNotNull(new TlsSocketAdapter[]{PlatformSupport.isSupported() ? new PlatformSocketAdapter() : null,
                new DeferredSocketAdapter(SystemSocketAdapter.factory), new DeferredSocketAdapter(ProviderSocketAdapter.factory),
                new DeferredSocketAdapter(ExtendedSocketAdapter.factory)});
        ArrayList arrayList = new ArrayList();

        for (Object obj : candidates) {
            if (((TlsSocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }

        this.socketAdapters = arrayList;
    }

    @Override
    public final ChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions ext = null;

        try {
            // The constructor throws IllegalArgumentException for trust managers it does not
            // accept; that case falls through to the basic cleaner.
            ext = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {
        }

        if (ext != null) {
            ExtensionsChainCleaner cleaner = new ExtensionsChainCleaner(x509TrustManager, ext);
            if (cleaner != null) {
                return cleaner;
            }
        }

        // Fallback cleaner built from the index of the trust manager's root certificates.
        return new BasicChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List list) throws IOException, NoSuchMethodException {
        NullChecks.parameterNotNull("protocols", list);
        Iterator it = this.socketAdapters.iterator();

        Object obj;
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }

            obj = it.next();
        } while (!((TlsSocketAdapter) obj).matchesSocket(socket));

        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, hostname, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        Object obj;
        search: {
            Iterator it = this.socketAdapters.iterator();

            do {
                if (!it.hasNext()) {
                    obj = null;
                    break search;
                }

                obj = it.next();
            } while (!((TlsSocketAdapter) obj).matchesSocket(socket));
        }

        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        // Null when no adapter matches the socket.
        return adapter != null ? adapter.getSelectedProtocol(socket) : null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String str) {
        NullChecks.parameterNotNull("hostname", str);
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}
