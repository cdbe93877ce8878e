package com.zalrolix;

import com.zalrolix.classHelpers.Switcher;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Test helper: starts the JavaFX toolkit and Switcher once for the whole run and runs code on the
 * FX thread, handing back its result or rethrowing what it threw.
 */
public final class FX {

	public interface Action { void run() throws Exception; }

	private static boolean started = false;

	private static synchronized void start() throws Exception {
		if (started) return;
		CompletableFuture<Void> up = new CompletableFuture<>();
		Platform.startup(() -> up.complete(null));
		up.get(30, TimeUnit.SECONDS);
		Platform.setImplicitExit(false);
		started = true;
		run(Switcher::start);
	}

	public static <T> T call(Callable<T> callable) throws Exception {
		start();
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
			throw (Error) e.getCause();
		}
	}

	public static void run(Action action) throws Exception {
		call(() -> { action.run(); return null; });
	}

	/** Lets what is queued on the FX thread now (and what that queues in turn) run first. */
	public static void settle() throws Exception {
		for (int i = 0; i < 3; i++) run(() -> {});
	}

	/** Runs the check on the FX thread until it passes, for at most five seconds. */
	public static void eventually(Action check) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			try {
				run(check);
				return;
			} catch (AssertionError e) {
				if (System.currentTimeMillis() > end) throw e;
				Thread.sleep(50);
			}
		}
	}

	/** A primary-button mouse event at the given scene and screen points. */
	public static MouseEvent mouse(javafx.event.EventType<MouseEvent> type, double sceneX, double sceneY, double screenX, double screenY) {
		return new MouseEvent(type, sceneX, sceneY, screenX, screenY, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, false, false, false, null);
	}

	/** On the FX thread: shows the dialogue and clicks the button of that type. */
	public static <R> R answer(Dialog<R> dialog, ButtonType buttonType) {
		Platform.runLater(() -> ((Button) dialog.getDialogPane().lookupButton(buttonType)).fire());
		return dialog.showAndWait().orElse(null);
	}
}
