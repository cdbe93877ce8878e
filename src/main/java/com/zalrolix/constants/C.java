/*
 * Shared constants: type tags that CAnchorPane switches on to cast and add controls, external URLs
 * of bundled style sheets and a wallpaper image, integer IDs, and the names of supported
 * containers. Resources are resolved through the system class loader when the class first loads. A
 * missing resource makes requireNonNull throw, so class initialisation fails.
 */
package com.zalrolix.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javafx.scene.image.Image;

public class C {

	/**
	 * Resources are looked up by path from the classpath root.
	 */
	private static final ClassLoader resource = ClassLoader.getSystemClassLoader();


	public static final String CIMAGEVIEW = "cimageview";
	public static final String CDATEPICKER = "cdatepicker";
	public static final String CBUTTON = "cbutton";
	public static final String CTEXTFIELD = "ctextfield";
	public static final String CTEXTAREA = "ctextarea";
	public static final String CPASSWORDFIELD = "cpasswordfield";
	public static final String CVBOX = "cvbox";
	public static final String CHBOX = "chbox";
	public static final String CLABEL = "clabel";
	public static final String CSCROLLPANE = "cscrollpane";
	public static final String CPROGRESSBAR = "cprogressbar";
	public static final String BACKIMAGE = "backimage";

	/**
	 * toExternalForm gives a URL string, the form that JavaFX style sheet lists and Image accept.
	 */
	public static final String CSS_ANCHOR_PANE = Objects.requireNonNull(resource.getResource("StyleSheets/AnchorPane.css")).toExternalForm();

	public static final String CSS_TEXT_AREA = Objects.requireNonNull(resource.getResource("StyleSheets/TextArea.css")).toExternalForm();

	public static final String CSS_LABEL = Objects.requireNonNull(resource.getResource("StyleSheets/Label.css")).toExternalForm();

	public static final String CSS_BUTTON = Objects.requireNonNull(resource.getResource("StyleSheets/Button.css")).toExternalForm();

	public static final String wallPaperFile = Objects.requireNonNull(resource.getResource("images/foo-fighters-wallpaper.jpg")).toExternalForm();

	/**
	 * Loaded once during class initialisation and shared by every use.
	 */
	public static final Image ffMainBackImage = new Image(wallPaperFile);

	public static final boolean AM = true;
	public static final boolean PM = false;

	/**
	 * Non-zero, distinct values; as scene IDs, 0 would be read by Switcher as no scene.
	 */
	public static final Integer DATEDIALOGUE = 9701;
	public static final Integer DATA_WITH_IPADDRESS = 9702;
	public static final Integer DATA_LIST = 9703;
	public static final Integer FXML_FORM = 9704;

	/**
	 * Copied into an ArrayList, so unlike the Arrays.asList view, this list can grow.
	 */
	public static final List<String> SUPPORTED_CONTAINERS = new ArrayList<>(Arrays.asList("AnchorPane"));
}
