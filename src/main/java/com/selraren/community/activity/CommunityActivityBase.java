/*
 * Empty abstract base class; it declares no members for subclasses.
 */
package com.selraren.community.activity;

public abstract class CommunityActivityBase {
}
