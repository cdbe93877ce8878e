package com.zalrolix.datatypes;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * This class extends the SimpleBooleanProperty of JavaFX
 * The purpose is to add methods to help keep track of where the boolean was set to true or false
 * to ensure that the proper tasks are initiated for each value
 */
public class CBP extends SimpleBooleanProperty {
    /**
     * Mirrors the property value for the methods that update it. getSetFalse and getSetTrue change
     * only the property.
     */
    private boolean thisValue;
    /**
     * Hold the label from the last setTrue(String), setFalse(String) or setNewValue(value, source)
     * call. A call without a label leaves the previous one in place.
     */
    private String falseSource, trueSource;

    public CBP() {
        thisValue = super.getValue();
    }

    public CBP(boolean initialValue) {
        super.setValue(initialValue);
        thisValue = initialValue;
    }

    /**
     * Toggles the property and the mirror together, so the two stay in step.
     */
    public void flip() {
        super.setValue(!super.getValue());
        thisValue = !thisValue;
    }

    /**
     * Test-and-clear: returns the value as it was before it is forced to false. Listeners fire
     * only if the value actually changed.
     */
    public boolean getSetFalse() {
        boolean response = super.getValue();
        super.setValue(false);
        return response;
    }

    public boolean getSetTrue() {
        boolean response = super.getValue();
        super.setValue(true);
        return response;
    }

    public void setTrue() {
        super.setValue(true);
        thisValue = true;
    }

    public void setTrue(String trueSource) {
        this.trueSource = trueSource;
        super.setValue(true);
        thisValue = true;
    }

    public void setFalse() {
        super.setValue(false);
        thisValue = false;
    }

    public void setFalse(String falseSource) {
        this.falseSource = falseSource;
        super.setValue(false);
        thisValue = false;
    }

    public void setNewValue(boolean value) {
        super.setValue(value);
        thisValue = value;
    }

    /**
     * Records the source under the slot that matches the new value. The slot for the opposite
     * value keeps its last label.
     */
    public void setNewValue(boolean value, String source) {
        super.setValue(value);
        thisValue = value;
        if (value) {
            trueSource = source;
        } else {
            falseSource = source;
        }
    }

    /**
     * This method can be used when you are encountering a true where one is not expected
     * or vice-versa
     */

    public void showSources() {
        // Either line prints "null" until a labelled setter has run for that value.
        System.out.println("trueSource: " + trueSource);
        System.out.println("falseSource: " + falseSource);
    }

    public boolean isTrue() {
        return get();
    }

    public boolean isFalse() {
        return !get();
    }

    /**
     * g, v and value all return the current property value.
     */
    public boolean g() {
        return super.getValue();
    }

    public boolean v() {
        return super.getValue();
    }

    public boolean value() {
        return super.getValue();
    }

    /**
     * Sets the property and the mirror but records no source.
     */
    public void s(boolean value) {
        super.setValue(value);
        thisValue = value;
    }
}
