/*
 * Declares an empty public class that holds no members at all.
 */
package com.bradatra.module.main.contract;

public class LogContract {
}
