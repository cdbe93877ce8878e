/*
 * Builds a string spinner in two stages: an instance from a public constructor only collects
 * settings through chained calls, and build() passes them to a second instance whose constructor
 * runs finish() to apply them. Sizes and anchors use -1 for "not set", and empty strings mean no
 * tooltip or no initial value. The choices feed a ListSpinnerValueFactory, and when a pane was
 * given the new spinner adds itself to it and sets its anchors.
 */
package com.zalrolix.controls;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.Tooltip;

public class CSpinnerString extends Spinner<String> {
	/**
	 * Stays null with the no-argument constructor; then the built spinner joins no pane and the
	 * anchor values go unused.
	 */
	private CAnchorPane anchorPane = null;

	public CSpinnerString() {
	}

	public CSpinnerString(CAnchorPane anchorPane) {
		this.anchorPane = anchorPane;
	}

	/**
	 * Runs only from build(); the lists are passed by reference and shared with the collecting
	 * instance, but finish() reads them just once here.
	 */
	private CSpinnerString(CAnchorPane anchorPane, String toolTip, double width, double height, double left, double right, double top, double bottom, List<String> styleClasses, List<String> styleSheets, boolean editable, String initialValue, boolean visible, LinkedList<String> valueList) {
		this.anchorPane = anchorPane;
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
		this.initialValue = initialValue;
		this.visible = visible;
		this.valueList = valueList;
		finish();
	}

	private String toolTip = "";
	/**
	 * -1 means unset: finish() and setNodePosition skip any value equal to -1, while 0 is applied
	 * like any other number.
	 */
	private double width = -1, height = -1, left = -1, right = -1, top = -1, bottom = -1;
	private List<String> styleClasses = new ArrayList<>();
	private List<String> styleSheets = new ArrayList<>();
	private boolean editable = false, visible = true;
	private String initialValue = "";
	private LinkedList<String> valueList = new LinkedList<>();

	/**
	 * Width and height set only the preferred and minimum size, so the spinner may still grow.
	 * toolTip and initialValue must not be null, since equals is called on them.
	 */
	private void finish() {
		if (width != -1) {
			setPrefWidth(width);
			setMinWidth(width);
		}
		if (height != -1) {
			setPrefHeight(height);
			setMinHeight(height);
		}
		if (!toolTip.equals("")) {
			setTooltip(new Tooltip(toolTip));
		}
		// The factory gets a copy of valueList, so addValue calls made on the collecting instance
		// after build() do not reach this spinner.
		SpinnerValueFactory<String> valueFactory = new SpinnerValueFactory.ListSpinnerValueFactory<>(finalValueList(valueList));
		// Without an initialValue the factory starts at the first value.
		if (!initialValue.equals("")) valueFactory.setValue(initialValue);
		setValueFactory(valueFactory);
		if (styleSheets != null) for (String styleSheet : styleSheets) getStylesheets().add(styleSheet);
		if (styleClasses != null) for (String styleClass : styleClasses) getStyleClass().add(styleClass);
		if (anchorPane != null) {
			anchorPane.getChildren().add(this);
			Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
			setNodePosition(control, left, right, top, bottom);
		}
		setEditable(editable);
		setVisible(visible);
	}

	private ObservableList<String> finalValueList(LinkedList<String> list) {
		ObservableList<String> newList = FXCollections.observableArrayList();
		for (String item : list) newList.add(item);

		return newList;
	}

	private void setNodePosition(Node node, double left, double right, double top, double bottom) {
		// Each side is applied only when not -1; e.g. bounds(10, -1, 5, -1) sets the left anchor
		// to 10 and the top to 5 and leaves right and bottom unset.
		if (top != -1) CAnchorPane.setTopAnchor(node, top);
		if (bottom != -1) CAnchorPane.setBottomAnchor(node, bottom);
		if (left != -1) CAnchorPane.setLeftAnchor(node, left);
		if (right != -1) CAnchorPane.setRightAnchor(node, right);
	}

	public CSpinnerString addValue(String value) {
		// Values go in at the front, so they end up in reverse call order:
		// addValue("a").addValue("b") gives [b, a], and with no initial value the spinner starts
		// at "b".
		valueList.addFirst(value);
		return this;
	}

	public CSpinnerString width(double width) {
		this.width = width;
		return this;
	}

	public CSpinnerString height(double height) {
		this.height = height;
		return this;
	}

	public CSpinnerString left(double left) {
		this.left = left;
		return this;
	}

	public CSpinnerString right(double right) {
		this.right = right;
		return this;
	}

	public CSpinnerString top(double top) {
		this.top = top;
		return this;
	}

	public CSpinnerString bottom(double bottom) {
		this.bottom = bottom;
		return this;
	}

	public CSpinnerString visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public CSpinnerString toolTip(String toolTip) {
		this.toolTip = toolTip;
		return this;
	}

	public CSpinnerString widthHeight(double width, double height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public CSpinnerString leftTop(double left, double top) {
		this.left = left;
		this.top = top;
		return this;
	}

	public CSpinnerString leftBottom(double left, double bottom) {
		this.left = left;
		this.bottom = bottom;
		return this;
	}

	public CSpinnerString rightTop(double right, double top) {
		this.right = right;
		this.top = top;
		return this;
	}

	public CSpinnerString rightBottom(double right, double bottom) {
		this.right = right;
		this.bottom = bottom;
		return this;
	}

	public CSpinnerString bounds(double left, double right, double top, double bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		return this;
	}

	public CSpinnerString styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public CSpinnerString styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	public CSpinnerString editable(boolean editable) {
		this.editable = editable;
		return this;
	}

	public CSpinnerString initialValue(String initialValue) {
		this.initialValue = initialValue;
		return this;
	}

	/**
	 * Call this last; settings changed on this instance afterwards do not affect the spinner it
	 * returns.
	 */
	public CSpinnerString build() {
		return new CSpinnerString(anchorPane, toolTip, width, height, left, right, top, bottom, styleClasses, styleSheets, editable, initialValue, visible, valueList);
	}
}
