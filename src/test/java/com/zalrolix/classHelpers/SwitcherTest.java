/*
 * Drives the Switcher on the FX thread through the FX helper and checks the stage it shows: where
 * each scene is placed, which scene the stage holds, how the sliding menu moves, and that the
 * menu's Exit App button ends a JVM of its own. Scenes are added under numeric IDs and shown by
 * ID. Most checks wait through FX.eventually, because stage moves and menu slides land after the
 * calling task returns. The tests share one static Switcher across the run, so each test adds its
 * scenes under IDs no other test uses.
 */
package com.zalrolix.classHelpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrolix.FX;
import com.zalrolix.controls.CAnchorPane;
import com.zalrolix.controls.CButton;
import com.zalrolix.controls.CImageView;
import com.zalrolix.controls.CMenu;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.junit.jupiter.api.Test;

class SwitcherTest {

	/**
	 * Retries until the shared stage is showing the scene registered under sceneID at (x, y),
	 * within half a pixel.
	 */
	private static void assertShown(int sceneID, double x, double y) throws Exception {
		FX.eventually(() -> {
			Stage stage = Switcher.getStage();
			assertTrue(stage.isShowing());
			assertSame(Switcher.getScene(sceneID), stage.getScene());
			assertEquals(x, stage.getX(), 0.5);
			assertEquals(y, stage.getY(), 0.5);
		});
	}

	@Test
	void scenesShowCentredByTheirOwnSizeOrAtTheirPosition() throws Exception {
		Rectangle2D screen = FX.call(() -> Screen.getPrimary().getVisualBounds());
		CAnchorPane small = new CAnchorPane(300, 200), large = new CAnchorPane(500, 400);
		FX.run(() -> {
			Switcher.addScene(small, 21, 300, 200);
			Switcher.showScene(21);
			Switcher.addScene(large, 22, 500, 400);
		});
		// A scene added without a position is centred in the primary screen's visual bounds by its
		// own size; on visual bounds of 1920 by 1040, the 300 by 200 scene would sit at 810, 420.
		assertShown(21, (screen.getWidth() - 300) / 2, (screen.getHeight() - 200) / 2);
		FX.run(() -> Switcher.showScene(22));
		assertShown(22, (screen.getWidth() - 500) / 2, (screen.getHeight() - 400) / 2);

		FX.run(() -> {
			// A SceneObject given coordinates, here 15 and 25, is placed there and not centred;
			// the null is its stage style, as the UNDECORATED argument in the same place further
			// down shows.
			Switcher.addScene(new SceneObject(new Scene(new CAnchorPane(200, 100)), null, 200, 100, 15, 25), 23);
			Switcher.showScene(23);
		});
		assertShown(23, 15, 25);
		// showLastScene goes back to the scene shown before 23, which is 22, centred as before.
		FX.run(Switcher::showLastScene);
		assertShown(22, (screen.getWidth() - 500) / 2, (screen.getHeight() - 400) / 2);
		// After resize the scene is centred again by its new size, 600 by 500.
		FX.run(() -> Switcher.resize(22, 600, 500));
		assertShown(22, (screen.getWidth() - 600) / 2, (screen.getHeight() - 500) / 2);
		// The stage itself must take the new width, not just the new centred position.
		FX.eventually(() -> assertEquals(600, Switcher.getStage().getWidth()));
		// A scene with a stage style still shows once the stage has been shown and hidden.
		FX.run(() -> {
			Switcher.getStage().hide();
			Switcher.addScene(new SceneObject(new Scene(new CAnchorPane(200, 100)), StageStyle.UNDECORATED, 200, 100), 25);
			Switcher.showScene(25);
		});
		assertShown(25, (screen.getWidth() - 200) / 2, (screen.getHeight() - 100) / 2);

		FX.run(() -> {
			Switcher.addScene(24, new Scene(new CAnchorPane(100, 100)), 100, 100);
			// anchorPaneScene finds the ID a pane was added under and gives -5 for a pane never
			// added.
			assertEquals(22, Switcher.anchorPaneScene(large));
			assertEquals(-5, Switcher.anchorPaneScene(new CAnchorPane(1, 1)));
			assertFalse(Switcher.userClicked());
			// userClicked reports a click on a scene once: true after the event, then false until
			// another click.
			Event.fireEvent(Switcher.getScene(22), FX.mouse(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5));
			assertTrue(Switcher.userClicked());
			assertFalse(Switcher.userClicked());
		});
	}

