/*
 * Callback interface that receives one batch of TagReadData objects in a single call.
 */
package com.norrilin;

public interface DataListener {
	void ReadData(TagReadData[] tags);
}
