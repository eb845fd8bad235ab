// Stand-in for the QQ open SDK (not served here): only the members this app calls. QQ is never
// installed here, so every share reports an error to its IUiListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
