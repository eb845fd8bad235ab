/*
 * Deletes every stored LocalHomeData row through LitePal when the cache is cleaned.
 */
package com.bradatra.cache;

import com.bradatra.entites.LocalHomeData;

import org.litepal.crud.DataSupport;

public class HomeCacheImppl implements ICache {
    @Override
    public void clean() {
        DataSupport.deleteAll(LocalHomeData.class);
    }
}
