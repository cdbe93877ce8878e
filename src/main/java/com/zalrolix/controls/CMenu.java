/*
 * A sliding menu: a VBox of buttons that an icon added to the same anchor pane toggles, and that
 * closes itself once the pointer has stayed away long enough. A CMenu from the public constructor
 * gathers buttons and options through the chained methods, build() passes them to a new CMenu, and
 * finishMenu() must then be called on that one to add the exit button and icon, attach the menu,
 * create the slide and start the auto-close timer. FX-thread mouse handlers, click threads and a
 * daemon Timer thread share the volatile touched flag, and every open or close runs on the FX
 * thread.
 */
package com.zalrolix.controls;

import com.zalrolix.classHelpers.Switcher;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.util.Duration;

import org.joda.time.DateTime;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CMenu extends CVBox {

    private CAnchorPane anchorPane;

    private String id = "";
    private ClassLoader resource = ClassLoader.getSystemClassLoader();
    private TranslateTransition menuTranslation;
    // Buttons in display order; the exit button is appended last in finishMenu, so it sits at the
    // bottom.
    private ObservableList<CButton> menuButtons = FXCollections.observableArrayList();
    private final String cssMenu = resource.getResource("StyleSheets/Menu.css").toExternalForm();
    private final String menuFile = resource.getResource("images/Menu.png").toExternalForm();
    private Image menuImage = new Image(menuFile);
    // Daemon timer, so it does not keep the JVM running; finishMenu schedules the monitor task on
    // it every 100 ms.
    private Timer menuMonitorTimer = new Timer(true);
    private CButton exitButton = null;
    private int sceneID;
    private double menuHeight = 0;
    private double sceneHeight = 0;
    private double sceneWidth = -1;
    private double rightOffset = 10;
    private double topOffset = 10;
    private double iconOpacity = 0.1;
    private boolean menuShowing = true;
    // Volatile because it is written on the FX thread and on click threads and read on the Timer
    // thread.
    private volatile boolean touched = false;
    private boolean watchActivity = false;
    private long startTime;

    public CMenu(int sceneID) {
        this.sceneID = sceneID;
    }

    private CMenu(CAnchorPane anchorPane, String id, double sceneWidth, double sceneHeight,
                 int sceneID, Image menuImage, double rightOffset, double topOffset,
                 double iconOpacity, CButton exitButton, ObservableList<CButton> menuButtons) {

        this.anchorPane = anchorPane;
        this.id = id;
        this.sceneID = sceneID;
        this.sceneWidth = sceneWidth;
        this.sceneHeight = sceneHeight;
        this.menuImage = menuImage;
        this.rightOffset = rightOffset;
        this.topOffset = topOffset;
        this.iconOpacity = iconOpacity;
        this.exitButton = exitButton;
        this.menuButtons = menuButtons;
    }


    // Needs anchorPane and size set before it runs; each call adds the exit button again and
    // schedules another monitor task.
    public void finishMenu() {

        setBackground(new Background(new BackgroundFill
                (Color.rgb(0, 0, 0), CornerRadii.EMPTY, Insets.EMPTY)));

        //Add Exit Button to list of Buttons
        addFinalItems();

        // Comes after addFinalItems, because the transition finds this menu among the pane's
        // children and reads its width, both set there.
        setTransitionEffect();

        // A non-empty id replaces the "menu" id that addFinalItems sets.
        if (!id.equals("")) setId(id);

        closeMenu();
        menuMonitorTimer.scheduleAtFixedRate(monitorMenu(), 0, 100);
    }

    // The menu is opened and closed on the FX thread, whichever thread asks.
    public void toggleMenu() {
        Platform.runLater(() -> {
            if (menuShowing) {
                closeMenu();
            } else {
                openMenu();
            }
        });

    }

    private void openMenu() {
        Platform.runLater(() -> {
            // The flag is checked inside the FX task, so queued calls see it in order and do not
            // replay a slide already done.
            if (!menuShowing) {
                menuTranslation.setRate(1.0);
                menuTranslation.play();
                menuShowing = true;
            }
        });
    }

    private void closeMenu() {
        Platform.runLater(() -> {
            if (menuShowing) {
                // Rate -1 plays the transition backward, from toX back to fromX, sliding the menu
                // out toward x = sceneWidth.
                menuTranslation.setRate(-1.0);
                menuTranslation.play();
                touched = false;
                menuShowing = false;
            }
        });
    }

    private void addExitButton() {
        if (exitButton == null) {
            // Default exit button used when none was supplied; its action calls
            // Switcher.closeApp().
            exitButton = new CButton("Exit App").height(25).build();
            exitButton.setOnAction((e) -> {
                Switcher.closeApp();
            });
        }
        addButton(exitButton);
    }

    private void addFinalItems() {

        addExitButton();
        double finalWidth = 0;

        // The menu width follows the widest button: width() values 60 and 90 give 90 + 40 = 130.
        for (CButton button : menuButtons) {
            if (button.width() > finalWidth) finalWidth = button.width();
        }

        CImageView menuIcon = new CImageView(anchorPane).image(menuImage).rightTop(rightOffset, topOffset).
                opacity(iconOpacity).preserveRatio(true).widthHeight(25, 25).build();

        setWidth(finalWidth + 40);

        double buttonCount = menuButtons.size();
        // One 26-unit row per button plus the icon height; 3 buttons and a 25-high icon give 3 *
        // 26 + 25 = 103.
        menuHeight = (buttonCount * 26d) + menuIcon.getFitHeight();

        menuIcon.setOnMouseClicked(e -> toggleMenu());
        // The icon is lit while the pointer is on it, then goes back to iconOpacity.
        menuIcon.setOnMouseEntered(e -> {
            menuIcon.setOpacity(1);
            touched = true;
        });

        menuIcon.setOnMouseExited(e -> {
            touched = false;
            menuIcon.setOpacity(iconOpacity);
        });

        getChildren().addAll(menuButtons);

        getStylesheets().add(cssMenu);

        setId("menu");
        setPrefHeight(menuHeight);

        setOnMouseEntered(e -> touched = true);
        setOnMouseExited(e -> touched = false);

        anchorPane.getChildren().add(this);

    }

    private void setTransitionEffect() {
        // Vertical position for the whole slide. With the default topOffset of 10, y is 60.
        double y = topOffset + 50;

        menuTranslation = new TranslateTransition();
        menuTranslation.setDuration(Duration.millis(500));
        menuTranslation.setNode(anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this)));
        // The slide runs along x from sceneWidth to sceneWidth minus the menu width; a scene 800
        // wide and a menu 130 wide open at x = 670.
        menuTranslation.setFromX(sceneWidth);
        menuTranslation.setFromY(y);
        menuTranslation.setToX(sceneWidth - getWidth());
        menuTranslation.setToY(y);
        menuTranslation.setCycleCount(1);
        menuTranslation.setAutoReverse(false);
    }

    // Every button sets touched on hover, which holds off the auto-close timer. touched is cleared
    // again 600 ms after a click, on a thread of its own so the FX thread does not wait.
    public void addButton(CButton button) {
        // Preferred width is width() plus 30, and maxWidth MAX_VALUE lets the VBox stretch the
        // button to the menu's width.
        button.setPrefWidth(button.width() + 30);

        button.setOnMouseEntered(e -> touched = true);
        button.setOnMouseExited(e -> touched = false);
        button.setOnMouseClicked(e -> {
            Thread t = new Thread(() -> {
                try {
                    TimeUnit.MILLISECONDS.sleep(600);
                } catch (InterruptedException e1) {
                }
                touched = false;
            });
            t.start();
        });

        button.newHeight(25);
        button.setMaxWidth(Double.MAX_VALUE);

        menuButtons.add(button);
    }

    public void addExitButton(CButton exitButton) {
        this.exitButton = exitButton;
    }

    // Runs every 100 ms on the Timer thread: while touched is true startTime keeps moving to now,
    // and once it has been false for over 1200 ms the menu closes and watching stops until the
    // next touch. With touched last seen at 5000 ms, the first tick past 6200 ms, at about 6300,
    // closes it.
    private TimerTask monitorMenu() {
        return new TimerTask() {
            @Override
            public void run() {

                if (touched) {
                    watchActivity = true;
                }


                if (watchActivity) {
                    if (touched) startTime = DateTime.now().getMillis();

                    if (!touched) {
                        long endTime = DateTime.now().getMillis();

                        if (endTime - startTime > 1200) {
                            closeMenu();
                            watchActivity = false;
                        }
                    }
                }
            }
        };
    }

    @Override
    public CMenu withButton(CButton button) {
        addButton(button);
        return this;
    }

    public CMenu withExitButton(CButton exitButton) {
        this.exitButton = exitButton;
        return this;
    }

    public CMenu rightOffset(double rightOffset) {
        this.rightOffset = rightOffset;
        return this;
    }

    public CMenu topOffset(double topOffset) {
        this.topOffset = topOffset;
        return this;
    }

    public CMenu iconOpacity(double iconOpacity) {
        this.iconOpacity = iconOpacity;
        return this;
    }

    public CMenu menuImage(Image menuImage) {
        this.menuImage = menuImage;
        return this;
    }

    public CMenu anchorPane(CAnchorPane anchorPane) {
        this.anchorPane = anchorPane;
        return this;
    }

    public CMenu size(double sceneWidth, double sceneHeight) {
        this.sceneWidth = sceneWidth;
        this.sceneHeight = sceneHeight;
        return this;
    }

    public CMenu id(String id) {
        this.id = id;
        return this;
    }

    @Override
    public CMenu build() {
        // Passes the builder's settings and the same button list object to a new CMenu; finishMenu
        // has not run on it yet.
        return new CMenu(anchorPane, id, sceneWidth, sceneHeight, sceneID, menuImage, rightOffset, topOffset,
                iconOpacity, exitButton, menuButtons);
    }
}
