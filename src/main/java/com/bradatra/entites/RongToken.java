package com.bradatra.entites;

/**
 * Token for connecting to the IM service.
 */
public class RongToken {

    private String token;

    public String getToken() {
        return token;
    }
}
