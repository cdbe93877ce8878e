/*
 * Builds a Spinner of Long values that steps through every whole number in a range, with an
 * optional starting value, editing, a tooltip, styles and anchoring on a CAnchorPane. A
 * configuring instance records settings through chainable setters, and build() passes them to the
 * private constructor. Its finish() turns the range into a list, wraps the list in a list value
 * factory and applies the rest to a new spinner. setValue() can be used on either the builder or a
 * built spinner.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.Tooltip;
import javafx.util.converter.LongStringConverter;

public class CSpinnerLong extends Spinner<Long> {
    public CSpinnerLong() {

    }

    public CSpinnerLong(CAnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }

    /**
     * minValue and maxValue arrive as Integer and are widened to long only in valueList(); a null
     * bound throws there.
     */
    private CSpinnerLong(CAnchorPane mainAnchorPane, String toolTip, double width, double height,
                         double minIndent, double maxIndent, double fromTop, double fromBottom,
                         List<String> styleClassList, List<String> styleSheetList,
                         Integer minValue, Integer maxValue, boolean editable, Long initialValue,
                         boolean visible) {
        anchorPane = mainAnchorPane;
        this.toolTip = toolTip;
        this.width = width;
        this.height = height;
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        styleClasses = styleClassList;
        styleSheets = styleSheetList;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editable = editable;
        this.initialValue = initialValue;
        this.visible = visible;
        finish();
    }

    private CAnchorPane anchorPane;
    private String toolTip = "";
    private double width = -1, height = -1;
    private double left = -1, right = -1, top = -1, bottom = -1;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    /**
     * The default range 1 to 10 gives ten entries.
     */
    private Integer minValue = 1;
    private Integer maxValue = 10;
    private boolean editable = false;
    private boolean visible = true;
    /**
     * Null means no starting value was chosen.
     */
    private Long initialValue = null;

    private void finish() {
        // Only preferred sizes are set, so the layout may still resize the spinner.
        if (width != -1) {
            setPrefWidth(width);
        }
        if (height != -1) {
            setPrefHeight(height);
        }
        if (!toolTip.equals(""))
            setTooltip(new Tooltip(toolTip));

        // The list holds one entry for each whole number from minValue to maxValue inclusive, so
        // the spinner's values are exactly those items; for example, 1 to 10 gives 1 through 10.
        SpinnerValueFactory<Long> valueFactory = new SpinnerValueFactory.ListSpinnerValueFactory<>(valueList(minValue, maxValue));
        // Typed text and the editor's commit before each step come back as Long values.
        valueFactory.setConverter(new LongStringConverter());
        // The value is set before the factory is installed, so the spinner shows it from the
        // start. Without one the factory starts at minValue.
        if (initialValue != null) valueFactory.setValue(initialValue);
        setValueFactory(valueFactory);

        if (styleSheets != null) {
            for (String s : styleSheets) {
                getStylesheets().add(s);
            }
        }
        if (styleClasses != null) {
            for (String s : styleClasses) {
                getStyleClass().add(s);
            }
        }
        // The spinner joins the pane after its factory and styles are set, and then gets its
        // anchors.
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            Node n = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(n, left, right, top, bottom);
        }
        // With editable false, the text field can't be typed into, but the arrows still step
        // through the list.
        setEditable(editable);
        setVisible(visible);
    }

    /**
     * Builds items from minValue up to maxValue inclusive, one Long per step. The list size is max
     * - min + 1, so a wide range makes a large list, and a min above the max gives an empty list.
     */
    private ObservableList<Long> valueList(long minValue, long maxValue) {
        ObservableList<Long> newList = FXCollections.observableArrayList();
        for (long x = minValue; x <= maxValue; x++) {
            newList.add(x);
        }
        return newList;
    }

    /**
     * Anchors equal to -1 are skipped.
     */
    private void setNodePosition(Node node, double minIndent, double maxIndent, double fromTop, double fromBottom) {
        if (fromTop != -1)
            CAnchorPane.setTopAnchor(node, fromTop);
        if (fromBottom != -1)
            CAnchorPane.setBottomAnchor(node, fromBottom);
        if (minIndent != -1)
            CAnchorPane.setLeftAnchor(node, minIndent);
        if (maxIndent != -1)
            CAnchorPane.setRightAnchor(node, maxIndent);
    }

    /**
     * Stores the value through initialValue(), so a later build() also starts on it.
     */
    public void setValue(long value) {
        initialValue(value);
        // A built spinner shows the new value at once.
        if (getValueFactory() != null) getValueFactory().setValue(value);
    }

    /**
     * The bounds are Integer, so the range is limited to int values even though the items are
     * Long; a null bound makes finish() throw when it unboxes.
     */
    public CSpinnerLong valueRange(Integer minValue, Integer maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    public CSpinnerLong width(double width) {
        this.width = width;
        return this;
    }

    public CSpinnerLong height(double height) {
        this.height = height;
        return this;
    }

    public CSpinnerLong left(double minIndent) {
        left = minIndent;
        return this;
    }

    public CSpinnerLong right(double maxIndent) {
        right = maxIndent;
        return this;
    }

    public CSpinnerLong top(double fromTop) {
        top = fromTop;
        return this;
    }

    public CSpinnerLong bottom(double fromBottom) {
        bottom = fromBottom;
        return this;
    }

    public CSpinnerLong visible(boolean value) {
        this.visible = value;
        return this;
    }

    public CSpinnerLong toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CSpinnerLong widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CSpinnerLong leftTop(double minIndent, double fromTop) {
        left = minIndent;
        top = fromTop;
        return this;
    }

    public CSpinnerLong leftBottom(double minIndent, double fromBottom) {
        left = minIndent;
        bottom = fromBottom;
        return this;
    }

    public CSpinnerLong rightTop(double maxIndent, double fromTop) {
        right = maxIndent;
        top = fromTop;
        return this;
    }

    public CSpinnerLong rightBottom(double maxIndent, double fromBottom) {
        right = maxIndent;
        bottom = fromBottom;
        return this;
    }

    public CSpinnerLong bounds(double minIndent, double maxIndent, double fromTop, double fromBottom) {
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        return this;
    }

    public CSpinnerLong styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CSpinnerLong styleSheet(String styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    /**
     * Controls only whether the text field can be edited; finish() applies it near the end.
     */
    public CSpinnerLong editable(boolean value) {
        editable = value;
        return this;
    }

    /**
     * Sets the value the built spinner starts on.
     */
    public CSpinnerLong initialValue(long value) {
        initialValue = value;
        return this;
    }

    /**
     * Each call creates a new spinner from the current settings, sharing the builder's style
     * lists.
     */
    public CSpinnerLong build() {
        return new CSpinnerLong(anchorPane, toolTip, width, height, left, right, top, bottom, styleClasses, styleSheets, minValue,
                maxValue, editable, initialValue, visible);
    }
}
