package example;

import com.zalrolix.classHelpers.Switcher;
import com.zalrolix.constants.C;
import com.zalrolix.controls.CAnchorPane;
import com.zalrolix.controls.CButton;
import com.zalrolix.controls.CLabel;
import com.zalrolix.controls.CTextField;

import javafx.application.Platform;

/**
 * A caller's short program: one scene built from a CAnchorPane and a few controls, with the
 * sliding menu, shown through Switcher. Closing the app is the menu's Exit App button.
 */
public class Example {

	public static void main(String[] args) {
		Platform.startup(() -> {
			Switcher.start();
			CAnchorPane pane = new CAnchorPane(400, 300).styleSheet(C.CSS_ANCHOR_PANE)
					.control(new CLabel("Your name:").styleSheet(C.CSS_LABEL).widthHeight(100, 25).build(), C.CLABEL, 20, -1, 40, -1)
					.control(new CTextField().widthHeight(200, 25).build(), C.CTEXTFIELD, 130, -1, 40, -1)
					.control(new CButton("Hello").width(80).build(), C.CBUTTON, 130, -1, 80, -1)
					.build();
			Switcher.addScene(pane, 1, 400, 300);
			Switcher.getMenu(1).withButton(new CButton("About").build()).finishMenu();
			Switcher.showScene(1);
		});
	}
}
