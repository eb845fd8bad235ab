/*
 * Clears news data by deleting all NewsInfo, NewsDetails and HotNewsInfo rows through LitePal, one
 * table after another.
 */
package com.bradatra.cache;

import com.bradatra.entites.HotNewsInfo;
import com.bradatra.entites.NewsDetails;
import com.bradatra.entites.NewsInfo;

import org.litepal.crud.DataSupport;

public class NewsCacheImpl implements ICache {
    @Override
    public void clean() {
        DataSupport.deleteAll(NewsInfo.class);
        DataSupport.deleteAll(NewsDetails.class);
        DataSupport.deleteAll(HotNewsInfo.class);
    }
}
