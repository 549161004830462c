/*
 * Splits the input once with a regex and yields only the pieces a WordDefinition accepts. It looks
 * one piece ahead in cache, so hasNext can tell whether a word remains.
 */
package com.teltara.core.nlp;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public class WordBreakIterator implements Iterator<String>
{	
	private String[] words;
	
	private int i;
	
	private String cache;

	private WordDefinition wordDef;
	
	/**
	 * A single-character class, so consecutive separators yield empty pieces: "a, b" splits into
	 * "a", "", "b", and HAS_LETTER drops the empty one.
	 */
	private static final String DEFAULT_SEPS = "[ \\n\\r\\?\\!\\,\\.\"\\t(){};:<>`~\\[\\]|#$%^&*/\\\\]";
	
	public WordBreakIterator(String input)
	{
		this(input, DEFAULT_SEPS, HAS_LETTER);
	}
	
	public WordBreakIterator(String input, String pattern, WordDefinition wordDef)
	{
		this.wordDef = wordDef;

		words = input.split(pattern);
		i = 0;
	}
	
	private void cacheNextWord()
	{
		if (cache != null)
			return;
		
		if (i < words.length)
			cache = words[i++];
		
		// Rejected pieces are skipped by calling again with cache cleared, until a word is found
		// or words runs out.
		if (cache != null && ! wordDef.isWord(cache))
		{
			cache = null;
			cacheNextWord();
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

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * \w also matches digits and underscores, so "42" or "_" count as words.
	 */
	public static final Pattern has_letter = Pattern.compile(".*\\w.*");
	public static final WordDefinition HAS_LETTER = new WordDefinition()
	{
		public boolean isWord(String word)
		{
			return has_letter.matcher(word).matches();
		}
	};
	

	interface WordDefinition
	{
		public boolean isWord(String word);
	}
}
