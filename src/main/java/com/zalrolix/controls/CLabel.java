/*
 * Builds JavaFX labels with a fluent builder. A CLabel made by a public constructor only collects
 * settings through the chained methods, and build() passes them to the private constructor, which
 * creates a second CLabel and calls finish() to apply them. finish() fixes the size, installs the
 * tooltip, adds the label to the given anchor pane and anchors it, then applies alignment, text,
 * style sheets, classes, id, orientation and visibility. The text and fade methods queue their
 * changes onto the JavaFX application thread with Platform.runLater, and the fade methods sleep
 * between steps, so they hold up whichever thread calls them.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CLabel extends Label {


    // Pane the built label adds itself to; when null, finish() attaches the label nowhere and sets
    // no anchors.
    private CAnchorPane anchorPane = null;
    private String labelText = "Label";
    private String toolTip = "";
    private String id = "";
    // -1 means unset for width, height and the four anchor distances; finish() and setNodePosition
    // skip any value equal to -1, so an offset of exactly -1 cannot be applied.
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private boolean visible = true;
    private Pos alignment = Pos.CENTER;
    private ArrayList<String> styleSheets = new ArrayList<>();
    private ArrayList<String> styleClasses = new ArrayList<>();
    // The label itself as found among the pane's children; it is assigned only in finish() when a
    // pane was given, and setNodePosition anchors this node.
    private Node control;
    private NodeOrientation nodeOrientation;

    public CLabel(String labelText) {
        this.labelText = labelText;
    }

    public CLabel(CAnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }

    public CLabel(CAnchorPane anchorPane, String labelText) {
        this.anchorPane = anchorPane;
        this.labelText = labelText;
    }


    // Receives every setting from build() and applies them at once; the two lists are stored as
    // references, so the built label and its builder hold the same list objects.
    private CLabel(CAnchorPane anchorPane, String labelText, String toolTip, String id, Pos alignment, double
            width, double height, double left, double right, double top, double bottom, boolean visible,
                   ArrayList<String> styleSheets, ArrayList<String> styleClasses, NodeOrientation nodeOrientation) {
        this.anchorPane = anchorPane;
        this.labelText = labelText;
        this.toolTip = toolTip;
        this.id = id;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.visible = visible;
        this.styleSheets = styleSheets;
        this.styleClasses = styleClasses;
        this.nodeOrientation = nodeOrientation;

        finish();
    }

    // Sets an AnchorPane constraint only for each side whose value is not -1, so unset sides keep
    // any anchor they already had; e.g. left 10 and top 5, with right and bottom at -1, pin only
    // the top-left corner.
    private void setNodePosition(double left, double right, double top, double bottom) {
        if (top != -1)
            AnchorPane.setTopAnchor(control, top);

        if (bottom != -1)
            AnchorPane.setBottomAnchor(control, bottom);

        if (left != -1)
            AnchorPane.setLeftAnchor(control, left);

        if (right != -1)
            AnchorPane.setRightAnchor(control, right);
    }

    private void finish() {

        // Equal min, max and preferred heights fix the height so a layout cannot stretch or shrink
        // it; width below works the same way.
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

        // The add must come first, because control is read back from the children list and
        // setNodePosition anchors that node.
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));

            setNodePosition(left, right, top, bottom);
        }


        if (alignment != null) setAlignment(alignment);

        // An empty text skips setText, so the label keeps the text it already has.
        if (!labelText.equals("")) setText(labelText);

        if (styleSheets != null) {
            for (String styleSheet : styleSheets) {
                getStylesheets().add(styleSheet);
            }
        }

        if (styleClasses.size() > 0) {
            for (String styleClass : styleClasses) {
                getStyleClass().add(styleClass);
            }
        }

        if (!id.equals("")) setId(id);

        if (nodeOrientation != null)
            setNodeOrientation(nodeOrientation);

        // Always applied, true unless visible(false) was called.
        setVisible(visible);
    }

    // Both set and change queue the text onto the FX thread, so they may be called from a worker
    // thread; the text appears once the FX thread runs the task.
    public void set(String text) {
        Platform.runLater(() -> setText(text));
    }

    public void change(String text) {
        Platform.runLater(() -> setText(text));
    }

    // Each half gets totalFadeTimeMillis / 2; 2000 gives a 1000 ms fade in, then a 1000 ms fade
    // out. It blocks the calling thread for the whole time, unless that thread is interrupted.
    public void fadeInOut(long totalFadeTimeMillis) {
        fadeIn(totalFadeTimeMillis / 2);
        fadeOut(totalFadeTimeMillis / 2);
    }

    // The text change is queued before any opacity step, so the FX thread applies it before the
    // first step of the fade.
    public void fadeInOut(String text, long totalFadeTimeMillis) {
        set(text);
        fadeIn(totalFadeTimeMillis / 2);
        fadeOut(totalFadeTimeMillis / 2);
    }

    public void fadeOutIn(long totalFadeTimeMillis) {
        fadeOut(totalFadeTimeMillis / 2);
        fadeIn(totalFadeTimeMillis / 2);
    }

    public void fadeOutIn(String text, long totalFadeTimeMillis) {
        set(text);
        fadeOut(totalFadeTimeMillis / 2);
        fadeIn(totalFadeTimeMillis / 2);
    }

    // Posts 101 opacity steps, 0.00 to 1.00 in steps of 0.01, sleeping totalFadeTimeMillis / 100
    // after each; 1000 gives a 10 ms tick and about 1010 ms in all. Below 100 the integer division
    // gives a 0 ms tick, so the steps are queued with no pause.
    public void fadeIn(long totalFadeTimeMillis) {
        long fadeTick = totalFadeTimeMillis / 100;
        for (double x = 0; x <= 100; x++) {
            double y = x / 100d;
            Platform.runLater(() -> setOpacity(y));
            try {
                TimeUnit.MILLISECONDS.sleep(fadeTick);
            } catch (InterruptedException interrupted) {
                // The fade stops and the thread keeps its interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void fadeIn(String text, long totalFadeTimeMillis) {
        set(text);
        long fadeTick = totalFadeTimeMillis / 100;
        for (int x = 0; x <= 100; x++) {
            double y = x / 100d;
            Platform.runLater(() -> setOpacity(y));
            try {
                TimeUnit.MILLISECONDS.sleep(fadeTick);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }


    // Counts down from 1.00 to 0.00 in the same 101 steps as fadeIn, leaving the label fully
    // transparent; its visible flag is not changed.
    public void fadeOut(long totalFadeTimeMillis) {
        long fadeTick = totalFadeTimeMillis / 100;
        for (int x = 100; x >= 0; x--) {
            double y = x / 100d;
            Platform.runLater(() -> setOpacity(y));
            try {
                TimeUnit.MILLISECONDS.sleep(fadeTick);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void fadeOut(String text, long totalFadeTimeMillis) {
        set(text);
        long fadeTick = totalFadeTimeMillis / 100;
        for (int x = 100; x >= 0; x--) {
            double y = x / 100d;
            Platform.runLater(() -> setOpacity(y));
            try {
                TimeUnit.MILLISECONDS.sleep(fadeTick);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // Moves the label by setting its left and top anchors to x and y; right and bottom are passed
    // as -1, so anchors already on those sides stay. It needs control, which is set only when the
    // label was built with a pane.
    public void setLocation(double x, double y) {
        setNodePosition(x, -1, y, -1);
    }

    //region Builder Methods
    public CLabel text(String text) {
        // Builder setters only store values; nothing is applied until build() runs finish() on the
        // new label.
        this.labelText = text;
        return this;
    }

    public CLabel width(double width) {
        this.width = width;
        return this;
    }

    public CLabel height(double height) {
        this.height = height;
        return this;
    }

    public CLabel left(double left) {
        this.left = left;
        return this;
    }

    public CLabel right(double right) {
        this.right = right;
        return this;
    }

    public CLabel top(double top) {
        this.top = top;
        return this;
    }

    public CLabel bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CLabel visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CLabel alignment(Pos alignment) {
        this.alignment = alignment;
        return this;
    }

    public CLabel toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CLabel widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CLabel leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CLabel leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CLabel rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CLabel rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    // Order is left, right, top, bottom, matching setNodePosition; pass -1 for a side that should
    // stay unanchored.
    public CLabel bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public CLabel styleSheet(String styleSheet) {
        if (styleSheets == null) styleSheets = new ArrayList<>();
        styleSheets.add(styleSheet);
        return this;
    }

    public CLabel styleClass(String styleClass) {
        if (styleClasses == null) styleClasses = new ArrayList<>();
        styleClasses.add(styleClass);
        return this;
    }

    public CLabel id(String id) {
        this.id = id;
        return this;
    }


    public CLabel nodeOrientation(NodeOrientation nodeOrientation) {
        this.nodeOrientation = nodeOrientation;
        return this;
    }

    // Returns a different CLabel from this builder: the new one holds every setting and is already
    // in the pane if one was given, while the builder itself stays unstyled and detached.
    public CLabel build() {
        return new CLabel(anchorPane, labelText, toolTip, id, alignment, width, height, left, right, top, bottom,
                visible, styleSheets, styleClasses, nodeOrientation);
    }
    //endregion
}
