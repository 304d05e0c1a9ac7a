package com.synovia.cameraframe.gpuvideoandroid.compose;

/**
 * One loaded video, as VideoLoadListener hands them on.
 */
public class VideoItem {
}
