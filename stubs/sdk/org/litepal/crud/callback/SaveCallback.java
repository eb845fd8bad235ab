// Stand-in for the LitePal 1.6 ORM (not served here): only the members this app calls.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
