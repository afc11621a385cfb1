/*
 * An empty class that declares no fields or methods.
 */
package com.caldetec.ui.someActor;

public class HrdGuideSwitchGroup {
}
