/*
 * Builds a Slider with a value range, tick layout, tooltip, styles and anchoring on a CAnchorPane,
 * and can make a CLabel follow the pointer during a drag to show the current value. A configuring
 * instance records settings through chainable setters, and build() hands them to the private
 * constructor, whose finish() applies them to a new slider. When monitorMouse(label) was called,
 * finish() wires three handlers: a drag moves and shows the label, a value change rewrites its
 * text, and a click hides it. Size and anchor fields use -1 for not set.
 */
package com.zalrolix.controls;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Slider;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.transform.Translate;

public class CSlider extends Slider {
    public CSlider () {

    }

    /**
     * Records the pane; the slider made by build() is added to it, not this instance.
     */
    public CSlider (CAnchorPane anchorPane) {
        this.anchorPane = anchorPane;
    }

    /**
     * Field initializers, including translate and df declared further down, run before this body,
     * so both exist when finish() uses them.
     */
    private CSlider(CAnchorPane mainAnchorPane, String toolTip, double width, double height,
                    double minIndent, double maxIndent, double fromTop, double fromBottom,
                    List<String> styleClassList, List<String> styleSheetList,
                    double minValue, double maxValue, double majorTick, double minorTick,
                    boolean snapToTicks, boolean monitorMouse, CLabel label, boolean visible) {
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
        majorTickUnit = majorTick;
        minorTickUnit = minorTick;
        this.snapToTicks = snapToTicks;
        this.monitorMouse = monitorMouse;
        this.label = label;
        this.visible = visible;
        finish();
    }

    private CAnchorPane anchorPane = null;
    private String toolTip = "";
    private double width = -1, height = -1;
    private double left = -1, right = -1, top = -1, bottom = -1;
    /**
     * The defaults give a 0 to 100 slider with a major tick every 10 units. minorTickUnit is used
     * as a count of minor ticks between major ticks, not as a distance.
     */
    private double majorTickUnit = 10;
    private double minorTickUnit = 10;
    private double minValue = 0;
    private double maxValue = 100;
    private boolean snapToTicks = true;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    private boolean monitorMouse = false;
    private boolean visible = true;
    /**
     * Must be non-null whenever monitorMouse is true, because finish() uses it without a check.
     */
    private CLabel label;

    private void finish() {
        // Only the preferred size is set, so the layout may still resize the slider.
        if (width != -1) setPrefWidth(width);
        if (height != -1) setPrefHeight(height);
        this.setMin(minValue);
        this.setMax(maxValue);
        this.setSnapToTicks(snapToTicks);
        this.setMajorTickUnit(majorTickUnit);
        // The value is truncated to an int count of minor ticks per major interval; for example,
        // 2.7 gives 2.
        this.setMinorTickCount((int) minorTickUnit);
        this.setShowTickMarks(true);
        // A null tooltip text would throw here; an empty one means no tooltip.
        if (!toolTip.equals(""))
            this.setTooltip(new Tooltip(toolTip));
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

        // The slider is added to the pane first and then anchored, using CAnchorPane's static
        // anchor setters.
        if (anchorPane != null) {
            anchorPane.getChildren().add(this);
            Node n = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(n, left, right, top, bottom);

        }
        setVisible(visible);
        // With monitoring on, the label appears during a drag, tracks the value and is hidden
        // again by a click.
        if (monitorMouse) {
            label.getTransforms().add(translate);
            setOnMouseDragged((MouseEvent event) -> {
                // The label is placed 30 pixels left of and 10 pixels below the pointer in scene
                // coordinates; a drag at (200, 100) gives (170, 110).
                mouseX = event.getSceneX() - 30;
                mouseY = event.getSceneY() + 10;
                label.setLocation(mouseX, mouseY);
                label.setVisible(true);
            });
            // DOWN rounds toward zero, so with the "#" pattern 47.9 shows as 47 and -3.7 as -3.
            df.setRoundingMode(RoundingMode.DOWN);
            // Each value change queues the label update with Platform.runLater, so setText runs
            // later on the JavaFX application thread rather than inside the listener.
            valueProperty().addListener((observable, oldValue, newValue) -> {
                if(!newValue.equals(oldValue) && monitorMouse) {
                    Platform.runLater(() -> {
                        label.setText(df.format(newValue));
                    });
                }
            });
            // A click on the slider hides the label again.
            setOnMouseClicked(event -> label.setVisible(false));
        }
    }

    /**
     * Sets only the anchors that are not -1.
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
     * This is the only setter that turns monitoring on, and it also stores the label the handlers
     * need; passing null makes finish() throw.
     */
    public CSlider monitorMouse(CLabel label) {
        monitorMouse = true;
        this.label = label;
        return this;
    }

    /**
     * A Translate created with zero offsets; finish() appends it to the label's transforms.
     */
    private Translate translate = new Translate();
    /**
     * Last label position computed by the drag handler.
     */
    private double mouseX;
    private double mouseY;
    /**
     * Formats the value with no decimal places; finish() sets its rounding mode.
     */
    private DecimalFormat df = new DecimalFormat("#");

    public CSlider minValue(double value) {
        minValue = value;
        return this;
    }

    public CSlider maxValue(double value) {
        maxValue = value;
        return this;
    }

    public CSlider majorTickUnit(double value) {
        majorTickUnit = value;
        return this;
    }

    /**
     * finish() uses this as a count, so any fraction is dropped.
     */
    public CSlider minorTickUnit(double value) {
        minorTickUnit = value;
        return this;
    }

    /**
     * With snapping on, the slider's value is aligned to the tick marks.
     */
    public CSlider snapToTicks(boolean value) {
        snapToTicks = value;
        return this;
    }

    public CSlider width(double width) {
        this.width = width;
        return this;
    }

    public CSlider height(double height) {
        this.height = height;
        return this;
    }

    public CSlider left(double minIndent) {
        left = minIndent;
        return this;
    }

    public CSlider right(double maxIndent) {
        right = maxIndent;
        return this;
    }

    public CSlider top(double fromTop) {
        top = fromTop;
        return this;
    }

    public CSlider bottom(double fromBottom) {
        bottom = fromBottom;
        return this;
    }

    public CSlider visible(boolean value) {
        this.visible = value;
        return this;
    }
    public CSlider toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CSlider widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CSlider leftTop(double minIndent, double fromTop) {
        left = minIndent;
        top = fromTop;
        return this;
    }

    public CSlider leftBottom(double minIndent, double fromBottom) {
        left = minIndent;
        bottom = fromBottom;
        return this;
    }

    public CSlider rightTop(double maxIndent, double fromTop) {
        right = maxIndent;
        top = fromTop;
        return this;
    }

    public CSlider rightBottom(double maxIndent, double fromBottom) {
        right = maxIndent;
        bottom = fromBottom;
        return this;
    }

    public CSlider bounds(double minIndent, double maxIndent, double fromTop, double fromBottom) {
        left = minIndent;
        right = maxIndent;
        top = fromTop;
        bottom = fromBottom;
        return this;
    }

    public CSlider styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CSlider styleSheet(String styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    /**
     * Creates a new slider on each call; the style lists and the label are shared with the
     * builder.
     */
    public CSlider build() {
        return new CSlider(anchorPane, toolTip, width, height, left, right, top, bottom,
                styleClasses, styleSheets, minValue, maxValue, majorTickUnit, minorTickUnit, snapToTicks, monitorMouse, label, visible);
    }
}
