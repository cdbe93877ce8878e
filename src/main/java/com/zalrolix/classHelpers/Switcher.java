/*
 * Keeps one shared Stage and a registry of SceneObjects keyed by integer scene ID, and swaps which
 * one the stage shows. start() must run first: it creates the map and the stage, and sets the
 * transparent, window-modal style that JavaFX accepts only before the stage is shown. Scenes are
 * registered with addScene and displayed with showScene, which records the previous ID so that
 * showLastScene can go back. Clicks on scenes registered through the first two addScene forms set
 * a flag that userClicked() reads and clears. All state is static, so every caller shares the one
 * window.
 */
package com.zalrolix.classHelpers;

import com.zalrolix.controls.CAnchorPane;
import com.zalrolix.controls.CImageView;
import com.zalrolix.controls.CMenu;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Switcher {

    private static Map<Integer, SceneObject> sceneObjectMap;
    /**
     * Scratch reference overwritten by addScene, the public showScene and getMenu; the deferred
     * work in showScene keeps its own reference and does not read this one.
     */
    private static SceneObject sceneObject;
    private static Stage stage = null;
    /**
     * 0 means no scene, so 0 is never recorded as lastScene and showLastScene does nothing while
     * lastScene is 0.
     */
    private static int lastScene = 0;
    private static int currentScene = 0;
    private static boolean userClicked = false;
    /**
     * Set once the stage has been shown; after that showScene no longer calls initStyle.
     */
    private static boolean stageShown = false;

    public static void start() {
        if (sceneObjectMap == null) {
            sceneObjectMap = new HashMap<>();
        }
        if (stage == null) {
            stage = new Stage();
            // The close handler ends the whole JVM, not just the window.
            stage.setOnCloseRequest(event -> {
                System.exit(0);
            });
        }
        // initStyle and initModality may only be called before the stage is shown, so start() must
        // run before the first showScene.
        stage.initStyle(StageStyle.TRANSPARENT);
        stage.initModality(Modality.WINDOW_MODAL);
        stage.setOnCloseRequest(event -> {
            System.exit(0);
        });
    }

    private static CAnchorPane anchorPane(double width, double height) {
        return new CAnchorPane(width, height);
    }

    private static CAnchorPane anchorPane(String styleSheet, String styleClass, double width, double height) {
        CAnchorPane anchorPane = new CAnchorPane(width, height);
        anchorPane.getStylesheets().add(styleSheet);
        anchorPane.getStyleClass().add(styleClass);
        return anchorPane;
    }

    /**
     * Wraps the pane in a new Scene of the given size and stores it under sceneID, replacing any
     * earlier entry with that ID; start() must already have created the map.
     */
    public static void addScene(CAnchorPane anchorPane, Integer sceneID, double width, double height) {
        Scene scene = new Scene(anchorPane, width, height);
        scene.setOnMouseClicked(event -> userClicked = true);
        sceneObject = new SceneObject(scene, anchorPane, width, height);
        sceneObjectMap.put(sceneID, sceneObject);
    }

    /**
     * Wraps an existing scene; the entry has no anchorPane, so anchorPaneScene skips it and
     * getMenu gets a null pane.
     */
    public static void addScene(Integer sceneID, Scene scene, double width, double height) {
        scene.setOnMouseClicked(event -> userClicked = true);
        sceneObject = new SceneObject();
        sceneObject.setScene(scene);
        sceneObject.setWidth(width);
        sceneObject.setHeight(height);
        sceneObjectMap.put(sceneID, sceneObject);
    }

    /**
     * Stores the object as given; unlike the other forms, it adds no click handler.
     */
    public static void addScene(SceneObject sceneObject, Integer sceneID) {
        sceneObjectMap.put(sceneID, sceneObject);
    }

    private static void setBackground(CAnchorPane anchorPane, Image backImage, double backImageOpacity, double width, double height) {
        new CImageView(anchorPane)
                .image(backImage)
                .preserveRatio(true)
                .widthHeight(width - 5, height)
                .bounds(0, 0, 0, 0)
                .opacity(backImageOpacity).build();
    }

    private static void showScene(Integer sceneID, double x, double y) {
        // Example: showing 3 and then 5 leaves lastScene 3 and currentScene 5. On the first call
        // currentScene is still 0, so lastScene keeps its old value.
        lastScene = currentScene != 0 ? currentScene : lastScene;
        currentScene = sceneID;
        SceneObject shown = sceneObjectMap.get(sceneID);
        // The size is applied right away, but position and scene are applied later on the FX
        // thread. The deferred part keeps its own SceneObject and position, so other Switcher
        // calls made before it runs change nothing, and the SceneObject's stageX and stageY stay
        // as the caller set them.
        stage.setWidth(shown.width());
        stage.setHeight(shown.height());

        Platform.runLater(()->{
            stage.setX(x);
            stage.setY(y);
            stage.setScene(shown.scene());
            // initStyle is only allowed before the stage is first shown; after that the stage keeps
            // its style.
            if (shown.stageStyle() != null && !stageShown) {
                stage.initStyle(shown.stageStyle());
            }
            if (!shown.styleSheet().equals("")) {
                stage.getScene().getStylesheets().add(shown.styleSheet());
            }
            stage.show();
            stageShown = true;
            stage.toFront();
        });
    }

    public static void showScene(Integer sceneID) {
        Rectangle2D primScreenBounds = Screen.getPrimary().getVisualBounds();
        // HashMap.get returns null for an unregistered ID, so the next line then throws a
        // NullPointerException.
        sceneObject = sceneObjectMap.get(sceneID);

        // Centring uses the scene's own size. Example: screen width 1920 and scene width 800 give
        // x = 560.
        double x = sceneObject.stageX() > -1 ? sceneObject.stageX() : (primScreenBounds.getWidth() - sceneObject.width()) / 2.0 ;
        double y = sceneObject.stageY() > -1 ? sceneObject.stageY() : (primScreenBounds.getHeight() - sceneObject.height()) / 2.0;
        showScene(sceneID, x, y);
    }

    /**
     * Going back swaps the two IDs: from 5 with lastScene 3, it shows 3 and sets lastScene to 5,
     * so repeated calls toggle between them.
     */
    public static void showLastScene() {
        if (lastScene != 0) {
            showScene(lastScene);
        }
    }

    /**
     * Linear search by equals over all entries; it returns -5 when no entry's pane matches.
     */
    public static Integer anchorPaneScene(CAnchorPane anchorPane) {
        Integer response = -5;

        for (Integer i:sceneObjectMap.keySet()) {
            if (anchorPane.equals(sceneObjectMap.get(i).anchorPane())) {
                response = i;
                break;
            }
        }
        return response;
    }

    public static CMenu getMenu(Integer sceneID) {
        sceneObject = sceneObjectMap.get(sceneID);
        double width = sceneObject.width();
        double height = sceneObject.height();
        // The menu takes the pane and the stored size of the scene.
        return new CMenu(sceneID).anchorPane(sceneObject.anchorPane()).size(width, height).build();
    }

    public static Scene getScene(Integer sceneID) {
        return sceneObjectMap.get(sceneID).scene();
    }

    public static Stage getStage() {
        return stage;
    }

    /**
     * Stores the new size and, if the window is showing, shows the scene again so the stage takes
     * that size; this also re-centres it unless a fixed position is set.
     */
    public static void resize(Integer sceneID, double width, double height)
    {
        sceneObjectMap.get(sceneID).setWidth(width);
        sceneObjectMap.get(sceneID).setHeight(height);

        if (stage.isShowing()) {
            showScene(sceneID);
        }
    }

    /**
     * Read-and-clear: any number of clicks since the previous call gives a single true, and the
     * next call returns false until another click.
     */
    public static boolean userClicked() {
        boolean clicked = userClicked;
        userClicked = false;
        return clicked;
    }

    /**
     * Closes the window, then ends the JVM.
     */
    public static void closeApp() {
        stage.close();
        System.exit(0);
    }
}
