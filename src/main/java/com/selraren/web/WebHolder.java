/*
 * Declares an empty abstract class with no members, so it can't be instantiated directly.
 */
package com.selraren.web;

public abstract class WebHolder {
}
