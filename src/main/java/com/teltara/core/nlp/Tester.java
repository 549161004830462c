/*
 * Reads a fixed text file line by line, prints it, then prints each paragraph from
 * NLPToolkit.getParagraphs as a p element with each sentence after a br tag.
 */
package com.teltara.core.nlp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collection;

public class Tester {
	
	public static void main(String[] args) throws Exception
	{
		BufferedReader br = new BufferedReader(new FileReader("d:\\tmp\\test.txt"));
		String text = "";
		String line;
		try (br) {
			while ((line=br.readLine()) != null)
				text += line + '\n';
		}
		
		System.out.println(text);
		System.out.println("\n-------\n");
		for (Collection<String> par : NLPToolkit.getParagraphs(text))
		{
			System.out.println("<p>");
			for (String sentence : par)
				System.out.println(" <br/> " + sentence);
			System.out.println("</p>");
		}
	}
}
