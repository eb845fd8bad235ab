/*
 * Declares a public class with no fields or methods.
 */
package com.bradatra.antenna;

public class RouteUtil {}
