/*
 * Wraps a JavaFX Alert so it can be set up by chained calls and then shown. One of the public
 * constructors sets the title, header or message, and alertType, headerText, title, styleSheet,
 * styleClass and addButton record further settings. build passes them all to a private constructor
 * whose finish creates the Alert and applies the stylesheets and style classes. It also adds the
 * custom buttons, the centring spacer and a result converter. The dialogue itself is never shown:
 * showDialog and showWait open the wrapped Alert, which exists only on an instance returned by
 * build.
 */
package com.zalrolix.dialogues;

import com.zalrolix.classHelpers.StringAlignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.StageStyle;

public class MessageDialogue extends Dialog<String> {

	/**
	 * Shortcuts to the AlertType values, for passing to alertType.
	 */
	public static Alert.AlertType WARNING = Alert.AlertType.WARNING;
	public static Alert.AlertType INFORMATION = Alert.AlertType.INFORMATION;
	public static Alert.AlertType CONFIRMATION = Alert.AlertType.CONFIRMATION;
	public static Alert.AlertType ERROR = Alert.AlertType.ERROR;
	public static Alert.AlertType NONE = Alert.AlertType.NONE;

	// Shortcuts to the ButtonData values
	public static ButtonBar.ButtonData NO = ButtonBar.ButtonData.NO;
	/**
	 * CANCEL and CLOSE both map to CANCEL_CLOSE, so buttons made with either behave the same.
	 */
	public static ButtonBar.ButtonData CANCEL = ButtonBar.ButtonData.CANCEL_CLOSE;
	public static ButtonBar.ButtonData CLOSE = ButtonBar.ButtonData.CANCEL_CLOSE;
	public static ButtonBar.ButtonData FINISH = ButtonBar.ButtonData.FINISH;
	public static ButtonBar.ButtonData OK = ButtonBar.ButtonData.OK_DONE;
	public static ButtonBar.ButtonData YES = ButtonBar.ButtonData.YES;

	private Alert alert;
	private String message = "";
	private String header = "";
	private String title = "";
	private List<String> styleSheets = new ArrayList<String>();
	private List<String> styleClasses = new ArrayList<String>();
	private Alert.AlertType alertType = null;
	/**
	 * Keyed by button text, so a second addButton with the same text replaces the first.
	 */
	private Map<String, ButtonType> buttons = new HashMap<String, ButtonType>();

	public MessageDialogue(String message) {
		this.message = message;
	}

	public MessageDialogue(String title, String header) {
		this.title = title;
		this.header = header;
	}

	public MessageDialogue(String title, String header, String message) {
		this.title = title;
		this.header = header;
		this.message = message;
	}

	private MessageDialogue(String title, String header, String message, List<String> styleSheets,
			List<String> styleClasses, Map<String, ButtonType> buttons, Alert.AlertType alertType) {
		this.title = title;
		this.header = header;
		this.message = message;
		this.styleSheets = styleSheets;
		this.styleClasses = styleClasses;
		this.buttons = buttons;
		this.alertType = alertType;
		finish();
	}

	private void centerButtons(DialogPane dialogPane) {
		// Code to center buttons in an AlertDialog
		Region spacer = new Region();
		ButtonBar.setButtonData(spacer, ButtonBar.ButtonData.BIG_GAP);
		HBox.setHgrow(spacer, Priority.ALWAYS);
		dialogPane.applyCss();
		HBox hboxDialogPane = (HBox) dialogPane.lookup(".container");
		hboxDialogPane.getChildren().add(spacer);
	}

	private Alert newAlert() {

		Alert alert = null;

		StringAlignUtils util = new StringAlignUtils(35, StringAlignUtils.Alignment.CENTER);

		// Without a chosen type the Alert is built as NONE, which brings no default buttons or
		// icon.
		if (alertType != null) {
			alert = new Alert(alertType);
		} else {
			alert = new Alert(Alert.AlertType.NONE);
		}

		// Empty strings are skipped so the Alert keeps its own defaults; non-empty ones pass
		// through a StringAlignUtils built with 35 and CENTER.
		if (!title.equals("")) {
			alert.setTitle(util.format(title));
		}

		if (!header.equals("")) {
			alert.setHeaderText(util.format(header));
		}

		if (!message.equals("")) {
			alert.setContentText(util.format(message));
		}

		alert.initStyle(StageStyle.TRANSPARENT);

		return alert;
	}

	private void finish() {

		alert = newAlert();

		if (styleSheets.size() > 0) {
			for (String styleSheet : styleSheets) {
				alert.getDialogPane().getStylesheets().add(styleSheet);
			}
		}

		if (styleClasses.size() > 0) {
			for (String styleClass : styleClasses) {
				alert.getDialogPane().getStyleClass().add(styleClass);
			}
		}

		if (buttons.size() > 0) {
			for (String buttonText : buttons.keySet()) {
				// add appends to any buttons the Alert created for its type, such as the OK of an
				// INFORMATION alert; HashMap iteration gives no fixed order.
				alert.getButtonTypes().add(buttons.get(buttonText));
			}

			// The spacer is added once, after all custom buttons.
			centerButtons(alert.getDialogPane());

			// The converter returns the matching custom ButtonType by identity, and a button the
			// Alert added for its type matches none and yields null. With no custom buttons, none
			// of this is set.
			alert.setResultConverter(result -> {
				for (String buttonText : buttons.keySet()) {
					if (result == buttons.get(buttonText)) {
						return buttons.get(buttonText);
					}
				}
				return null;
			});
		}

	}

	public void showDialog() {
		// Returns at once; the result is not read here.
		alert.show();
	}

	public Optional<ButtonType> showWait() {
		// Blocks until the Alert closes and returns the chosen ButtonType, empty when the result
		// is null.
		return alert.showAndWait();
	}

	public MessageDialogue addButton(String buttonText, ButtonBar.ButtonData buttonType) {
		ButtonType bt = new ButtonType(buttonText, buttonType);
		buttons.put(buttonText, bt);
		return this;
	}

	public MessageDialogue alertType(Alert.AlertType alertType) {
		this.alertType = alertType;
		return this;
	}

	public MessageDialogue headerText(String header) {
		this.header = header;
		return this;
	}

	public MessageDialogue title(String title) {
		this.title = title;
		return this;
	}

	public MessageDialogue styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	public MessageDialogue styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public MessageDialogue build() {
		return new MessageDialogue(title, header, message, styleSheets, styleClasses, buttons, alertType);
	}
}
