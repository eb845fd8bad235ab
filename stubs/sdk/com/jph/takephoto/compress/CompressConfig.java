// Stand-in for the TakePhoto library (not served here): only the members this app calls.
package com.jph.takephoto.compress;

import java.io.Serializable;

/**
 * How a taken picture is compressed: a size limit in bytes reached by lowering the JPEG quality,
 * and whether the uncompressed file is kept.
 */
public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private boolean enableQualityCompress = true;
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
