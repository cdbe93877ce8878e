/*
 * Builds JavaFX buttons in two stages. An instance made with a public constructor only records
 * settings through chainable setters, and build() passes them to a private constructor whose
 * finish() applies them to a new button and can add it to an anchor pane. A size or anchor of -1
 * means unset and leaves the JavaFX default in place. After building, the button can show a string
 * property's value through an internal relay property, hold named boolean, integer and string
 * properties for callers, and change its width. Only the built instance runs finish(), so
 * bindString changes the text only on a built button.
 */
package com.zalrolix.controls;

import com.zalrolix.datatypes.CBP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CButton extends Button {

    private CAnchorPane anchorPane = null;
    /**
     * Relay property for bindString and bindBiString; a listener added in finish() copies each new
     * value into the button text.
     */
    private StringProperty boundString = new SimpleStringProperty();
    /**
     * Kept so unBindString can detach the two-way partner, because unbind() alone does not undo a
     * bidirectional binding.
     */
    private StringProperty biBoundString = null;
    /**
     * Named properties that callers attach to the button; adding under an existing name replaces
     * the earlier property, and looking up an unknown name returns null.
     */
    private Map<String, SimpleBooleanProperty> booleanProperties = new HashMap<>();
    private Map<String, SimpleIntegerProperty> integerProperties = new HashMap<>();
    private Map<String, SimpleStringProperty> stringProperties = new HashMap<>();

    public ClassLoader resource = ClassLoader.getSystemClassLoader();

    /**
     * Resolved whenever any CButton is created, builder instances included, so
     * StyleSheets/Button.css must be on the system class path; getResource returns null otherwise
     * and toExternalForm then throws.
     */
    private String cssButton = resource.getResource("StyleSheets/Button.css").toExternalForm();

    /**
     * Read together with visibility by includeInMenu; it starts false, so a button is left out
     * until this is set.
     */
    public BooleanProperty menuProperty = new SimpleBooleanProperty(false);
    private String text = "Button";
    private String toolTip = "";
    private String id = "";
    /**
     * -1 marks each size and anchor as unset, and finish() and setNodePosition skip those values.
     */
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private boolean userAddedStyle = false;
    private List<String> styleSheets = new ArrayList<>();
    private List<String> styleClasses = new ArrayList<>();
    private boolean visible = true;
    private CBP visibleBinder = null;
    private Pos alignment = null;
    private NodeOrientation nodeOrientation;



    /**
     * Public constructors only record settings and never call finish(), so this instance gets no
     * stylesheet, text or position until build() creates the real button.
     */
    public CButton(String text){
        this.text = text;
    }

    public CButton(CAnchorPane anchorPane){
        this.anchorPane = anchorPane;
    }

    public CButton(CAnchorPane anchorPane, String text) {
        this.anchorPane = anchorPane;
        this.text = text;
    }

    /**
     * Receives every setting from build() and applies them at once; the style lists are the
     * builder's own list objects, not copies.
     */
    private CButton(CAnchorPane anchorPane, String text, String toolTip, String id,
                    CBP visibleBinder, Pos alignment, double width,
                    double height, double left, double right, double top, double bottom,
                    boolean visible, NodeOrientation nodeOrientation, boolean userAddedStyle,
                    List<String> styleSheets, List<String> styleClasses){

        this.anchorPane = anchorPane;
        this.text = text;
        this.toolTip = toolTip;
        this.id = id;
        this.visibleBinder = visibleBinder;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.visible = visible;
        this.nodeOrientation = nodeOrientation;
        this.userAddedStyle = userAddedStyle;
        this.styleSheets = styleSheets;
        this.styleClasses = styleClasses;
        finish();
    }

    /**
     * Each anchor is set only when it is not -1, so a side left unset stays free: left(10).top(5)
     * pins the node to the top-left corner only.
     */
    private void setNodePosition(Node node, double left, double right, double top, double bottom){
        if (top != -1) AnchorPane.setTopAnchor(node, top);
        if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
        if (left != -1) AnchorPane.setLeftAnchor(node, left);
        if (right != -1) AnchorPane.setRightAnchor(node, right);
    }

    private void finish() {

        // Height fixes both the preferred and the minimum size, leaving the maximum open.
        if (height != -1) {
            setPrefHeight(height);
            setMinHeight(height);
        }

        if (width != -1){
            setPrefWidth(width);
            setMinWidth(width);
        } else {
            // Estimate the width from the length of the button text
            double factor = 7.2;
            // For the text "Save" this gives 4 * 7.2 = 28.8. Only the preferred width is set here,
            // and the estimate is stored so that width() and addWidth use it.
            width = text.length()*factor;
            setPrefWidth(width);
        }

        // A blank tooltip string means no tooltip is installed.
        if (!toolTip.equalsIgnoreCase("")) Tooltip.install(this, new Tooltip(toolTip));

        // The button joins the pane first and then gets its anchors; the lookup by indexOf returns
        // this same node.
        if (anchorPane != null){
            anchorPane.getChildren().add(this);
            Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(control,left,right,top,bottom);
        }

        // A caller's style sheet takes the place of the default Button.css.
        if (!userAddedStyle) getStylesheets().add(cssButton);
        getStylesheets().addAll(styleSheets);
        // These classes are added alongside the control's own default style class rather than in
        // place of it.
        getStyleClass().addAll(styleClasses);

        // An empty text leaves the button blank; the field default "Button" applies when no text
        // was given.
        if (!text.equals(""))setText(text);

        // The update is queued, and the queued task queues setText again, so the text changes
        // after tasks already waiting on the FX application thread; the bound property may
        // therefore change on another thread.
        boundString.addListener((observable, oldValue, newValue) -> Platform.runLater(() -> Platform.runLater(() -> setText(newValue))));
        
        if(!id.equals("")) setId(id);

        if(alignment != null) setAlignment(alignment);

        if(nodeOrientation != null) setNodeOrientation(nodeOrientation);

        // Visibility is set before the binding below, because once visibleProperty is bound a
        // direct set throws and the binder's value wins.
        setVisible(visible);

        if (visibleBinder != null) visibleProperty().bind(visibleBinder);

    }

    public void addBooleanProperty(String propertyName, SimpleBooleanProperty simpleBooleanProperty){
        booleanProperties.put(propertyName, simpleBooleanProperty);
    }

    public SimpleBooleanProperty getBooleanProperty(String propertyName){
        return booleanProperties.get(propertyName);
    }

    public void addIntegerProperty(String propertyName, SimpleIntegerProperty simpleIntegerProperty){
        integerProperties.put(propertyName, simpleIntegerProperty);
    }

    public SimpleIntegerProperty getIntegerProperty(String propertyName){
        return integerProperties.get(propertyName);
    }

    public void addStringProperty(String propertyName, SimpleStringProperty simpleStringProperty){
        stringProperties.put(propertyName, simpleStringProperty);
    }

    public SimpleStringProperty getStringProperty(String propertyName){
        return stringProperties.get(propertyName);
    }

    /**
     * True only when menuProperty is set and the button is currently visible, including visibility
     * driven by the binder.
     */
    public boolean includeInMenu(){
        return menuProperty.get() && isVisible();
    }

    /**
     * Queues the text change on the FX application thread so it can be called from a worker
     * thread; it does not touch boundString, and a later bound value overwrites it.
     */
    public void setLabel(String msg){ Platform.runLater(()-> setText(msg)); }

    public void bindString(StringProperty stringProperty){
        // Releases any earlier one-way or two-way binding first, so only this source drives the
        // text.
        unBindString();
        boundString.bind(stringProperty);
    }

    public void bindBiString(StringProperty stringProperty){
        unBindString();
        // A change on either side propagates to the other, and the partner is kept for
        // unBindString.
        boundString.bindBidirectional(stringProperty);
        biBoundString = stringProperty;
    }

    public void unBindString(){
        // Clears both kinds of binding; boundString keeps its last value, so the text stays as it
        // was.
        boundString.unbind();
        if (biBoundString != null) boundString.unbindBidirectional(biBoundString);
    }


    /*
        Extra Methods
     */

    public double width(){
       // Returns the recorded width, which after build() is the given width or the text estimate;
       // addWidth, newWidth and layout resizing do not change it.
       return width;
    }

    public void addWidth(double width){
        // Adds to the recorded width rather than the current one and does not store the sum: with
        // width 100, calling addWidth(20) twice leaves min and preferred width at 120, not 140.
        double newWidth = this.width + width;
        setMinWidth(newWidth);
        setPrefWidth(newWidth);
    }

    public void newHeight(double height){
        // Only the preferred height changes, so a minimum set at build time still applies.
        setPrefHeight(height);
    }

    public void newWidth(double width){
        // Sets the minimum and preferred width but leaves the recorded width, so a later addWidth
        // starts from the old value.
        setMinWidth(width);
        setPrefWidth(width);
    }
     
    /*
       Build interface starts
    */

    public CButton width(double width) {
        // These setters only store values and return this; nothing shows until build().
        this.width = width;
        return this;
    }

    public CButton height(double height) {
        this.height = height;
        return this;
    }

    public CButton left(double left) {
        this.left = left;
        return this;
    }

    public CButton right(double right) {
        this.right = right;
        return this;
    }

    public CButton top(double top) {
        this.top = top;
        return this;
    }

    public CButton bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CButton visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CButton setToolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CButton  visibleBind(CBP visibleBinder) {
        this.visibleBinder = visibleBinder;
        return this;
    }

    public CButton  widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CButton  leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CButton  leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CButton  rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CButton rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public CButton bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public CButton id(String id) {
        this.id = id;
        return this;
    }

    public CButton styleSheet(String styleSheet) {
        // Marks the style as supplied by the caller, so the built button leaves out the default
        // Button.css.
        styleSheets.add(styleSheet);
        userAddedStyle = true;
        return this;
    }

    public CButton styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }

    public CButton alignment(Pos alignment) {
        this.alignment = alignment;
        return this;
    }

    public CButton text(String text) {
        this.text = text;
        return this;
    }

    public CButton nodeOrientation(NodeOrientation nodeOrientation){
        this.nodeOrientation = nodeOrientation;
        return this;
    }

    public CButton build() {
        // Returns a new button; the instance this is called on stays unbuilt and is not added to
        // the pane.
        return new CButton(anchorPane, text, toolTip, id, visibleBinder, alignment, width,
                height, left, right, top, bottom, visible, nodeOrientation, userAddedStyle, styleSheets, styleClasses);
    }

    /*
        Build Interface Ends
     */

}
