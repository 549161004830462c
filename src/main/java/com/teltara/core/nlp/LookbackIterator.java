/*
 * Wraps an iterator and keeps its most recent items in a caller-supplied array used as a ring
 * buffer, so getPrevious can reach back up to cachesize - 1 items.
 */
package com.teltara.core.nlp;

import java.util.Iterator;

/**
 * A wrapper around an Iterator that allows access to current and preceding items.
 * 
 */
public class LookbackIterator<T> implements Iterator<T>
{
	private T[] cache;
	private Iterator<T> iterator;
	
	private int i;
	
	public final int cachesize;
	
	public LookbackIterator(Iterator<T> iterator, T[] cache)
	{
		this.iterator = iterator;
		this.cache = cache;
		
		// Index of the slot holding the current item; it is -1 until the first next() call, which
		// moves it to 0.
		this.i = -1;
		
		this.cachesize = cache.length;
	}
	
	public T[] getCache()
	{
		return cache;
	}
	
	public T getCurrent()
	{
		return getPrevious(0);
	}
	
	public T getPrevious()
	{
		return getPrevious(1);
	}
	public T getPrevious(int offset)
	{
		if (offset < 0 || offset >= cachesize)
			throw new IllegalArgumentException("offset has to be >=0 and <cachesize");
		
		int j = i-offset;
		// Wraps around the ring: with cachesize 3 and i at 0, offset 1 gives j = -1, which becomes
		// slot 2.
		if (j < 0)
			j+=cachesize;
		
		return cache[j];
	}

	public boolean hasNext()
	{
		return iterator.hasNext();
	}

	public T next()
	{
		T result = iterator.next();
		
		if (++i >= cachesize)
			i = 0;
		
		cache[i] = result;
		return result;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
