// Stand-in for the Realtime Database client's DatabaseException (stand-in client in stubs/).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
