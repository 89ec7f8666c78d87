/*
 * Builds TLS socket factories and hostname verifiers for HTTPS clients. One factory trusts only
 * certificates loaded from raw resources. Another uses the platform's default trust manager, held
 * in a static field that is filled when the class loads. The verifier can restrict connections to
 * a list of host names before applying the system's default hostname check. Both factory methods
 * print checked exceptions and return null instead of throwing.
 */
package net.renleria.network.service;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtil {

    /**
     * 自签名证书校验
     */
    public static SSLSocketFactory createSSLSocketFactory(Context context, int[] certificates) {
        Objects.requireNonNull(context, "context == null");
        SSLSocketFactory sSLSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, so only the certificates listed below
            // end up trusted.
            keyStore.load(null, null);

            // Each entry is a raw resource id, parsed as an X.509 certificate and stored under its
            // array index as alias, so the second one is stored under "1".
            for (int i = 0; i < certificates.length; i++) {
                InputStream certificate = context.getResources().openRawResource(certificates[i]);
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));
                certificate.close();
            }

            SSLContext sSLContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers built from this keystore are the only ones used by sockets from
            // this context. No key managers are passed, so no client certificate is offered.
            trustManagerFactory.init(keyStore);
            sSLContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sSLSocketFactory = sSLContext.getSocketFactory();
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException
                | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Null if any certificate or TLS setup step failed, so callers must check the result
        // before using it.
        return sSLSocketFactory;
    }

    /**
     * 使用系统默认的证书校验
     */
    public static X509TrustManager trustAllManager = platformTrustManager();

    /**
     * Runs once during class initialization to fill trustAllManager. A null KeyStore makes the
     * factory use the platform's default CA store, and the first X509TrustManager found is
     * returned. Any failure throws IllegalStateException while the class is initializing.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static SSLSocketFactory getDefaultSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // Certificates are checked against the system CAs through the platform trust manager.
            // The method returns null if TLS setup fails.
            sSLContext.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            sSLSocketFactory = sSLContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        return sSLSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier(final String[] hostUrls) {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String host, SSLSession session) {
                //hostUrls 为空时使用系统默认的主机名校验
                if(hostUrls == null){
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                }
                // With a non-null list, the host must equal an entry, ignoring case, and then pass
                // the default check. An empty array therefore rejects every host.
                boolean result = false;
                for(String hostUrl: hostUrls){
                    if(hostUrl.equalsIgnoreCase(host)){
                        result = HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                }
                return result;
            }
        };
    }
}
