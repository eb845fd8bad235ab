package com.bradatra.entites;

/**
 * Result of an image upload.
 */
public class ImageInfo {

    /** Address of the uploaded image. */
    private String path;

    public String getPath() {
        return path;
    }
}
