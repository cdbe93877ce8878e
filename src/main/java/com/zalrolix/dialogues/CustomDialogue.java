/*
 * Shows a transparent dialogue with a centred header and one button per text added through
 * withButton, and returns the text of the button that closed it. The public constructor and the
 * chained withButton and message calls only collect values. build hands them to a private
 * constructor, where finish adds the stylesheet, header, buttons and result converter. The built
 * dialogue is the one to show.
 */
package com.zalrolix.dialogues;

import com.zalrolix.classHelpers.StringAlignUtils;

import java.util.LinkedList;

import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.StageStyle;

// Returns a string of the text of the button selected to close the dialogue
public class CustomDialogue extends Dialog<String> {

    public CustomDialogue(String userPrompt) {
        this.userPrompt = userPrompt;
    }
    
    private CustomDialogue(String userPrompt, LinkedList<String> buttonText) {
        this.userPrompt = userPrompt;
        this.buttonText = buttonText;
        finish();
    }

    // CSS Handling
    private ClassLoader resource = ClassLoader.getSystemClassLoader();
    private String cssDialogPane = resource.getResource("StyleSheets/DialogPane.css").toExternalForm();

    private String userPrompt = "";
    private LinkedList<String> buttonText = new LinkedList<String>();
    
    private void centerButtons(DialogPane dialogPane) {
        // Code to center buttons in an AlertDialog
        Region spacer = new Region();
        ButtonBar.setButtonData(spacer, ButtonBar.ButtonData.BIG_GAP);
        HBox.setHgrow(spacer, Priority.ALWAYS);
        dialogPane.applyCss();
        HBox hBoxDialogPane = (HBox) dialogPane.lookup(".container");
        hBoxDialogPane.getChildren().add(spacer);
    }

    private void finish() {
        this.initStyle(StageStyle.TRANSPARENT);

        StringAlignUtils util = new StringAlignUtils(35, StringAlignUtils.Alignment.CENTER);

        // Add buttons to dialog
        this.getDialogPane().getStylesheets().add(cssDialogPane);
        // The header is reformatted by a StringAlignUtils built with 35 and CENTER before it is
        // set.
        String header = util.format(userPrompt);
        this.setHeaderText(header);
        for (String buttonText : this.buttonText) {
            // Every button gets OK_DONE data, so the result depends only on each button's text,
            // not on its role.
            ButtonType buttonType = new ButtonType(buttonText, ButtonBar.ButtonData.OK_DONE);
            this.getDialogPane().getButtonTypes().add(buttonType);
            // centerButtons runs once per button, so each pass appends another spacer.
            centerButtons(this.getDialogPane());
        }
        // Set result converter
        this.setResultConverter(result -> result.getText());
    }

    public CustomDialogue withButton(String buttonText) {
        // Texts are kept in call order in the list that build passes on.
        this.buttonText.add(buttonText);
        return this;
    }

    public CustomDialogue message(String message) {
        this.userPrompt = message;
        return this;
    }
    
     public CustomDialogue build() {
        return new CustomDialogue(userPrompt, buttonText);
    }
}
