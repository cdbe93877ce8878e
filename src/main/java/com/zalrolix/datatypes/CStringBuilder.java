package com.zalrolix.datatypes;

import java.util.LinkedList;

/**
 * CStringBuilder is a character-based string builder
 * It automatically re-sizes as items are added
 */

public class CStringBuilder {

    // This is the default initial size of the character buffer
    private static final int DEFAULT_BUFFER_SIZE = 16;
    // This is the factor used when increasing the buffer size
    private static final int BUFFER_MULTIPLIER = 2;
    // This is the working buffer that will hold the input
    private char[] buffer;
    /**
     * Capacity, kept equal to buffer.length. It starts at 16 and doubles on each resize.
     */
    private int size;
    /**
     * Number of chars written so far. It is also the index where the next append starts.
     */
    private int charCount;

    // Constructors
    public CStringBuilder() {
        size = DEFAULT_BUFFER_SIZE;
        buffer = new char[DEFAULT_BUFFER_SIZE];
    }

    /**
     * The initial capacity is taken as given.
     */
    public CStringBuilder(int size) {
        this.size = size;
        buffer = new char[size];
    }

    /**
     * Starts at the default capacity of 16 and grows as needed for the array.
     */
    public CStringBuilder(char[] chars) {
        this();
        append(chars);
    }

    public CStringBuilder(String text) {
        this();
        a(text);
    }

    /**
     * Uses toString(), so a null item throws NullPointerException. A char argument is boxed to
     * Character, which gives a one-char string.
     */
    public CStringBuilder append(Object item) {
        String text = item.toString();

        // Doubles until the text fits. Appending 40 chars to an empty 16-char buffer grows it to
        // 32 and then to 64.
        while (resizeRequired(text)) {
            resizeBuffer(text);
        }

        addString(text);
        updateCharCount(text.length());

        return this;
    }

    // This method takes an Object, converts it to a string
    // then repeats it as many times as specified
    // MAKE SURE THE INDEX STARTS AT 1
    public CStringBuilder a(Object item, int count) {
        String temp = item.toString();
        // The loop starts at 1 because temp already holds one copy. A count of 3 yields three
        // copies, and a count of 0 or less still yields one.
        for (int x = 1; x < count; x++) {
            temp = temp + item;
        }

        while (resizeRequired(temp)) {
            resizeBuffer(temp);
        }

        addString(temp);
        updateCharCount(temp.length());

        return this;
    }

    public CStringBuilder a(Object item) {
        String text = item.toString();

        while (resizeRequired(text)) {
            resizeBuffer(text);
        }

        addString(text);
        updateCharCount(text.length());

        return this;
    }

