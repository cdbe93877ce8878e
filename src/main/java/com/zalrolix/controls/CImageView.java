/*
 * Builds a JavaFX ImageView in two stages. A collecting instance takes settings through chained
 * setters, and build() passes them to a private constructor whose finish() applies them to a new
 * instance. The view shows either one image or a set of keyed images. For the set, finish() maps
 * positions 0, 1, 2 to keys in insertion order so nextImage() can step through them, while
 * swapImage() picks an image by key. width, height, fitWidth and fitHeight all end up as fit
 * sizes, and -1 marks any of them, or an anchor, as unset.
 */
package com.zalrolix.controls;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

import org.apache.commons.collections4.map.LinkedMap;

public class CImageView extends ImageView implements Serializable
{
   private static final long serialVersionUID = 4;

   public CImageView()
   {
   }

   public CImageView(Image image)
   {
      this.image = image;
   }

   public CImageView(AnchorPane anchorPane)
   {
      this.anchorPane = anchorPane;
   }

   public CImageView(AnchorPane anchorPane, Image image)
   {
      this.anchorPane = anchorPane;
      this.image = image;
   }

   /***************************************************************************
    * @param image
    * @param fitWidth
    * @param fitHeight
    * @param id
    * @param anchorPane
    * @param preserveRatio
    * @param visible
    * @param opacity
    * @param toolTip
    * @param width
    * @param height
    * @param left
    * @param right
    * @param top
    * @param bottom
    * @param images
    */
   private CImageView(Image image, double fitWidth, double fitHeight, String id, AnchorPane anchorPane, boolean preserveRatio, boolean visible, double opacity, String toolTip,
                      double width, double height, double left, double right, double top, double bottom, LinkedMap<Integer, Image> images)
   {
      // The field initializers declared below run before this body, so these assignments take
      // precedence over the defaults. images is the collecting instance's own map, not a copy, so
      // a later addImage on the collecting instance also changes this view's map.
      this.preserveRatio = preserveRatio;
      this.id = id;
      this.visible = visible;
      this.image = image;
      this.fitWidth = fitWidth;
      this.fitHeight = fitHeight;
      this.opacity = opacity;
      this.anchorPane = anchorPane;
      this.toolTip = toolTip;
      this.width = width;
      this.height = height;
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      this.images = images;
      finish();
   }

   // Initial parameter defaults
   private AnchorPane anchorPane = null;
   private double opacity = 1.0;
   private double fitWidth = -1;
   private double fitHeight = -1;
   private String id = "";
   private double width = -1, height = -1, left = -1, right = -1, top = -1, bottom = -1;
   private boolean preserveRatio = true;
   private boolean visible = true;
   private String toolTip = "";
   private Image image = null;
   /**
    * Insertion-ordered map from caller-chosen keys to images; the keys need not be contiguous or
    * start at 0.
    */
   private LinkedMap<Integer, Image> images = new LinkedMap<>();
   /**
    * Current position in the cycle, counted in insertion order; it is not a key.
    */
   private int index = 0;
   /**
    * Maps position to key: with keys added as 10, 5, 7 it holds 0 to 10, 1 to 5 and 2 to 7.
    */
   private Map<Integer, Integer> userIndex = new HashMap<Integer, Integer>();

   /***************************************************************************
    * @param node
    * @param left
    * @param right
    * @param top
    * @param bottom
    */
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
      // Show the single image, or else the first of the added images.
      if (image != null)
      {
         // A single image takes precedence, and then the keyed set is neither shown nor mapped to
         // positions.
         this.setImage(image);
      } else if (images.size() > 0)
      {
         userIndex = new HashMap<Integer, Integer>();
         // Create index map
         index = 0;
         // Walks the keys in insertion order and gives each the next position, so with keys 10, 5,
         // 7 the view starts on the image under key 10.
         for (Integer idx : images.keySet())
         {
            userIndex.put(index, idx);
            index++;
         }
         index = 0;
         this.setImage(images.get(userIndex.get(index)));
      }
      this.setPreserveRatio(preserveRatio);
      this.setVisible(visible);

      // height and width also go to the fit size, and the fitWidth and fitHeight steps below run
      // later, so an explicit fit value wins when both are set; width 200 with fitWidth 150 ends
      // at 150.
      if (height != -1.0)
      {
         this.setFitHeight(height);
      }

      if (width != -1.0)
      {
         this.setFitWidth(width);
      }

      // ToolTip
      if (!this.toolTip.equalsIgnoreCase(""))
      {
         Tooltip.install(this, new Tooltip(this.toolTip));
      }

      // FIT WIDTH
      if (fitWidth != -1.0)
      {
         this.setFitWidth(fitWidth);
      }

