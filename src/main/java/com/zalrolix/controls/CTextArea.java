/*
 * Builds a multi-line text area in two stages: public constructors and chained calls record the
 * pane, text, size, anchors, tooltip, styles and flags, and build() hands them to a new instance
 * whose finish() applies them and adds it to the pane when one was given. Editable defaults to
 * true. After building, add, newText and appendText queue each text change with Platform.runLater,
 * so the text updates on the FX thread in the order the calls were made.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;

public class CTextArea extends TextArea {
	public CTextArea() {
	}

	public CTextArea(AnchorPane anchorPane) {
		this.anchorPane = anchorPane;
	}

	public CTextArea(AnchorPane anchorPane, String bodyText) {
		this.anchorPane = anchorPane;
		this.bodyText = bodyText;
	}

	private CTextArea(AnchorPane anchorPane, String bodyText, String toolTip, double width, double height,
					 double left, double right, double top, double bottom,
					 List<String> styleClasses, List<String> styleSheets,
					 boolean editable, boolean wordWrap, boolean visible) {
		this.anchorPane = anchorPane;
		this.bodyText = bodyText;
		this.toolTip = toolTip;
		this.width = width;
		this.height = height;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.styleClasses = styleClasses;
		this.styleSheets = styleSheets;
		this.editable = editable;
		this.wordWrap = wordWrap;
		this.visible = visible;
		finish();
	}

	private AnchorPane anchorPane = null;
	private String toolTip = "";
	private String bodyText = "";

	/**
	 * -1 marks a size or anchor as unset; finish() and setNodePosition skip it.
	 */
	private double width = -1, height = -1, left = -1, right = -1, top = -1, bottom = -1;
	private boolean editable = true, wordWrap = false, visible = true;
	private List<String> styleClasses = new ArrayList<>();
	private List<String> styleSheets = new ArrayList<>();

	private void setNodePosition(Node node, double left, double right, double top, double bottom) {
		if (top != -1) AnchorPane.setTopAnchor(node, top);
		if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
		if (left != -1) AnchorPane.setLeftAnchor(node, left);
		if (right != -1) AnchorPane.setRightAnchor(node, right);
	}

	/**
	 * A set width or height fixes minimum, maximum and preferred size together, so layout cannot
	 * stretch or shrink the area. The initial text is set directly here, not posted through
	 * runLater. toolTip must not be null, because equalsIgnoreCase is called on it.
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
		if (!toolTip.equalsIgnoreCase("")) {
			Tooltip.install(this, new Tooltip(toolTip));
		}
		if (anchorPane != null) {
			anchorPane.getChildren().add(this);
			Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
			setNodePosition(control, left, right, top, bottom);
		}
		setText(bodyText);
		if (styleSheets != null) for (String styleSheet : styleSheets) getStylesheets().add(styleSheet);
		if (styleClasses != null) for (String styleClass : styleClasses) getStyleClass().add(styleClass);
		setEditable(editable);
		setWrapText(wordWrap);
		setVisible(visible);
	}

	public void add(String text) {
		appendText(text);
	}

	public void newText(String text) {
		// Replaces all the text once the posted task runs; getText() called straight after this
		// still returns the old text.
		Platform.runLater(() -> setText(text));
	}

	// Text changes are posted to the FX application thread
	@Override
	public void appendText(String text) {
		// This calls super.appendText, because calling this.appendText inside the task would post
		// a new task each time and never append.
		Platform.runLater(() -> super.appendText(text));
	}

	public CTextArea width(double width) {
		this.width = width;
		return this;
	}

	public CTextArea height(double height) {
		this.height = height;
		return this;
	}

	public CTextArea left(double left) {
		this.left = left;
		return this;
	}

	public CTextArea right(double right) {
		this.right = right;
		return this;
	}

	public CTextArea top(double top) {
		this.top = top;
		return this;
	}

	public CTextArea bottom(double bottom) {
		this.bottom = bottom;
		return this;
	}

	public CTextArea visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * Replaces the stored body text rather than adding to it: addText("a").addText("b") builds an
	 * area showing only "b".
	 */
	public CTextArea addText(String bodyText) {
		this.bodyText = bodyText;
		return this;
	}

	public CTextArea toolTip(String toolTip) {
		this.toolTip = toolTip;
		return this;
	}

	public CTextArea editable(boolean editable) {
		this.editable = editable;
		return this;
	}

	public CTextArea wordWrap(boolean wordWrap) {
		this.wordWrap = wordWrap;
		return this;
	}

	public CTextArea widthHeight(double width, double height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public CTextArea leftTop(double left, double top) {
		this.left = left;
		this.top = top;
		return this;
	}

	public CTextArea leftBottom(double left, double bottom) {
		this.left = left;
		this.bottom = bottom;
		return this;
	}

	public CTextArea rightTop(double right, double top) {
		this.right = right;
		this.top = top;
		return this;
	}

	public CTextArea rightBottom(double right, double bottom) {
		this.right = right;
		this.bottom = bottom;
		return this;
	}

	public CTextArea bounds(double left, double right, double top, double bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		return this;
	}

	public CTextArea styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public CTextArea styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	/**
	 * Settings changed on this instance after build() do not reach the returned area, since
	 * finish() runs once, in its constructor.
	 */
	public CTextArea build() {
		return new CTextArea(anchorPane, bodyText, toolTip, width, height, left, right, top, bottom, styleClasses, styleSheets, editable, wordWrap, visible);
	}
}
