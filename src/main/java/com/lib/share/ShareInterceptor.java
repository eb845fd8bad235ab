package com.lib.share;

import java.util.List;

/**
 * Lets the app change which platforms the share panel offers; gets the candidate list and returns
 * the list to show.
 */
public interface ShareInterceptor {

    List<SHARE_MEDIA> shareMedia(List<SHARE_MEDIA> list);
}
