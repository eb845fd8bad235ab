/*
 * Holds custom permission name strings declared under the app's package.
 */
package com.bradatra;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE = "com.bradatra.permission.MAPS_RECEIVE";
    public static final String MIPUSH_RECEIVE = "com.bradatra.permission.MIPUSH_RECEIVE";
  }
}
