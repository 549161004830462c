/*
 * Tests three helpers in the util package. NaturalComparator is tried with a comparable, a
 * non-comparable and mismatched types. SaxDoneException is thrown from a SAX handler to stop
 * parsing early. TestStringReplace.convertUnicodeApostrophe is run while System.out is redirected
 * into a buffer so its printed text can be compared.
 */
package com.teltara.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UtilTest {

	/** Comparable to anything: it orders itself before every other object. */
	private static class First implements Comparable<Object> {
		/**
		 * Returning -1 for every argument makes the fallback visible: its sign flips only when
		 * this object is passed second.
		 */
		public int compareTo(Object o) {
			return -1;
		}
	}

	@Test
	public void naturalComparatorFallsBackToTheSecondObjectWithItsSignReversed() {
		NaturalComparator comparator = new NaturalComparator();
		Object plain = new Object();
		First first = new First();
		assertEquals(-1, comparator.compare(first, plain));
		// A plain Object is not Comparable, so the comparator uses first.compareTo(plain), which
		// is -1, and negates it to 1.
		assertEquals(1, comparator.compare(plain, first));
		assertTrue(comparator.compare("a", "b") < 0);
		// No pair has a first object that accepts the second: two plain Objects, a plain Object
		// against a String, and a String against an Integer each end in ClassCastException.
		for (Object[] pair : new Object[][] {{plain, new Object()}, {plain, "b"}, {"a", 1}}) {
			try {
				comparator.compare(pair[0], pair[1]);
				fail(Arrays.toString(pair));
			} catch (ClassCastException e) {
			}
		}
	}

	@Test
	public void saxDoneExceptionEndsTheParseEarly() throws Exception {
		List<String> seen = new ArrayList<>();
		DefaultHandler handler = new DefaultHandler() {
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SaxDoneException {
				seen.add(qName);
				// Throwing from startElement at b aborts the parse, so c is never reported and
				// parse ends with this exception instead of returning.
				if (qName.equals("b"))
					throw new SaxDoneException();
			}
		};
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream("<a><b/><c/></a>".getBytes()), handler);
			fail();
		} catch (SaxDoneException e) {
			// The exception carries the fixed message "Done!" when built with no arguments.
			assertEquals("Done!", e.getMessage());
		}
		assertEquals(Arrays.asList("a", "b"), seen);
	}

	@Test
	public void convertUnicodeApostrophePrintsTheTextBeforeAndAfter() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			new TestStringReplace().convertUnicodeApostrophe("isn\u2019t it\u2019s");
		} finally {
			System.setOut(out);
		}
		// Each curly apostrophe is replaced by an ASCII one, and "after:" carries two spaces so
		// both lines of text start in the same column.
		String n = System.lineSeparator();
		assertEquals("before: isn\u2019t it\u2019s" + n + "after:  isn't it's" + n, buffer.toString());
	}
}
