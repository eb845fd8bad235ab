/*
 * Type factory for public service items whose createViewHolder returns null for every type and
 * view.
 */
package com.bradatra.module.im.adapter;

import android.view.View;

import com.rennolix.library.adapter.MultiTypeViewHolder;
import com.rennolix.library.adapter.TypeFactory;

public class PublicServiceTypeFactory implements TypeFactory {
    @Override
    public MultiTypeViewHolder createViewHolder(int type, View itemView) {
        return null;
    }
}
