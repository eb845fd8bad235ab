package com.bradatra.deep;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

@DeepLinkSpec(prefix = "library://dld")
public @interface LibraryDeepLink {
    /**
     * Each entry is a path that DeepLinkDispatch joins to that prefix.
     */
    String[] value();
}
