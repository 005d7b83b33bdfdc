// Stand-in for the Realtime Database client's query parameters (stand-in client in stubs/).
package com.google.firebase.database.core.view;

public class QueryParams {
    /** No ordering and no limits. */
    public static final QueryParams DEFAULT_PARAMS = new QueryParams();
}
