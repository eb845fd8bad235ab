package com.bradatra.image.progress;

/**
 * 进度监听器
 */
public interface ProgressListener {
    /**
     * 通知图片加载进度
     * @param bytesRead 已读取的字节数
     * @param contentLength 内容总长度
     * @param done 是否完成
     */
    void progress(long bytesRead, long contentLength, boolean done);
}
