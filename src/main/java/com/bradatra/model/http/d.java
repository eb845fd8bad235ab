/*
 * Declares an empty public class d with no fields or methods.
 */
package com.bradatra.model.http;

public class d {
}
