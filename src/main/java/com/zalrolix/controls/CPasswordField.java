/*
 * Builds JavaFX password fields with a fluent builder: chained methods store settings on a
 * collecting instance, and build() passes them to the private constructor, which creates the real
 * field and calls finish(). finish() fixes the size, installs the tooltip, adds the field to the
 * given anchor pane and anchors it, then applies style sheets, style classes and visibility.
 */
package com.zalrolix.controls;

import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.control.PasswordField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CPasswordField extends PasswordField {


    // Pane the built field joins; when null, the field is attached nowhere and no anchors are set.
    private AnchorPane anchorPane = null;
    private String fieldText = "";
    private String toolTip = "";
    // -1 marks width, height and each anchor distance as unset; finish() and setNodePosition skip
    // that value.
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private ArrayList<String> styleSheets = new ArrayList<>();
    private ArrayList<String> styleClasses = new ArrayList<>();
    private boolean visible = true;

    // Instances from the public constructors only collect settings; they are not sized or added to
    // a pane until build() makes a new field.
    public CPasswordField() {
    }

    public CPasswordField(AnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }


    private CPasswordField(AnchorPane anchorPane, String fieldText, String toolTip, double width, double height,
                           double left, double right, double top, double bottom, ArrayList<String> styleSheets,
                           ArrayList<String> styleClasses, boolean visible) {
        this.anchorPane = anchorPane;
        this.fieldText = fieldText;
        this.toolTip = toolTip;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.styleSheets = styleSheets;
        this.styleClasses = styleClasses;
        this.visible = visible;

        finish();
    }

    // Sets an anchor only for each side not equal to -1; e.g. right 10 and bottom 10, with the
    // others at -1, pin the field to the bottom-right corner.
    private void setNodePosition(Node node, double left, double right, double top, double bottom) {
        if (top != -1)
            AnchorPane.setTopAnchor(node, top);

        if (bottom != -1)
            AnchorPane.setBottomAnchor(node, bottom);

        if (left != -1)
            AnchorPane.setLeftAnchor(node, left);

        if (right != -1)
            AnchorPane.setRightAnchor(node, right);
    }

    private void finish() {

        // Equal min, max and preferred heights fix the field's height; width below is fixed the
        // same way.
        if (height != -1) {
            setMinHeight(height);
            setMaxHeight(height);
            setPrefHeight(height);
        }

        if (width != -1) {
            setMinWidth(width);
            setMaxWidth(width);
            setPrefWidth(width);
        }

        if (!toolTip.equalsIgnoreCase("")) {
            Tooltip.install(this, new Tooltip(toolTip));
        }

        // The node anchored is the one found at this field's index in the children list, the field
        // itself, so the add must come first.
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));

            setNodePosition(control, left, right, top, bottom);
        }

        if (styleSheets != null) {
            for (String styleSheet : styleSheets) {
                getStylesheets().add(styleSheet);
            }
        }

        if (styleClasses != null) {
            for (String styleClass : styleClasses) {
                getStyleClass().add(styleClass);
            }
        }

        // Always applied, true unless visible(false) was called.
        setVisible(visible);
    }

    //region Builder Methods

    public CPasswordField width(double width) {
        this.width = width;
        return this;
    }

    public CPasswordField height(double height) {
        this.height = height;
        return this;
    }

    public CPasswordField left(double left) {
        this.left = left;
        return this;
    }

    public CPasswordField right(double right) {
        this.right = right;
        return this;
    }

    public CPasswordField top(double top) {
        this.top = top;
        return this;
    }

    public CPasswordField bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CPasswordField visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CPasswordField toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CPasswordField widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CPasswordField leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CPasswordField leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CPasswordField rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CPasswordField rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    // Same order as setNodePosition: left, right, top, bottom; -1 leaves a side unanchored.
    public CPasswordField bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    // Sheets are kept in call order, and finish() adds them to the field in that order.
    public CPasswordField styleSheet(String styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    public CPasswordField styleClass(String styleClass) {
        if (styleClasses == null) styleClasses = new ArrayList<>();
        styleClasses.add(styleClass);
        return this;
    }


    // Returns a new, finished field while this builder stays detached and unstyled; the style
    // lists are handed over as references, not copies.
    public CPasswordField build() {
        return new CPasswordField(anchorPane, fieldText, toolTip, width, height, left, right, top, bottom,
                styleSheets, styleClasses, visible);
    }
    //endregion
}
