/*
 * Builds a fixed-size tab pane that also serves as a drag handle for its window: chained calls
 * collect the stage, scene, size, styles and tabs, and build() creates a second instance whose
 * constructor checks and applies them. A press on the pane records the pointer's scene position,
 * and each later drag moves the window by that offset. showDialogue() then shows the stored stage
 * as a transparent modal window holding the stored scene.
 */
package com.zalrolix.controls;

import com.zalrolix.classHelpers.CustomException;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class CTabPane extends TabPane {

	private Scene scene;
	private Stage stage;
	/**
	 * width and height start at 0, which finish() treats as not set; pressedX and pressedY hold
	 * the last press position in scene coordinates.
	 */
	private double width, height, pressedX, pressedY;

	public CTabPane() {
	}

	public CTabPane(Stage stage, Scene scene, double width, double height,
					List<String> styleClasses, List<String> styleSheets) {
		this.stage = stage;
		this.scene = scene;
		this.width = width;
		this.height = height;
		this.styleClasses = styleClasses;
		this.styleSheets = styleSheets;
		try {
			finish();
		} catch (CustomException e) {
			e.printStackTrace();
			// A missing setting prints the trace and then ends the whole process with exit status
			// 1.
			System.exit(1);
		}
	}

	private List<String> styleClasses = new ArrayList<>();
	private List<String> styleSheets = new ArrayList<>();


	/**
	 * The checks run in the order stage, scene, width, height, so only the first missing setting
	 * is reported.
	 */
	private void finish() throws CustomException {
		if (stage == null)
			throw new CustomException("Must set stage for CTabPane using Class builder setStage(Stage);");
		if (scene == null)
			throw new CustomException("Must set scene for CTabPane using Class builder setScene(Scene);");
		if (width == 0)
			throw new CustomException("Must set width for CTabPane using Class builder width(width);");
		if (height == 0)
			throw new CustomException("Must set height for CTabPane using Class builder height(height);");
		setWidth(width);
		setHeight(height);
		setPrefSize(width, height);

		// Dragging the tab pane moves the (undecorated) window
		this.setOnMouseDragged(event -> {
			mouseDragged(event);
		});
		this.setOnMousePressed(event -> {
			mousePressed(event);
		});

		if (styleSheets != null) for (String styleSheet : styleSheets) getStylesheets().add(styleSheet);
		if (styleClasses != null) for (String styleClass : styleClasses) getStyleClass().add(styleClass);
	}

	private void mouseDragged(MouseEvent event) {
		// The window comes from the event's node, not the stage field. Example: a press at scene
		// (30, 10) followed by a drag to screen (530, 210) puts the window at (500, 200).
		Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
		stage.setX(event.getScreenX() - pressedX);
		stage.setY(event.getScreenY() - pressedY);
	}

	private void mousePressed(MouseEvent event) {
		pressedX = event.getSceneX();
		pressedY = event.getSceneY();
	}


	private void setNodePosition(Node node, double left, double right, double top, double bottom) {
		if (top != -1) AnchorPane.setTopAnchor(node, top);
		if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
		if (left != -1) AnchorPane.setLeftAnchor(node, left);
		if (right != -1) AnchorPane.setRightAnchor(node, right);
	}

	public CTabPane stage(Stage stage) {
		this.stage = stage;
		return this;
	}

	public CTabPane scene(Scene scene) {
		this.scene = scene;
		return this;
	}

	public CTabPane width(double width) {
		this.width = width;
		return this;
	}

	public CTabPane height(double height) {
		this.height = height;
		return this;
	}

	public CTabPane addTab(int index, String text) {
		// The content pane is sized from width and height as they stand at this call, so set them
		// before adding tabs; index must lie between 0 and the current tab count, or add throws
		// IndexOutOfBoundsException.
		CAnchorPane anchorPane = new CAnchorPane(width, height);
		Tab tab = new Tab(text, anchorPane);
		tab.setClosable(false);
		Node node = tab.getContent();
		setNodePosition(node, 0, 0, 0, 0);
		getTabs().add(index, tab);
		return this;
	}

	public CTabPane addButtonLabel(int index, String label) {
		// Works only on tabs made by addTab, since the content is cast to CAnchorPane; other
		// content throws ClassCastException.
		new CButton((CAnchorPane) getTabs().get(index).getContent(), label).build();
		return this;
	}


	public CTabPane styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public CTabPane styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	public CTabPane build() {
		CTabPane tabPane = new CTabPane(stage, scene, width, height, styleClasses, styleSheets);
		// Tabs added before build() go to the built pane.
		tabPane.getTabs().setAll(getTabs());
		return tabPane;
	}

	public void showDialogue() {
		// initStyle and initModality throw IllegalStateException once the stage has been shown, so
		// this can run only once per stage; showAndWait blocks until the window closes.
		stage.initStyle(StageStyle.TRANSPARENT);
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.setScene(scene);
		stage.showAndWait();
	}

}
