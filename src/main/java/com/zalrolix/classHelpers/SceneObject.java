/*
 * Mutable holder for a JavaFX scene and the settings used to show it: root pane, size, screen
 * position, stage style and a style sheet URL. Each constructor fills a different subset of these,
 * and fields it leaves out keep their defaults. A -1 marks an unset size or position, and null
 * marks an unset pane or style. Switcher stores one of these per scene ID and reads the values
 * each time it shows that scene.
 */
package com.zalrolix.classHelpers;

import com.zalrolix.controls.CAnchorPane;

import javafx.scene.Scene;
import javafx.stage.StageStyle;

public class SceneObject {

	public SceneObject() {}

	public SceneObject(Scene scene, CAnchorPane anchorPane, double width, double height, double stageX, double stageY) {
		this.scene = scene;
		this.anchorPane = anchorPane;
		this.width = width;
		this.height = height;
		this.stageX = stageX;
		this.stageY = stageY;
	}

	public SceneObject(Scene scene, CAnchorPane anchorPane, double width, double height) {
		this.scene = scene;
		this.anchorPane = anchorPane;
		this.width = width;
		this.height = height;
	}

	/**
	 * Leaves anchorPane null, so Switcher.anchorPaneScene can never match this entry.
	 */
	public SceneObject(Scene scene, double width, double height) {
		this.scene = scene;
		this.width = width;
		this.height = height;
	}

	public SceneObject(Scene scene, StageStyle stageStyle, double width, double height) {
		this.scene = scene;
		this.stageStyle = stageStyle;
		this.width = width;
		this.height = height;
	}

	private Scene scene = null;
	private CAnchorPane anchorPane = null;
	private double width = -1.0;
	private double height = -1.0;
	/**
	 * Switcher centres the window on an axis unless this value is greater than -1, so any value at
	 * or below -1 counts as unset.
	 */
	private double stageX = -1.0;
	private double stageY = -1.0;
	private StageStyle stageStyle = null;
	/**
	 * Empty means no style sheet, and Switcher adds it to the scene only when it is non-empty; it
	 * must not be null, because Switcher calls equals on it.
	 */
	private String styleSheet = "";

	public String styleSheet() { return styleSheet; }
	public void setStyleSheet(String styleSheet) { this.styleSheet = styleSheet; }

	public Scene scene() { return scene; }
	public CAnchorPane anchorPane() { return anchorPane; }
	public double width() { return width; }
	public double height() { return height; }
	public double stageX() { return stageX; }
	public double stageY() { return stageY; }
	public StageStyle stageStyle() { return stageStyle; }

	public void setScene(Scene scene) { this.scene = scene; }
	public void setAnchorPane(CAnchorPane anchorPane) { this.anchorPane = anchorPane; }
	public void setWidth(double width) { this.width = width; }
	public void setHeight(double height) { this.height = height; }
	public void setStageX(double stageX) { this.stageX = stageX; }
	public void setStageY(double stageY) { this.stageY = stageY; }
	public void setStageStyle(StageStyle stageStyle) { this.stageStyle = stageStyle; }
}