    /**
     * This is the carriage return or line feed
     * It adds a line feed char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cr(int count) {
        // A count of zero or less appends nothing.
        for (int x = 0; x < count; x++) {
            append("\n");
        }
        return this;
    }

    /**
     * This is the carriage return or line feed
     * It adds a line feed char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cr() {
        append("\n");
        return this;
    }

    /**
     * This is for the quote/double quote character '"'
     * It adds a quote/double quote char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder qt(int count) {
        for (int x = 0; x < count; x++) {
            append("\"");
        }
        return this;
    }

    /**
     * This is for the quote/double quote character '"'
     * It adds a quote/double quote char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder qt() {
        append("\"");
        return this;
    }

    /**
     * This is for the question mark character '?'
     * It adds a question mark char to the buffer 'count' times
     * The main purpose is to use when writing query char sequences
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder qm(int count) {
        for (int x = 0; x < count; x++) {
            append("?");
        }
        return this;
    }

    /**
     * This is for the question mark character '?'
     * It adds a question mark char to the buffer
     * The main purpose is to use when writing query char sequences
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder qm() {
        append("?");
        return this;
    }

    /**
     * This is for the colon character ':'
     * It adds a colon char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder c(int count) {
        for (int x = 0; x < count; x++) {
            append(":");
        }
        return this;
    }

    /**
     * This is for the colon character ':'
     * It adds a colon char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder c() {
        append(":");
        return this;
    }

    /**
     * This is for the semicolon character ';'
     * It adds a semicolon char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder s(int count) {
        for (int x = 0; x < count; x++) {
            append(";");
        }
        return this;
    }

    /**
     * This is for the semicolon character ';'
     * It adds a semicolon char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder s() {
        append(";");
        return this;
    }

    /**
     * This is for the tab character
     * It adds a tab char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder t(int count) {
        for (int x = 0; x < count; x++) {
            append("\t");
        }
        return this;
    }

    /**
     * This is for the tab character
     * It adds a tab char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder t() {
        append("\t");
        return this;
    }

    /**
     * This is for the space ' ' character
     * It adds a space char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sp(int count) {
        for (int x = 0; x < count; x++) {
            append(" ");
        }
        return this;
    }

    /**
     * This is for the space ' ' character
     * It adds a space char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sp() {
        append(" ");
        return this;
    }

    /**
     * This is for the dash '-' character
     * It adds a dash char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder d(int count) {
        for (int x = 0; x < count; x++) {
            append("-");
        }
        return this;
    }

    /**
     * This is for the dash '-' character
     * It adds a dash char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder d() {
        append("-");
        return this;
    }

    /**
     * This is for the equal '=' character
     * It adds an equal char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder e(int count) {
        for (int x = 0; x < count; x++) {
            append("=");
        }
        return this;
    }

    /**
     * This is for the equal '=' character
     * It adds an equal char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder e() {
        append("=");
        return this;
    }

    /**
     * This is for the underscore '_' character
     * It adds an underscore char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder u(int count) {
        for (int x = 0; x < count; x++) {
            append("_");
        }
        return this;
    }

    /**
     * This is for the underscore '_' character
     * It adds an underscore char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder u() {
        append("_");
        return this;
    }

    /**
     * This is for the parenthesis open '(' character
     * It adds a parenthesis open char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder po(int count) {
        for (int x = 0; x < count; x++) {
            append("(");
        }
        return this;
    }

    /**
     * This is for the parenthesis open '(' character
     * It adds a parenthesis open char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder po() {
        append("(");
        return this;
    }

    /**
     * This is for the forward slash '/' character
     * It adds a forward slash char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder fs(int count) {
        for (int x = 0; x < count; x++) {
            append("/");
        }
        return this;
    }

    /**
     * This is for the forward slash '/' character
     * It adds a forward slash char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder fs() {
        append("/");
        return this;
    }

    /**
     * This is for the ampersand '&' character
     * It adds a ampersand char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder amp(int count) {
        for (int x = 0; x < count; x++) {
            append("&");
        }
        return this;
    }

    /**
     * This is for the ampersand '&' character
     * It adds a ampersand char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder amp() {
        append("&");
        return this;
    }

    /**
     * This is for the parenthesis close ')' character
     * It adds a parenthesis close char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pc(int count) {
        for (int x = 0; x < count; x++) {
            append(")");
        }
        return this;
    }

    /**
     * This is for the parenthesis close ')' character
     * It adds a parenthesis close char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pc() {
        append(")");
        return this;
    }

    /**
     * This is for the comma ',' character
     * It adds a comma char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cm(int count) {
        for (int x = 0; x < count; x++) {
            append(",");
        }
        return this;
    }

    /**
     * This is for the comma ',' character
     * It adds a comma char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cm() {
        append(",");
        return this;
    }

    /**
     * This is for the curly bracket open '{' character
     * It adds a curly bracket open char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cbo(int count) {
        for (int x = 0; x < count; x++) {
            append("{");
        }
        return this;
    }

    /**
     * This is for the curly bracket open '{' character
     * It adds a curly bracket open char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cbo() {
        append("{");
        return this;
    }

    /**
     * This is for the curly bracket close '}' character
     * It adds a curly bracket close char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cbc(int count) {
        for (int x = 0; x < count; x++) {
            append("}");
        }
        return this;
    }

    /**
     * This is for the curly bracket close '}' character
     * It adds a curly bracket close char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder cbc() {
        append("}");
        return this;
    }

    /**
     * This is for the bracket open '[' character
     * It adds a bracket open char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder bo(int count) {
        for (int x = 0; x < count; x++) {
            append("[");
        }
        return this;
    }

    /**
     * This is for the bracket open '[' character
     * It adds a bracket open char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder bo() {
        append("[");
        return this;
    }

    /**
     * This is for the bracket close ']' character
     * It adds a bracket close char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder bc(int count) {
        for (int x = 0; x < count; x++) {
            append("]");
        }
        return this;
    }

    /**
     * This is for the bracket close ']' character
     * It adds a bracket close char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder bc() {
        append("]");
        return this;
    }

    /**
     * This is for the pipe '|' character
     * It adds a pipe char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pp(int count) {
        for (int x = 0; x < count; x++) {
            append("|");
        }
        return this;
    }

    /**
     * This is for the pipe '|' character
     * It adds a pipe char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pp() {
        append("|");
        return this;
    }

    /**
     * This is for the Greek pi character (U+03C0)
     * It adds a pi char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pi(int count) {
        for (int x = 0; x < count; x++) {
            // The char is boxed and goes through append(Object), adding one char per pass.
            append('\u03C0');
        }
        return this;
    }

    /**
     * This is for the Greek pi character (U+03C0)
     * It adds a pi char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder pi() {
        append('\u03C0');
        return this;
    }


    /**
     * This method appends a string to the current buffer and
     * then adds the line feed character
     *
     * @param line - this string is appended prior to the line feed char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder al(String line) {
        // The line is appended first and then one line feed. A null line throws before anything is
        // written.
        append(line).cr();
        return this;
    }

    /**
     * This is for the Apple character (U+F8FF)
     * It adds an Apple char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder apple(int count) {
        for (int x = 0; x < count; x++) {
            append('\uF8FF');
        }
        return this;
    }

    /**
     * This is for the Apple character (U+F8FF)
     * It adds an Apple char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder apple() {
        append('\uF8FF');
        return this;
    }

    /**
     * This is for the lower case Greek alpha character (U+03B1)
     * It adds an alpha char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sa(int count) {
        for (int x = 0; x < count; x++) {
            append('\u03B1');
        }
        return this;
    }

    /**
     * This is for the lower case Greek alpha character (U+03B1)
     * It adds an alpha char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sa() {
        append('\u03B1');
        return this;
    }

    /**
     * This is for the lower case Greek beta character (U+03B2)
     * It adds a beta char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sb(int count) {
        for (int x = 0; x < count; x++) {
            append('\u03B2');
        }
        return this;
    }

    /**
     * This is for the lower case Greek beta character (U+03B2)
     * It adds a beta char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sb() {
        append('\u03B2');
        return this;
    }

    /**
     * This is for the lower case Greek lambda character (U+03BB)
     * It adds a lambda char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sl(int count) {
        for (int x = 0; x < count; x++) {
            append('\u03BB');
        }
        return this;
    }

    /**
     * This is for the lower case Greek lambda character (U+03BB)
     * It adds a lambda char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sl() {
        append('\u03BB');
        return this;
    }

    /**
     * This is for the lower case Greek mu character (U+03BC)
     * It adds a mu char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sm(int count) {
        for (int x = 0; x < count; x++) {
            append('\u03BC');
        }
        return this;
    }


    /**
     * This is for the lower case Greek mu character (U+03BC)
     * It adds a mu char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder sm() {
        append('\u03BC');
        return this;
    }

    /**
     * This is for the upper case Greek Omega character (U+03A9)
     * It adds a Omega char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder so(int count) {
        for (int x = 0; x < count; x++) {
            append('\u03A9');
        }
        return this;
    }

    /**
     * This is for the upper case Greek Omega character (U+03A9)
     * It adds a Omega char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder so() {
        append('\u03A9');
        return this;
    }

    /**
     * This is for the summation sign character (U+2211)
     * It adds a Sigma char to the buffer 'count' times
     * @param count - this int value determines how many times to add the char
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder ss(int count) {
        for (int x = 0; x < count; x++) {
            append('\u2211');
        }
        return this;
    }

    /**
     * This is for the summation sign character (U+2211)
     * It adds a Sigma char to the buffer
     * @return - this method returns the current CStringBuilder object
     */
    public CStringBuilder ss() {
        append('\u2211');
        return this;
    }

