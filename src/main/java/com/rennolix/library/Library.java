/*
 * Empty public class in the library's root package with no members.
 */
package com.rennolix.library;

public class Library {
}
