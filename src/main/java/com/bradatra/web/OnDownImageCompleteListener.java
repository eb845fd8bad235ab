/*
 * Callback receiving a finished image's list index and local path.
 */
package com.bradatra.web;

/**
 * 大图加载完成回调
 *
 */
public interface OnDownImageCompleteListener {

    void onDownImageComplete(int pos, String path);
}
