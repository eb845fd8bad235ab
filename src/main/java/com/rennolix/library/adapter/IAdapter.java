/*
 * Adapter contract: create items by view type, refresh or append data, expose it.
 */
package com.rennolix.library.adapter;

import java.util.List;

public interface IAdapter<T> {

    AdapterItem createItem(int viewType);

    void refresh(List<T> data);

    void refresh(List<T> data, boolean isRefresh);

    List<T> getDatas();

}
