/*
 * Builds each control through its fluent builder and checks what build leaves on the node: size,
 * placement by AnchorPane anchors, parent pane, styles, visibility and values. Builders given a
 * CAnchorPane add the node to that pane, while those given none leave it without a parent. Most
 * checks run inside FX.run on the FX thread. Where text or opacity is changed from the test
 * thread, FX.settle lets the queued FX work run before the assertion reads the result.
 */
package com.zalrolix.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrolix.FX;
import com.zalrolix.constants.C;
import com.zalrolix.datatypes.CBP;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class ControlsTest {

	/**
	 * Compares all four AnchorPane constraints of a node; null means that side has no anchor set.
	 */
	private static void assertAnchors(Node node, Double left, Double right, Double top, Double bottom) {
		assertEquals(left, AnchorPane.getLeftAnchor(node));
		assertEquals(right, AnchorPane.getRightAnchor(node));
		assertEquals(top, AnchorPane.getTopAnchor(node));
		assertEquals(bottom, AnchorPane.getBottomAnchor(node));
	}

	@Test
	void anchorPanePlacesEveryKindOfControlAtItsAnchorsAndDragsItsWindow() throws Exception {
		// Every node here is created and placed on the FX thread.
		FX.run(() -> {
			List<Object> nodes = List.of(new CImageView(new WritableImage(4, 4)).build(), new CDatePicker().build(),
					new CButton("B").build(), new CTextField().build(), new CTextArea().build(),
					new CPasswordField().build(), new CVBox().build(), new CHBox(), new CLabel("L").build(),
					new CScrollPane().build(), new CProgressBar().build());
			List<String> keys = List.of(C.CIMAGEVIEW, C.CDATEPICKER, C.CBUTTON, C.CTEXTFIELD, C.CTEXTAREA,
					C.CPASSWORDFIELD, C.CVBOX, C.CHBOX, C.CLABEL, C.CSCROLLPANE, C.CPROGRESSBAR);
			CAnchorPane builder = new CAnchorPane(400, 300);
			// control takes the node, its kind key, then left, right, top and bottom; -1 leaves
			// that side unanchored, so node i ends with left i and bottom 100 + i only.
			for (int i = 0; i < nodes.size(); i++) builder.control(nodes.get(i), keys.get(i), i, -1, -1, 100 + i);
			// build is expected to add every node handed to control, each as a direct child.
			CAnchorPane pane = builder.build();

			assertEquals(nodes.size(), pane.getChildren().size());
			for (int i = 0; i < nodes.size(); i++) {
				assertSame(pane, ((Node) nodes.get(i)).getParent());
				assertAnchors((Node) nodes.get(i), (double) i, null, null, 100.0 + i);
			}

			CLabel late = new CLabel("late").build();
			// addControl places a control on a pane that is already built, with all four anchors
			// set.
			pane.addControl(late, C.CLABEL, 1, 2, 3, 4);
			assertSame(pane, late.getParent());
			assertAnchors(late, 1.0, 2.0, 3.0, 4.0);

			// The pane needs a stage for the drag to move a window.
			Stage stage = new Stage();
			stage.setScene(new Scene(pane));
			// Pressing at scene point (40, 10) and dragging to screen point (540, 310) should move
			// the stage to 540 - 40 = 500 and 310 - 10 = 300, keeping the grab point under the
			// pointer.
			Event.fireEvent(pane, FX.mouse(MouseEvent.MOUSE_PRESSED, 40, 10, 40, 10));
			Event.fireEvent(pane, FX.mouse(MouseEvent.MOUSE_DRAGGED, 0, 0, 540, 310));
			assertEquals(500, stage.getX());
			assertEquals(300, stage.getY());
		});
	}

	@Test
	void buttonBuilderAppliesItsSettingsAndBindings() throws Exception {
		CAnchorPane pane = new CAnchorPane(300, 200);
		CBP shown = new CBP(true);
		SimpleStringProperty source = new SimpleStringProperty("first");
		CButton button = FX.call(() -> {
			// Passing the pane to the builder makes build add the button to it, anchored by
			// leftTop.
			CButton b = new CButton(pane, "Save").widthHeight(80, 30).leftTop(10, 20).id("save")
					.alignment(Pos.CENTER_LEFT).nodeOrientation(NodeOrientation.RIGHT_TO_LEFT).visibleBind(shown).build();
			// The text is bound and the source changed before the settle below, so the bound value
			// must reach the button.
			b.bindString(source);
			source.set("bound");
			return b;
		});
		FX.settle();
		FX.run(() -> {
			assertSame(pane, button.getParent());
			assertAnchors(button, 10.0, null, 20.0, null);
			assertEquals("bound", button.getText());
			assertEquals(80, button.getPrefWidth());
			// The width setting fixes the minimum width as well as the preferred width.
			assertEquals(80, button.getMinWidth());
			assertEquals(30, button.getPrefHeight());
			assertEquals("save", button.getId());
			assertEquals(Pos.CENTER_LEFT, button.getAlignment());
			assertEquals(NodeOrientation.RIGHT_TO_LEFT, button.getNodeOrientation());
			// Without a styleSheet call the button carries the library's Button.css.
			assertTrue(button.getStylesheets().get(0).endsWith("StyleSheets/Button.css"));

			// includeInMenu follows menuProperty only while the button is visible; hiding it
			// through the bound CBP turns it false.
			button.menuProperty.set(true);
			assertTrue(button.includeInMenu());
			shown.setFalse();
			assertFalse(button.isVisible());
			assertFalse(button.includeInMenu());

			button.unBindString();
			source.set("after unbind");
			// addWidth adds to the width the builder was given, not to the current preferred
			// width, so two calls of 20 on 80 both give 100.
			button.addWidth(20);
			button.addWidth(20);
			assertEquals(100, button.getPrefWidth());

			SimpleBooleanProperty flag = new SimpleBooleanProperty();
			// Properties are stored by name and by type: the boolean stored as "flag" is not found
			// when asked for as a string property.
			button.addBooleanProperty("flag", flag);
			assertSame(flag, button.getBooleanProperty("flag"));
			assertNull(button.getStringProperty("flag"));

			SimpleStringProperty twoWay = new SimpleStringProperty("two-way");
			// unBindString also undoes a two-way binding, so the later change to twoWay never
			// reaches the button.
			button.bindBiString(twoWay);
			button.unBindString();
			twoWay.set("after unbind");
		});
		FX.settle();
		assertEquals("two-way", button.getText());
		// setLabel is called off the FX thread; the settle lets its update land.
		button.setLabel("from another thread");
		FX.settle();
		assertEquals("from another thread", button.getText());

		FX.run(() -> {
			CButton byText = new CButton("OK").visible(false).build();
			// With no width given, the width comes from the text: two characters at 7.2 each make
			// 14.4.
			assertEquals(14.4, byText.width(), 1e-9);
			assertEquals(14.4, byText.getPrefWidth(), 1e-9);
			assertFalse(byText.isVisible());
		});
	}

	@Test
	void labelTextAndFadesWorkFromAnyThread() throws Exception {
		CAnchorPane pane = new CAnchorPane(300, 200);
		// Text and layout are set on the FX thread; the label's size goes into its max width and
		// min height.
		CLabel label = FX.call(() -> new CLabel(pane, "Hi").widthHeight(100, 20).leftTop(5, 6)
				.styleSheet(C.CSS_LABEL).styleClass("big").id("lbl").build());
		FX.run(() -> {
			assertEquals("Hi", label.getText());
			assertEquals(100, label.getMaxWidth());
			assertEquals(20, label.getMinHeight());
			assertAnchors(label, 5.0, null, 6.0, null);
			assertEquals(C.CSS_LABEL, label.getStylesheets().get(0));
			assertTrue(label.getStyleClass().contains("big"));
			// The label centres its text unless told otherwise.
			assertEquals(Pos.CENTER, label.getAlignment());
			// setLocation moves the left and top anchors.
			label.setLocation(50, 60);
			assertAnchors(label, 50.0, null, 60.0, null);
		});
		// set, change and the fades are called from the test thread.
		label.set("set");
		FX.settle();
		assertEquals("set", label.getText());
		label.change("changed");
		label.fadeOut(100);
		FX.settle();
		assertEquals("changed", label.getText());
		// fadeOut of 100 ms is expected to end fully transparent once the queued work has run.
		assertEquals(0.0, label.getOpacity());
		label.fadeIn("faded in", 100);
		FX.settle();
		assertEquals("faded in", label.getText());
		assertEquals(1.0, label.getOpacity());
		// fadeInOut ends hidden, at opacity 0.
		label.fadeInOut(100);
		FX.settle();
		assertEquals(0.0, label.getOpacity());
		// fadeOutIn ends visible, at opacity 1, with the new text.
		label.fadeOutIn("back", 100);
		FX.settle();
		assertEquals(1.0, label.getOpacity());
		assertEquals("back", label.getText());
	}

	@Test
	void textFieldShowsAtAPointAndHides() throws Exception {
		FX.run(() -> {
			CAnchorPane pane = new CAnchorPane(300, 200);
			// rightBottom anchors the right and bottom sides; the field starts hidden.
			CTextField field = new CTextField(pane).widthHeight(120, 25).rightBottom(7, 8).visible(false)
					.purpose(3).alignment(Pos.CENTER).build();
			assertSame(pane, field.getParent());
			assertFalse(field.isVisible());
			assertEquals(3, field.getPurpose());
			assertEquals(Pos.CENTER, field.getAlignment());
			// showAt sets the left and top anchors, keeps right 7 and bottom 8, and shows the
			// field.
			field.showAt(30, 40);
			assertTrue(field.isVisible());
			assertAnchors(field, 30.0, 7.0, 40.0, 8.0);
			field.hide();
			assertFalse(field.isVisible());

			CTextField loose = new CTextField().visible(false).build();
			// A field built without a pane stays hidden after showAt.
			loose.showAt(1, 2);
			assertFalse(loose.isVisible());

			// bounds takes left, right, top and bottom, and the width becomes the max width.
			CPasswordField password = new CPasswordField(pane).widthHeight(120, 25).bounds(1, 2, 3, 4).build();
			assertSame(pane, password.getParent());
			assertAnchors(password, 1.0, 2.0, 3.0, 4.0);
			assertEquals(120, password.getMaxWidth());
		});
	}

	@Test
	void textAreaTakesTextFromAnyThread() throws Exception {
		CTextArea area = FX.call(() -> new CTextArea(new CAnchorPane(300, 200), "body").editable(false).wordWrap(true)
				.widthHeight(200, 100).build());
		FX.run(() -> {
			assertEquals("body", area.getText());
			assertFalse(area.isEditable());
			assertTrue(area.isWrapText());
			assertEquals(100, area.getPrefHeight());
		});
		// add and appendText both append, giving "body12"; newText replaces the whole text.
		area.add("1");
		area.appendText("2");
		FX.settle();
		assertEquals("body12", area.getText());
		area.newText("new");
		FX.settle();
		assertEquals("new", area.getText());
	}

	@Test
	void spinnersStepThroughTheirValues() throws Exception {
		FX.run(() -> {
			// The long spinner covers 1 to 5 from 4; at 5 increment does not wrap.
			CSpinnerLong numbers = new CSpinnerLong().valueRange(1, 5).initialValue(4).build();
			assertEquals(4L, numbers.getValue());
			numbers.increment();
			assertEquals(5L, numbers.getValue());
			numbers.increment();
			assertEquals(5L, numbers.getValue());
			// A spinner is not editable unless the builder says so.
			assertFalse(numbers.isEditable());

			CSpinnerLong editable = new CSpinnerLong().valueRange(1, 5).initialValue(4).editable(true).build();
			editable.increment();
			assertEquals(Long.valueOf(5), editable.getValue());
			// Text typed in the editor becomes the value only on commitValue.
			editable.getEditor().setText("3");
			editable.commitValue();
			assertEquals(Long.valueOf(3), editable.getValue());

			CSpinnerString words = new CSpinnerString().addValue("a").addValue("b").initialValue("a").build();
			assertEquals("a", words.getValue());
			// Decrementing from the first of two strings wraps to the last.
			words.decrement();
			assertEquals("b", words.getValue());

			// Without an initial value a spinner starts at its first value and steps through its own
			// values; setValue shows at once.
			CSpinnerString unset = new CSpinnerString().addValue("a").addValue("b").build();
			unset.increment();
			assertEquals("a", unset.getValue());
			CSpinnerLong plain = new CSpinnerLong().build();
			plain.increment();
			// A spinner with no range set steps by one, so one increment gives 2.
			assertEquals(2L, plain.getValue());
			plain.setValue(7);
			assertEquals(7L, plain.getValue());
		});
	}

	@Test
	void sliderShowsItsValueBesideThePointerWhileDragging() throws Exception {
		CAnchorPane pane = new CAnchorPane(300, 200);
		CLabel label = FX.call(() -> {
			// The pane is put in a scene on a stage before the label and slider are built.
			new Stage().setScene(new Scene(pane));
			return new CLabel(pane, "").build();
		});
		CSlider slider = FX.call(() -> new CSlider(pane).minValue(0).maxValue(50).majorTickUnit(10).minorTickUnit(4)
				.snapToTicks(false).monitorMouse(label).widthHeight(200, 30).build());
		FX.run(() -> {
			assertEquals(200, slider.getPrefWidth());
			assertEquals(30, slider.getPrefHeight());
			assertEquals(0, slider.getMin());
			assertEquals(50, slider.getMax());
			assertEquals(10, slider.getMajorTickUnit());
			// minorTickUnit sets the slider's minor tick count, here 4.
			assertEquals(4, slider.getMinorTickCount());
			assertFalse(slider.isSnapToTicks());
			// A drag at scene point (200, 50) puts the label at left 170 and top 60, that is 30
			// left of and 10 below the pointer, and shows it.
			Event.fireEvent(slider, FX.mouse(MouseEvent.MOUSE_DRAGGED, 200, 50, 200, 50));
			assertAnchors(label, 170.0, null, 60.0, null);
			assertTrue(label.isVisible());
			// The label's text follows the value, cut to a whole number: 42.9 shows as "42".
			slider.setValue(42.9);
		});
		FX.settle();
		FX.run(() -> {
			assertEquals("42", label.getText());
			// A click ends the monitoring and hides the label.
			Event.fireEvent(slider, FX.mouse(MouseEvent.MOUSE_CLICKED, 200, 50, 200, 50));
			assertFalse(label.isVisible());
		});
	}

	@Test
	void imageViewShowsOneImageOrCyclesKeyedImages() throws Exception {
		FX.run(() -> {
			Image a = new WritableImage(1, 1), b = new WritableImage(2, 2), c = new WritableImage(3, 3), d = new WritableImage(4, 4);
			CAnchorPane pane = new CAnchorPane(300, 200);
			// A single-image view takes its fit size from widthHeight.
			CImageView single = new CImageView(pane, a).widthHeight(50, 40).opacity(0.5).leftTop(1, 2).build();
			assertSame(a, single.getImage());
			assertEquals(50, single.getFitWidth());
			assertEquals(40, single.getFitHeight());
			assertEquals(0.5, single.getOpacity());
			assertAnchors(single, 1.0, null, 2.0, null);
			// An image added after build joins the cycle, so nextImage moves from a to b.
			single.addImageAfterBuild(7, b);
			single.nextImage();
			assertSame(b, single.getImage());

			// Keyed images show the first added and cycle in the order added: a, b, c, then back
			// to a.
			CImageView keyed = new CImageView().addImage(10, a).addImage(20, b).addImage(30, c).build();
			assertSame(a, keyed.getImage());
			keyed.nextImage();
			assertSame(b, keyed.getImage());
			keyed.nextImage();
			keyed.nextImage();
			assertSame(a, keyed.getImage());
			// swapImage shows an image by its key without moving the cycle position, which is
			// still at a.
			keyed.swapImage(30);
			assertSame(c, keyed.getImage());
			keyed.addImageAfterBuild(40, d);
			// With d added under 40, three steps from the cycle position go b, c, d.
			keyed.nextImage();
			keyed.nextImage();
			keyed.nextImage();
			assertSame(d, keyed.getImage());
		});
	}

	@Test
	void dateTimePickerStartsAtItsValueInItsFormat() throws Exception {
		FX.run(() -> {
			LocalDateTime start = LocalDateTime.of(2024, 5, 6, 7, 8);
			// The format given to the builder is kept, and the value comes back unchanged.
			CDateTimePicker picker = new CDateTimePicker(start).dateTimeFormat("yyyy-MM-dd HH:mm").build();
			assertEquals(start, picker.getDateTimeValue());
			assertEquals("yyyy-MM-dd HH:mm", picker.getFormat());
			// The preferred width is 100 when none is set.
			assertEquals(100, picker.getPrefWidth());
			assertEquals("MM-dd-yyyy HH:mm", new CDateTimePicker().build().getFormat());
		});
	}

	@Test
	void vBoxHoldsItsItemsInOrderAndShowsAtAPoint() throws Exception {
		FX.run(() -> {
			CAnchorPane pane = new CAnchorPane(300, 200);
			CVBox inner = new CVBox().build();
			CLabel label = new CLabel("l").build();
			CButton button = new CButton("b").build();
			// The supplied collection comes first, then the label and button in the order added.
			CVBox box = new CVBox(pane).collection(FXCollections.observableArrayList(inner)).withLabel(label)
					.withButton(button).spacing(4).padding(1, 2, 3, 4).alignment(Pos.CENTER).leftTop(5, 6).visible(false).build();
			assertEquals(List.of(inner, label, button), box.getChildren());
			assertEquals(4, box.getSpacing());
			// padding takes top, right, bottom and left, the same order as Insets.
			assertEquals(new Insets(1, 2, 3, 4), box.getPadding());
			assertEquals(Pos.CENTER, box.getAlignment());
			assertFalse(box.isVisible());
			// showAt sets the left and top anchors and shows the box.
			box.showAt(20, 30);
			assertTrue(box.isVisible());
			assertAnchors(box, 20.0, null, 30.0, null);
			box.hide();
			assertFalse(box.isVisible());
		});
	}

	@Test
	void backImageLiesBeneathTheControlsWhateverTheOrderOfTheCalls() throws Exception {
		FX.run(() -> {
			Image image = new WritableImage(8, 8);
			CButton first = new CButton("x").build();
			// The background image goes in whether backImage comes before or after the controls.
			CAnchorPane imageFirst = new CAnchorPane(400, 300).backImage(image).control(first, C.CBUTTON, 20, -1, 20, -1).build();
			CButton second = new CButton("y").build();
			CAnchorPane imageLast = new CAnchorPane(400, 300).control(second, C.CBUTTON, 20, -1, 20, -1).backOpacity(0.4).backImage(image).build();
			for (CAnchorPane pane : List.of(imageFirst, imageLast)) {
				// Each pane holds its background image first, under its one control.
				assertEquals(2, pane.getChildren().size());
				ImageView back = (ImageView) pane.getChildren().get(0);
				assertSame(image, back.getImage());
				// The background fills the pane: fit width 400 and all four anchors 0.
				assertEquals(400, back.getFitWidth());
				assertAnchors(back, 0.0, 0.0, 0.0, 0.0);
			}
			assertSame(first, imageFirst.getChildren().get(1));
			// backOpacity called before backImage still applies to the image.
			assertEquals(0.4, imageLast.getChildren().get(0).getOpacity());
		});
	}

	@Test
	void visibleFalseAndTheButtonsStyleAreCarriedThroughBuild() throws Exception {
		FX.run(() -> {
			List<Node> hidden = List.of(new CCheckBox().text("t").visible(false).build(), new CPasswordField().visible(false).build(),
					new CTextArea().visible(false).build(), new CScrollPane().visible(false).build(),
					new CProgressBar().visible(false).build(), new CSlider().visible(false).build(),
					new CComboBox().withList(FXCollections.observableArrayList("a")).visible(false).build());
			// The class name in the message tells which builder lost the hidden setting.
			for (Node node : hidden) assertFalse(node.isVisible(), node.getClass().getSimpleName());

			CButton styled = new CButton("x").styleSheet("my.css").styleClass("big").build();
			// A styleSheet call replaces the default sheet, leaving only "my.css".
			assertEquals(List.of("my.css"), styled.getStylesheets());
			assertTrue(styled.getStyleClass().contains("big"));
		});
	}

	@Test
	void checkBoxBuilderAppliesItsSettings() throws Exception {
		FX.run(() -> {
			CAnchorPane pane = new CAnchorPane(300, 200);
			// leftBottom anchors the left and bottom sides.
			CCheckBox box = new CCheckBox(pane).text("Remember me").widthHeight(120, 20).leftBottom(4, 5)
					.toolTip("tip").styleSheet("box.css").styleClass("big").id("remember").build();
			assertSame(pane, box.getParent());
			assertEquals("Remember me", box.getText());
			assertEquals(120, box.getMaxWidth());
			assertAnchors(box, 4.0, null, null, 5.0);
			assertEquals(List.of("box.css"), box.getStylesheets());
			assertTrue(box.getStyleClass().contains("big"));
			assertEquals("remember", box.getId());
			assertTrue(box.isVisible());
			// The assigned property is a name stored on the box and returned as is.
			box.setAssignedProperty("remember");
			assertEquals("remember", box.getAssignedProperty());
		});
	}

	@Test
	void comboAndChoiceBoxesTakeListsAndAddAtTopAndBottom() throws Exception {
		FX.run(() -> {
			CAnchorPane pane = new CAnchorPane(300, 200);
			CComboBox combo = new CComboBox(pane).withList(FXCollections.observableArrayList("b", "c")).width(90).build();
			assertSame(pane, combo.getParent());
			// addToTop inserts before the first item and addToBottom adds after the last.
			combo.addToTop("a");
			combo.addToBottom("d");
			assertEquals(List.of("a", "b", "c", "d"), combo.getItems());
			assertTrue(combo.isVisible());

			CChoiceBox choice = new CChoiceBox().addItem("x").addItem("y").build();
			assertEquals(List.of("x", "y"), choice.getItems());
			choice.addToTop("w");
			choice.addToBottom("z");
			assertEquals(List.of("w", "x", "y", "z"), choice.getItems());
			// withList replaces any items given through addItem.
			CChoiceBox listed = new CChoiceBox().addItem("ignored").withList(FXCollections.observableArrayList("only")).visible(false).build();
			assertEquals(List.of("only"), listed.getItems());
			assertFalse(listed.isVisible());
		});
	}

	@Test
	void progressBarDatePickerAndScrollPaneKeepTheirSettings() throws Exception {
		FX.run(() -> {
			CAnchorPane pane = new CAnchorPane(300, 200);
			// The width goes into the max width, and bounds sets all four anchors.
			CProgressBar bar = new CProgressBar(pane).widthHeight(150, 12).bounds(1, 2, 3, 4).styleClass("green-bar").build();
			assertSame(pane, bar.getParent());
			assertEquals(150, bar.getMaxWidth());
			assertAnchors(bar, 1.0, 2.0, 3.0, 4.0);
			assertTrue(bar.getStyleClass().contains("green-bar"));

			LocalDate date = LocalDate.of(2024, 5, 6);
			assertEquals(date, new CDatePicker(date).build().getValue());
			// topLeft takes top first, so top is 7 and left is 8.
			CDatePicker placed = new CDatePicker(pane, date).topLeft(7, 8).build();
			assertEquals(date, placed.getValue());
			assertAnchors(placed, 8.0, null, 7.0, null);
			// With no date the picker is empty.
			assertNull(new CDatePicker().build().getValue());

			VBox content = new VBox();
			// The scroll pane's height goes into its max height.
			CScrollPane scroll = new CScrollPane(pane).content(content).widthHeight(100, 80).build();
			assertSame(content, scroll.getContent());
			assertSame(pane, scroll.getParent());
			assertEquals(80, scroll.getMaxHeight());
		});
	}

	@Test
	void timePickerKeepsItsTimeAndSwitchesHalfOfTheDay() throws Exception {
		FX.run(() -> {
			// 52,200,000 ms is 14 h 30 min, so both pickers show 2:30 PM; in the four-argument
			// form false means PM.
			for (CTimePicker picker : List.of(new CTimePicker(52_200_000L).build(), new CTimePicker(2L, 30L, 0L, false).build())) {
				assertEquals(52_200_000L, picker.getTimeMillis());
				assertEquals(2, picker.getHours());
				assertEquals(30, picker.getMinutes());
				assertEquals(0, picker.getSeconds());
				// The AM and PM choice box is the picker's sixth child.
				CChoiceBox halfOfDay = (CChoiceBox) picker.getChildren().get(5);
				assertEquals(List.of("AM", "PM"), halfOfDay.getItems());
				assertEquals("PM", halfOfDay.getValue());
				// Switching to AM takes 12 hours, 43,200,000 ms, off the time.
				halfOfDay.setValue("AM");
				assertEquals(52_200_000L - 43_200_000L, picker.getTimeMillis());
			}
			CAnchorPane pane = new CAnchorPane(300, 200);
			CTimePicker placed = new CTimePicker(pane).topLeft(3, 4).build();
			assertSame(pane, placed.getParent());
			// A picker built with only a pane starts at the same time as a default one.
			assertEquals(new CTimePicker().build().getTimeMillis(), placed.getTimeMillis());
			// Hours above 12 are rejected in the four-argument form.
			assertThrows(IllegalArgumentException.class, () -> new CTimePicker(13L, 0L, 0L, true));

			// 12 PM is noon and 12 AM midnight; the first hour of the day shows as 12.
			assertEquals(43_200_000L, new CTimePicker(12L, 0L, 0L, false).build().getTimeMillis());
			// With true for AM, 12 gives midnight, 0 ms.
			assertEquals(0L, new CTimePicker(12L, 0L, 0L, true).build().getTimeMillis());
			// 1,800,000 ms is half past midnight, shown with hour 12.
			CTimePicker early = new CTimePicker(1_800_000L).build();
			assertEquals(12, early.getHours());
			assertEquals(1_800_000L, early.getTimeMillis());
		});
	}

	@Test
	void tabPaneHoldsItsTabsInOrderWithTheirButtonsAndShowsModal() throws Exception {
		FX.run(() -> {
			Stage stage = new Stage();
			Scene scene = new Scene(new StackPane());
			// addTab takes a position: "Three" goes in at 1, then "Two" goes in at 1 and pushes it
			// to 2.
			CTabPane tabs = new CTabPane().stage(stage).scene(scene).width(300).height(200).addTab(0, "One").build();
			// addButtonLabel puts a button on the pane of the tab at that position, here "Two".
			tabs.addTab(1, "Three").addTab(1, "Two").addButtonLabel(1, "Press");
			assertEquals(List.of("One", "Two", "Three"), tabs.getTabs().stream().map(Tab::getText).collect(Collectors.toList()));
			for (Tab tab : tabs.getTabs()) {
				assertFalse(tab.isClosable());
				// Each tab's pane takes the width given to the builder, and no tab can be closed.
				assertEquals(300, ((CAnchorPane) tab.getContent()).getWidth());
			}
			CAnchorPane second = (CAnchorPane) tabs.getTabs().get(1).getContent();
			assertEquals("Press", ((CButton) second.getChildren().get(0)).getText());
			assertTrue(((CAnchorPane) tabs.getTabs().get(2).getContent()).getChildren().isEmpty());

			((StackPane) scene.getRoot()).getChildren().add(tabs);
			boolean[] shownModal = {false};
			// The check is queued before showDialogue, which the test expects to block until the
			// stage closes; it runs while the stage is shown, records whether it is application
			// modal with this scene, then closes it so showDialogue returns.
			Platform.runLater(() -> {
				shownModal[0] = stage.isShowing() && stage.getModality() == Modality.APPLICATION_MODAL && stage.getScene() == scene;
				stage.close();
			});
			tabs.showDialogue();
			assertTrue(shownModal[0]);
		});
	}
}
