// Stand-in for the QQ open SDK's callback for sign-in, user info and sharing.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
