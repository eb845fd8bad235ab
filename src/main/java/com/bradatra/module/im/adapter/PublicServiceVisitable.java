/*
 * Visitable whose type returns 0 for any factory passed in.
 */
package com.bradatra.module.im.adapter;

import com.rennolix.library.adapter.Visitable;

public class PublicServiceVisitable implements Visitable<PublicServiceTypeFactory>{

    @Override
    public int type(PublicServiceTypeFactory typeFactory) {
        return 0;
    }
}
