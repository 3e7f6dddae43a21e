/*
 * Declares an empty abstract class that can only be subclassed, never instantiated directly.
 */
package com.selraren.app;

public abstract class AppBase {
}
