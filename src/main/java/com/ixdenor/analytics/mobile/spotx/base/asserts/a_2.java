/*
 * Provides one static method that accepts any object and returns without doing anything.
 */
package com.ixdenor.analytics.mobile.spotx.base.asserts;

public final class a_2 {
    public static void a(Object o) {}
}
