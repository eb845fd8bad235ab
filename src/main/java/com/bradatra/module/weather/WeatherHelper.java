/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bradatra.module.weather;

public class WeatherHelper {}
