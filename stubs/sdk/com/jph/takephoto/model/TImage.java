// Stand-in for the TakePhoto library (not served here): only the members this app calls.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The compressed file, or the original when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }
}
