// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): the result callback of asynchronous calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
