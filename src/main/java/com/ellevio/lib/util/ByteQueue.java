/*
 * Holds bytes in a circular buffer: enqueue writes at the tail, dequeue and remove advance the
 * front, and the find and peek methods read stored data without consuming it. Front equal to tail
 * means empty, so enqueue never lets the tail land on the front; when a write would reach it,
 * resize grows the array in 8192-byte steps and keeps the stored order. Positions are raw array
 * indexes, not offsets from the front, and all public methods but next synchronize on the queue.
 */
package com.ellevio.lib.util;

import com.ellevio.lib.diagnostics.ATLog;

public class ByteQueue {
	
	private static final String TAG = ByteQueue.class.getSimpleName();
	
	private static final boolean DEBUG = false;

	private static final int DEFAULT_QUEUE_SIZE = 8192;

	private byte[] mData;
	private int mTail;
	private int mFront;
	
	public ByteQueue() {

		mData = new byte[DEFAULT_QUEUE_SIZE];
		mTail = 0;
		mFront = 0;

	}
	
	public synchronized int getSize() {

		return mData.length;

	}

	public synchronized int getFront() {

		return mFront;

	}

	public synchronized int getTail() {

		return mTail;

	}
	
	public synchronized int getCount() {

		return getCount(mFront, mTail);

	}
	
	/**
	 * Counts from front up to tail, wrapping past the array end: with size 8192, front 8000 and
	 * tail 100 this gives 8192+100-8000 = 292.
	 */
	public synchronized int getCount(int front, int tail) {

		if (front <= tail) {

			return tail - front;

		} 

		return mData.length + tail - front;

	}

	public int next(int index) {

		return (index % mData.length);

	}
	
	public synchronized boolean isRange(int pos) {
		
		if (mFront <= mTail) {

			return (mFront <= pos) && (pos < mTail);

		} 

		return ((pos >= 0) && (pos < mTail)) || 
				((mFront <= pos) && (pos < mData.length));
	
	}

	/**
	 * Checks an end index, not a count: it must lie after the front and no further than the tail,
	 * so it may equal the tail but never the front.
	 */
	public synchronized boolean isLength(int length) {
		
		if (mFront <= mTail) {

			return (mFront < length) && (length <= mTail);

		} 

		return ((length >= 0) && (length <= mTail)) || 
				((mFront < length) && (length < mData.length));
	
	}

	public synchronized void enqueue(byte[] data) {
		
		enqueue(data, 0, data.length);
		
	}

	/**
	 * Picks one of five cases from where the tail sits relative to the front and whether the write
	 * reaches the array end or the front. A write that would end exactly on the front also
	 * resizes, because front equal to tail would read as empty.
	 */
	public synchronized void enqueue(byte[] data, int offset, int length) {

		int endPos = mTail + length;
		
		if (mFront <= mTail) {

			if (endPos < mData.length) {

				/**
				 * 1. once 
				 *       H
				 * --------------
				 * |      |     |
				 * --------------
				 *   (T),0       size
				 */

				System.arraycopy(data, offset, mData, mTail, length);

			} else {

				if (endPos%mData.length < mFront) {

					/**
					 * 2. once 
					 *        H
					 * --------------
					 * |---|        |
					 * --------------
					 *      0    T size
					 */

					int partLen1 = mData.length - mTail;
					int partLen2 = length - partLen1;

					System.arraycopy(data, offset, mData, mTail, partLen1);
					System.arraycopy(data, offset + partLen1, mData, 0, partLen2);

				} else {

					/**
					 * 3. extend
					 *       H
					 * --------------
					 * |      |-----|
					 * --------------
					 *   (T),0     size
					 */

					resize(length);

					// the grown buffer always has room after the tail
					System.arraycopy(data, offset, mData, mTail, length);

				}

			}

		} else {

			if (endPos < mFront) {

				/**
				 * 4. once (if tail + new length < front)
				 *          T,H
				 * --------------
				 * |----|       |
				 * --------------
				 *  0       size
				 */
				
				System.arraycopy(data, offset, mData, mTail, length);
		
			} else {
				
				/**
				 * 5. extend
				 *          T,H
				 * --------------
				 * |-----|------|
				 * --------------
				 *  0       size
				 */
				
				resize(length);
				
				System.arraycopy(data, offset, mData, mTail, length);
				
			}

		}

		mTail = (mTail + length)%mData.length;

	}
	
	public synchronized byte[] dequeue(int length) {
		
		return dequeue(mFront, length);
		
	}

