/*
 * Callback contract with one no-argument method for a successful unregistration and one for a
 * failed one.
 */
package com.bradatra.antenna.callback;

/**
 * 注销结果回调
 */
public interface UnregisterDrCallback {
	void unRegDrSuccessed();

	void unRegDrFailed();
}
