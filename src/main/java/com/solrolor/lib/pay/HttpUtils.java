/*
 * Performs one-shot HTTP GET and POST requests with Apache HttpClient and returns the response
 * body as bytes. Each call builds a fresh client through createHttpClient, whose connection
 * manager registers a plain scheme on port 80 and a TLS scheme on port 443 backed by
 * DefaultTrustSocketFactory. The request then runs, and that manager is shut down in a finally
 * block. A non-200 status, an exception or an empty URL all give null, so a caller cannot tell
 * these cases apart.
 */
package com.solrolor.lib.pay;

import com.com.wechat.special.lib.DownloadHelper;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.SaveExceptionRequest;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
    /**
     * SSL socket factory whose sockets all come from its own SSLContext rather than the parent's.
     * The context is created by a field initialiser, which runs after super(truststore) and before
     * sslContext.init, so a failing getInstance makes construction throw.
     */
    private static class DefaultTrustSocketFactory extends SSLSocketFactory {

        SSLContext sslContext = SSLContext.getInstance(SaveExceptionRequest
                .decryptString(""));

        public DefaultTrustSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            // Passing the store up satisfies the parent constructor, but the sockets this class
            // creates come from sslContext, not from the parent.
            super(truststore);

            // Platform default trust managers validate the server certificate chain
            sslContext.init(null, null, null);
        }

        /**
         * Layers TLS over an already connected socket. autoClose decides whether closing the TLS
         * socket also closes the socket underneath.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port,
                boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        /**
         * Returns an unconnected socket from the same context, which the connection code then
         * connects itself.
         */
        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

    /**
     * Builds an HTTP/1.1 client with a thread-safe connection manager. Any failure while building
     * the store, factory or registry falls back to a DefaultHttpClient with library defaults, so
     * the method never returns null.
     */
    private static HttpClient createHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // Loading with a null stream initialises an empty store; a KeyStore that was never
            // loaded cannot be used.
            trustStore.load(null, null);

            SSLSocketFactory sf = new DefaultTrustSocketFactory(trustStore);
            // Strict verification requires the certificate name to match the host, and a wildcard
            // covers only one subdomain level.
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "");

            SchemeRegistry registry = new SchemeRegistry();
            // These ports are the defaults used when a URL names none: 80 for plain sockets here
            // and 443 for TLS below.
            registry.register(new Scheme(
                    GetVerificationCodeResponse.decodeString(""), PlainSocketFactory
                            .getSocketFactory(), 80));
            registry.register(new Scheme(
                    DownloadHelper.decodeString(""), sf, 443));

            // The thread-safe manager would let one client serve several threads, although each
            // public method here builds and discards its own client.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    public static byte[] httpGet(final String url) {
        if (url == null || url.length() == 0) {
            return null;
        }

        HttpClient httpClient = createHttpClient();
        HttpGet get = new HttpGet(url);

        try {
            HttpResponse resp = httpClient.execute(get);
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The whole entity is read into memory here, before the finally block shuts the
                // connection manager down, because the body cannot be read after that.
                return EntityUtils.toByteArray(resp.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the return value has been computed, so connections are released on
            // success, on failure and on a non-200 status alike.
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }

    /**
     * Sends entity as a UTF-8 string body with two extra headers. A null entity makes StringEntity
     * throw, and the catch turns that into a null result.
     */
    public static byte[] httpPost(String url, String entity) {
        if (url == null || url.length() == 0) {
            return null;
        }

        HttpClient httpClient = createHttpClient();
        HttpPost post = new HttpPost(url);

        try {
            post.setEntity(new StringEntity(entity, "UTF-8"));
            // setHeader replaces any earlier header of the same name rather than adding a second
            // one.
            post.setHeader(GetVerificationCodeResponse.decodeString(""),
                    DownloadHelper.decodeString(""));
            post.setHeader(GetVerificationCodeResponse.decodeString(""),
                    DownloadHelper.decodeString(""));
            HttpResponse resp = httpClient.execute(post);
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toByteArray(resp.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }
}
