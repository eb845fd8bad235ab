package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * A hot news item (home top news).
 */
public class HotNewsInfo extends DataSupport {
}
