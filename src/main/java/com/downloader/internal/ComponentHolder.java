/*
 * The shared INSTANCE carries an HttpClient and a DbHelper, both null until assigned.
 */
package com.downloader.internal;

public class ComponentHolder {

    public static final ComponentHolder INSTANCE = new ComponentHolder();

    public com.downloader.httpclient.HttpClient httpClient;
    public com.downloader.database.DbHelper dbHelper;

}
