package com.bradatra.entites;

/**
 *更新视频的分辨率
 */
public class VideoProfileUpdateEvent {
}
