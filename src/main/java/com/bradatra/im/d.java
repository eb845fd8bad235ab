/*
 * Empty public class with no members.
 */
package com.bradatra.im;

public class d {
}
