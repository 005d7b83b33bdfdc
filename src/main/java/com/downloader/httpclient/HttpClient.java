/*
 * Declares no methods; extending Cloneable lets implementations support clone().
 */
package com.downloader.httpclient;

public interface HttpClient extends Cloneable {}
