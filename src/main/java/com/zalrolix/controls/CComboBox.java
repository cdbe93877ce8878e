/*
 * Builds a string JavaFX ComboBox in two stages. An instance made by a public constructor collects
 * settings through chained setters. build() then passes them to a private constructor, which makes
 * a second instance and applies them all in finish(). Only the instance returned by build() is
 * sized, styled, filled and added to the AnchorPane; the collecting instance is never attached. A
 * value of -1.0 marks a size or anchor as unset and finish skips it. After build, addToTop and
 * addToBottom rebuild the live item list, while itemsBySQL and withList only feed the next build.
 */
package com.zalrolix.controls;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CComboBox extends ComboBox<String> implements Serializable
{
   private static final long serialVersionUID = 4;

//   Initial parameter defaults
   private AnchorPane anchorPane = null;
   private String toolTip = "";
   private String id = "";
   /**
    * -1.0 is the unset marker for width, height and the four anchors; finish and setNodePosition
    * test for exactly this value, so -1.0 itself can never be requested as a size or anchor.
    */
   private double width = -1.0;
   private double height = -1.0;
   private double left = -1.0;
   private double right = -1.0;
   private double top = -1.0;
   private double bottom = -1.0;
   /**
    * These lists are handed by reference to the built instance, so the collecting instance and
    * every control built from it share the same two lists.
    */
   private java.util.List<String> styleSheets = new ArrayList<>();
   private java.util.List<String> styleClasses = new ArrayList<>();
   private boolean visible = true;
   /**
    * Stays null unless withList or an itemsBySQL call that read rows sets it; while null, finish
    * skips setItems and the control keeps its default items.
    */
   private ObservableList<String> itemList = null;

   public CComboBox()
   {
   }

   public CComboBox(AnchorPane anchorPane)
   {
      this.anchorPane = anchorPane;
   }

   /***************************************************************************
    * @param anchorPane
    * @param styleSheets
    * @param styleClasses
    * @param visible
    * @param itemList
    * @param toolTip
    * @param id
    * @param width
    * @param height
    * @param left
    * @param right
    * @param top
    * @param bottom
    */
   private CComboBox(AnchorPane anchorPane, java.util.List<String> styleSheets,
                     java.util.List<String> styleClasses, boolean visible,
                     ObservableList<String> itemList, String toolTip,
                     String id, double width, double height, double left,
                     double right, double top, double bottom)
   {
      // Called only from build(). It assigns every collected setting, then finish() applies them
      // in one pass, so a setter called later on the built instance changes the field but not the
      // control.
      this.anchorPane = anchorPane;
      this.styleSheets = styleSheets;
      this.styleClasses = styleClasses;
      this.visible = visible;
      this.itemList = itemList;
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

   /***************************************************************************
    * @param node
    * @param left
    * @param right
    * @param top
    * @param bottom
    */
   private void setNodePosition(Node node, double left, double right, double top, double bottom)
   {
      // Each side is anchored on its own: left 10 and right 10 with top and bottom at -1.0 set
      // only the two horizontal anchors and leave the vertical ones untouched.
      if (top != -1.0)
      {
         AnchorPane.setTopAnchor(node, top);
      }

      if (bottom != -1.0)
      {
         AnchorPane.setBottomAnchor(node, bottom);
      }

      if (left != -1.0)
      {
         AnchorPane.setLeftAnchor(node, left);
      }

      if (right != -1.0)
      {
         AnchorPane.setRightAnchor(node, right);
      }
   }

   private void finish()
   {
      // Set Height
      if (this.height != -1.0)
      {
         // Equal min, max and pref values pin the height so layout cannot grow or shrink it; width
         // is pinned the same way below.
         setMinHeight(height);
         setMaxHeight(height);
         setPrefHeight(height);
      }

      // Set Width
      if (this.width != -1.0)
      {
         setMinWidth(width);
         setMaxWidth(width);
         setPrefWidth(width);
      }

      // ToolTip
      if (!this.toolTip.equalsIgnoreCase(""))
      {
         Tooltip.install(this, new Tooltip(this.toolTip));
      }

      // Set Anchor
      if (anchorPane != null)
      {
         // Add to AnchorPane
         anchorPane.getChildren().add(this);
         // Finally set the node position if required
         Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
         // indexOf(this) finds this control's own position, so the node fetched above is this
         // control; the anchors can only be applied once it is a child of the pane.
         setNodePosition(control, left, right, top, bottom);
      }

      // Set item list
      if (itemList != null)
      {
         // setItems makes the control use this very list, so later changes to a list passed
         // through withList show in the combo box.
         setItems(itemList);
      }

      // include style sheets
      if (styleSheets != null)
      {
         // Appended after any style sheets the control already has, in the order styleSheet()
         // added them.
         for (String styleSheet : styleSheets)
         {
            getStylesheets().add(styleSheet);
         }
      }

      // Include style classes
      if (styleClasses != null)
      {
         for (String styleClass : styleClasses)
         {
            getStyleClass().add(styleClass);
         }
      }

      // An empty id leaves the control's id unset.
      if (!id.equals(""))
      {
         this.setId(id);
      }

      // Always applied, so the default true shows the control unless visible(false) was chained.
      setVisible(visible);
   }

   /**
    * Runs the query and collects column boundColumn (counted from 1, as in JDBC) from each row, in
    * row order, with duplicates and SQL NULLs kept. The result takes effect only when build()
    * runs. On failure the stack trace is printed and the method still returns this. Rows read
    * before a failure part-way through are kept. If no rows were read, itemList becomes null,
    * discarding any list set earlier by withList.
    */
   public CComboBox itemsBySQL(Connection c, String SQL, int boundColumn)
   {
      ObservableList<String> itemList = FXCollections.observableArrayList();
      boolean listPopulated = false;
      // try-with-resources closes the result set and statement even when the query fails; the
      // connection is left open for the caller.
      try (Statement stmt = c.createStatement(); ResultSet rs = stmt.executeQuery(SQL))
      {
         while (rs.next())
         {
            itemList.add(rs.getString(boundColumn));
            listPopulated = true;
         }
      } catch (SQLException e)
      {
         e.printStackTrace();
      }
      // Keep the list only if rows were read
      this.itemList = (listPopulated) ? itemList : null;
      return this;
   }

   /***************************************************************************
    * Add item the the top of the combo list.
    * 
    * @param item - Item to add.
    */
   public void addToTop(String item)
   {
      // Works on the items currently shown, so it only has an effect on a built control; items [B,
      // C] with item A become [A, B, C], held in a new list that replaces the old one.
      LinkedList<String> linkedList = getItemList();

      // Now add the item
      linkedList.addFirst(item);

      refillList(linkedList);
   }

   /***************************************************************************
    * Add item the the bottom of the combo list.
    * 
    * @param item
    */
   public void addToBottom(String item)
   {
      // Same copy-and-replace path as addToTop: [A, B] with C become [A, B, C], and an item
      // already present is added again.
      LinkedList<String> linkedList = getItemList();

      // Now add the item
      linkedList.addLast(item);

      refillList(linkedList);
   }

   /***************************************************************************
    * Get the linked list from the control's items.
    */
   private LinkedList<String> getItemList()
   {
      // Extract the existing items
      LinkedList<String> tempList = new LinkedList<String>();
      // Copies getItems() rather than editing it, so the shown list stays as it was until
      // refillList swaps in the new one.
      for (String item : this.getItems())
      {
         tempList.addLast(item);
      }
      return tempList;
   }

   /***************************************************************************
    * Re-fill the control list.
    * 
    * @param linkedList to use.
    */
   private void refillList(LinkedList<String> linkedList)
   {
      // A fresh list on each call, so a list given earlier through withList stops being the
      // control's items and no longer reflects later changes.
      itemList = FXCollections.observableArrayList();

      itemList.clear();
      // removeFirst drains the linked list front to back, so the order is kept and the linked list
      // is empty afterwards.
      while (!linkedList.isEmpty())
      {
         itemList.add(linkedList.removeFirst());
      }

      // Commit to item list
      this.setItems(itemList);
   }

   /**
    * Stores the caller's list by reference for build(); nothing is shown until then.
    */
   public CComboBox withList(ObservableList<String> itemList)
   {
      this.itemList = itemList;
      return this;
   }

   public CComboBox width(double width)
   {
      this.width = width;
      return this;
   }

   public CComboBox height(double height)
   {
      this.height = height;
      return this;
   }

   public CComboBox left(double left)
   {
      this.left = left;
      return this;
   }

   public CComboBox right(double right)
   {
      this.right = right;
      return this;
   }

   public CComboBox top(double top)
   {
      this.top = top;
      return this;
   }

   public CComboBox bottom(double bottom)
   {
      this.bottom = bottom;
      return this;
   }

   public CComboBox visible(boolean visible)
   {
      this.visible = visible;
      return this;
   }

   public CComboBox toolTip(String toolTip)
   {
      this.toolTip = toolTip;
      return this;
   }

   public CComboBox widthHeight(double width, double height)
   {
      this.width = width;
      this.height = height;
      return this;
   }

   public CComboBox leftTop(double left, double top)
   {
      this.left = left;
      this.top = top;
      return this;
   }

   public CComboBox leftBottom(double left, double bottom)
   {
      this.left = left;
      this.bottom = bottom;
      return this;
   }

   public CComboBox rightTop(double right, double top)
   {
      this.right = right;
      this.top = top;
      return this;
   }

   public CComboBox rightBottom(double right, double bottom)
   {
      this.right = right;
      this.bottom = bottom;
      return this;
   }

   public CComboBox bounds(double left, double right, double top, double bottom)
   {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      return this;
   }

   /**
    * On a collecting instance that has already built, this adds to the list shared with that
    * control, but styles were applied at build time, so the new entry reaches only later builds.
    */
   public CComboBox styleSheet(String styleSheet)
   {
      this.styleSheets.add(styleSheet);
      return this;
   }

   public CComboBox styleClass(String styleClass)
   {
      this.styleClasses.add(styleClass);
      return this;
   }

   public CComboBox id(String id)
   {
      this.id = id;
      return this;
   }

   /**
    * Each call makes a new control from the current settings; calling it twice with an AnchorPane
    * set adds two separate combo boxes to that pane, sharing the same style lists and item list.
    */
   public CComboBox build()
   {
      return new CComboBox(anchorPane, styleSheets, styleClasses, visible, itemList,
                           toolTip, id, width, height, left, right, top, bottom);
   }

}
