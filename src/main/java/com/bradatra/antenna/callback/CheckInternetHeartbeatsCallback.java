/*
 * Callback contract for a heartbeat check: success delivers a boolean flag, failure carries
 * nothing.
 */
package com.bradatra.antenna.callback;

public interface CheckInternetHeartbeatsCallback {

	void checkSuccessed(boolean is);

	void checkFailed();
}
