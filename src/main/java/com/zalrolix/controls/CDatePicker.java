/*
 * Builds a JavaFX DatePicker in two stages. A collecting instance takes settings through chained
 * setters. build() hands them to a private constructor whose finish() sizes, styles, anchors and
 * dates the new instance. Width and height always apply, defaulting to 100 by 25, while only the
 * four anchors use -1 as the unset marker. The starting date comes only from the constructors that
 * take a LocalDate, since none of the chained setters sets it.
 */
package com.zalrolix.controls;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.AnchorPane;

public class CDatePicker extends DatePicker implements Serializable
{
   /**
    * finish adds the built picker to this pane's children and then positions it with the
    * AnchorPane anchor statics.
    */
   private CAnchorPane anchorPane;
   
   public CDatePicker()
   {
   }
   
   public CDatePicker(CAnchorPane anchorPane)
   {
      this.anchorPane = anchorPane;
   }
   
   public CDatePicker(LocalDate localDate)
   {
      this.localDate = localDate;
   }
   public CDatePicker(CAnchorPane anchorPane, LocalDate localDate)
   {
      this.anchorPane = anchorPane;
      this.localDate = localDate;
   }

   /**
    * Java runs the field initializers declared below before this body, wherever they are written,
    * so these assignments take precedence over the defaults.
    */
   private CDatePicker(CAnchorPane anchorPane, String id, LocalDate localDate, ArrayList<String> styleSheets, ArrayList<String> styleClasses, double width, double height, double left, double right, double top, double bottom, boolean visible)
   {
      this.anchorPane = anchorPane;
      this.localDate = localDate;
      this.id = id;
      this.styleSheets = styleSheets;
      this.styleClasses = styleClasses;
      this.width = width;
      this.height = height;
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      this.visible = visible;
      finish();
   }
   
   private String id = "";
   /**
    * Width and height have real defaults and are always applied; -1 marks only an unset anchor.
    */
   private double width = 100, height = 25, left = -1, right = -1, top = -1, bottom = -1;
   private boolean visible = true;
   private LocalDate localDate = null;
   private ArrayList<String> styleSheets = new ArrayList<>();
   private ArrayList<String> styleClasses = new ArrayList<>();

   private void setNodePosition(Node node, double left, double right, double top, double bottom)
   {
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
      setMaxWidth(Double.MAX_VALUE);
      setMaxHeight(Double.MAX_VALUE);

      // Set Sizes
      setPrefWidth(width);
      setPrefHeight(height);
      // With min, pref and max all set to width by height the size is pinned; with the defaults
      // the picker is exactly 100 by 25.
      setMinSize(width, height);
      setMaxSize(width, height);

      // include any style sheets
      if (styleSheets.size() > 0)
      {
         // Style sheets and classes are appended in the order they were chained.
         for (String styleSheet : styleSheets)
         {
            getStylesheets().add(styleSheet);
         }
      }

      // Include style classes
      if (styleClasses.size() > 0)
      {
         for (String styleClass : styleClasses)
         {
            getStyleClass().add(styleClass);
         }
      }

      if (anchorPane != null)
      {
         anchorPane.getChildren().add(this);
         // Finally set the node position if required
         Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
         // The node fetched by indexOf(this) is this picker itself; the anchors are set only after
         // it has joined the pane.
         setNodePosition(control, left, right, top, bottom);
      }

      if (localDate != null)
      {
         // With a null date, setValue is skipped and the picker's value stays as it was.
         setValue(localDate);
      }

      // An empty id leaves the picker's id unset.
      if (!id.equals(""))
      {
         this.setId(id);
      }

      this.setVisible(visible);
   }

   /**
    * The list is shared by reference with any picker already built from this instance, which
    * applied its styles at build time, so a style added now reaches only later builds.
    */
   public CDatePicker styleSheet(String styleSheet)
   {
      this.styleSheets.add(styleSheet);
      return this;
   }

   public CDatePicker styleClass(String styleClass)
   {
      this.styleClasses.add(styleClass);
      return this;
   }
   
   /**
    * Each corner setter takes its values in the order of its name, such as bottomRight(bottom,
    * right), while borders takes left, right, top, bottom.
    */
   public CDatePicker topLeft(double top, double left)
   {
      this.top = top;
      this.left = left;
      return this;
   }
   
   public CDatePicker topRight(double top, double right)
   {
      this.top = top;
      this.right = right;
      return this;
   }
   
   public CDatePicker bottomRight(double bottom, double right)
   {
      this.bottom = bottom;
      this.right = right;
      return this;
   }
   
   public CDatePicker bottomLeft(double bottom, double left)
   {
      this.bottom = bottom;
      this.left = left;
      return this;
   }
   
   public CDatePicker borders(double left, double right, double top, double bottom)
   {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      return this;
   }
   
   public CDatePicker widthHeight(double width, double height)
   {
      this.width = width;
      this.height = height;
      return this;
   }
   
   public CDatePicker width (double width)
   {
      this.width = width;
      return this;
   }
   
   public CDatePicker height(double height)
   {
      this.height = height;
      return this;
   }
   
   public CDatePicker left(double left)
   {
      this.left = left;
      return this ;
   }
   
   public CDatePicker right(double right)
   {
      this.right = right;
      return this;
   }
   
   public CDatePicker top(double top)
   {
      this.top = top;
      return this;
   }
   
   public CDatePicker bottom(double bottom)
   {
      this.bottom = bottom;
      return this;
   }
   
   public CDatePicker visible(boolean visible)
   {
      this.visible = visible;
      return this;
   }
   
   public CDatePicker id(String id)
   {
      this.id = id;
      return this;
   }
   
   /**
    * Each call yields a new picker from the current settings, and when a pane is set, each built
    * picker is added to it.
    */
   public CDatePicker build()
   {
      return new CDatePicker(anchorPane, id, localDate, styleSheets, styleClasses, width, height, left, right, top, bottom, visible);
   }
}
