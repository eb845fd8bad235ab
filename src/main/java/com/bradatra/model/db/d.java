/*
 * Declares an empty public class d with no fields or methods.
 */
package com.bradatra.model.db;

public class d {

}
