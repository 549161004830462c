/*
 * A command-line check that prints a fixed sentence, then prints it again after each U+2019 right
 * single quotation mark is replaced with an ASCII apostrophe.
 */
package com.teltara.core.util;

public class TestStringReplace {
	private static final String TEXT = "This concatenated word isn't being counted correctly";

	public static void main(String[] args) {
		TestStringReplace test = new TestStringReplace();
		test.convertUnicodeApostrophe(TEXT);
	}

	public void convertUnicodeApostrophe(String in) {
		System.out.println("before: " + in);
		in = in.replaceAll("\u2019", "'");
		System.out.println("after:  " + in);
	}
}
