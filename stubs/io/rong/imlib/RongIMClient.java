// Stand-in for RongCloud IMLib 2.x RongIMClient (not served by any registry): no IM server, so connecting fails.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    public static RongIMClient getInstance() {
        return instance;
    }

    public String getCurrentUserId() {
        return null;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        return instance;
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    // onSuccess is overridden both as (String) and as (Object) by this app.
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public void onSuccess(String userId) {
            onSuccess((Object) userId);
        }

        public void onSuccess(Object userId) {
        }

        public abstract void onError(ErrorCode errorCode);
    }
}
