/*
 * Creates the MultiTypeViewHolder for a view type and inflated view.
 */
package com.rennolix.library.adapter;

import android.view.View;

public interface TypeFactory {
    MultiTypeViewHolder createViewHolder(int type, View itemView);
}
