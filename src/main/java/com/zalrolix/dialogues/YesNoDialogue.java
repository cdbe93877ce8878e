/*
 * Asks a yes-or-no question in a transparent, styled dialogue and returns true only when Yes
 * closes it. The constructor does all the set-up, so a new instance is ready to show.
 */
package com.zalrolix.dialogues;

import com.zalrolix.classHelpers.StringAlignUtils;

import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.StageStyle;

public class YesNoDialogue extends Dialog<Boolean> {

    private ClassLoader resource = ClassLoader.getSystemClassLoader();
    private String cssDialogPane = resource.getResource("StyleSheets/DialogPane.css").toExternalForm();

    public YesNoDialogue(String question) {
        this.initStyle(StageStyle.TRANSPARENT);

        StringAlignUtils util = new StringAlignUtils(35, StringAlignUtils.Alignment.CENTER);

        this.getDialogPane().getStylesheets().add(cssDialogPane);
        // The question is reformatted by a StringAlignUtils built with 35 and CENTER before
        // becoming the header.
        String finalQuestion = util.format(question);
        this.setHeaderText(finalQuestion);
        this.getDialogPane().getButtonTypes().addAll(ButtonType.NO, ButtonType.YES);
        centerButtons(this.getDialogPane());

        // No, or any result other than Yes, maps to false, so the converter never returns null.
        this.setResultConverter(result -> {
            if (result == ButtonType.YES) {
                return true;
            }
            return false;
        });
    }

    private void centerButtons(DialogPane dialogPane) {
        // Code to center buttons in an AlertDialog
        Region spacer = new Region();
        ButtonBar.setButtonData(spacer, ButtonBar.ButtonData.BIG_GAP);
        HBox.setHgrow(spacer, Priority.ALWAYS);
        // applyCss makes the skin's children exist so the .container lookup finds the HBox that
        // gets the growing spacer.
        dialogPane.applyCss();
        HBox hBoxDialogPane = (HBox) dialogPane.lookup(".container");
        hBoxDialogPane.getChildren().add(spacer);
    }
}
