/*
 * Lets the user pick a date on a 200 by 150 pane shown as its own scene through Switcher, then
 * returns to a given scene id. The public constructor only records that id, and styleSheet,
 * styleClass and setTitle collect further settings. build creates a second instance whose finish
 * makes the pane, the Cancel and Finished buttons and the date picker, and registers the pane.
 * show switches to the registered scene. Finished stores the chosen date as a Timestamp before
 * switching back, while Cancel switches back and leaves the stored value untouched.
 */
package com.zalrolix.dialogues;

import com.zalrolix.classHelpers.Switcher;
import com.zalrolix.constants.C;
import com.zalrolix.controls.CAnchorPane;
import com.zalrolix.controls.CButton;
import com.zalrolix.controls.CDatePicker;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class DatePickerDialogue {

	private CAnchorPane ap;
	private Integer previousScene;
	private String dialogueTitle = "";
	private final Integer width = 200;
	private final Integer height = 150;
	private List<String> styleSheets = new ArrayList<String>();
	private List<String> styleClasses = new ArrayList<String>();
    private Timestamp finalTimestamp;
    private CDatePicker datePicker;

	/**
	 * previousScene is the scene id that closeDialogue returns to.
	 */
	public DatePickerDialogue(Integer previousScene) {
		this.previousScene = previousScene;
	}

	private DatePickerDialogue(Integer previousScene, String dialogueTitle, List<String> styleSheets, List<String> styleClasses) {
		this.previousScene = previousScene;
		this.dialogueTitle = dialogueTitle;
		this.styleSheets = styleSheets;
		this.styleClasses = styleClasses;
		finish();
	}
	
	private CAnchorPane ap() {
		// Each stylesheet and style class is added in the order collected; empty lists add
		// nothing.
		CAnchorPane ap = new CAnchorPane(width, height).build();

		if (styleSheets.size() > 0) {
			for (String styleSheet : styleSheets) {
				ap.getStylesheets().add(styleSheet);
			}
		}
		if (styleClasses.size() > 0) {
			for (String styleClass : styleClasses) {
				ap.getStyleClass().add(styleClass);
			}
		}

		return ap;
	}

	private void finish() {

		ap = ap();

		CButton btnCancel = new CButton(ap, "Cancel").left(45.0).bottom(20.0).build();
		CButton btnFinished = new CButton(ap, "Finished").right(45.0).bottom(20.0).build();
        
		btnCancel.widthHeight(50.0, 25.0);
		btnCancel.setMaxWidth(Double.MAX_VALUE);
		btnCancel.setOnAction(action -> {
			closeDialogue();
		});
		
		btnFinished.widthHeight(50.0, 25.0);
		btnFinished.setMaxWidth(Double.MAX_VALUE);
		btnFinished.setOnAction(action -> {
			// The timestamp is stored before the scene changes, so a caller reading
			// getFinalTimestamp after returning sees the new date.
			setFinalTimestamp();
			closeDialogue();
		});

		datePicker = new CDatePicker(ap).topLeft(20.0, 20.0).build();
        
        // Registers the pane under C.DATEDIALOGUE at the pane's own size.
        Switcher.addScene(ap, C.DATEDIALOGUE, width, height);
	}

	private void setFinalTimestamp() {
		LocalDate localDate = datePicker.getValue();
		// atStartOfDay gives midnight of the picked day, and Timestamp.valueOf reads that
		// date-time in the default time zone.
		finalTimestamp = Timestamp.valueOf(localDate.atStartOfDay());
	}

	/**
	 * The date picked before Finished, at the start of that day; null until then.
	 */
	public Timestamp getFinalTimestamp() {
		return finalTimestamp;
	}
	
	private void closeDialogue() {
		// Goes back to the scene that was showing before.
		Switcher.showScene(previousScene);
	}
	
	public void show() throws Exception {
		Switcher.showScene(C.DATEDIALOGUE);
	}

	public DatePickerDialogue styleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
		return this;
	}

	public DatePickerDialogue styleClass(String styleClass) {
		styleClasses.add(styleClass);
		return this;
	}

	public DatePickerDialogue setTitle(String dialogueTitle) {
		this.dialogueTitle = dialogueTitle;
		return this;
	}

	public DatePickerDialogue build() {
		// The new instance holds the same list objects as this one.
		return new DatePickerDialogue(previousScene, dialogueTitle, styleSheets, styleClasses);
	}
}
