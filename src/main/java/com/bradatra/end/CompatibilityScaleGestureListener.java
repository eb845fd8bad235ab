/*
 * Callback type whose onScale receives a CompatibilityScaleGestureDetector and returns a boolean.
 */
package com.bradatra.end;

public interface CompatibilityScaleGestureListener {

	boolean onScale(CompatibilityScaleGestureDetector detector);
}
