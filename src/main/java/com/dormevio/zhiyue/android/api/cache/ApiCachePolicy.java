/*
 * Lists the fetch policies a service may use, together with ApiSource, a plain mutable record.
 * createSource returns a new record with both flags false and no policy, for the answering service
 * to fill in.
 */
package com.dormevio.zhiyue.android.api.cache;

/**
 * How a service answers a fetch (from local storage, from the server, or one before the other),
 * and a record of where the answer came from.
 */
public class ApiCachePolicy {

    public enum FetchPolicy {
        MEMORY, LOCAL, LOCAL_FIRST, REMOTE, REMOTE_FIRST, REMOTE_ONLY
    }

    /**
     * Filled in by the service that answered: whether local storage and the server were read,
     * and under which policy.
     */
    public static class ApiSource {
        public boolean fromLocal;
        public boolean fromRemote;
        public FetchPolicy fetchPolicy;
    }

    public static ApiSource createSource() {
        return new ApiSource();
    }
}
