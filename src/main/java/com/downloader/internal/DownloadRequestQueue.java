/*
 * Download request queue type with a shared static instance field and a no-argument constructor.
 */
package com.downloader.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {

    public static DownloadRequestQueue instance;

    public DownloadRequestQueue() {
        new ConcurrentHashMap<>();
        new AtomicInteger();
    }
}
