// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
