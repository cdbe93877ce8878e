package com.zalrolix.controls;

import javafx.scene.layout.HBox;

/**
 * A plain HBox that CAnchorPane places under the C.CHBOX key.
 */
public class CHBox extends HBox {
}
