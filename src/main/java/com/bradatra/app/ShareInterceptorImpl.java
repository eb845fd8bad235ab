/*
 * Share interceptor that removes QQ, QZONE and SINA_WEIBO from the given list in place and returns
 * that same list.
 */
package com.bradatra.app;

import com.lib.share.SHARE_MEDIA;
import com.lib.share.ShareInterceptor;

import java.util.List;

public class ShareInterceptorImpl implements ShareInterceptor {
  @Override
  public List<SHARE_MEDIA> shareMedia(List<SHARE_MEDIA> list) {
    list.remove(SHARE_MEDIA.QQ);
    list.remove(SHARE_MEDIA.QZONE);
    list.remove(SHARE_MEDIA.SINA_WEIBO);
    return list;
  }
}
