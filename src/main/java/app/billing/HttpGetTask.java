/*
 * Background task that sends a GET request with params encoded into the query string and hands the
 * outcome to the callback. A 200 response body goes to HttpUtil.readResponse. A non-200 status, or
 * any exception, goes to HttpUtil.notifyError with the status message or the exception text.
 */
package app.billing;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

class HttpGetTask implements Runnable {
    final String url;
    final JSONObject params;
    final HttpUtil.ResultCallback callback;
    final String charset;

    HttpGetTask(String url, JSONObject params, HttpUtil.ResultCallback callback, String charset)
    {
        this.url=url;
        this.params=params;
        this.callback=callback;
        this.charset=charset;
    }

    @Override
    public void run() {
        StringBuffer urlFull = new StringBuffer(this.url);
        urlFull.append("?");
        // When params or callback is null, no request is made at all.
        if (this.params != null && this.callback != null) {
            try {
                // Builds the query string from the params
                for (Iterator<String> it = this.params.keys(); it.hasNext(); ) {
                    String key = it.next();
                    urlFull.append(URLEncoder.encode(key, this.charset));
                    urlFull.append("=");
                    urlFull.append(URLEncoder.encode(this.params.get(key).toString(), this.charset));
                    urlFull.append("&");
                }
                // This removes the trailing "&". With empty params it removes the "?" instead,
                // leaving the bare url.
                urlFull.deleteCharAt(urlFull.length() - 1);
                HttpURLConnection conn = (HttpURLConnection) new URL(urlFull.toString()).openConnection();
                // Only the connect step is limited to 3000 ms. No read timeout is set here.
                conn.setConnectTimeout(3000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", this.charset);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    HttpUtil.readResponse(this.charset, this.callback, conn);
                } else {
                    HttpUtil.notifyError(this.callback, conn.getResponseMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                HttpUtil.notifyError(this.callback, e.toString());
            }
        }
    }
}
