package com.bradatra.end;

/**
 * The detector that CompatibilityScaleGestureListener.onScale receives.
 */
public class CompatibilityScaleGestureDetector {
}
