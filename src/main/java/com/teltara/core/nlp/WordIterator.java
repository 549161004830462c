/*
 * Walks the words of a text with a java.text.BreakIterator, after rewriting periods to spaces and
 * dropping the word part before a line-ending hyphen. Each segment between boundaries is tested by
 * a WordDefinition. Rejected segments are skipped, and when isWhitespace accepts them they are
 * appended to whitespace, which getSkipped exposes. One word is read ahead into cache, starting in
 * the constructor. getWords wraps construction in an Iterable.
 */
package com.teltara.core.nlp;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Iterates over the words of a text.
 * example usage: 
 * 
 * for (String word : WordIterator.getWords("Hello World"))
 * 	System.out.println(word);
 * 
 */
public class WordIterator implements Iterator<String>
{
	private static final Logger logger = Logger.getLogger(WordIterator.class);	
	
	private String input;
	
	private BreakIterator boundary;
	
	private int start, end;
	private String cache;

	private String whitespace;
	private String cache2;
	
	private WordDefinition wordDefinition;

		
	
	public WordIterator(String input)
	{
		this(input, null, HAS_LETTER);
	}
	
	public WordIterator(String input, WordDefinition worddef)
	{
		this(input, null, worddef);
	}
	
	public WordIterator(String input, Locale locale, WordDefinition worddef)
	{
		this.input = input;
		
		// replace . with spaces but leave , in
		this.input = this.input.replace('.',' ');
		
		// drop word fragments ending in a hyphen at the end of a line
		this.input = this.input.replaceAll("\\w+-+\\s*\\n", "\n");
		
		this.wordDefinition = worddef;
		boundary = locale == null ?
			BreakIterator.getWordInstance() :
			BreakIterator.getWordInstance(locale);
		boundary.setText(this.input);
		// first() returns 0, so the first call to cacheNextWord2 starts its segment at the
		// beginning of the text.
		end = boundary.first();
		cacheNextWord();
	}
	
	private void cacheNextWord()
	{
		// Cleared only when a new word is looked up, so in a for-each loop getSkipped, called
		// after next(), gives the separators before the word just returned, such as the comma and
		// space before "world" in "Hello, world".
		whitespace = "";
		cacheNextWord2();
	}
	private void cacheNextWord2()
	{
		if (cache2 != null)
		{
			cache = cache2;
			cache2 = null;
			whitespace += '-';
			return;
		}
		

		start = end;
		end = boundary.next();
		if (end == BreakIterator.DONE)
			cache = null;
		else
			cache = input.substring(start,end);
		
		// Non-word segments are skipped by recursing with the boundary already advanced, until a
		// word is found or DONE ends the text.
		if (cache != null && ! wordDefinition.isWord(cache))
		{
			if (wordDefinition.isWhitespace(cache))
			{
				whitespace += cache;
			}
			cacheNextWord2();
		}
	}
	
	public boolean hasNext()
	{
		if (cache == null)
			cacheNextWord();
		
		if (cache != null)
			return true;
		else
			return false;
	}
	
	public String next()
	{
		if (cache == null)
			cacheNextWord();
		
		if (cache == null)
			throw new NoSuchElementException();
		
		String result = cache;
		cache = null;
		return result;
	}

	public String getSkipped()
	{
		return whitespace;
	}
	
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public static final Pattern has_letter = Pattern.compile(".*\\w.*");
	
	public static final WordDefinition HAS_LETTER = new WordDefinition()
	{
		public boolean isWord(String word)
		{
			return has_letter.matcher(word).matches();
		}

		public boolean isWhitespace(String word)
		{
			// The exact complement of isWord, so every skipped segment is recorded.
			return ! has_letter.matcher(word).matches();
		}
	};
	

	interface WordDefinition
	{
		public boolean isWord(String word);
		// if not a word, whether it is collected as skipped whitespace
		public boolean isWhitespace(String word);
	}
	
	public static Iterable<String> getWords(final String input)
	{
		
		logger.debug("getWords() " + input);
		
		return getWords(input, null, HAS_LETTER);
	}

	public static Iterable<String> getWords(final String input, final WordDefinition wordDefinition)
	{
		logger.debug("getWords() " + input + " " + wordDefinition);
		
		return getWords(input, null, wordDefinition);
	}

	public static Iterable<String> getWords(final String input, final Locale locale, final WordDefinition wordDefinition)
	{
		logger.debug("getWords() " + input + " " + locale + " " + wordDefinition);		
		
		// Each iterator() call builds a new WordIterator, so the result can be looped more than
		// once, and each pass repeats the text preprocessing.
		return new Iterable<String>() {
			public Iterator<String> iterator()
			{
				return new WordIterator(input, locale, wordDefinition);
			}
		};
	}
}
