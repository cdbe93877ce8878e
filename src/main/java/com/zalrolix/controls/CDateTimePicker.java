/*
 * Builds a date-and-time picker from the tornadofx control library in two stages. A collecting
 * instance takes settings through chained setters. build() passes them to a private constructor
 * whose finish() sizes, styles, anchors and fills the new instance. Width and height default to
 * 100 by 25 and always apply, and -1 marks an unset anchor. The display format is set on every
 * build from dateTimeFormat. The starting value comes from a constructor or from localDateTime().
 */
package com.zalrolix.controls;

import java.time.LocalDateTime;
import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import tornadofx.control.DateTimePicker;

public class CDateTimePicker extends DateTimePicker
{
   private CAnchorPane anchorPane;
   
   public CDateTimePicker()
   {
   }
   
   public CDateTimePicker(CAnchorPane anchorPane)
   {
      this.anchorPane = anchorPane;
   }
   
   public CDateTimePicker(LocalDateTime localDateTime)
   {
      this.localDateTime = localDateTime;
   }
   
   public CDateTimePicker(CAnchorPane anchorPane, LocalDateTime localDateTime)
   {
      this.anchorPane = anchorPane;
      this.localDateTime = localDateTime;
   }
   
   /**
    * The field initializers declared below run before this body, so these assignments take
    * precedence over the defaults.
    */
   private CDateTimePicker(CAnchorPane anchorPane, String id, LocalDateTime localDateTime, ArrayList<String> styleSheets, ArrayList<String> styleClasses, double width, double height, double left, double right, double top, double bottom, boolean visible, String dateTimeFormat)
   {
      this.anchorPane = anchorPane;
      this.id = id;
      this.localDateTime = localDateTime;
      this.styleSheets = styleSheets;
      this.styleClasses = styleClasses;
      this.width = width;
      this.height = height;
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      this.visible = visible;
      this.dateTimeFormat = dateTimeFormat;
      finish();
   }

   private String id = "";
   /**
    * Width and height have real defaults and are always applied; -1 marks only an unset anchor.
    */
   private double width = 100, height = 25, left = -1, right = -1, top = -1, bottom = -1;
   private boolean visible = true;
   /**
    * Passed to setFormat on every build, even when no starting value is set.
    */
   private String dateTimeFormat = "MM-dd-yyyy HH:mm";
   private LocalDateTime localDateTime = null;
   private ArrayList<String> styleSheets = new ArrayList<>();
   /**
    * Shared by reference with each picker built from this instance, which reads both lists only
    * once, in finish.
    */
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
      // Equal min, pref and max values pin the size, so with the defaults the picker is exactly
      // 100 by 25.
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
         // indexOf(this) returns this picker's own position, so the anchors land on this picker
         // after it joins the pane.
         setNodePosition(control, left, right, top, bottom);
      }

      if (localDateTime != null)
      {
         // setDateTimeValue is skipped for a null value, so no starting date and time is set.
         setDateTimeValue(localDateTime);
      }

      // Applied after the value, on every build.
      setFormat(dateTimeFormat);

      if (!id.equals(""))
      {
         // An empty id leaves the picker's id unset.
         this.setId(id);
      }
      
      this.setVisible(visible);

   }

   public CDateTimePicker styleSheet(String styleSheet)
   {
      this.styleSheets.add(styleSheet);
      return this;
   }

   public CDateTimePicker styleClass(String styleClass)
   {
      this.styleClasses.add(styleClass);
      return this;
   }
   
   /**
    * Each corner setter takes its values in the order of its name, such as bottomRight(bottom,
    * right), while borders takes left, right, top, bottom.
    */
   public CDateTimePicker topLeft(double top, double left)
   {
      this.top = top;
      this.left = left;
      return this;
   }
   
   public CDateTimePicker topRight(double top, double right)
   {
      this.top = top;
      this.right = right;
      return this;
   }
   
   public CDateTimePicker bottomRight(double bottom, double right)
   {
      this.bottom = bottom;
      this.right = right;
      return this;
   }
   
   public CDateTimePicker bottomLeft(double bottom, double left)
   {
      this.bottom = bottom;
      this.left = left;
      return this;
   }
   
   public CDateTimePicker borders(double left, double right, double top, double bottom)
   {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      return this;
   }
   
   public CDateTimePicker widthHeight(double width, double height)
   {
      this.width = width;
      this.height = height;
      return this;
   }
   
   public CDateTimePicker width (double width)
   {
      this.width = width;
      return this;
   }
   
   public CDateTimePicker height(double height)
   {
      this.height = height;
      return this;
   }
   
   public CDateTimePicker left(double left)
   {
      this.left = left;
      return this ;
   }
   
   public CDateTimePicker right(double right)
   {
      this.right = right;
      return this;
   }
   
   public CDateTimePicker top(double top)
   {
      this.top = top;
      return this;
   }
   
   public CDateTimePicker bottom(double bottom)
   {
      this.bottom = bottom;
      return this;
   }
   
   public CDateTimePicker visible(boolean visible)
   {
      this.visible = visible;
      return this;
   }
   
   /**
    * Unlike the chained setters of CDatePicker, this lets the starting value be set in the chain
    * as well as by a constructor; null means finish sets no value.
    */
   public CDateTimePicker localDateTime(LocalDateTime localDateTime)
   {
      this.localDateTime = localDateTime;
      return this;
   }
   
   /**
    * Replaces the format for this build and for any later build from the same instance.
    */
   public CDateTimePicker dateTimeFormat(String dateTimeFormat)
   {
      this.dateTimeFormat = dateTimeFormat;
      return this;
   }
   
   public CDateTimePicker id(String id)
   {
      this.id = id;
      return this;
   }
   
   /**
    * Each call yields a new picker from the current settings, and when a pane is set, each built
    * picker is added to it.
    */
   public CDateTimePicker build()
   {
      return new CDateTimePicker(anchorPane, id, localDateTime, styleSheets, styleClasses, width, height, left, right, top, bottom, visible, dateTimeFormat);
   }
   
}
