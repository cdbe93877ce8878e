/*
 * Asks the user for one line of text in a transparent, styled dialogue and returns that text when
 * the Change button closes it, or null otherwise. An instance from the public constructor only
 * collects the header, prompt and prefilled text through message, prompt and fill. build then
 * passes these to a private constructor, whose finish call lays out the pane, buttons, text field
 * and result converter. Show the built instance, not the collecting one.
 */
package com.zalrolix.dialogues;

import com.zalrolix.controls.CTextField;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.StageStyle;

public class ChangeDialogue extends Dialog<String> {
    private CTextField newChange;
    private ClassLoader resource = ClassLoader.getSystemClassLoader();
    /**
     * getResource yields null when the stylesheet is not on the classpath, and toExternalForm then
     * throws during construction.
     */
    private String cssDialogPane = resource.getResource("StyleSheets/DialogPane.css").toExternalForm();
    private String cssTextField = resource.getResource("StyleSheets/TextField.css").toExternalForm();
    private String header = "", userPrompt = "", textFill = "";

    public ChangeDialogue () {}

    private ChangeDialogue(String header, String userPrompt, String textFill) {
        this.header = header;
        this.userPrompt = userPrompt;
        this.textFill = textFill;
        finish();
    }

    private void finish() {
        this.initStyle(StageStyle.TRANSPARENT);
        this.getDialogPane().getStylesheets().add(cssDialogPane);
        this.setHeaderText(header);

        ButtonType changeButtonType = new ButtonType("Change", ButtonBar.ButtonData.OK_DONE);
        this.getDialogPane().getButtonTypes().addAll(changeButtonType, ButtonType.CANCEL);
        centerButtons(this.getDialogPane());

        newChange = new CTextField();
        newChange.getStylesheets().add(cssTextField);
        newChange.setPromptText(userPrompt);
        newChange.setText(textFill);
        HBox hBox = new HBox();
        hBox.getChildren().add(newChange);
        hBox.setPadding(new Insets(20));
        HBox.setHgrow(newChange, Priority.ALWAYS);
        this.getDialogPane().setContent(hBox);

        // Focus is requested again after the current event cycle, once the dialogue is on screen;
        // the direct request further down runs before it is shown.
        Platform.runLater(() -> newChange.requestFocus());
        centerButtons(this.getDialogPane());

        // Pressing Change yields the field's text, which may be empty; Cancel or closing the
        // window yields null.
        this.setResultConverter(result -> {
            if (result == changeButtonType) {
                return newChange.getText();
            }
            return null;
        });
        newChange.requestFocus();
        // Selecting the prefilled text lets the user overwrite it by typing.
        newChange.selectAll();
    }

    public ChangeDialogue message(String message) {
        this.header = message;
        return this;
    }
    public ChangeDialogue prompt(String promptText) {
        this.userPrompt = promptText;
        return this;
    }
    public ChangeDialogue fill(String textFill) {
        this.textFill = textFill;
        return this;
    }

    public ChangeDialogue build() {
        return new ChangeDialogue(header, userPrompt, textFill);
    }

    private void centerButtons(DialogPane dialogPane) {
        // Code to center buttons in an AlertDialog
        Region spacer = new Region();
        ButtonBar.setButtonData(spacer, ButtonBar.ButtonData.BIG_GAP);
        HBox.setHgrow(spacer, Priority.ALWAYS);
        // applyCss builds the pane's skin so the lookup can find the HBox under .container; each
        // call appends one BIG_GAP spacer that grows to fill spare width.
        dialogPane.applyCss();
        HBox hboxDialogPane = (HBox) dialogPane.lookup(".container");
        hboxDialogPane.getChildren().add(spacer);
    }
}
