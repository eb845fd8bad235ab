package com.lib.share;

/**
 * Progress and outcome of one share, reported by the platform handlers.
 */
public interface ShareListener {

    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
