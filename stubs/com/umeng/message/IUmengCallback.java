// Stand-in for the Umeng push enable/disable callback.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
