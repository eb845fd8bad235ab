/*
 * Declares an empty public class ServerApi with no members.
 */
package com.bradatra.module.timetask.entities;

public class ServerApi  {
}
