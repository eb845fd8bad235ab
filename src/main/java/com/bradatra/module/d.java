/*
 * Holds only an empty public class d with no members.
 */
package com.bradatra.module;

public class d {

}
