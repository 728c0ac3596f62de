/*
 * Probes a URL with one GET request and reports whether the server answered with a 2xx or 3xx
 * status. isReachable gets the connection from openConnection, which adds SSL setup for HTTPS,
 * then sets timeouts and the user agent. It reads only the status code and disconnects in finally.
 * Every failure is logged and yields false.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.CloseUtil;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlReporter extends ReporterBase {

    @Override
    public boolean isReachable(String url) {
        HttpURLConnection conn = null;
        boolean isSuccess = false;
        // No request is made while the SDK context reports it as blocked
        if(SdkManager.getInstance().getContext() != null && NetworkUtil.isNetworkBlocked(SdkManager.getInstance().getContext())){
            return false;
        }
        try {
            URL mUrl = new URL(url);
            conn = openConnection(mUrl);

            // The connect and read limits each allow 10 seconds, so a slow host can block the
            // calling thread for about 20 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-agent", DeviceInfo.getInstance().getUserAgent());

            // Reading the status code sends the request. The response body is never read.
            int respCode = conn.getResponseCode();
            LogUtil.d("ReporterUrlConnection","http resp code = " + respCode);
            // For example, 204 or 302 counts as reachable, while 404 or 500 leaves the result
            // false.
            if (respCode >= 200 && respCode <= 399) {
                isSuccess = true;
            }
        } catch (EOFException e) {
            LogUtil.e("ReporterUrlConnection","EOFException happens, ", e);
        } catch (IOException e) {
            LogUtil.e("ReporterUrlConnection","IOException happens, ", e);
        } catch (Exception e) {
            LogUtil.e("ReporterUrlConnection","Exception happens, ", e);
        } finally {
            try {
                CloseUtil.closeQuietly(new Closeable[]{null});
                CloseUtil.closeQuietly(new Closeable[]{null});
                // conn stays null if the URL is malformed or opening the connection fails, hence
                // the check.
                if (null != conn) conn.disconnect();
            } catch (Exception e) {
                LogUtil.e("ReporterUrlConnection","doRequestReport finally IOException error " + e);
            }
        }
        return isSuccess;
    }

    /**
     * HTTPS connections get SslHelper configuration before any request property is set. Plain HTTP
     * connections are returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            SslHelper.setupSsl((HttpsURLConnection) conn);
        }
        return conn;
    }
}
