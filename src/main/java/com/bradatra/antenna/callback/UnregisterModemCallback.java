/*
 * Callback contract signalling unregistration success or failure, with no details passed either
 * way.
 */
package com.bradatra.antenna.callback;

/**
 * 调制解调器注销时调用
 *
 */
public interface UnregisterModemCallback {

	void unRegMoedemSuccessed();

	void unRegMoedemFailed();
}
