/*
 * Checks on the FX thread that each stylesheet constant opens as a URL and holds CSS, that the
 * wallpaper image loads, and that the document and control key constants are all different.
 */
package com.zalrolix.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrolix.FX;

import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CTest {

	@Test
	void stylesheetsAndWallpaperLoadFromTheClassPath() throws Exception {
		FX.run(() -> {
			for (String sheet : new String[] {C.CSS_ANCHOR_PANE, C.CSS_TEXT_AREA, C.CSS_LABEL, C.CSS_BUTTON}) {
				// Each sheet constant is a URL string and is opened as one; a brace in the text is
				// a rough sign that it is CSS.
				try (InputStream in = new URL(sheet).openStream()) {
					assertTrue(new String(in.readAllBytes()).contains("{"), sheet);
				}
			}
			assertFalse(C.ffMainBackImage.isError());
			assertTrue(C.ffMainBackImage.getWidth() > 0);
			// Set.of throws on duplicate elements, so two equal keys fail the test even before the
			// size is compared.
			assertEquals(4, Set.of(C.DATEDIALOGUE, C.DATA_WITH_IPADDRESS, C.DATA_LIST, C.FXML_FORM).size());
			assertEquals(12, Set.of(C.CIMAGEVIEW, C.CDATEPICKER, C.CBUTTON, C.CTEXTFIELD, C.CTEXTAREA, C.CPASSWORDFIELD,
					C.CVBOX, C.CHBOX, C.CLABEL, C.CSCROLLPANE, C.CPROGRESSBAR, C.BACKIMAGE).size());
		});
	}
}
