/*
 * One method opens an HttpURLConnection, copies the response stream into memory in 4096-byte
 * chunks and decodes the result as text. Any exception ends in null after its stack trace is
 * printed, including the IOException getInputStream throws for an HTTP error status. The
 * connection is disconnected on every path through the finally block.
 */
package com.fendevia.tarotreading.horoscope.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET of a text resource; run it off the main thread.
 */
public class HttpFetcher {

    /**
     * Returns the response body, or null when the request fails.
     */
    public String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each wait up to 15 seconds, so a stalled server holds the calling
            // thread for at most that long per phase.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are always decoded as UTF-8, whatever charset the server declares in
                // its headers.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
