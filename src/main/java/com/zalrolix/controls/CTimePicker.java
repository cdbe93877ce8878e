/*
 * Builds a JavaFX row for entering a 12-hour time, with hour, minute and second spinners and an
 * AM/PM choice. The public constructors and chained setters only record settings on a builder
 * instance. build() copies those settings into a new instance, and its private constructor runs
 * finish(). finish() creates the child controls, binds the three time properties to the spinners
 * and, when an anchor pane was given, adds the picker to that pane and anchors it. Times come in
 * as milliseconds since midnight or as 12-hour parts and are split by breakDownTime. They go back
 * out through getTimeMillis, which uses getMillis.
 */
package com.zalrolix.controls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.LongProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

public class CTimePicker extends HBox implements Serializable {

    /**
     * These three properties hold the 12-hour time, with the hour from 1 to 12. On a built picker
     * they are bound to the spinners, so they follow the user's edits.
     */
    private LongProperty hours = new SimpleLongProperty();
    private LongProperty minutes = new SimpleLongProperty();
    private LongProperty seconds = new SimpleLongProperty();

    /**
     * True means AM and false means PM. On a built picker the AM/PM choice listener keeps it in
     * step. The no-argument constructor leaves it false, so the default 1:00:00 is PM.
     */
    private boolean ampm;

    private CSpinnerLong hourSpinner;
    private CSpinnerLong minuteSpinner;
    private CSpinnerLong secondSpinner;

    private CAnchorPane anchorPane;

    private List<String> styleSheets = new ArrayList<>();
    private List<String> styleClasses = new ArrayList<>();
        // attributes
    private double width = 100;
    private double height = 25;
    /**
     * -1 marks an anchor as unset and setNodePosition skips it, so an offset of exactly -1 can
     * never be applied.
     */
    private double left = -1;
    private double right = -1;
    private double top = -1;
    private double bottom = -1;
    /**
     * The order is top, right, bottom, left, which is the argument order of the Insets constructor
     * used in finish.
     */
    private double[] padding = {0,0,0,0};

    /**
     * Starts at 1:00:00 because getMillis rejects hour 0.
     */
    public CTimePicker() {
        this.hours.setValue(1l);
        this.minutes.setValue(0l);
        this.seconds.setValue(0l);
    }

    public CTimePicker(CAnchorPane anchorPane)
    {
        this();
        this.anchorPane = anchorPane;
    }

    /**
     * The argument is unboxed, so null throws NullPointerException. The result is a builder that
     * shows nothing until build() is called.
     */
    public CTimePicker(Long milliSeconds)
    {
        breakDownTime(milliSeconds);
    }

    public CTimePicker(CAnchorPane anchorPane, Long milliSeconds)
    {
        this.anchorPane = anchorPane;
        breakDownTime(milliSeconds);
    }

    /**
     * Going through milliseconds lets getMillis reject a bad hour before any field is set. For
     * example, 12, 30, 0 with ampm false gives 45,000,000 ms, which breakDownTime turns back into
     * 12:30:00 PM.
     */
    public CTimePicker(Long hours, Long minutes, Long seconds, boolean ampm) {
        breakDownTime(getMillis(hours, minutes, seconds, ampm));
    }

    public CTimePicker(CAnchorPane anchorPane, Long hours, Long minutes, Long seconds, boolean ampm) {
        this.anchorPane = anchorPane;
        breakDownTime(getMillis(hours, minutes, seconds, ampm));
    }

        // private
    private CTimePicker(CAnchorPane anchorPane, List<String> styleSheets, List<String> styleClasses,
                        double width, double height, double left, double right, double top, double bottom, double[] padding,
                        long hours, long minutes, long seconds, boolean ampm) {
        // Only build() calls this constructor. It takes the builder's values and runs finish, so
        // the child controls exist as soon as the instance does.
        this.anchorPane = anchorPane;
        this.hours.setValue(hours);
        this.minutes.setValue(minutes);
        this.seconds.setValue(seconds);
        this.ampm = ampm;
        this.styleSheets = styleSheets;
        this.styleClasses = styleClasses;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.padding = padding;
        
        finish();
    }

