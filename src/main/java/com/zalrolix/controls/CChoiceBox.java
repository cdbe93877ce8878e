/*
 * Builds string choice boxes in the same two stages, with three item sources: a list supplied
 * whole, a list read from a database query, or items added one by one. At build time, finish()
 * sizes, places, styles and fills the new control, and a supplied or queried list takes precedence
 * over items from addItem. Once the control is built, addToTop and addToBottom copy the current
 * items into a linked list, insert the new item at one end and install a fresh observable list.
 * The list passed in earlier is therefore left unchanged.
 */
package com.zalrolix.controls;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CChoiceBox extends ChoiceBox<String> {

    private AnchorPane anchorPane = null;
    private String toolTip = "";
    private String id = "";
    private double width = -1;
    private double height = -1;
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    private List<String> styleSheets = new ArrayList<>();
    private List<String> styleClasses = new ArrayList<>();
    private boolean visible = true;

    /**
     * Holds supplied or queried items; when set, it wins over buildList at build time, and
     * addToTop or addToBottom later replace it with a fresh list.
     */
    private ObservableList<String> itemList = null;
    /**
     * Items from addItem, used only when itemList is null and at least one item was added.
     */
    private ObservableList<String> buildList = FXCollections.observableArrayList();

    public CChoiceBox(){}

    public CChoiceBox(AnchorPane anchorPane){
        this.anchorPane = anchorPane;
    }

    /**
     * The lists are received as the builder's own objects, not copies.
     */
    private CChoiceBox(AnchorPane anchorPane, List<String> styleSheets, List<String> styleClasses,
                        boolean visible, ObservableList<String> itemList, ObservableList<String> buildList,
                        String toolTip, String id,
                       double width, double height,
                       double left, double right, double top, double bottom){

        this.anchorPane = anchorPane;
        this.styleSheets = styleSheets;
        this.styleClasses = styleClasses;
        this.visible = visible;
        this.itemList = itemList;
        this.buildList = buildList;
        this.toolTip = toolTip;
        this.id = id;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;

        finish();
    }

    private void setNodePosition(Node node, double left, double right, double top, double bottom){
        if (top != -1) AnchorPane.setTopAnchor(node, top);
        if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
        if (left != -1) AnchorPane.setLeftAnchor(node, left);
        if (right != -1) AnchorPane.setRightAnchor(node, right);
    }

    private void finish() {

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

        if (anchorPane != null){
            anchorPane.getChildren().add(this);
            Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(control,left,right,top,bottom);
        }

        // When itemList is null and buildList is empty, the control keeps its own empty item list.
        if(itemList != null) {
            setItems(itemList);
        } else if(buildList.size()>0) {
            setItems(buildList);
        }

        if(styleSheets != null){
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

        setVisible(visible);
    }

    /*
        Loads the items from the given column of the query result,
        read as strings, in the order the query returns the rows.
     */
    public CChoiceBox itemsBySQL(Connection c, String SQL, int boundColumn) {
        ObservableList<String> itemList = FXCollections.observableArrayList();
        boolean listPopulated = false;

        // boundColumn is a JDBC column index counting from 1, and SQL NULL values come back as
        // null items. The statement and result set are closed on exit, but the connection stays
        // open.
        try (Statement stmt = c.createStatement(); ResultSet rs = stmt.executeQuery(SQL)) {
            while (rs.next()){
                itemList.add(rs.getString(boundColumn));
                listPopulated = true;
            }
        } catch (SQLException e) {
            // A failure is only printed; the method still returns this, so chaining goes on.
            e.printStackTrace();
        }

        // If no row was read, because the query was empty or failed, itemList becomes null and
        // addItem entries apply at build; rows read before a failure are kept. Either way, a list
        // from withList or an earlier call is replaced.
        this.itemList = listPopulated ? itemList : null;
        return this;
    }

    public void addToTop(String item){
        // Works on the items currently shown, so it is meant for a built control. On an unbuilt
        // instance it also sets itemList, which then takes precedence over addItem entries at
        // build.
        LinkedList<String> linkedList = getItemList();
        linkedList.addFirst(item);
        refillList(linkedList);
    }

    public void addToBottom(String item){

        LinkedList<String> linkedList = getItemList();
        linkedList.addLast(item);
        refillList(linkedList);
    }

    private LinkedList<String> getItemList(){
        // Copies the items in order into a new linked list, leaving the control's list unchanged.
        LinkedList<String> tempList = new LinkedList<>();
        for(String s : getItems()){
            tempList.addLast(s);
        }
        return tempList;
    }

    private void refillList(LinkedList<String> linkedList){
        // Installs a new list rather than editing the old one. The linked list is drained front to
        // back, so order is kept: [a, b] with addToTop(x) becomes [x, a, b].
        itemList = FXCollections.observableArrayList();
        itemList.clear();

        int size = linkedList.size();
        for(int x = 0; x < size; x++) {
            itemList.add(linkedList.removeFirst());
        }
        setItems(itemList);
    }

    public CChoiceBox withList(ObservableList<String> itemList) {
        // Stores the list object itself; the built control shows this same list until addToTop or
        // addToBottom swaps in a copy.
        this.itemList = itemList;
        return this;
    }

    public CChoiceBox width(double width) {
        this.width = width;
        return this;
    }

    public CChoiceBox height(double height) {
        this.height = height;
        return this;
    }

    public CChoiceBox left(double left) {
        this.left = left;
        return this;
    }

    public CChoiceBox right(double right) {
        this.right = right;
        return this;
    }

    public CChoiceBox top(double top) {
        this.top = top;
        return this;
    }

    public CChoiceBox bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CChoiceBox visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CChoiceBox toolTip(String toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public CChoiceBox widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CChoiceBox  leftTop(double left, double top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public CChoiceBox  leftBottom(double left, double bottom) {
        this.left = left;
        this.bottom = bottom;
        return this;
    }

    public CChoiceBox  rightTop(double right, double top) {
        this.right = right;
        this.top = top;
        return this;
    }

    public CChoiceBox rightBottom(double right, double bottom) {
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public CChoiceBox bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public CChoiceBox styleSheet(String styleSheet){
        styleSheets.add(styleSheet);
        return this;
    }

    public CChoiceBox styleClass(String styleClass){
        styleClasses.add(styleClass);
        return this;
    }

    public CChoiceBox addItem(String item) {
        // Collects items one at a time; they are ignored at build if a list was supplied or
        // queried.
        buildList.add(item);
        return this;
    }

    public CChoiceBox id(String id){
        this.id = id;
        return this;
    }

    public CChoiceBox build() {
        // Returns the new control; this instance is neither shown nor added to the pane.
        return new CChoiceBox(anchorPane, styleSheets, styleClasses, visible, itemList,
                                buildList, toolTip, id, width, height,
                                left, right, top, bottom);
    }

}
