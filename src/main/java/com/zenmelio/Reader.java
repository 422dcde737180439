/*
 * Tag-reader API of the module library that com.norrilin.ZenmeLioReader drives. Tag batches and
 * status texts come out through Eobject() as DataEvents whose source is an
 * SLBthReader.SLBTagsInvenInfo or a String. The module's own protocol is not part of this tree,
 * so create() has no reader to hand out and fails with a ReaderCommException.
 */
package com.zenmelio;

import com.communication.inf.Communication;
import com.norrilin.Custom;
import com.norrilin.EventSourceObject;
import com.norrilin.ReaderType;

public abstract class Reader {

	public enum Region {
		NA, EU, KR, PRC
	}

	public static class GpioPin {
		public final int id;
		public final boolean high;

		public GpioPin(int id, boolean high) {
			this.id = id;
			this.high = high;
		}
	}

	public static Reader create(Communication comm, ReaderType.ReaderTypeE type) throws ReaderException {
		throw new ReaderCommException("No module driver for " + type + " at " + comm.Comm_GetParam("URI"));
	}

	public abstract void destroy();

	public abstract void connect() throws ReaderException;

	public abstract void paramSet(String key, Object value) throws ReaderException;

	public abstract Object paramGet(String key) throws ReaderException;

	public abstract EventSourceObject Eobject();

	public abstract void writeTag(TagFilter filter, TagData data) throws ReaderException;

	public abstract void killTag(TagFilter filter, Gen2.Password password) throws ReaderException;

	public abstract void lockTag(TagFilter filter, TagLockAction action) throws ReaderException;

	public abstract byte[] readTagMemBytes(TagFilter filter, int bank, int byteAddress, int byteCount)
			throws ReaderException;

	public abstract short[] readTagMemWords(TagFilter filter, int bank, int wordAddress, int wordCount)
			throws ReaderException;

	public abstract void writeTagMemWords(TagFilter filter, int bank, int wordAddress, short[] data)
			throws ReaderException;

	public abstract void writeTagMemBytes(TagFilter filter, int bank, int byteAddress, byte[] data)
			throws ReaderException;

	public abstract TagReadData[] read(long duration) throws ReaderException;

	public abstract GpioPin[] gpiGet() throws ReaderException;

	public abstract void gpoSet(GpioPin[] pins) throws ReaderException;

	public abstract void StartTagEvent__() throws ReaderException;

	public abstract void EndTagEvent__() throws ReaderException;

	public abstract Custom.CustomResult CustomCmd__(TagFilter filter, Custom.CustomCmdType type,
			Custom.CustomPara para) throws ReaderException;
}
