/*
 * Pairs a scheme string with a WebShareContent so both travel as one value. The constructor sets
 * both fields, and the setters can replace either one later with no null checks.
 */
package com.bradatra.entites;

import com.lib.share.content.WebShareContent;

public class ShareContentWapper
{
    private String scheme;

    private WebShareContent mWebShareContent;

    public ShareContentWapper(String scheme, WebShareContent mWebShareContent)
    {
        this.scheme = scheme;
        this.mWebShareContent = mWebShareContent;
    }

    public String getScheme()
    {
        return scheme;
    }

    public void setScheme(String scheme)
    {
        this.scheme = scheme;
    }

    public WebShareContent getWebShareContent()
    {
        return mWebShareContent;
    }

    public void setWebShareContent(WebShareContent mWebShareContent)
    {
        this.mWebShareContent = mWebShareContent;
    }
}
