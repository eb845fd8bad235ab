package com.bradatra.entites;

/**
 * A sea area that has a forecast.
 */
public class SeaAliasInfo {

    private String alias;

    public String getAlias() {
        return alias;
    }
}
