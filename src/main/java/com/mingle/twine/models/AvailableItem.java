/*
 * A choice whose value text is shown as a row and matched.
 */
package com.mingle.twine.models;

public class AvailableItem {
    private String value;

    public String getValue() {
        return value;
    }
}
