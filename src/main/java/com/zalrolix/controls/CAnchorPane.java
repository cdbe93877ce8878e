/*
 * AnchorPane that lets the user drag its window and positions child controls by anchor distances.
 * Each control is registered with a type tag from C and left, right, top and bottom offsets, where
 * -1 leaves that side unanchored. includeControl casts the control by its tag, adds it as a child
 * and applies the anchors. addControl adds a control to this pane at once, while backImage,
 * control and the other chained setters only record settings. build() passes those settings to a
 * new CAnchorPane, whose finish() applies size, drag handlers, styles, back image and controls,
 * sharing the same lists and maps rather than copies.
 */
package com.zalrolix.controls;

import com.zalrolix.constants.C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class CAnchorPane extends AnchorPane{

	public CAnchorPane(double width, double height) {
		this.width = width;
		this.height = height;
		finish();
	}

	/**
	 * Called only by build(); takes the builder's collections by reference.
	 */
	private CAnchorPane(String id, double width, double height, boolean skipMouseHandles, List<String> styleClasses, List<String> styleSheets, Image backImage,
					   double backOpacity, boolean preserveRatio, LinkedList<Object> controls, Map<Object, Double> controlLeft, Map<Object,
			Double> controlRight, Map<Object, Double> controlTop, Map<Object, Double> controlBottom, Map<Object, String> controlClass) {
		this.width = width;
		this.id = id;
		this.height = height;
		this.skipMouseHandles = skipMouseHandles;
		this.styleClasses = styleClasses;
		this.styleSheets = styleSheets;
		this.backImage = backImage;
		this.backOpacity = backOpacity;
		this.preserveRatio = preserveRatio;
		this.controls = controls;
		this.controlLeft = controlLeft;
		this.controlRight = controlRight;
		this.controlTop = controlTop;
		this.controlBottom = controlBottom;
		this.controlClass = controlClass;
		finish();
	}

	private boolean preserveRatio = true;
	private boolean skipMouseHandles = false;
	private double width = 500;
	private double height = 500;
	private double backOpacity = 1;
	/**
	 * Offset of the press point inside the scene, kept from a press through the drags that follow
	 * it.
	 */
	private double pressedX, pressedY;
	private String id = "";
	private Image backImage;
	private List<String> styleClasses = new ArrayList<>();
	private List<String> styleSheets = new ArrayList<>();
	private LinkedList<Object> controls = new LinkedList<>();
	private Map<Object, Double> controlLeft = new HashMap<>();
	private Map<Object, Double> controlRight = new HashMap<>();
	private Map<Object, Double> controlTop = new HashMap<>();
	private Map<Object, Double> controlBottom = new HashMap<>();
	private Map<Object, String> controlClass = new HashMap<>();

	/**
	 * Moves the window so that the pressed point stays under the cursor. Example: pressed at scene
	 * (40, 10) and dragged to screen (600, 300), the window goes to (560, 290). The cast requires
	 * the window to be a Stage.
	 */
	private void mouseDragged(MouseEvent mouseEvent) {
		Stage stage = (Stage) ((Node) mouseEvent.getSource()).getScene().getWindow();
		stage.setX(mouseEvent.getScreenX() - pressedX);
		stage.setY(mouseEvent.getScreenY() - pressedY);
	}

	private void mousePressed(MouseEvent mouseEvent) {
		pressedX = mouseEvent.getSceneX();
		pressedY = mouseEvent.getSceneY();
	}

	/**
	 * Runs from both constructors, so settings chained after construction reach only the pane that
	 * build() makes, not this one.
	 */
	private void finish() {

		setWidth(width);
		setHeight(height);

		// The public constructor always installs the drag handlers, since skipMouseHandles is
		// still false when finish runs there.
		if (!skipMouseHandles) {
			setOnMouseDragged(event -> { mouseDragged(event); });
			setOnMousePressed(event -> { mousePressed(event); });
		}

		if (styleSheets.size() > 0) {
			for (String styleSheet : styleSheets) {
					getStylesheets().add(styleSheet);
			}
		}

		if (styleClasses.size() > 0) {
			for (String styleClass : styleClasses) {
				getStyleClass().add(styleClass);
			}
		}

		if (backImage != null) {
			includeControl(backImage);
		}

		// The back image is added first, so it lies beneath the controls. controls is newest-first
		// (addFirst), so the last registered control is added first and drawn beneath the others.
		for (Object control:controls) {
			includeControl(control);
		}

		// An empty id leaves the node id unset.
		if (!id.equals("")) setId(id);
	}

	private void includeControl(Object object) {

		// Every map must hold an entry for object: a missing offset unboxes null and throws a
		// NullPointerException, and a missing tag makes the String switch throw one.
		double left = controlLeft.get(object);
		double right = controlRight.get(object);
		double top = controlTop.get(object);
		double bottom = controlBottom.get(object);
		String objectType = controlClass.get(object);

		Node node = null;

		// A tag that does not match the object's type throws a ClassCastException; an unknown tag
		// falls to default, so nothing is added and no anchors are set.
		switch (objectType) {
			case C.CDATEPICKER:
				CDatePicker nodeDatePicker = (CDatePicker)object;
				getChildren().add(nodeDatePicker);
				node = getChildren().get(getChildren().indexOf(nodeDatePicker));
				break;
			case C.CBUTTON:
				CButton nodeCButton = (CButton)object;
				getChildren().add(nodeCButton);
				node = getChildren().get(getChildren().indexOf(nodeCButton));
				break;
			case C.CTEXTFIELD:
				CTextField nodeTextField = (CTextField)object;
				getChildren().add(nodeTextField);
				node = getChildren().get(getChildren().indexOf(nodeTextField));
				break;
			case C.CTEXTAREA:
				CTextArea nodeTextArea = (CTextArea)object;
				getChildren().add(nodeTextArea);
				node = getChildren().get(getChildren().indexOf(nodeTextArea));
				break;
			case C.CPASSWORDFIELD:
				CPasswordField nodePasswordField = (CPasswordField)object;
				getChildren().add(nodePasswordField);
				node = getChildren().get(getChildren().indexOf(nodePasswordField));
				break;
			case C.CVBOX:
				CVBox nodeCVBox = (CVBox) object;
				getChildren().add(nodeCVBox);
				node = getChildren().get(getChildren().indexOf(nodeCVBox));
				break;
			case C.CHBOX:
				CHBox nodeHBox = (CHBox) object;
				getChildren().add(nodeHBox);
				node = getChildren().get(getChildren().indexOf(nodeHBox));
				break;
			case C.CLABEL:
				CLabel nodeLabel = (CLabel) object;
				getChildren().add(nodeLabel);
				node = getChildren().get(getChildren().indexOf(nodeLabel));
				break;
			case C.CSCROLLPANE:
				CScrollPane nodeScrollPane = (CScrollPane) object;
				getChildren().add(nodeScrollPane);
				node = getChildren().get(getChildren().indexOf(nodeScrollPane));
				break;
			case C.CIMAGEVIEW:
				CImageView nodeImageView = (CImageView) object;
				getChildren().add(nodeImageView);
				node = getChildren().get(getChildren().indexOf(nodeImageView));
				break;
			case C.CPROGRESSBAR:
				CProgressBar nodeProgressBar = (CProgressBar) object;
				getChildren().add(nodeProgressBar);
				node = getChildren().get(getChildren().indexOf(nodeProgressBar));
				break;
			case C.BACKIMAGE:
				Image image = (Image) object;
				// The back image is wrapped in a new CImageView sized to the pane; backImage()
				// recorded 0 for all four anchors, so it is pinned to every edge.
				CImageView nodeBackImage = new CImageView(image).preserveRatio(preserveRatio).width(width).height(height).opacity(backOpacity).build();
				getChildren().add(nodeBackImage);
				node = getChildren().get(getChildren().indexOf(nodeBackImage));
				break;
			default:
				break;
		}

		if (node != null) setNodePosition(node, left, right, top, bottom);
	}

	/**
	 * Only -1 means no anchor; any other value, including 0 or another negative, anchors that
	 * side. Example: left 10 and right -1 pin only the left edge, 10 px in.
	 */
	private void setNodePosition(Node node, double left, double right, double top, double bottom) {
		if (top != -1) {
			setTopAnchor(node, top);
		}
		if (bottom != -1) {
			setBottomAnchor(node, bottom);
		}
		if (left != -1) {
			setLeftAnchor (node, left);
		}
		if (right != -1) {
			setRightAnchor(node, right);
		}
	}

	/**
	 * Registers the control and adds it to this pane at once. It also goes into controls, so a
	 * later build() adds it to the new pane, and because a JavaFX node has only one parent it
	 * moves there.
	 */
	public void addControl(Object control, String controlClass, double left, double right, double top, double bottom) {
		controls.addFirst(control);
		controlLeft.put(control, left);
		controlRight.put(control, right);
		controlTop.put(control, top);
		controlBottom.put(control, bottom);
		this.controlClass.put(control, controlClass);

		includeControl(control);
	}

	/**
	 * Records the image like a control anchored at 0 on every side, but not in controls; finish()
	 * adds it separately, before them. A second call leaves the entries of the earlier image in
	 * the maps.
	 */
	public CAnchorPane backImage(Image backImage) {
		this.backImage = backImage;
		controlLeft.put(backImage, 0.0);
		controlRight.put(backImage, 0.0);
		controlTop.put(backImage, 0.0);
		controlBottom.put(backImage, 0.0);
		controlClass.put(backImage, C.BACKIMAGE);

		return this;
	}

	/**
	 * ratio and keepRatio below set the same flag.
	 */
	public CAnchorPane backImagePreserveRatio(boolean preserveRatio) { this.preserveRatio = preserveRatio; return this; }

	public CAnchorPane ratio(boolean preserveRatio) { this.preserveRatio = preserveRatio; return this; }

	public CAnchorPane keepRatio(boolean preserveRatio) { this.preserveRatio = preserveRatio; return this; }

	public CAnchorPane backOpacity(double backOpacity) { this.backOpacity = backOpacity; return this; }

	/**
	 * Takes effect only through build(); this pane keeps the handlers its constructor installed.
	 */
	public CAnchorPane skipMouseHandles(){ skipMouseHandles = true; return this; }

	public CAnchorPane styleClass(String styleClass) { styleClasses.add(styleClass); return this; }

	public CAnchorPane styleSheet(String styleSheet) { styleSheets.add(styleSheet); return this; }

	/**
	 * Unlike addControl, this only records the control; it appears when build() creates the new
	 * pane.
	 */
	public CAnchorPane control(Object control, String controlType, double left, double right, double top, double bottom) {
		controls.addFirst(control);
		controlLeft.put(control, left);
		controlRight.put(control, right);
		controlTop.put(control, top);
		controlBottom.put(control, bottom);
		controlClass.put(control, controlType);

		return this;
	}

	public CAnchorPane id(String id) { this.id = id; return this; }

	/**
	 * Returns a new pane, not this one; width and height come from this pane's constructor, since
	 * no setter in the chain changes them.
	 */
	public CAnchorPane build() {
		return new CAnchorPane(id, width, height, skipMouseHandles, styleClasses, styleSheets, backImage, backOpacity,
				preserveRatio, controls, controlLeft, controlRight, controlTop, controlBottom, controlClass);
	}
}
