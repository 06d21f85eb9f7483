package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.utils.Array;

/** A queue with a maximum capacity. Add new items to front and older items fall off the end.
 * 
 * @param <T> the type of item the queue takes */
public class RecentItemQueue<T> extends Array<T> {

	/**
	 * Capacity is fixed at size; pushFront never grows the backing array.
	 */
	public RecentItemQueue(int size, Class<T> clazz) {
		super(false, size, clazz);
	}

	/**
	 * Example: capacity 3 holding [A,B,C]; pushing D gives [D,A,B] and C is dropped. Each push
	 * shifts every item.
	 */
	public void pushFront(T next) {
		final T[] items = this.items;

		// increment count up to max
		size = Math.min(size + 1, items.length);

		// start at end, work way up to front
		for (int i = size - 1; i > 0; i--) {
			items[i] = items[i - 1];
		}

		// place the newest item at the front
		items[0] = next;
	}

}
