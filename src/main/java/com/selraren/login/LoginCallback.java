/*
 * Declares callbacks for submitting a name, password and code, and for resetting.
 */
package com.selraren.login;

public interface LoginCallback {

    void submit(String name, String password, String code);

    void reset();
}
