/*
 * Builds a ScrollPane with a fixed size, anchoring on an AnchorPane, styles and a VBox as content,
 * using a two-stage scheme. A configuring instance records settings through chainable setters, and
 * build() hands them to the private constructor, whose finish() applies them to a new pane. The
 * built pane always has both scroll bars turned off. A -1 in a size or anchor field marks it as
 * not set.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class CScrollPane extends ScrollPane {
    public CScrollPane() {

    }

    public CScrollPane(AnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }

    /**
     * Field initializers run first, so each assignment here overrides a default before finish()
     * runs.
     */
    private CScrollPane(AnchorPane mainAnchorPane, String buttonText, double width, double height,
                        double minIndent, double maxIndent, double fromTop, double fromBottom,
                        List<String> styleClassList, List<String> styleSheetList, boolean visible, VBox content) {
        anchorPane = mainAnchorPane;
        this.buttonText = buttonText;
        this.width = width;
        this.height = height;
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        styleClasses = styleClassList;
        styleSheets = styleSheetList;
        this.visible = visible;
        this.content = content;
        finish();
    }

    /**
     * These fields have package access, so other classes in the package can read or change them
     * directly on either the builder or a built pane.
     */
    AnchorPane anchorPane = null;
    String buttonText = "Button";
    double width = -1, height = -1;
    double left = -1, right = -1, top = -1, bottom = -1;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    private boolean visible = true;
    /**
     * Null leaves the pane's content empty.
     */
    private VBox content = null;

    /**
     * Only anchors other than -1 are set; a -1 leaves that side unanchored.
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

    /**
     * Size, parent and anchors are applied first, then the scroll bar policy, styles, content and
     * visibility.
     */
    private void finish() {
        // Equal min, max and pref sizes fix the pane on this axis; for example, width 300 keeps it
        // 300 pixels wide.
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
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            Node n = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(n, left, right, top, bottom);
        }
        // Both policies are NEVER, so the built pane shows no scroll bar in either direction.
        setVbarPolicy(ScrollBarPolicy.NEVER);
        setHbarPolicy(ScrollBarPolicy.NEVER);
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
        // Content goes in after styling. A null VBox keeps whatever content the pane already had,
        // which is none on a new pane.
        if (content != null) setContent(content);
        setVisible(visible);
    }

    /**
     * Like the other setters, this only records a value and returns this for chaining.
     */
    public CScrollPane width(double width) {
        this.width = width;
        return this;
    }

    public CScrollPane height(double height) {
        this.height = height;
        return this;
    }

    public CScrollPane left(double minIndent) {
        left = minIndent;
        return this;
    }

    public CScrollPane right(double maxIndent) {
        right = maxIndent;
        return this;
    }

    public CScrollPane top(double fromTop) {
        top = fromTop;
        return this;
    }

    public CScrollPane bottom(double fromBottom) {
        bottom = fromBottom;
        return this;
    }

    public CScrollPane visible(boolean value) {
        this.visible = value;
        return this;
    }


    public CScrollPane widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CScrollPane leftTop(double minIndent, double fromTop) {
        left = minIndent;
        top = fromTop;
        return this;
    }

    public CScrollPane leftBottom(double minIndent, double fromBottom) {
        left = minIndent;
        bottom = fromBottom;
        return this;
    }

    public CScrollPane rightTop(double maxIndent, double fromTop) {
        right = maxIndent;
        top = fromTop;
        return this;
    }

    public CScrollPane rightBottom(double maxIndent, double fromBottom) {
        right = maxIndent;
        bottom = fromBottom;
        return this;
    }

    public CScrollPane bounds(double minIndent, double maxIndent, double fromTop, double fromBottom) {
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        return this;
    }

    /**
     * Duplicates are kept, and each one is appended to the built pane's style classes.
     */
    public CScrollPane styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CScrollPane styleSheet(String styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    /**
     * Only one VBox is kept; a later call replaces an earlier one.
     */
    public CScrollPane content(VBox vbox) {
        content = vbox;
        return this;

    }

    /**
     * Each call creates another ScrollPane and, if a pane was set, adds it to that pane; all of
     * them share the builder's style lists.
     */
    public CScrollPane build() {
        return new CScrollPane(anchorPane, buttonText, width, height, left, right, top, bottom, styleClasses, styleSheets, visible, content);
    }

    /**
     * Public property that starts false; other code can set it, bind to it or listen for changes.
     */
    public BooleanProperty getNewData = new SimpleBooleanProperty();
}
