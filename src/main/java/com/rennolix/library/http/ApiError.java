package com.rennolix.library.http;

/**
 * A failed API call: the server's state code and message (or a local code such as 10001 for a
 * timeout), the API it came from and, for a forced logout, the MAC of the device that took over.
 */
public class ApiError extends RuntimeException {

    private final int code;
    private String interfaceName;
    private String deviceMac;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(int code, String message, String deviceMac) {
        this(code, message);
        this.deviceMac = deviceMac;
    }

    public int getCode() {
        return code;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