      // Fit HEIGHT
      if (fitHeight != -1.0)
      {
         this.setFitHeight(fitHeight);
      }

      // Set Anchor
      if (anchorPane != null)
      {
         anchorPane.getChildren().add(this);
         // Finally set the node position if required
         Node node = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
         // The node fetched by indexOf(this) is this view itself; its anchors are set only after
         // it joins the pane.
         setNodePosition(node, left, right, top, bottom);
      }

      if (!id.equals(""))
      {
         // An empty id leaves the view's id unset.
         this.setId(id);
      }

      // Always applied, so the default 1.0 leaves the view fully opaque unless opacity() was
      // chained.
      this.setOpacity(opacity);
   }

   /***************************************************************************
    * Allows user to swap image during application execution.
    * 
    * @param index
    */
   public void swapImage(Integer index)
   {
      // Looks the image up by key, not position, and leaves the cycle position as it is, so a
      // following nextImage() moves on from the last cycled image; a key not in the map yields
      // null and the view shows no image.
      this.setImage(images.get(index));
   }

   /**
    * Cycles the position map, which finish() builds when the view had images and no single
    * image, and addImageAfterBuild extends.
    */
   public void nextImage()
   {
      // Get the maximum index value
      int maxIndex = images.size() - 1;
      // Wraps after the last position: with three images, position 2 steps to 3, which exceeds
      // maxIndex 2, so it goes back to 0.
      index++;
      if (index > maxIndex) index = 0;
      // Turns the position into its key through userIndex, then fetches the image by that key.
      this.setImage(images.get(userIndex.get(index)));
   }

   /**
    * The new key gets the last position, so nextImage() reaches it after all earlier images. A key
    * already there keeps its position and gets the new image.
    */
   public void addImageAfterBuild(Integer index, Image image)
   {
      // Checked before the put, because afterwards the key would always be present.
      boolean newKey = !images.containsKey(index);
      images.put(index, image);
      // The last position after the put: with three keys mapped, a new key makes the size 4 and
      // gets position 3.
      int newIndex = images.size() - 1;
      if (newKey) userIndex.put(newIndex, index);
   }

   public CImageView width(double width)
   {
      this.width = width;
      return this;
   }

   public CImageView height(double height)
   {
      this.height = height;
      return this;
   }

   public CImageView left(double left)
   {
      this.left = left;
      return this;
   }

   public CImageView right(double right)
   {
      this.right = right;
      return this;
   }

   public CImageView top(double top)
   {
      this.top = top;
      return this;
   }

   public CImageView bottom(double bottom)
   {
      this.bottom = bottom;
      return this;
   }

   public CImageView visible(boolean visible)
   {
      this.visible = visible;
      return this;
   }

   public CImageView toolTip(String toolTip)
   {
      this.toolTip = toolTip;
      return this;
   }

   public CImageView widthHeight(double width, double height)
   {
      this.width = width;
      this.height = height;
      return this;
   }

   public CImageView leftTop(double left, double top)
   {
      this.left = left;
      this.top = top;
      return this;
   }

   public CImageView leftBottom(double left, double bottom)
   {
      this.left = left;
      this.bottom = bottom;
      return this;
   }

   public CImageView rightTop(double right, double top)
   {
      this.right = right;
      this.top = top;
      return this;
   }

   public CImageView rightBottom(double right, double bottom)
   {
      this.right = right;
      this.bottom = bottom;
      return this;
   }

   public CImageView bounds(double left, double right, double top, double bottom)
   {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
      return this;
   }

   /**
    * When set, finish shows this image and ignores the keyed set for display.
    */
   public CImageView image(Image image)
   {
      this.image = image;
      return this;
   }

   /**
    * Putting an existing key replaces its image. Keys decide swapImage lookups, and insertion
    * order decides the nextImage order.
    */
   public CImageView addImage(Integer index, Image image)
   {
      this.images.put(index, image);
      return this;
   }

   public CImageView opacity(double opacity)
   {
      this.opacity = opacity;
      return this;
   }

   public CImageView preserveRatio(boolean preserveRatio)
   {
      this.preserveRatio = preserveRatio;
      return this;
   }

   public CImageView id(String id)
   {
      this.id = id;
      return this;
   }

   public CImageView fitWidth(double fitWidth)
   {
      this.fitWidth = fitWidth;
      return this;
   }

   public CImageView fitHeight(double fitHeight)
   {
      this.fitHeight = fitHeight;
      return this;
   }

   /**
    * Each call makes a new view from the current settings; views built from the same instance
    * share one images map.
    */
   public CImageView build()
   {
      return new CImageView(image, fitWidth, fitHeight, id, anchorPane, preserveRatio, visible, opacity, toolTip, width, height, left, right, top, bottom, images);
   }
}
