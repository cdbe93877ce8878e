/*
 * Provides a JavaFX vertical box that is configured through chained setters on a builder instance.
 * build() passes every setting to a private constructor, whose finish() applies them to a new box.
 * Sentinel values mark a setting as unset so that finish skips it: -1 for size, anchors and
 * spacing, null for alignment and the child list, and -919 for padding. The built box adds itself
 * to the given anchor pane and fills its children from the list, labels and buttons. After that it
 * can be moved with showAt or hidden with hide.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class CVBox extends VBox {
    
    public CVBox() {
        
    }
    
    /**
     * Only stores the pane. The box is added to it when build() runs finish on a new instance.
     */
    public CVBox(AnchorPane anchorPane)
    {
        this.anchorPane = anchorPane;
    }
    
    /**
     * Only build() calls this constructor. It takes the builder's collections and padding array as
     * they are, not copies, so later changes made through the builder reach these fields too.
     */
    private CVBox(
            AnchorPane anchorPane,
            double spacing,
            Pos alignment,
            ObservableList<CVBox> observableList,
            boolean visible,
            double width,
            double height,
            double left,
            double right,
            double top,
            double bottom,
            List<String> styleClasses,
            List<String> styleSheets,
            double[] padding,
            Collection<CLabel> labelItems,
            Collection<CButton> buttonItems)
    {
        this.anchorPane = anchorPane;
        this.spacing = spacing;
        this.observableList = observableList;
        this.visible = visible;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.styleClasses = styleClasses;
        this.styleSheets = styleSheets;
        this.padding = padding;
        this.labelItems = labelItems;
        this.buttonItems = buttonItems;
        finish();
    }
    
    /**
     * Field initializers run before any constructor body, even though they are declared after the
     * constructors. The private constructor's assignments therefore overwrite these defaults.
     */
    private AnchorPane anchorPane = null;
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private double spacing = -1;
    private boolean visible = true;
    /**
     * -919 marks a padding side as unset. Padding is applied only when all four sides differ from
     * it, so a box that never called padding keeps JavaFX's own padding.
     */
    private double[] padding = {-919,-919,-919,-919};
    private Pos alignment = null;
    private ObservableList<CVBox> observableList = null;
    private List<String> styleClasses = new ArrayList<>();
    private List<String> styleSheets = new ArrayList<>();
    private Collection<CLabel> labelItems = FXCollections.observableArrayList();
    private Collection<CButton> buttonItems = FXCollections.observableArrayList();
    
    /**
     * Set only when the box was added to an anchor pane, and showAt does nothing while it is null.
     */
    private Node control;
    
    private void setNodePosition(Node node, double left, double right, double top, double bottom) {
        if (top != -1) AnchorPane.setTopAnchor(node, top);
        if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
        if (left != -1) AnchorPane.setLeftAnchor(node, left);
        if (right != -1) AnchorPane.setRightAnchor(node, right);
    }
    
    /**
     * The steps keep a fixed child order. setAll first replaces any children with the list's
     * entries, then all labels are appended, then all buttons. Labels therefore always come before
     * buttons, whatever order withLabel and withButton were called in.
     */
    private void finish() {
        if (height != -1) this.setPrefHeight(height);
        if (width != -1) this.setPrefWidth(width);
        if (anchorPane != null)
        {
            anchorPane.getChildren().add(this);
            control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(control, left, right, top, bottom);
        }
        if (spacing != -1) this.setSpacing(spacing);
        if (alignment != null) this.setAlignment(alignment);
        if (observableList != null) this.getChildren().setAll(observableList);
        // Visibility is always applied. It is true unless visible(false) was called.
        this.setVisible(visible);
        if (styleSheets.size() > 0) {
            for (String styleSheet : styleSheets) {
                this.getStylesheets().add(styleSheet);
            }
        }
        if (styleClasses.size() > 0) {
            for (String styleClass : styleClasses) {
                this.getStyleClass().add(styleClass);
            }
        }
        if (padding[0] != -919 && padding[1] != -919 && padding[2] != -919 && padding[3] != -919)
        {
            this.setPadding(new Insets(padding[0], padding[1], padding[2], padding[3]));
        }
        if (labelItems.size() > 0)
        {
            this.getChildren().addAll(labelItems);
        }
        if (buttonItems.size() > 0)
        {
            this.getChildren().addAll(buttonItems);
        }
    }
    
    /**
     * Sets the left anchor to x and the top anchor to y, then makes the box visible. Right and
     * bottom are passed as -1, so any anchors already set on those sides stay.
     */
    public void showAt(double x, double y)
    {
        if (control != null) {
            setNodePosition(control, x, -1, y, -1);
            this.setVisible(true);
        }
    }
    
    /**
     * Only changes visibility. Anchors and children stay, so a later showAt brings the box back at
     * a new place.
     */
    public void hide()
    {
        this.setVisible(false);
    }
    
        // chained builders
    
    /////////////////////////////
    
    public CVBox spacing(double spacing)
    {
        this.spacing = spacing;
        return this;
    }
    
    public CVBox alignment(Pos alignment)
    {
        this.alignment = alignment;
        return this;
    }
        // attributes //
    public CVBox width(double width) {
        this.width = width;
        return this;
    }
    
    public CVBox height(double height) {
        this.height = height;
        return this;
    }
    
    public CVBox left(double left) {
        this.left = left;
        return this;
    }
    
    public CVBox right(double right) {
        this.right = right;
        return this;
    }
    
    public CVBox top(double top) {
        this.top = top;
        return this;
    }
    
    public CVBox bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }
    
    public CVBox visible(boolean visible) {
        this.visible = visible;
        return this;
    }
    
    public CVBox widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }
    public CVBox leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CVBox leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CVBox rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CVBox rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }
    
    public CVBox bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }
    
    public CVBox collection(ObservableList<CVBox> observableList)
    {
        this.observableList = observableList;
        return this;
    }
    
    public CVBox styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CVBox styleSheet(String styleSheet) {
        this.styleSheets.add(styleSheet);
        return this;
    }
    
    public CVBox padding(double top, double right, double bottom, double left) {
        this.padding[0] = top;
        this.padding[1] = right;
        this.padding[2] = bottom;
        this.padding[3] = left;
        return this;
    }
    
    /**
     * Replaces the default list. Later withLabel calls add to the collection passed here, so that
     * collection must accept add.
     */
    public CVBox labelItems(Collection<CLabel> labelItems)
    {
        this.labelItems = labelItems;
        return this;
    }
    
    public CVBox withLabel(CLabel label)
    {
        this.labelItems.add(label);
        return this;
    }
    
    public CVBox buttonItems(Collection<CButton> buttonItems)
    {
        this.buttonItems = buttonItems;
        return this;
    }
    
    public CVBox withButton(CButton button)
    {
        this.buttonItems.add(button);
        return this;
    }
    
    /**
     * The collections and the padding array pass by reference, so the builder and the new box
     * share them. withLabel or withButton after build changes the shared collection but not the
     * built box's children, which finish has already filled.
     */
    public CVBox build() {
        return new CVBox(anchorPane, spacing, alignment, observableList, visible,
                width, height, left, right, top, bottom,
                styleClasses, styleSheets, padding, labelItems, buttonItems);
    }
}
