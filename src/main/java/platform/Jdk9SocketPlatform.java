/*
 * JDK 9+ TLS platform that advertises application protocols through SSLParameters and reads the
 * negotiated one back from the socket. supportsAlpn is computed once, at class load.
 */
package platform;

import checks.NullChecks;

import common.CollectionHelpers;

import http.HttpProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import text.Numbers;

public final class Jdk9SocketPlatform extends BasePlatform {
    public static final boolean supportsAlpn;

    static {
        // ALPN needs Java 9+; without a parsable version, probe for the method instead.
        String property = System.getProperty("java.specification.version");
        Integer version;
        if (property != null) {
            version = Numbers.toIntOrNull(property);
        } else {
            version = null;
        }
        // Example: a parsed version of 8 gives false and 11 gives true; a missing or unparsed
        // property leaves the decision to whether SSLSocket declares getApplicationProtocol.
        boolean supported = true;
        if (version != null) {
            if (version.intValue() < 9) {
                supported = false;
            }
        } else {
            try {
                SSLSocket.class.getMethod("getApplicationProtocol");
            } catch (NoSuchMethodException e) {
                supported = false;
            }
        }
        supportsAlpn = supported;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List list) {
        NullChecks.parameterNotNull("protocols", list);
        SSLParameters sslParameters = socket.getSSLParameters();
        ArrayList filtered = new ArrayList();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            // HTTP_1_0 is never advertised; three protocols that include it yield two ids, in
            // their original order.
            if ((HttpProtocol) item != HttpProtocol.HTTP_1_0) {
                filtered.add(item);
            }
        }

        ArrayList protocolNames = new ArrayList(CollectionHelpers.sizeOrDefault(filtered, 10));
        for (HttpProtocol protocol : (ArrayList<HttpProtocol>) filtered) {
            protocolNames.add(protocol.id);
        }

        sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
        // The modified parameters take effect only when they are set back on the socket.
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = socket.getApplicationProtocol();
            // An empty string means no protocol was negotiated, and it is reported as null, the
            // same as a null result.
            if (protocol != null && !protocol.equals("")) {
                return protocol;
            }
        } catch (UnsupportedOperationException e) {
        }

        // Socket implementations that do not support getApplicationProtocol throw
        // UnsupportedOperationException and also end here.
        return null;
    }
}
