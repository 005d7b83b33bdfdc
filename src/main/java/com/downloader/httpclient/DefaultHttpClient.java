/*
 * An HttpClient whose clone() returns a new, separate instance.
 */
package com.downloader.httpclient;

public class DefaultHttpClient implements HttpClient {
    @Override
    public Object clone() {
        return new DefaultHttpClient();
    }
}
