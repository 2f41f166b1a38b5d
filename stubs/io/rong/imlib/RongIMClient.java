// Stand-in for the RongCloud IM client's callback and status types; the IM service is absent here.
package io.rong.imlib;

public class RongIMClient {

    /**
     * Only SERVICE_UNAVAILABLE exists here, unlike the SDK's ErrorCode, which lists many codes.
     */
    public enum ErrorCode {
        SERVICE_UNAVAILABLE("聊天服务不可用");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }
}
