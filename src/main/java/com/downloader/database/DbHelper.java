package com.downloader.database;

/**
 * Type of the registry's second singleton; declares no members.
 */
public interface DbHelper {
}
