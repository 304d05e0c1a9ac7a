/*
 * Reports a video load result: a VideoItem list, or the exception.
 */
package com.synovia.cameraframe.gpuvideoandroid.compose;

import java.util.List;

public interface VideoLoadListener {
    void onVideoLoaded(List<VideoItem> list);

    void onFailed(Exception exc);
}
