/*
 * Contract for a cache whose clean method discards its stored data.
 */
package com.bradatra.cache;

public interface ICache {
    void clean();
}
