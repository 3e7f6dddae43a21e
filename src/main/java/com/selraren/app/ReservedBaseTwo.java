/*
 * Declares an empty abstract class; subclasses inherit no members from it.
 */
package com.selraren.app;

public abstract class ReservedBaseTwo {
}
