/*
 * Implements DbHelper while declaring no members, so it adds no behaviour.
 */
package com.downloader.database;

public class NoOpsDbHelper implements DbHelper {
}