    /**
     * Applies each anchor that is not at -1. Anchors the node already has on skipped sides stay in
     * place.
     */
    private void setNodePosition(Node node, double left, double right, double top, double bottom) {
        if (top != -1) AnchorPane.setTopAnchor(node, top);
        if (bottom != -1) AnchorPane.setBottomAnchor(node, bottom);
        if (left != -1) AnchorPane.setLeftAnchor(node, left);
        if (right != -1) AnchorPane.setRightAnchor(node, right);
    }
    
    /**
     * Runs once for each built instance. The spinners are seeded with the current time fields
     * before those fields are bound to them. From the bind on, each field reads its spinner's
     * value.
     */
    private void finish() {
        if (styleSheets.size() > 0) {
            for (String styleSheet : styleSheets) {
                this.getStylesheets().add(styleSheet);
            }
        }
        if (styleClasses.size() > 0) {
            for (String styleClass : styleClasses) {
                this.getStyleClass().add(styleClass);
            }
        }

        this.setHeight(height);
        this.setWidth(width);

        // Hours run 1 to 12, the same range getMillis accepts.
        // 60 px leaves room for two digits beside the arrows.
        CSpinnerLong spinHours = new CSpinnerLong().valueRange(1, 12).initialValue(hours.getValue()).widthHeight(60, height).editable(true).build();
        CSpinnerLong spinMinutes = new CSpinnerLong().valueRange(0, 59).initialValue(minutes.getValue()).widthHeight(60, height).editable(true).build();
        CSpinnerLong spinSeconds = new CSpinnerLong().valueRange(0, 59).initialValue(seconds.getValue()).widthHeight(60, height).editable(true).build();
        CChoiceBox choiceAMPM = new CChoiceBox().addItem("AM").addItem("PM").build();
        // The choice starts at the picker's half of the day. Choosing AM sets ampm to true and PM
        // sets it to false.
        choiceAMPM.setValue(ampm ? "AM" : "PM");
        choiceAMPM.valueProperty().addListener((observable, oldValue, newValue) -> {
            ampm = newValue.equals("AM");
        });

        // From here on the time fields mirror the spinners. JavaFX refuses a direct set on a bound
        // property, so breakDownTime must not run on a built picker.
        hours.bind(spinHours.valueProperty());
        minutes.bind(spinMinutes.valueProperty());
        seconds.bind(spinSeconds.valueProperty());

        CLabel lblColon = new CLabel(":").widthHeight(5, height).build();
        CLabel lblColon2 = new CLabel(":").widthHeight(5, height).build();

        this.setFillHeight(true);
        this.setPadding(new Insets(padding[0], padding[1], padding[2], padding[3]));
        this.setSpacing(5);
        this.setAlignment(Pos.CENTER);
        // Children run left to right as hour, colon, minute, colon, second and AM/PM, spaced 5 px
        // apart.
        this.getChildren().addAll(spinHours, lblColon, spinMinutes, lblColon2, spinSeconds, choiceAMPM);
            // add ourselves to the anchor pane, if present
        if (anchorPane != null)
        {
            anchorPane.getChildren().add(this);
            // indexOf finds this picker, so control is the picker itself and the anchors are
            // applied to it.
            Node control = anchorPane.getChildren().get(anchorPane.getChildren().indexOf(this));
            setNodePosition(control, left, right, top, bottom);
        }
    }

    /**
     * Converts a 12-hour time to milliseconds since midnight. For example, 2:30:00 with ampm false
     * becomes hour 14, which is 50,400,000 + 1,800,000 = 52,200,000 ms. Hour 12 counts as 0, so 12
     * with ampm true is midnight and with ampm false is noon.
     */
    private static Long getMillis(Long hours, Long minutes, Long seconds, boolean ampm)
    {
        // Only the hour is range-checked. Minutes or seconds above 59 carry into the next unit:
        // 1:75:00 with ampm true gives 3,600,000 + 4,500,000 = 8,100,000 ms, which is 2:15:00 AM.
        // A null argument fails on unboxing.
        if (hours <= 12 && hours >= 1) {
            long newHours = ampm ?  hours % 12 : hours % 12 + 12;
            long finalMillis = 0;
            finalMillis += (newHours * 60 * 60 * 1000);
            finalMillis += (minutes * 60 * 1000);
            finalMillis += (seconds * 1000);
            return finalMillis;
        } else {
            throw new IllegalArgumentException("Time must be given to CTimePicker in 12 hour format");
        }
    }

