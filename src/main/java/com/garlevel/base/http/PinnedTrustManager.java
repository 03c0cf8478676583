/*
 * Accepts a server certificate chain only when the platform's default trust manager accepts it
 * and, in addition, some certificate in the chain has an issuer whose first name part containing
 * "CN=" has the same hash as one of a fixed list of issuer names. Client checks and the
 * accepted-issuer list are passed straight to the default manager. The default manager is taken
 * from the system trust store at construction, and the pinned hashes are computed once in the
 * static initializer.
 */
package com.garlevel.base.http;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PinnedTrustManager implements X509TrustManager {
    private static final int[] pinnedIssuerHashes;
    private X509TrustManager defaultTrustManager = null;

    public PinnedTrustManager() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // With a null KeyStore the factory uses the platform's default trust store; the first
        // manager returned is cast to the X509 type.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // 使用系统默认证书库
        tmf.init((KeyStore) null);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        if (trustManagers.length == 0 )
            throw new NoSuchAlgorithmException("no trust manager found");
        this.defaultTrustManager = (X509TrustManager)trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        defaultTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // A null or empty chain is rejected before any other check.
        if(x509Certificates == null || x509Certificates.length <= 0) {
            throw new CertificateException();
        } else {
            // 先按系统根证书校验证书链
            defaultTrustManager.checkServerTrusted(x509Certificates, s);

            boolean isTrusted = false;

            // 取证书颁发者的第一个 CN 项，与预置的颁发者哈希比对
            for(int certIndex = 0; certIndex < x509Certificates.length && !isTrusted; ++certIndex) {
                X509Certificate certificate = x509Certificates[certIndex];
                // The issuer's distinguished name is split on commas into parts such as
                // "CN=Example CA" and "O=Example".
                String[] issuerParts = certificate.getIssuerX500Principal().getName().split(",");
                int partIndex = 0;

                int issuerHash;
                while(true) {
                    if(partIndex >= issuerParts.length) {
                        // An issuer with no "CN=" part takes 0 as its hash.
                        issuerHash = 0;
                        break;
                    }

                    if(issuerParts[partIndex].contains("CN=")) {
                        // The hash is taken over the whole part text, so "CN=GlobalSign" matches
                        // only the entry built from exactly that text, not "CN=GlobalSign Root
                        // CA".
                        issuerHash = issuerParts[partIndex].hashCode();
                        break;
                    }

                    ++partIndex;
                }

                // The outer loop stops at the first certificate whose issuer hash is in the list,
                // so one match anywhere in the chain is enough.
                for (int pinnedHash : pinnedIssuerHashes) {
                    if (pinnedHash == issuerHash) {
                        isTrusted = true;
                        break;
                    }
                }
            }

            if(!isTrusted) {
                throw new CertificateException();
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.defaultTrustManager.getAcceptedIssuers();
    }

    static {
        // Each entry is the hash of a full "CN=..." string, the same form the check computes from
        // an issuer name part.
        pinnedIssuerHashes = new int[]{"CN=DigiCert SHA2 Secure Server CA".hashCode(), "CN=DigiCert Global Root CA".hashCode(), "CN=AddTrust External CA Root".hashCode(), "CN=GlobalSign Root CA".hashCode(), "CN=Entrust Root Certification Authority".hashCode(), "CN=GeoTrust Global CA".hashCode(), "CN=thawte Primary Root CA".hashCode(), "CN=VeriSign Class 3 Public Primary Certification Authority - G5".hashCode(), "CN=Certum Trusted Network CA".hashCode(), "CN=DigiCert High Assurance EV Root CA".hashCode(), "CN=GlobalSign".hashCode(), "CN=GeoTrust Primary Certification Authority".hashCode()};
    }
}
