package com.bradatra.im.server.network.http;

/**
 * Thrown when server data cannot be turned into the expected object.
 */
public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