    /**
     * Works on both builder and built instances. On a built one it reads the spinners and the
     * AM/PM choice at the moment of the call. It throws IllegalArgumentException if the hour is
     * outside 1 to 12.
     */
    public long getTimeMillis() {
        return getMillis(hours.getValue(), minutes.getValue(), seconds.getValue(), ampm);
    }

    public long getHours() {
        return hours.getValue();
    }

    public long getMinutes() {
        return minutes.getValue();
    }

    public long getSeconds() { return seconds.getValue(); }

    /**
     * Splits milliseconds since midnight into 12-hour fields. For example, 50,000,000 ms is 13h
     * 53m 20s, which becomes 1:53:20 with ampm false. A value below zero leaves every field
     * unchanged, and one full day (86,400,000 ms) or more throws.
     */
    private void breakDownTime(long millis)
    {
        if (millis >= 0) {
            // The day count is 0 for anything below 86,400,000 ms, so it only guards the range and
            // the subtraction that follows removes nothing.
            long days = TimeUnit.MILLISECONDS.toDays(millis);
            if (days > 0) throw new IllegalArgumentException("Time cannot contain more than 24 hours, check your milliseconds");
            millis -= TimeUnit.DAYS.toMillis(days);
            long thisHours = TimeUnit.MILLISECONDS.toHours(millis);
            millis -= TimeUnit.HOURS.toMillis(thisHours);
            long thisMinutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            millis -= TimeUnit.MINUTES.toMillis(thisMinutes);
            long thisSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            ampm = true;
            // Hours 12 to 23 are shifted down and marked false. Hour 0 of either half shows as 12.
            if (thisHours >= 12) {
                thisHours = thisHours - 12;
                ampm = false;
            }
            if (thisHours == 0) thisHours = 12;
            this.hours.setValue(thisHours);
            this.minutes.setValue(thisMinutes);
            this.seconds.setValue(thisSeconds);
        }

    }

        // chained builders

    /////////////////////////////

    public CTimePicker styleSheet(String styleSheet) {
        // Stylesheets and style classes are applied only when build() runs finish. Adding one
        // after the picker is built changes the shared list but not the picker's styling.
        this.styleSheets.add(styleSheet);
        return this;
    }

    public CTimePicker styleClass(String styleClass) {
        styleClasses.add(styleClass);
        return this;
    }


    // position //

    public CTimePicker topLeft(double top, double left) {
        // The position setters only record offsets. They take effect when build() anchors the new
        // picker, and only if an anchor pane was given.
        this.top = top;
        this.left = left;
        return this;
    }

    public CTimePicker topRight(double top, double right) {
        this.top = top;
        this.right = right;
        return this;
    }

    public CTimePicker bottomRight(double bottom, double right) {
        this.bottom = bottom;
        this.right = right;
        return this;
    }

    public CTimePicker bottomLeft(double bottom, double left) {
        this.bottom = bottom;
        this.left = left;
        return this;
    }

    public CTimePicker borders(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    // attributes //
    public CTimePicker widthHeight(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CTimePicker width(double width) {
        this.width = width;
        return this;
    }

    public CTimePicker height(double height) {
        this.height = height;
        return this;
    }

    public CTimePicker left(double left) {
        this.left = left;
        return this;
    }

    public CTimePicker right(double right) {
        this.right = right;
        return this;
    }

    public CTimePicker top(double top) {
        this.top = top;
        return this;
    }

    public CTimePicker bottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

    public CTimePicker padding(double top, double right, double bottom, double left) {
        this.padding[0] = top;
        this.padding[1] = right;
        this.padding[2] = bottom;
        this.padding[3] = left;
        return this;
    }

        // build
    public CTimePicker build() {
        // The new instance shares this builder's lists and padding array, so later calls on the
        // builder still change them. The time is handed over as values.
        return new CTimePicker(anchorPane, styleSheets, styleClasses,
                width, height, left, right, top, bottom, padding,
                hours.getValue(), minutes.getValue(), seconds.getValue(), ampm);
    }
}
