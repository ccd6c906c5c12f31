/*
 * Provides one static method that takes an exception and returns without acting on it.
 */
package com.ixdenor.analytics.mobile.spotx.base.exception;

public final class a_2 {
    public static void a(Exception e) {}
}
