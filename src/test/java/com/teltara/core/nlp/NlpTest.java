/*
 * Checks the text-splitting helpers in this package with Dutch sample text: Tester as a program
 * run in a child JVM, paragraph and sentence splitting, two word iterators, and a look-back
 * iterator. Tester reads its input from a fixed relative path, so its test writes that file into a
 * temporary folder and starts the child there. The other tests call the helpers directly and
 * compare whole lists, so any change in a piece's trailing whitespace breaks them.
 */
package com.teltara.core.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.teltara.core.ChildJvm;

public class NlpTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Drains any Iterable into a list so a whole word sequence can be compared in one assertion.
	 */
	private static List<String> list(Iterable<String> words) {
		List<String> result = new ArrayList<>();
		words.forEach(result::add);
		return result;
	}

	@Test
	public void testerPrintsParagraphsAndSentencesOfTheFile() throws Exception {
		File dir = folder.getRoot();
		// The file name is one name inside the temporary folder, matching the relative path Tester
		// opens from its working directory.
		Files.writeString(new File(dir, "d:\\tmp\\test.txt").toPath(), "Een zin. Nog een\nzin.\n\nTweede alinea.\n");
		ChildJvm run = ChildJvm.run(dir, Tester.class.getName());
		assertEquals(run.output, 0, run.exitCode);
		// The raw text is echoed first; after a dashed separator each paragraph becomes a p block
		// with one br line per sentence, the line break in "Nog een\nzin." turned into a space.
		assertTrue(run.output, run.output.startsWith("Een zin. Nog een\nzin.\n\nTweede alinea.\n"));
		assertTrue(run.output, run.output.endsWith("-------\n\n<p>\n <br/> Een zin. \n <br/> Nog een zin.\n</p>\n"
				+ "<p>\n <br/> Tweede alinea. \n</p>\n"));
	}

	@Test
	public void paragraphsSplitAtBlankLinesAndSentencesAtSemicolons() {
		// The whitespace-only line still breaks the paragraph, ";" ends a sentence like ".", and
		// each sentence keeps its trailing space except the last in a paragraph.
		Collection<Collection<String>> paragraphs = NLPToolkit.getParagraphs("Eerst; Dan\nlater. Klaar.\n \n\nNieuw.\n\n\n");
		assertEquals(Arrays.asList(Arrays.asList("Eerst; ", "Dan later. ", "Klaar."), Arrays.asList("Nieuw.")),
				new ArrayList<>(paragraphs));
		// Text of only spaces and line breaks yields no sentences at all.
		assertTrue(NLPToolkit.getSentences(" \n ").isEmpty());
	}

	@Test
	public void wordIteratorSkipsNonWordsAndDropsHyphenatedLineEnds() {
		// "af-\ngebroken" yields only "gebroken": the part before the hyphenated line end is
		// dropped, and "maar.klaar" splits at the period.
		assertEquals(Arrays.asList("Dit", "is", "gebroken", "maar", "klaar"),
				list(WordIterator.getWords("Dit is af-\ngebroken, maar.klaar")));
		assertEquals(Arrays.asList("heel", "goed"), list(WordIterator.getWords("heel\ngo-\n goed")));

		WordIterator words = new WordIterator("Hallo, wereld");
		assertEquals("Hallo", words.next());
		// getSkipped returns the non-word text passed over just before the last word returned:
		// nothing before "Hallo", ", " before "wereld".
		assertEquals("", words.getSkipped());
		assertEquals("wereld", words.next());
		assertEquals(", ", words.getSkipped());
		assertFalse(words.hasNext());
	}

	@Test
	public void wordBreakIteratorSplitsAtSeparatorsAndSkipsTokensWithoutWords() {
		// The inner hyphen of "drie-vier" is kept, while the lone "--" has no letters or digits
		// and is dropped.
		assertEquals(Arrays.asList("een", "twee", "drie-vier", "5"),
				list(() -> new WordBreakIterator("een,  twee...(drie-vier) -- 5!")));
		// With "|" as the only separator the space stays inside "a b", and HAS_LETTER drops "--".
		assertEquals(Arrays.asList("a b", "c"), list(() -> new WordBreakIterator("a b|c|--", "\\|", WordBreakIterator.HAS_LETTER)));
	}

	@Test
	public void lookbackIteratorReadsBackThroughItsRingBuffer() {
		// The three-slot array is the ring buffer: after 1, 2, 3, 4 it holds 4, 3 and 2, since 4
		// overwrote 1.
		LookbackIterator<Integer> it = new LookbackIterator<>(Arrays.asList(1, 2, 3, 4).iterator(), new Integer[3]);
		while (it.hasNext())
			it.next();
		assertEquals(Integer.valueOf(4), it.getCurrent());
		assertEquals(Integer.valueOf(3), it.getPrevious());
		assertEquals(Integer.valueOf(2), it.getPrevious(2));
		// Offset -1 is negative, and offset 3 would reach 1, which is no longer in the ring.
		for (int offset : new int[] {-1, 3}) {
			try {
				it.getPrevious(offset);
				fail("offset " + offset);
			} catch (IllegalArgumentException e) {
			}
		}
	}
}
