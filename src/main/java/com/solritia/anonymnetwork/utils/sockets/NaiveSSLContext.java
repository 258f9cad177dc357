/*
 * Builds SSLContext instances whose only trust manager wraps the platform's default X509 trust
 * manager, so certificate checks and accepted issuers come from that default. Each getInstance
 * overload gets a context for the protocol, optionally from a given provider, and hands it to
 * init, which initializes it before returning it.
 */
package com.solritia.anonymnetwork.utils.sockets;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NaiveSSLContext {


    /**
     * Only static factory methods are meant to be used, so no instances are created.
     */
    private NaiveSSLContext() {
    }

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException {
        return init(SSLContext.getInstance(protocol));
    }

    public static SSLContext getInstance(String protocol, Provider provider) throws NoSuchAlgorithmException {
        return init(SSLContext.getInstance(protocol, provider));
    }

    public static SSLContext getInstance(String protocol, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {

        return init(SSLContext.getInstance(protocol, provider));
    }

    private static SSLContext init(SSLContext sslContext) {
        try {
            // Passing null key managers and a null random source lets the provider fall back to
            // its own defaults for both.
            sslContext.init(null, new TrustManager[]{new NaiveTrustManager()}, null);
        } catch (KeyManagementException kme) {
            // The checked exception is wrapped unchecked, so the getInstance overloads declare
            // only lookup exceptions.
            throw new RuntimeException("Failed to initialize an SSLContext.", kme);
        }
        return sslContext;
    }

    private static class NaiveTrustManager implements X509TrustManager {
        /**
         * Resolved once per trust manager at construction; a lookup failure is thrown from here
         * and so out of init.
         */
        private final X509TrustManager mDefault = defaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            mDefault.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            mDefault.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return mDefault.getAcceptedIssuers();
        }

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust store.
                tmf.init((KeyStore) null);
                // Returns the first X509TrustManager found; any other managers are ignored.
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new RuntimeException("Failed to initialize an SSLContext.", e);
            }
            // Reached only when the factory yields no X509TrustManager.
            throw new IllegalStateException("No default X509TrustManager available.");
        }
    }
}
