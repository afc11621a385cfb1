/*
 * Empty final class with no members or behavior of its own.
 */
package com.caldetec.npuzzle;

public final class NoOpMarker {}
