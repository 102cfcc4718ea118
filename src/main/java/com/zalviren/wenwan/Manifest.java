/*
 * Holds the push message permission name as a string constant that code can reference.
 */
package com.zalviren.wenwan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zalviren.wenwan.permission.JPUSH_MESSAGE";
  }
}