	/**
	 * The second argument is an end index, not a count; the bytes from pos up to it are returned
	 * and the front moves to that end. With size 8192, front 8000, tail 100, pos 8100 and end 50,
	 * it copies 92 bytes from the top and 50 from index 0, 142 in all. Bad input gives null.
	 */
	public synchronized byte[] dequeue(int pos, int length) {
		
		byte[] data = null;

		if (!isRange(pos)) {

			ATLog.e(TAG, "ERROR. dequeue(%d, %d) - Failed to invalid position [%d, %d, %d]", pos, length, mFront, mTail, getCount());

			return data;

		} 
		
		if (!isLength(length)) {

			ATLog.e(TAG, "ERROR. dequeue(%d, %d) - Failed to invalid length [%d, %d, %d]", pos, length, mFront, mTail, getCount());

			return data;

		} 
		
		data = new byte[getCount(pos, length)];

		if (mFront <= mTail) {

			System.arraycopy(mData, pos, data, 0, data.length);

		} else {

			if (((pos >= mFront) && (pos < mData.length)) && 
					((length >= mFront) && (length < mData.length))) {

				System.arraycopy(mData, pos, data, 0, data.length);

			} else if (((pos >= mFront) && (pos < mData.length)) && 
					((length >= 0) && (length <= mTail))) {

				int partLen1 = mData.length - pos;
				int partLen2 = data.length - partLen1; 

				System.arraycopy(mData, pos, data, 0, partLen1);
				System.arraycopy(mData, 0, data, partLen1, partLen2);

			} else if (((pos >= 0) && (pos < mTail)) && 
					((length >= 0) && (length <= mTail))) {

				System.arraycopy(mData, pos, data, 0, data.length);

			} else {

				ATLog.e(TAG, "ERROR. dequeue(%d, %d) - Failed to copy data [%d, %d, %d]", pos, length, mFront, mTail, getCount());

				data = null;

			}

		}

		if (data != null) {

			mFront = (pos + data.length)%mData.length;

		}

		return data;

	}
	
	public synchronized boolean remove(int length) {
		
		if (!isLength(length)) {

			ATLog.e(TAG, "ERROR. remove(%d) - Failed to invalid length [%d, %d, %d]", length, mFront, mTail, getCount());

			return false;

		} 
		
		// As with dequeue, the argument becomes the new front index rather than a number of bytes
		// to drop.
		mFront = length%mData.length;
		
		return true;
		
	}
	
	public synchronized void clear() {
		
		mTail = 0;
		mFront = 0;
		
	}
	
	public synchronized int findPattern(byte[] pattern) {
		
		return findPattern(pattern, mFront);
		
	}
	
	/**
	 * For each candidate first byte found at or after pos, compares the rest of the pattern with
	 * wrap-around and fails on reaching the tail. The scan steps forward one index at a time,
	 * wrapping at the array end, until it leaves the stored data, then returns -1. The pattern
	 * must hold at least one byte.
	 */
	public synchronized int findPattern(byte[] pattern, int pos) {

		int availablePos = -1;

		while (isRange(pos)) {

			availablePos = indexOf(mData, pattern[0], pos);

			if (isRange(availablePos)) {

				boolean result = true;
				
				for (int i = 0; i < pattern.length; i++) {

					int index = (availablePos + i)%mData.length;
					
					if ((index == mTail) || (pattern[i] != mData[index])) {
						
						result = false;
						
						break;
						
					}

				}

				if (result) {
					
					return availablePos;

				}

			}
			
			/**
			 * have to next position
			 */
			
			pos++;
			pos %= mData.length;
			
			/**
			 * check new range
			 */
			
			if (!isRange(pos)) {
				
				return -1;
				
			} 

		} 

		return availablePos;

	}

	public synchronized int peekFront() {
		
		return peek(mFront);
		
	}
	
	/**
	 * Returns the byte as 0..255, and also 0 for an index outside the stored data.
	 */
	public synchronized int peek(int pos) {

		if (!isRange(pos)) {

			return 0;

		}

		return mData[pos]&0xFF;

	}
	
	public synchronized int findByte(byte ch) {
		
		return findByte(ch, mFront);
		
	}

	public synchronized int findByte(byte ch, int offset) {

		if (!isRange(offset)) {

			return -1;

		}

		int availablePos = indexOf(mData, ch, offset);

		// When the data wraps and the search began in the upper segment, a miss up to the array
		// end is retried from index 0.
		if ((availablePos < 0) && (mFront > mTail) && (offset >= mFront)) {

			availablePos = indexOf(mData, ch, 0);

		}

		if (isRange(availablePos)) {

			return availablePos;

		}

		return -1;

	}

	private synchronized int indexOf(byte[] data, byte ch, int offset) {

		for (int i = offset; i < data.length; i++) {

			if (data[i] == ch) {

				return i;

			}

		}

		return -1;

	}

	/**
	 * Grows by the next multiple of 8192 above length, so length 100 adds 8192 and 9000 adds
	 * 16384. Unwrapped data keeps its indexes. When wrapped, the upper segment moves up by the
	 * added size and the front follows, so the gap after the tail widens by more than length.
	 */
	private synchronized void resize(int length) {

		byte[] temp = null;
		
		int sizeUp = ((length/DEFAULT_QUEUE_SIZE)+1)*DEFAULT_QUEUE_SIZE;

		temp = new byte[mData.length + sizeUp];

		if (mFront <= mTail) {

			if (mTail - mFront > 0) {

				System.arraycopy(mData, mFront, temp, mFront, mTail - mFront);

			}

		} else {

			System.arraycopy(mData, 0, temp, 0, mTail);

			System.arraycopy(mData, mFront, temp, (mFront + sizeUp), (mData.length - mFront));

			mFront += sizeUp;

		}

		mData = temp;

	}
	
}
