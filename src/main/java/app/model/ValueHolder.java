/*
 * Wraps one String that is set once in the constructor and read through the public final field.
 */
package app.model;

public final class ValueHolder {

    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

}
