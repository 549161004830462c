/*
 * A one-method predicate: select returns true for each item to keep.
 */
package com.teltara.core.util;

public interface Filter<X> {
	public boolean select(X item);
}