    // This method takes a String object, adds it to the buffer
    // and returns the current CStringBuilder object
    public CStringBuilder append(String input) {
        // A null input throws NullPointerException here, before the buffer is touched.
        while (resizeRequired(input)) {
            resizeBuffer(input);
        }

        addString(input);
        updateCharCount(input.length());

        return this;
    }

    // This method takes a String object, repeats it as many times as specified
    // It is up to the caller to remember to provide a line feed or other delimiter if needed
    // Appends the resulting string and returns the current CStringBuilder object
    // MAKE SURE THE INDEX STARTS AT 1
    public CStringBuilder a(String inputString, int count) {
        String temp = inputString;
        // As in the Object version, count 1 or less still appends inputString once.
        for (int x = 1; x < count; x++) {
            temp = temp + inputString;
        }

        while (resizeRequired(temp)) {
            resizeBuffer(temp);
        }

        addString(temp);
        updateCharCount(temp.length());

        return this;
    }

    // This method takes a String object, adds it to the buffer
    // and returns the current CStringBuilder object
    public CStringBuilder a(String input) {
        while (resizeRequired(input)) {
            resizeBuffer(input);
        }

        addString(input);
        updateCharCount(input.length());

        return this;
    }

    /*
     *    ARRAY SECTION
     */

    // This method takes a char[] as a parameter, adds it to the buffer
    // and returns the current CStringBuilder object
    public CStringBuilder append(char[] input) {
        // A null array throws NullPointerException here. An empty array appends nothing.
        while (resizeRequired(input)) {
            resizeBuffer(input);
        }

        addString(input);
        updateCharCount(input.length);

        return this;
    }

    // This method takes two char[] parameters, adds them to the buffer
    // and returns the current CStringBuilder object
    public CStringBuilder append(char[] input, char[] input2) {
        // Arrays are appended in argument order.
        return this.append(input).append(input2);
    }

    public CStringBuilder append(char[] input, char[] input2, char[] input3) {
        return this.append(input).append(input2).append(input3);
    }

