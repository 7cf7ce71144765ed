// Plain stand-in for the Hyphenate IM SDK's callback (com.hyphenate.EMCallBack), a cloud service that
// can't be had here. EMClient answers login and logout through it.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
