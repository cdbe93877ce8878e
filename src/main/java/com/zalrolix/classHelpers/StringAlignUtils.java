package com.zalrolix.classHelpers;

/**
 * Lays text out for the dialogue headers: it breaks the text into lines of at most maxChars
 * characters, at spaces where it can, and pads each line with spaces to maxChars.
 */
public class StringAlignUtils {

	public enum Alignment { CENTER }

	private final int maxChars;

	/**
	 * CENTER is the only alignment, so every line is centred.
	 */
	public StringAlignUtils(int maxChars, Alignment alignment) {
		this.maxChars = maxChars;
	}

	public String format(String text) {
		StringBuilder result = new StringBuilder();
		String rest = text.trim();
		while (true) {
			int cut = rest.length();
			if (cut > maxChars) {
				// A word longer than a whole line is split where the line ends.
				cut = rest.lastIndexOf(' ', maxChars);
				if (cut <= 0) cut = maxChars;
			}
			String line = rest.substring(0, cut).trim();
			int left = (maxChars - line.length()) / 2;
			result.append(" ".repeat(left)).append(line).append(" ".repeat(maxChars - line.length() - left));
			rest = rest.substring(cut).trim();
			if (rest.isEmpty()) return result.toString();
			result.append('\n');
		}
	}
}
