/*
 * Drives the dialogue classes on the JavaFX thread through the FX helpers, answering each dialogue
 * in code and checking what it returns. The yes/no, change and custom dialogues are answered with
 * a given button type, and the message dialogue is answered by firing a button on its shown pane.
 * The date picker dialogue works through Switcher, which swaps scenes on one stage, so its test
 * waits for the stage to change scene before and after it picks a day.
 */
package com.zalrolix.dialogues;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrolix.FX;
import com.zalrolix.classHelpers.Switcher;
import com.zalrolix.constants.C;
import com.zalrolix.controls.CAnchorPane;
import com.zalrolix.controls.CDatePicker;

import java.sql.Timestamp;
import java.time.LocalDate;

import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class DialoguesTest {

	@Test
	void yesNoDialogueAnswersTrueOnlyForYesUnderACentredHeader() throws Exception {
		String question = "Save the changes before closing the window?";
		FX.run(() -> {
			YesNoDialogue dialogue = new YesNoDialogue(question);
			// The header is wrapped to exactly two lines and each is padded to 35 characters; a
			// 30-character line would pass with 2 spaces before and 3 after.
			String[] lines = dialogue.getHeaderText().split("\n");
			assertEquals(2, lines.length);
			for (String line : lines) {
				assertEquals(35, line.length());
				int left = line.length() - line.stripLeading().length();
				int right = line.length() - line.stripTrailing().length();
				assertTrue(left == right || left == right - 1, line);
			}
			// Trimming both lines and joining them with one space must give back the question, so
			// wrapping only breaks at a space.
			assertEquals(question, lines[0].trim() + " " + lines[1].trim());
			assertTrue(FX.answer(dialogue, ButtonType.YES));
			assertFalse(FX.answer(new YesNoDialogue(question), ButtonType.NO));
		});
	}

	@Test
	void changeDialogueGivesTheNewTextOnChangeAndNullOnCancel() throws Exception {
		FX.run(() -> {
			ChangeDialogue dialogue = new ChangeDialogue().message("New name").prompt("name").fill("old").build();
			// The test depends on the content being an HBox whose first child is the text field.
			TextField field = (TextField) ((HBox) dialogue.getDialogPane().getContent()).getChildren().get(0);
			assertEquals("New name", dialogue.getHeaderText());
			assertEquals("name", field.getPromptText());
			assertEquals("old", field.getText());
			field.setText("new");
			ButtonType change = dialogue.getDialogPane().getButtonTypes().get(0);
			assertEquals("Change", change.getText());
			assertEquals("new", FX.answer(dialogue, change));

			// Cancel gives null even though the field still holds the filled text.
			assertNull(FX.answer(new ChangeDialogue().fill("old").build(), ButtonType.CANCEL));
		});
	}

	@Test
	void customDialogueGivesTheClickedButtonsLabel() throws Exception {
		FX.run(() -> {
			CustomDialogue dialogue = new CustomDialogue("Pick one").withButton("Red").withButton("Blue").build();
			assertEquals("Pick one", dialogue.getHeaderText().trim());
			// Button types keep the order of withButton calls, so index 1 is Blue.
			ButtonType blue = dialogue.getDialogPane().getButtonTypes().get(1);
			assertEquals("Blue", FX.answer(dialogue, blue));
		});
	}

	@Test
	void messageDialogueShowsItsAlertTypeAndGivesTheClickedAddedButton() throws Exception {
		FX.run(() -> {
			MessageDialogue dialogue = new MessageDialogue("T", "H", "msg").alertType(MessageDialogue.WARNING)
					.addButton("Retry", MessageDialogue.OK).build();
			DialogPane[] shown = new DialogPane[1];
			// showWait blocks this thread, so the click is queued to run inside its nested event
			// loop. The array lets the lambda hand the found pane back, since a lambda cannot
			// assign a local variable.
			Platform.runLater(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window.getScene().getRoot() instanceof DialogPane) shown[0] = (DialogPane) window.getScene().getRoot();
				}
				ButtonType retry = shown[0].getButtonTypes().stream().filter(type -> type.getText().equals("Retry")).findFirst().get();
				((Button) shown[0].lookupButton(retry)).fire();
			});
			Optional<ButtonType> answer = dialogue.showWait();
			// The WARNING type puts the warning style class on the pane, and the added Retry
			// button sits beside OK rather than replacing it.
			assertTrue(shown[0].getStyleClass().contains("warning"));
			assertTrue(shown[0].getButtonTypes().contains(ButtonType.OK));
			assertEquals("msg", shown[0].getContentText().trim());
			assertEquals("Retry", answer.get().getText());
		});
	}

	/**
	 * Shows a date picker dialogue built over the given scene and waits until the stage shows the
	 * dialogue's scene. It then sets every date picker on that pane to one fixed day, fires the
	 * button with the given text, and waits for the previous scene to return. The timestamp is
	 * read only after that.
	 */
	private static Timestamp pickAndPress(int previousScene, String buttonText) throws Exception {
		DatePickerDialogue dialogue = FX.call(() -> new DatePickerDialogue(previousScene).styleClass("dates").build());
		FX.run(dialogue::show);
		FX.eventually(() -> assertEquals(Switcher.getScene(C.DATEDIALOGUE), Switcher.getStage().getScene()));
		FX.run(() -> {
			CAnchorPane pane = (CAnchorPane) Switcher.getScene(C.DATEDIALOGUE).getRoot();
			assertTrue(pane.getStyleClass().contains("dates"));
			pane.getChildren().stream().filter(node -> node instanceof CDatePicker)
					.forEach(node -> ((CDatePicker) node).setValue(LocalDate.of(2024, 5, 6)));
			pane.getChildren().stream().filter(node -> node instanceof Button && ((Button) node).getText().equals(buttonText))
					.forEach(node -> ((Button) node).fire());
		});
		FX.eventually(() -> assertEquals(Switcher.getScene(previousScene), Switcher.getStage().getScene()));
		return dialogue.getFinalTimestamp();
	}

	@Test
	void datePickerDialogueKeepsThePickedDayOnFinishedAndGoesBack() throws Exception {
		FX.run(() -> {
			// Scene 41 is registered and shown first so the dialogue has a scene to go back to.
			Switcher.addScene(new CAnchorPane(300, 200), 41, 300, 200);
			Switcher.showScene(41);
		});
		// Finished gives the start of the picked day, while Cancel gives null even though a day
		// was set.
		assertEquals(Timestamp.valueOf(LocalDate.of(2024, 5, 6).atStartOfDay()), pickAndPress(41, "Finished"));
		assertNull(pickAndPress(41, "Cancel"));
	}
}
