/*
 * Meets the TypeFactory interface without building anything: createViewHolder returns null for
 * every view type and view.
 */
package com.bradatra.module.shell.adapter;

import android.view.View;

import com.rennolix.library.adapter.MultiTypeViewHolder;
import com.rennolix.library.adapter.TypeFactory;

public class MyShellTypeFactory implements TypeFactory{

    @Override
    public MultiTypeViewHolder createViewHolder(int viewType, View view) {
        return null;
    }
}
