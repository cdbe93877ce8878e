/*
 * Builds JavaFX check boxes in the same two stages. Settings gathered by chainable setters on an
 * unbuilt instance are handed by build() to a private constructor, whose finish() applies them to
 * a new check box and can add it to an anchor pane. A size or anchor of -1 counts as unset. A
 * given size fixes the minimum, maximum and preferred values alike, so the box neither grows nor
 * shrinks with layout. Callers can store and read back a free-form assigned property name.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CCheckBox extends CheckBox {

    /**
     * A plain string tag set and read by callers; finish() and build() never use it, so it is not
     * carried into a built check box.
     */
    private String assignedProperty = "";
    private AnchorPane anchorPane = null;
    private String toolTip = "";
    private String id = "";
    private String text = "";
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    private boolean visible = true;

    /**
     * Public constructors only record settings; finish() runs only in the private constructor
     * reached through build().
     */
    public CCheckBox(){

    }

    public CCheckBox(AnchorPane anchorPane){
        this.anchorPane = anchorPane;
    }

    /**
     * The style lists handed in are the builder's own list objects, not copies.
     */
    private CCheckBox(AnchorPane anchorPane, String text, String toolTip, String id,
                     double width, double height,
                     double left, double right, double top, double bottom, List<String> styleClasses, List<String> styleSheets,
                     boolean visible){

        this.anchorPane = anchorPane;
        this.text = text;
        this.toolTip =toolTip;
        this.id = id;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.styleClasses = styleClasses;
        this.styleSheets = styleSheets;
        this.visible = visible;

        finish();
    }

    /**
     * Each side is anchored only when its value is not -1, so unset sides stay free.
     */
    private void setNodePosition(Node node, double left, double right, double top, double bottom){
        if (top != -1) AnchorPane.setTopAnchor(node, top);
        if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
        if (left != -1) AnchorPane.setLeftAnchor(node, left);
        if (right != -1) AnchorPane.setRightAnchor(node, right);
    }

    private void finish() {

        // Setting min, max and preferred to one value pins the size; for example, height(20) keeps
        // the box 20 high whatever space the pane offers.
        if (height != -1) {
            setMinHeight(height);
            setMaxHeight(height);
            setPrefHeight(height);
        }

        if (width != -1){
            setMinWidth(width);
            setMaxWidth(width);
            setPrefWidth(width);
        }

        if (!toolTip.equalsIgnoreCase("")) Tooltip.install(this, new Tooltip(toolTip));

        // The text defaults to empty, so without text() the box shows no label.
        if (!text.equals("")) setText(text);

        if (anchorPane != null){
            anchorPane.getChildren().add(this);
            Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(control,left,right,top,bottom);
        }

        if(styleSheets != null){
            // Sheets and classes are applied in the order they were added.
            for (String styleSheet : styleSheets){
                getStylesheets().add(styleSheet);
            }
        }

        if(styleClasses != null){
            for (String styleClass : styleClasses){
                getStyleClass().add(styleClass);
            }
        }

        if(!id.equals("")) setId(id);

        // Applied last; a box built with visible(false) is still added to the pane and keeps its
        // place in the children list.
        setVisible(visible);
    }

    public CCheckBox width(double width) {
        this.width = width;
        return this;
    }

    public CCheckBox height(double height) {
        this.height = height;
        return this;
    }

    public CCheckBox left(double left) {
        this.left = left;
        return this;
    }

    public CCheckBox right(double right) {
        this.right = right;
        return this;
    }

    public CCheckBox top(double top) {
        this.top = top;
        return this;
    }

    public CCheckBox bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CCheckBox visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CCheckBox toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CCheckBox widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CCheckBox  leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CCheckBox  leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CCheckBox  rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CCheckBox rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public CCheckBox bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public CCheckBox styleClass(String styleClass){
        styleClasses.add(styleClass);
        return this;
    }

    public CCheckBox styleSheet(String styleSheet){
        styleSheets.add(styleSheet);
        return this;
    }

    public CCheckBox id(String id){
        this.id = id;
        return this;
    }


    public void setAssignedProperty(String assignedProperty){ this.assignedProperty = assignedProperty;}

    public String getAssignedProperty(){
        return assignedProperty;
    }

    public CCheckBox text(String text) {
        this.text = text;
        return this;
    }

    public CCheckBox build() {
        // Creates a separate check box; the assigned property is not passed on, and this instance
        // is never added to the pane.
        return new CCheckBox(anchorPane, text, toolTip, id,
                width, height, left, right, top, bottom, styleClasses, styleSheets, visible);
    }

}
