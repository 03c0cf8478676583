/*
 * An SSLSocketFactory whose sockets come from a TLS context trusting only PinnedTrustManager. The
 * constructor builds that context once and keeps its factory. Every cipher-suite and createSocket
 * method passes straight through to the kept factory, so each connection made through this class
 * is checked by that trust manager. Construction throws if TLS is unavailable or the context
 * cannot be initialised.
 */
package com.garlevel.base.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * https连接工厂: 以 PinnedTrustManager 校验服务端证书颁发者
 */
public class PinnedSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public PinnedSocketFactory() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        // The null key managers and the null SecureRandom leave those parts to the provider's
        // defaults; only the trust decision is replaced.
        context.init(null, new TrustManager[]{new PinnedTrustManager()}, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layering TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
