package com.bradatra.entites;

import java.util.List;

/**
 * Wraps the hot news list from the response.
 */
public class HotNewsWapper {

    private List<HotNewsInfo> list;
}
