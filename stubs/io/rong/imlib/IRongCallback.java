// Stand-in for the RongCloud IM SDK's send callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /**
         * Only onError exists here, unlike the SDK's callback, which also has onAttached and
         * onSuccess.
         */
        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
