/*
 * Public class with no members, fields or behavior.
 */
package com.bradatra.deep;

public class SampleModule {
}
