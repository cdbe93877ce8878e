/*
 * Builds a single-line text field in two stages: chained calls on an instance from a public
 * constructor record size, anchors, tooltip, styles, alignment, orientation, id and an integer
 * tag, and build() passes them to a new instance whose finish() applies them. When a pane is
 * given, the built field adds itself to it and keeps a reference that showAt later uses to move it
 * by its left and top anchors. The purpose tag is only stored and read back; finish() does not use
 * it.
 */
package com.zalrolix.controls;

import java.util.ArrayList;

import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CTextField extends TextField {
	public CTextField() {
	}

	public CTextField(AnchorPane anchorPane) {
		this.anchorPane = anchorPane;
	}

	private CTextField(AnchorPane anchorPane, String id, String fieldText, Tooltip toolTip, double width, double height,
					  double left, double right, double top, double bottom, boolean visible, Pos alignment,
					  ArrayList<String> styleSheets, ArrayList<String> styleClasses, NodeOrientation nodeOrientation, Integer purpose) {
		this.anchorPane = anchorPane;
		this.id = id;
		this.fieldText = fieldText;
		this.toolTip = toolTip;
		this.width = width;
		this.height = height;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.visible = visible;
		this.alignment = alignment;
		this.styleSheets = styleSheets;
		this.styleClasses = styleClasses;
		this.nodeOrientation = nodeOrientation;
		this.purpose = purpose;
		finish();
	}

	private AnchorPane anchorPane = null;
	private String fieldText = "", id = "";
	private double width = -1, height = -1, left = -1, right = -1, top = -1, bottom = -1;
	private boolean visible = true;
	private Pos alignment = Pos.CENTER_LEFT;
	/**
	 * Stays null unless toolTip(String) is called; each call makes a new Tooltip, and build()
	 * passes that same object to the built field.
	 */
	private Tooltip toolTip;
	private ArrayList<String> styleSheets = new ArrayList<>();
	private ArrayList<String> styleClasses = new ArrayList<>();
	private Integer purpose = -1;
	/**
	 * Set in finish() only when a pane was given, so showAt does nothing on a field built without
	 * a pane or on the collecting instance.
	 */
	private Node control = null;

	NodeOrientation nodeOrientation;

	private void setNodePosition(Node node, double left, double right, double top, double bottom) {
		if (top != -1) AnchorPane.setTopAnchor(node, top);
		if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
		if (left != -1) AnchorPane.setLeftAnchor(node, left);
		if (right != -1) AnchorPane.setRightAnchor(node, right);
	}

	public void setPurpose(Integer purpose) {
		this.purpose = purpose;
	}

	public Integer getPurpose() {
		return purpose;
	}

	/**
	 * Passes -1 for right and bottom, so only left and top change and any right or bottom anchor
	 * set earlier stays; e.g. showAt(40, 12) anchors the field at left 40 and top 12 and makes it
	 * visible.
	 */
	public void showAt(double x, double y) {
		if (control != null) {
			setNodePosition(control, x, -1, y, -1);
			setVisible(true);
		}
	}

	public void hide() {
		// Only hides the node; it stays in the pane, and showAt can show it again.
		setVisible(false);
	}


	/**
	 * A set width or height fixes minimum, maximum and preferred size together. Orientation and id
	 * are applied only when set, and id must not be null since equals is called on it; alignment
	 * is always applied and stays CENTER_LEFT unless changed.
	 */
	private void finish() {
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
		if (toolTip != null) {
			Tooltip.install(this, toolTip);
		}
		if (anchorPane != null) {
			anchorPane.getChildren().add(this);
			control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
			setNodePosition(control, left, right, top, bottom);
		}
		if (styleSheets.size() > 0) for (String styleSheet : styleSheets) getStylesheets().add(styleSheet);
		if (styleClasses.size() > 0) for (String styleClass : styleClasses) getStyleClass().add(styleClass);
		if (nodeOrientation != null) setNodeOrientation(nodeOrientation);
		if (!id.equals("")) setId(id);
		setAlignment(alignment);
		setVisible(visible);
	}

	public CTextField width(double width) {
		this.width = width;
		return this;
	}

	public CTextField height(double height) {
		this.height = height;
		return this;
	}

	public CTextField left(double left) {
		this.left = left;
		return this;
	}

	public CTextField right(double right) {
		this.right = right;
		return this;
	}

	public CTextField top(double top) {
		this.top = top;
		return this;
	}

	public CTextField bottom(double bottom) {
		this.bottom = bottom;
		return this;
	}

	public CTextField visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public CTextField toolTip(String toolTip) {
		this.toolTip = new Tooltip(toolTip);
		return this;
	}

	public CTextField widthHeight(double width, double height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public CTextField leftTop(double left, double top) {
		this.left = left;
		this.top = top;
		return this;
	}

	public CTextField leftBottom(double left, double bottom) {
		this.left = left;
		this.bottom = bottom;
		return this;
	}

	public CTextField rightTop(double right, double top) {
		this.right = right;
		this.top = top;
		return this;
	}

	public CTextField rightBottom(double right, double bottom) {
		this.right = right;
		this.bottom = bottom;
		return this;
	}

	public CTextField bounds(double left, double right, double top, double bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		return this;
	}

	public CTextField styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public CTextField styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	public CTextField alignment(Pos alignment) {
		this.alignment = alignment;
		return this;
	}

	public CTextField purpose(Integer purpose) {
		this.purpose = purpose;
		return this;
	}

	public CTextField id(String id) {
		this.id = id;
		return this;
	}

	public CTextField nodeOrientation(NodeOrientation nodeOrientation) {
		this.nodeOrientation = nodeOrientation;
		return this;
	}

	/**
	 * The lists and the Tooltip are passed by reference, but finish() reads them only once, so
	 * later changes made on this instance do not reach the built field.
	 */
	public CTextField build() {
		return new CTextField(anchorPane, id, fieldText, toolTip, width, height, left, right, top, bottom, visible, alignment, styleSheets, styleClasses, nodeOrientation, purpose);
	}
}