	@Test
	void menuSlidesInAndOutAndShutsAfterThePointerLeaves() throws Exception {
		CAnchorPane pane = new CAnchorPane(400, 300);
		// The menu is built on the FX thread and handed back; the check below shows it lists the
		// added button first and Exit App last.
		CMenu menu = FX.call(() -> {
			Switcher.addScene(pane, 31, 400, 300);
			CMenu m = Switcher.getMenu(31).topOffset(100).iconOpacity(0.3).withButton(new CButton("About").build());
			m.finishMenu();
			return m;
		});
		// The menu's icon is taken as the pane's first CImageView child.
		CImageView icon = FX.call(() -> (CImageView) pane.getChildren().filtered(node -> node instanceof CImageView).get(0));
		FX.run(() -> {
			assertEquals(0.3, icon.getOpacity());
			assertSame(pane, menu.getParent());
			assertEquals(List.of("About", "Exit App"),
					menu.getChildren().stream().map(node -> ((Button) node).getText()).collect(Collectors.toList()));
		});
		FX.eventually(() -> {
			// Shut, the menu rests at translateX 400, the pane's width, so it lies just past the
			// right edge.
			assertEquals(400, menu.getTranslateX(), 0.5);
			assertEquals(150, menu.getTranslateY(), 0.5);
		});
		// The menu is as wide as its widest button ("Exit App", 8 x 7.2) plus 40.
		double open = 400 - (8 * 7.2 + 40);
		// A click on the icon opens the menu to 400 - (57.6 + 40) = 302.4.
		FX.run(() -> Event.fireEvent(icon, FX.mouse(MouseEvent.MOUSE_CLICKED, 390, 20, 390, 20)));
		FX.eventually(() -> assertEquals(open, menu.getTranslateX(), 0.5));
		// toggleMenu is called from the test thread here, and it shuts the open menu again.
		menu.toggleMenu();
		FX.eventually(() -> assertEquals(400, menu.getTranslateX(), 0.5));

		menu.toggleMenu();
		// Entering the shut menu with the pointer opens it as well.
		FX.run(() -> Event.fireEvent(menu, FX.mouse(MouseEvent.MOUSE_ENTERED, 390, 160, 390, 160)));
		FX.eventually(() -> assertEquals(open, menu.getTranslateX(), 0.5));
		FX.run(() -> {
			Event.fireEvent(menu, FX.mouse(MouseEvent.MOUSE_EXITED, 0, 0, 0, 0));
		});
		// CMenu shuts it on the first tick more than 1200 ms after the pointer left; check well before that.
		Thread.sleep(500);
		// Half a second after the pointer left, the menu must still be open.
		FX.run(() -> assertEquals(open, menu.getTranslateX(), 0.5));
		FX.eventually(() -> assertEquals(400, menu.getTranslateX(), 0.5));

		// A click on a menu button does not hold up the FX thread, and the menu's timer lets the JVM end.
		long clickTook = FX.call(() -> {
			long start = System.nanoTime();
			// Fires a click on About, the first button, and times the call in milliseconds on the
			// FX thread.
			Event.fireEvent(menu.getChildren().get(0), FX.mouse(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0));
			return (System.nanoTime() - start) / 1_000_000;
		});
		assertTrue(clickTook < 300, clickTook + " ms");
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer threads are named Timer- plus a number; each must be a daemon so it
			// cannot keep the JVM running.
			if (thread.getName().startsWith("Timer-")) assertTrue(thread.isDaemon(), thread.getName());
		}
	}

	/** Started in a JVM of its own by the test below: presses the menu's Exit App button. */
	public static void main(String[] args) throws Exception {
		Platform.startup(() -> {
			Switcher.start();
			CAnchorPane pane = new CAnchorPane(300, 200);
			Switcher.addScene(pane, 1, 300, 200);
			Switcher.getMenu(1).finishMenu();
			Switcher.showScene(1);
			// Queued to run after the scene is shown: the lookup finds the menu by its id and
			// takes its first button, which with no buttons added is Exit App.
			Platform.runLater(() -> ((Button) pane.lookup("#menu").lookup(".button")).fire());
		});
		// If Exit App has not ended the JVM, it ends itself after 20 seconds with status 3, which
		// the test below reads as a failure.
		Thread.sleep(20_000);
		System.exit(3);
	}

	@Test
	void exitAppButtonEndsTheProgram() throws Exception {
		// Runs this class's main in a fresh JVM with the same Java home and class path, its output
		// joined to this process's output.
		Process app = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				SwitcherTest.class.getName()).inheritIO().start();
		// The child must end within 30 seconds, and with status 0.
		assertTrue(app.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, app.exitValue());
	}
}
