package com.rennolix.library.adapter;

/**
 * An item of a MultiTypeAdapter; it asks the factory for its view type.
 */
public interface Visitable<T extends TypeFactory> {
    int type(T typeFactory);
}
