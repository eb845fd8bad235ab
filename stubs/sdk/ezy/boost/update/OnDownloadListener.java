// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Follows the download of the update package; called on the main thread. */
public interface OnDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish();
}
