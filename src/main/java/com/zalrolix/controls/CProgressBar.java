/*
 * Builds a ProgressBar with a fixed size, a tooltip, styles and anchoring on an AnchorPane, in two
 * stages. A configuring instance comes from either public constructor and records settings through
 * chainable setters that each return this. build() passes those settings to the private
 * constructor, whose finish() applies them to a new bar and, when a pane was given, adds that bar
 * to the pane. The configuring instance itself is never added to a pane. A -1 in any size or
 * anchor field means not set, so finish() and setNodePosition() skip it.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CProgressBar extends ProgressBar {
    public CProgressBar() {

    }

    /**
     * Records the pane that build() will add the finished bar to; this instance stays off that
     * pane.
     */
    public CProgressBar(AnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }

    /**
     * Field initializers run before this body, so each default is replaced by the given value
     * before finish() reads it. The style lists are the builder's own list objects, passed by
     * reference.
     */
    private CProgressBar(AnchorPane mainAnchorPane, String buttonText, String toolTip, double width, double height,
                         double minIndent, double maxIndent, double fromTop, double fromBottom,
                         List<String> styleClassList, List<String> styleSheetList, boolean visible) {
        anchorPane = mainAnchorPane;
        this.buttonText = buttonText;
        this.toolTip = toolTip;
        this.width = width;
        this.height = height;
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        styleClasses = styleClassList;
        styleSheets = styleSheetList;
        this.visible = visible;
        finish();
    }

    /**
     * Sets only the anchors that are not -1 and leaves the other sides unanchored; for example,
     * top 10 with the rest at -1 pins the node 10 pixels below the pane's top edge.
     */
    private void setNodePosition(Node node, double minIndent, double maxIndent, double fromTop, double fromBottom) {
        if (fromTop != -1)
            AnchorPane.setTopAnchor(node, fromTop);
        if (fromBottom != -1)
            AnchorPane.setBottomAnchor(node, fromBottom);
        if (minIndent != -1)
            AnchorPane.setLeftAnchor(node, minIndent);
        if (maxIndent != -1)
            AnchorPane.setRightAnchor(node, maxIndent);
    }

    private static final String[] barColorStyleClasses = {"red-bar", "orange-bar",  "yellow-bar", "green-bar",};

    private static final String RED_BAR = "red-bar";
    private static final String YELLOW_BAR = "yellow-bar";
    private static final String ORANGE_BAR = "orange-bar";
    private static final String GREEN_BAR = "green-bar";

    /**
     * Null means the built bar is not placed into any pane.
     */
    private AnchorPane anchorPane = null;
    private String buttonText = "Button";
    private String toolTip = "";
    /**
     * -1 marks each size or anchor as unset, so a real size or offset of -1 can't be requested.
     */
    private double width = -1, height = -1;
    private double left = -1, right = -1, top = -1, bottom = -1;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    private boolean visible = true;

    private void finish() {
        // Min, max and pref are all set to the same value, so the layout can neither shrink nor
        // stretch the bar on this axis; for example, height 20 keeps it at 20 pixels.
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
        // A null tooltip text would throw here; only an empty one means no tooltip.
        if (!toolTip.equalsIgnoreCase("")) {
            Tooltip.install(this, new Tooltip(toolTip));
        }
        // The bar is added to the pane before its anchors are set; the lookup returns this same
        // node from the pane's children.
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            Node n = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(n, left, right, top, bottom);
        }
        // Each stylesheet and style class is appended in the order it was added, after any the
        // control already has.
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
        // Visibility is applied last, after the bar is in the pane.
        setVisible(visible);
    }

    /**
     * Like every setter below, this only changes the recorded setting and returns this for
     * chaining; nothing reaches the screen until build().
     */
    public CProgressBar width(double width) {
        this.width = width;
        return this;
    }

    public CProgressBar height(double height) {
        this.height = height;
        return this;
    }

    public CProgressBar left(double minIndent) {
        left = minIndent;
        return this;
    }

    public CProgressBar right(double maxIndent) {
        right = maxIndent;
        return this;
    }

    public CProgressBar top(double fromTop) {
        top = fromTop;
        return this;
    }

    public CProgressBar bottom(double fromBottom) {
        bottom = fromBottom;
        return this;
    }

    public CProgressBar visible(boolean value) {
        this.visible = value;
        return this;
    }

    public CProgressBar toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CProgressBar widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CProgressBar leftTop(double minIndent, double fromTop) {
        left = minIndent;
        top = fromTop;
        return this;
    }

    public CProgressBar leftBottom(double minIndent, double fromBottom) {
        left = minIndent;
        bottom = fromBottom;
        return this;
    }

    public CProgressBar rightTop(double maxIndent, double fromTop) {
        right = maxIndent;
        top = fromTop;
        return this;
    }

    public CProgressBar rightBottom(double maxIndent, double fromBottom) {
        right = maxIndent;
        bottom = fromBottom;
        return this;
    }

    /**
     * Sets all four anchors at once; pass -1 for any side that should stay unanchored.
     */
    public CProgressBar bounds(double minIndent, double maxIndent, double fromTop, double fromBottom) {
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        return this;
    }

    /**
     * Adds to the builder's list; repeated calls keep duplicates, and finish() appends each one.
     */
    public CProgressBar styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CProgressBar styleSheet(String styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    /**
     * Returns a new bar configured from the recorded settings. Calling it twice makes two bars
     * that share the same style list objects, and both are added to the pane if one is set.
     */
    public CProgressBar build() {
        return new CProgressBar(anchorPane, buttonText, toolTip, width, height, left, right, top, bottom, styleClasses, styleSheets, visible);
    }
}
