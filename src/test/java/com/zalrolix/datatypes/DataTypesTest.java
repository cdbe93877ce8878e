/*
 * Checks three data-type helpers: CStringBuilder's chained append shortcuts and growth, the
 * two-way mapping between NodeTypes names and the DOM node type constants, and the CBP boolean
 * that records a label for the last change to each value.
 */
package com.zalrolix.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

class DataTypesTest {

	@Test
	void stringBuilderAppendsRepeatsAndGrows() {
		CStringBuilder builder = new CStringBuilder("ab");
		// Traced against the expected text: "cd" with count 3 adds cdcdcd, the char 'x' with count
		// 0 still adds one x, and the char array 'n' with count 0 adds nothing. The shorthands add
		// one character each (cr, qt, c, d, e, u, fs, pi), sp(2) adds two spaces, and al appends
		// and ends with a newline.
		builder.a("cd", 3).a('x', 0).append(42).cr().qt().sp(2).c().d().e().u().fs().pi()
				.append("0123456789012345678901234567890123456789")
				.append(new char[] {'y'}, new char[] {'z'}).a(new char[] {'k'}, 2).a(new char[] {'n'}, 0)
				.append(new LinkedList<>(java.util.List.of(new char[] {'1'}, new char[] {'2'}))).al("end");
		String expected = "abcdcdcdx42\n\"  :-=_/\u03c00123456789012345678901234567890123456789yzkk12end\n";
		assertEquals(expected, builder.toString());
		assertEquals(expected.length(), builder.getLength());
		// sp() with no count adds one space.
		assertEquals("[ ]", new CStringBuilder(new char[] {'['}).sp().bc().toString());
		// Starting capacity 0 must still grow; the timeout makes the test fail rather than hang if
		// growth never finishes.
		assertEquals("abc", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new CStringBuilder(0).append("abc").toString()));
	}

	@Test
	void nodeTypesMatchTheDomConstantsBothWays() {
		short[] values = {Node.ELEMENT_NODE, Node.ATTRIBUTE_NODE, Node.TEXT_NODE, Node.CDATA_SECTION_NODE,
				Node.ENTITY_REFERENCE_NODE, Node.ENTITY_NODE, Node.PROCESSING_INSTRUCTION_NODE, Node.COMMENT_NODE,
				Node.DOCUMENT_NODE, Node.DOCUMENT_TYPE_NODE, Node.DOCUMENT_FRAGMENT_NODE, Node.NOTATION_NODE};
		for (short value : values) {
			// Each of the twelve DOM constants must survive value to name to value unchanged.
			assertEquals(value, NodeTypes.getNodeTypeValue(NodeTypes.getNodeType(value)));
		}
		assertEquals("TEXT_NODE", NodeTypes.getNodeType(3));
		assertEquals(8, NodeTypes.getNodeTypeValue("COMMENT_NODE"));
		// Zero matches no constant, and the lookup throws NullPointerException rather than
		// returning null.
		assertThrows(NullPointerException.class, () -> NodeTypes.getNodeType(0));
	}

	@Test
	void trackedBooleanKeepsItsValueAndSources() {
		CBP flag = new CBP();
		assertTrue(flag.isFalse());
		flag.flip();
		assertTrue(flag.isTrue() && flag.g() && flag.v() && flag.value());
		// getSetFalse returns the value before clearing it: true now and false on the next call,
		// and getSetTrue likewise returns the old false.
		assertTrue(flag.getSetFalse());
		assertFalse(flag.getSetFalse());
		assertFalse(flag.getSetTrue());
		flag.setFalse("closing");
		flag.setTrue("opening");
		// Each labelled setter records its label as the source for the value it sets, so reset
		// replaces closing as falseSource. The unlabelled s(true) leaves trueSource at opening, as
		// the printed text below shows.
		flag.setNewValue(false, "reset");
		flag.s(true);
		assertTrue(flag.get());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			flag.showSources();
		} finally {
			System.setOut(out);
		}
		assertEquals("trueSource: opening" + System.lineSeparator() + "falseSource: reset" + System.lineSeparator(), printed.toString());
	}
}