    /**
     * Entries are appended in the list's iteration order. A null entry throws midway, and the
     * entries before it stay appended.
     */
    public CStringBuilder append(LinkedList<char[]> queue) {
        for (char[] in : queue) {
            append(in);
        }
        return this;
    }

    // This method adds the given char[] to the buffer 'index' times
    public CStringBuilder a(char[] input, int index) {
        // Unlike the String overload, this loop starts at 0. An index of 3 appends three copies,
        // and an index of 0 appends none.
        for (int x = 0; x < index; x++) {
            append(input);
        }
        return this;
    }

    // This method returns the length of the current string
    public Integer getLength() {
        // Rebuilds the full string on every call. Trailing zero chars are not counted, for the
        // same reason they are dropped by toString().
        return this.toString().length();
    }

    /**
     * Prints a two-column legend pairing each single-character method name with the character it
     * appends.
     */
    public static void getOptions() {
        CStringBuilder csb = new CStringBuilder();

        csb.a(" qt = \"").t().a("cbo = {").cr();
        csb.a(" qm = ?").t().a("cbc = }").cr();
        csb.a("  c = :").t().a(" bo = [").cr();
        csb.a("  s = ;").t().a(" bc = ]").cr();
        csb.a("  t = tab").t().a(" pp = |").cr();
        csb.a(" sp = space").t().a(" pi = \u03c0").cr();
        csb.a("  d = -").t().a(" al = \uf8ff").cr();
        csb.a("  e = =").t().a(" sa = \u03b1").cr();
        csb.a("  u = _").t().a(" sb = \u03b2").cr();
        csb.a(" po = (").t().a(" sl = \u03bb").cr();
        csb.a(" pc = )").t().a(" sm = \u03bc").cr();
        csb.a(" fs = /").t().a(" so = \u03a9").cr();
        csb.a("amp = &").t().a(" ss = \u2211").cr();
        csb.a(" cm = ,").cr();

        System.out.println(csb.toString());
    }

    // This method resizes the buffer using a constant multiplier
    // This method can only be used with a string as the input parameter
    private void resizeBuffer(String newInput) {
        int oldSize = size;

        // With a multiplier of 2, the capacity goes 16, 32, 64. The caller's loop repeats this
        // until charCount plus the input length fits. A capacity of 0 counts as 1, so it grows to 2.
        size = Math.max(size, 1) * BUFFER_MULTIPLIER;

        char[] newBuffer = new char[size];

        // Copies the whole old buffer. That preserves the charCount chars already written, plus
        // the unused zero chars beyond them.
        System.arraycopy(buffer, 0, newBuffer, 0, oldSize);
        buffer = newBuffer;
    }

    // This method resizes the buffer using a constant multiplier
    // This method can only be used with a char[] as the input parameter
    private void resizeBuffer(char[] newInput) {
        int oldSize = size;

        size = Math.max(size, 1) * BUFFER_MULTIPLIER;

        char[] newBuffer = new char[size];

        System.arraycopy(buffer, 0, newBuffer, 0, oldSize);
        buffer = newBuffer;
    }

    // This method determines if a resize is required where a string is expected for the parameter
    private boolean resizeRequired(String newInput) {
        // Strictly greater, so input that fills the buffer exactly does not trigger a resize.
        // Appending 6 chars at charCount 10 into 16 needs no growth.
        return charCount + newInput.length() > size;
    }

    // This method determines if a resize is required where a char[] is expected for the parameter
    private boolean resizeRequired(char[] newInput) {
        return charCount + newInput.length > size;
    }

    // This method appends a String to the buffer
    private void addString(String input) {
        // Requires capacity for charCount plus the input length, which the resize loop guarantees.
        // charCount is advanced afterwards by the caller.
        System.arraycopy(input.toCharArray(), 0, buffer, charCount, input.length());
    }

    // This method appends a char[] to the buffer
    private void addString(char[] input) {
        System.arraycopy(input, 0, buffer, charCount, input.length);
    }

    private void updateCharCount(int input) {
        charCount += input;
    }

    // This method returns the current contents of the buffer, cuts off anything superfluous
    @Override
    public String toString() {
        // The end is found by scanning for trailing zero chars, not from charCount.
        StringBuilder finalString = new StringBuilder();
        int count = 0;
        // Counts the run of zero chars from the end. Any zero chars that were appended at the very
        // end are dropped along with the unused space.
        for (int x = buffer.length - 1; x >= 0; x--) {
            if (buffer[x] == 0) {
                count++;
            } else {
                break;
            }
        }

        // For "abc" in a 16-char buffer, 13 trailing zeros are counted, so end is 3. Zero chars
        // before the last nonzero char are kept.
        int end = buffer.length - count;

        for (int x = 0; x < end; x++) {
            finalString.append(buffer[x]);
        }

        return finalString.toString();
    }
}
