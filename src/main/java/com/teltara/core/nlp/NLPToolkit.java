/*
 * Splits text into paragraphs at runs of newlines with only whitespace between them, then splits
 * each paragraph into sentences using Dutch sentence rules; paragraphs with no sentences are
 * dropped.
 */
package com.teltara.core.nlp;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public abstract class NLPToolkit {

	public static Collection<Collection<String>> getParagraphs(String text) {
		Collection<Collection<String>> result = new ArrayList<>();
		for (String par : text.split("\\n+\\s*\\n+"))
		{
			Collection<String> sentences = getSentences(par);
			if (! sentences.isEmpty())
				result.add(getSentences(par));
		}
		return result;
	}
	
	public static Collection<String> getSentences(String text) {
		Collection<String> result = new ArrayList<>();
		
		BreakIterator bi = BreakIterator.getSentenceInstance(new Locale("nl"));
		// Semicolons become periods only for boundary detection; the replacement keeps the length,
		// so the offsets still index the original text used by substring.
		bi.setText(text.replace(';', '.'));
		int start = 0;
		int end = 0;
		while ((end=bi.next()) != BreakIterator.DONE) {
			String frag = text.substring(start, end);
			frag = frag.replace('\n', ' ');
			if (! frag.trim().equals("")) 
				result.add(frag);
			
			start = end;
		}

		return result;
	}
	
}
