package com.teltara.core.util;

import java.util.Comparator;

public class NaturalComparator implements Comparator<Object> {
	public int compare(Object o1, Object o2) throws ClassCastException {
		return naturalCompare(o1, o2);
	}

	/**
	 * Tries o1's own compareTo first, then o2's with its sign reversed. Any exception from either is
	 * swallowed, so only ClassCastException ever escapes.
	 */
	public final static int naturalCompare(Object o1, Object o2) throws ClassCastException {
		if (o1 instanceof Comparable) {
			try {
				return ((Comparable<Object>) o1).compareTo(o2);
			} catch (Exception e) {
			}
		}
		if (o2 instanceof Comparable) {
			try {
				return -((Comparable<Object>) o2).compareTo(o1);
			} catch (Exception e) {
			}
		}
		throw new ClassCastException("Cannot compare " + o1 + " to " + o2);
	}
}
