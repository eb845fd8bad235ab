/*
 * Callback contract for a registration attempt, where failure reports a numeric result code plus a
 * description.
 */
package com.bradatra.antenna.callback;

/**
 * 调制解调器注册结果回调
 *
 */
public interface RegisterModemCallback {
	void registerSuccessed();

	void registerFailed(int resultCode, String resultDescription);
}
