// Stand-in for the Realtime Database client's host description (stand-in client in stubs/).
package com.google.firebase.database.core;

public class RepoInfo {
    public final boolean secure;
    public final String host;

    public RepoInfo(boolean secure, String host) {
        this.secure = secure;
        this.host = host;
    }

    @Override
    public String toString() {
        return (secure ? "https://" : "http://") + host;
    }
}
