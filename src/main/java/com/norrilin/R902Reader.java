/*
 * Drives a tag reader through an r902Command object, which builds command frames, sends them and
 * decodes the replies. Every operation follows the same path: it builds a frame with
 * Build_ToOp_Cmds, sends it through a fresh R902DataCmdReturn and wraps the reply bytes in a typed
 * decoder. InitMrdr, or InitUpdate for flash mode, must run before anything else, because it
 * creates r902cmd, opens the link and registers the parameter table. Later calls read values from
 * that table, such as the command timeout and the access password. Some settings are not read back
 * from the device: the write mode, the inventory filter, the antennas in use, the last region and
 * the amplifier state. These live in fields that the parameter actions share.
 */
package com.norrilin;

import com.communication.inf.Communication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class R902Reader extends Reader {
	/**
	 * Owns the link and builds every frame. It is null until InitMrdr or InitUpdate runs, so all
	 * other methods depend on one of them having run first.
	 */
	r902Command r902cmd;
	int power_;
	/**
	 * Reader model chosen at init. It selects the power range and port list, and it decides
	 * whether the antenna plan and the connected-port query talk to hardware.
	 */
	private ReaderType.ReaderTypeE type_;
	private String path_;
	r902Command.R902_RegionE rre;
	/**
	 * Region last sent by the Reader_Region_Id setter. The getter returns it when the device
	 * reports a Custom region.
	 */
	r902Command.R902Region lastrreg;
	/**
	 * Inventory filter handed to every read__ call. Null means the inventory runs without a
	 * filter.
	 */
	r902Command.R902Filter r902filter = null;
	/**
	 * Write way passed into EPC and memory writes. It starts as WordWrite and changes only through
	 * the Reader_Gen2_WriteMode setter.
	 */
	r902Command.WriteWayE wwe = r902Command.WriteWayE.WordWrite;
	/**
	 * Power limits per model. They must be assigned before InitParams, because addParam takes
	 * their current values as the PowerMax and PowerMin defaults.
	 */
	int Maxpow, Minpow;
	/**
	 * Metadata mask sent with every FetchTag, so each fetched tag carries antenna, frequency, RSSI
	 * and read-count fields.
	 */
	int flag = r902Command.MetadataFlagE.MetadataFlag_AntenaID.value | r902Command.MetadataFlagE.MetadataFlag_Frequency.value
			| r902Command.MetadataFlagE.MetadataFlag_RSSI.value
			| r902Command.MetadataFlagE.MetadataFlag_TagReadCount.value;
	/**
	 * Antennas from the last read plan set on the two-antenna model. The read-plan getter rebuilds
	 * its answer from this list and does not query the device.
	 */
	List<Integer> UseAnts = new ArrayList<Integer>();
	/**
	 * Cached amplifier state. InitMrdr sets it to true, and the Reader_Radio_Power_On setter
	 * compares against it to skip redundant commands.
	 */
	boolean PwEn;
	/**
	 * Port list for the model. It is set in InitMrdr before InitParams because it becomes the
	 * Reader_Antenna_PortList default.
	 */
	int[] ports;
	/**
	 * True after InitUpdate (flash mode) and false after InitMrdr (normal mode).
	 */
	boolean IsUpdate;

	/**
	 * A failure while closing is printed and swallowed, so callers never see a close error.
	 */
	@Override
	public void DisConnect() {
		r902cmd.new R902DataCmdReturn();
		try {
			r902cmd.Close();
		} catch (ReaderException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String[] GetIP_arm7b() throws ReaderException {
		throw new ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, "unsupported");
	}

	@Override
	public GPioPin[] GpioGet_arm7b() throws ReaderException {
		GPioPin[] res = new GPioPin[4];
		// "IOGET" command
		byte[] buf = new byte[5];
		buf[0] = 0x49;
		buf[1] = 0x4F;
		buf[2] = 0x47;
		buf[3] = 0x45;
		buf[4] = 0x54;
		r902cmd.BsTream().Comm_Write(buf, 0, buf.length);
		byte[] recbuf = new byte[6];
		r902cmd.BsTream().Comm_Read(recbuf, 0, recbuf.length);
		// For example, a last byte of 0x05 yields pins 1 and 3 high and pins 2 and 4 low.
		for (int i = 0; i < 4; i++) {
			if (((recbuf[5] >> i) & 0x01) == 1) {
				res[i] = new GPioPin(i + 1, true);
			} else
				res[i] = new GPioPin(i + 1, false);
		}
		return res;
	}

	@Override
	public void SetIP_arm7b(String ip, String submask, String gateway) throws ReaderException {
		throw new ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, "unsupported");
	}

	/**
	 * Puts the device into flash-write mode and does not register parameters. If the first attempt
	 * throws and NetSet is true, the link is reopened before one retry. Otherwise the method waits
	 * a second and retries on the same link. A non-OK status on either retry raises
	 * HardwareAlertException.
	 */
	void InitUpdate(ReaderType.ReaderTypeE type, Communication com) throws ReaderException {
		IsUpdate = true;
		r902cmd = new r902Command();
		path_ = com.Comm_GetAddr();
		type_ = type;
		r902cmd.Init(type, com);
		r902cmd.Open();
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		try {
			// On this first attempt a failure shows up only as a thrown ReaderException, which the
			// catch below handles.
			rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.ReadyWriteFlash));
		} catch (ReaderException e) {
			if (r902cmd.NetSet()) {
				r902cmd.Close();
				r902cmd.Open();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.ReadyWriteFlash));
				if (rdcr.Status() != r902Command.StatusE.OK) {
					throw new HardwareAlertException(ReaderException.ERROR.OPFAILED_EORROR, "WFLASH_ERROR");
				}
			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.ReadyWriteFlash));
				if (rdcr.Status() != r902Command.StatusE.OK) {
					throw new HardwareAlertException(ReaderException.ERROR.OPFAILED_EORROR, "WFLASH_ERROR");
				}
			}
		}
	}

	@Override
	protected void InitMrdr(ReaderType.ReaderTypeE type, Communication com) throws ReaderException {
		IsUpdate = false;
		r902cmd = new r902Command();
		path_ = com.Comm_GetAddr();
		type_ = type;
		r902cmd.Init(type, com);
		r902cmd.Open();
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		try {
			rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.CarrytoProgram));
		} catch (ReaderException e) {
			if (r902cmd.NetSet()) {
				r902cmd.Close();
				r902cmd.Open();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.CarrytoProgram));
			} else
				throw e;
		}
		// These assignments come before InitParams, because the defaults captured there read
		// Maxpow, Minpow and ports.
		PwEn = true;
		if (type_ == ReaderType.ReaderTypeE.MT100_ONEANTS) {
			Maxpow = 2300;
			Minpow = 500;
			ports = new int[] { 1 };
		} else {
			Maxpow = 3300;
			Minpow = 2000;
			ports = new int[] { 1, 2 };
		}
		InitParams();
		// The region is set before the hop table. The region setter also fills lastrreg, which the
		// region getter falls back on.
		paramSet(ParamNames.Reader_Region_Id, Region.RegionE.NA);
		int[] Hopports = { 913750, 914250, 914750, 915250, 915750 };
		paramSet(ParamNames.Reader_Region_HopTable, Hopports);
	}

	@Override
	public boolean GpioSet_arm7b(GPioPin[] state) throws ReaderException {
		boolean status = false;
		// "IOSET" command, pin count, then an (id, level) pair per pin
		byte[] buf = new byte[6 + state.length * 2];
		buf[0] = 0x49;
		buf[1] = 0x4F;
		buf[2] = 0x53;
		buf[3] = 0x45;
		buf[4] = 0x54;
		buf[5] = (byte) state.length;

		for (int i = 0; i < state.length; i++) {
			buf[6 + 2 * i] = (byte) state[i].ID();
			if (state[i].High()) {
				buf[7 + 2 * i] = 0x01;
			} else
				buf[7 + 2 * i] = 0x00;
		}
		r902cmd.BsTream().Comm_Write(buf, 0, buf.length);
		byte[] recbuf = new byte[7];
		// Reads a fixed seven bytes and decodes them with the platform default charset. The method
		// reports success only when that text contains OK.
		r902cmd.BsTream().Comm_Read(recbuf, 0, recbuf.length);
		String res = new String(recbuf);
		if (res.contains("OK"))
			status = true;
		return status;
	}

	@SuppressWarnings("null")
	@Override
	protected void InitTag__(TagFilter target, TagData newtag) throws ReaderException {
		r902Command.R902Filter r902fil = r902cmd.new R902Filter((Gen2.Gen2TagFilter) target);
		int ot = (Integer) paramGet__(ParamNames.Reader_CommandTimeout);
		int pw = (Integer) paramGet__(ParamNames.Reader_Gen2_AccessPassword);
		r902Command.R902PassWord psw = r902cmd.new R902PassWord(pw);
		r902Command.R902OpSendData data = r902cmd.new R902OpSendData(ot, newtag.Epc(), r902fil, null, psw.PassWord(),
				wwe);
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		// Retries until CommandTimeout milliseconds have passed since this moment. With the 1000
		// default, failed attempts repeat for about one second, and the first success breaks out
		// of the loop.
		int now = (int) System.currentTimeMillis();
		OpFailedException opExc = null;
		while ((int) System.currentTimeMillis() - now < ot) {
			try {
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.WriteEPC, data.To_CmdData()));
				break;
			} catch (OpFailedException e) {
				opExc = e;
			}
		}
		// A null Data means no attempt succeeded. The method then rethrows the last
		// OpFailedException, or a generic Failed if the loop never ran, as happens when the
		// timeout is zero or negative.
		if (rdcr.Data() == null) {
			if (opExc == null) {
				throw new OpFailedException(ReaderException.ERROR.UNDEFINE_EORROR, "Failed");
			} else
				throw opExc;
		} else {
			r902cmd.new R902WriteOpRevData(rdcr.Data());
		}
	}

	@SuppressWarnings("null")
	@Override
	protected void KillTag__(TagFilter target, int access) throws ReaderException {
		r902Command.R902Filter r902fil = r902cmd.new R902Filter((Gen2.Gen2TagFilter) target);
		short ot = ((Integer) paramGet__(ParamNames.Reader_CommandTimeout)).shortValue();
		r902Command.R902PassWord psw = r902cmd.new R902PassWord(access);
		r902Command.R902OpSendData data = r902cmd.new R902OpSendData(ot, r902fil, psw.PassWord());
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.KillTag, data.To_CmdData()));
	}

	@Override
	protected void LockTag__(TagFilter target, TagLockAction action) throws ReaderException {
		r902Command.R902Filter r902fil = r902cmd.new R902Filter((Gen2.Gen2TagFilter) target);
		int ot = (Integer) paramGet__(ParamNames.Reader_CommandTimeout);
		int pw = (Integer) paramGet__(ParamNames.Reader_Gen2_AccessPassword);
		r902Command.R902PassWord psw = r902cmd.new R902PassWord(pw);
		Gen2.Gen2LockAction l = (Gen2.Gen2LockAction) action;
		r902Command.R902OpSendData data = r902cmd.new R902OpSendData(ot, r902fil, psw.PassWord(), l.mask, l.action);
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.LockTag, data.To_CmdData()));
	}

	@Override
	protected <E extends Enum<E>> byte[] ReadTagMemBytes__(TagFilter target, E enum0, int arg2, int arg3)
			throws ReaderException {
		throw new ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, "unsupported");
	}

	@SuppressWarnings("null")
	@Override
	protected short[] ReadTagMemWords__(TagFilter target, Gen2.MemBankE Bank, int offset, int count)
			throws ReaderException {
		r902Command.R902Filter r902fil = r902cmd.new R902Filter((Gen2.Gen2TagFilter) target);
		int ot = (Integer) paramGet__(ParamNames.Reader_CommandTimeout);
		int pw = (Integer) paramGet__(ParamNames.Reader_Gen2_AccessPassword);
		r902Command.R902PassWord psw = r902cmd.new R902PassWord(pw);
		r902Command.R902OpSendData data = r902cmd.new R902OpSendData(ot, Bank, offset, count, r902fil, null,
				psw.PassWord());
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		int now = (int) System.currentTimeMillis();
		OpFailedException opExc = null;
		while ((int) System.currentTimeMillis() - now < ot) {
			try {
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.ReadTagMem, data.To_CmdData()));
				break;
			} catch (OpFailedException e) {
				opExc = e;
			}
		}
		if (rdcr.Data() == null) {
			if (opExc == null)
				throw new OpFailedException(ReaderException.ERROR.UNDEFINE_EORROR, "Failed");
			else
				throw opExc;
		} else {
			r902Command.R902ReadMemOpRevData revdat = r902cmd.new R902ReadMemOpRevData(rdcr.Data());
			return revdat.To_UReadData();
		}
	}

	@SuppressWarnings("null")
	@Override
	protected void WriteTagMemWords__(TagFilter target, Gen2.MemBankE Bank, int offset, short[] data)
			throws ReaderException {
		r902Command.R902Filter r902fil = r902cmd.new R902Filter((Gen2.Gen2TagFilter) target);
		int ot = (Integer) paramGet__(ParamNames.Reader_CommandTimeout);
		int pw = (Integer) paramGet__(ParamNames.Reader_Gen2_AccessPassword);
		r902Command.R902PassWord psw = r902cmd.new R902PassWord(pw);
		// Splits each word into two bytes, high byte first: 0x1234 becomes 0x12 then 0x34. The
		// byte array is therefore twice the word count.
		byte[] newdata = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			newdata[2 * i] = (byte) ((data[i] >> 8) & 0xFF);
			newdata[2 * i + 1] = (byte) (data[i] & 0xFF);
		}
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		r902Command.R902OpSendData data_ = r902cmd.new R902OpSendData(ot, Bank, offset, newdata, r902fil, null,
				psw.PassWord(), wwe);
		int now = (int) System.currentTimeMillis();
		OpFailedException opExc = null;
		while ((int) System.currentTimeMillis() - now < ot) {
			try {
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.WriteTagMem, data_.To_CmdData()));
				break;
			} catch (OpFailedException e) {
				opExc = e;
			}
		}
		// Unlike the read path, success here is judged by the reply status rather than by Data.
		// Failure rethrows the last OpFailedException or a generic Failed.
		if (rdcr.Status() != r902Command.StatusE.OK) {
			if (opExc == null)
				throw new OpFailedException(ReaderException.ERROR.UNDEFINE_EORROR, "Failed");
			else
				throw opExc;
		}
	}

	@Override
	protected void GPOSet__(GPioPin[] state__) throws ReaderException {
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		r902Command.R902GPIO io = r902cmd.new R902GPIO(state__);
		rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.SetIO, io.To_CmdData()));
	}

	@Override
	protected GPioPin[] GPIGet__() throws ReaderException {
		r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
		rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetIOStatus));
		r902Command.R902GPIO io = r902cmd.new R902GPIO(rdcr.Data());
		return io.To_ModuleTech_Type();
	}

	EventSourceObject eobject = new EventSourceObject();

	@Override
	public EventSourceObject Eobject() {
		return eobject;
	}

	@Override
	protected boolean StartTagEvent__() throws ReaderException {
		return false;
	}

	@Override
	protected boolean EndTagEvent__() throws ReaderException {
		return false;
	}

	@Override
	protected Custom.CustomResult CustomCmd__(TagFilter target, Custom.CustomCmdType type, Custom.CustomPara data)
			throws ReaderException {
		return null;
	}

	@Override
	protected TagReadData[] read__(long timeout) throws ReaderException {
		List<TagReadData> datas = new Vector<TagReadData>();
		int ot = r902cmd.GetReadTimeout();
		try {
			// Stretches the link read timeout to the inventory duration plus the previous timeout,
			// so the reply to a long search is not cut off. The old value is restored on every
			// return and throw.
			r902cmd.SetReadTimeout((int) (timeout + ot));
			r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
			r902Command.R902InventorySendData invendata = r902cmd.new R902InventorySendData((int) timeout,
					r902filter);
			rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.MuliteTagInventry, invendata.To_CmdData()));
			r902Command.R902InventoryRevData irvd = r902cmd.new R902InventoryRevData(rdcr.Data());
			int nowcommit = 0;
			// For example, if TagCount is 25 and fetches return 10, 10 and 5 tags, nowcommit goes
			// 10, 20, 25 and the loop ends after three FetchTag calls.
			while (irvd.TagCount() > nowcommit) {
				r902Command.R902FetTags ftt = r902cmd.new R902FetTags(flag);
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.FetchTag, ftt.To_CmdData()));
				r902Command.R902TagsInvenInfo infoTags = r902cmd.new R902TagsInvenInfo(rdcr.Data());
				TagReadData[] recdatas = infoTags.ToTagReadData();
				datas.addAll(Arrays.asList(recdatas));
				nowcommit += infoTags.Count();
				try {
					// A 30 ms pause separates consecutive fetch commands.
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (OpFailedException e) {
			// NO_TAG_FOUND is treated as an empty result rather than an error. Every other
			// internal code is rethrown.
			if (e.GetInternalErrorCode() != r902Command.StatusE.NO_TAG_FOUND.value) {
				r902cmd.SetReadTimeout(ot);
				throw e;
			} else {
				r902cmd.SetReadTimeout(ot);
				return new TagReadData[0];
			}
		} catch (ReaderException e) {
			// A link failure restores the read timeout too.
			r902cmd.SetReadTimeout(ot);
			throw e;
		}
		r902cmd.SetReadTimeout(ot);
		return datas.toArray(new TagReadData[0]);
	}

	@Override
	protected <E extends Enum<E>> void WriteTagMemBytes__(TagFilter target, E enum0, int arg2, byte[] arg3)
			throws ReaderException {
		throw new ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, "unsupported");
	}

	@Override
	public void ResetModule_arm7b() throws ReaderException {
		throw new ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, "unsupported");
	}

	/**
	 * Clears the table and registers every parameter with its default and action. The actions
	 * close over this reader's fields and r902cmd, so each get or set either queries the device or
	 * reads the cached fields at the moment it is called.
	 */
	private void InitParams() {
		paramClear();
		addParam(ParamNames.Reader_Version_Software, String.class, null, false, new ReadOnlyAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				// Joins the reply bytes with dots, so a reply of 1, 2, 3 becomes "1.2.3". A
				// one-byte reply is reported as ". . ." followed by that byte. Errors are
				// swallowed and give an empty string, and the finally block restores the read
				// timeout changed to 1000 ms.
				String rec = "";
				int ot = r902cmd.GetReadTimeout();
				r902cmd.SetReadTimeout(1000);
				try {
					r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
					rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetVersion));
					if (rdcr.DataLength() != 1) {
						rec += rdcr.Data()[0];
						for (int i = 1; i < rdcr.DataLength(); i++) {
							rec = rec + "." + rdcr.Data()[i];
						}
					} else {
						rec = ". . ." + rdcr.SData();
					}
				} catch (ReaderException e) {
				} finally {
					r902cmd.SetReadTimeout(ot);
				}
				return rec;
			}
		});
		addParam(ParamNames.Reader_Ipinfo, ReaderIpInfo.class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				return r902cmd.GetUrlAddr();
			}

			@Override
			public Object Set(Object data) throws ReaderException {
				ReaderIpInfo uri = (ReaderIpInfo) data;
				r902cmd.SetUrlAddr(uri);
				return data;
			}
		});
		addParam(ParamNames.Reader_Read_Plan, ReadPlan.class, new SimpleReadPlan(new int[] {}), true,
				new SettingAction() {
					@Override
					public Object Get(Object arg0) throws ReaderException {
						// Reports the cached UseAnts list with the Gen2 protocol and does not
						// query hardware.
						int[] use = r902Command.CollectionTointArray(UseAnts);
						return new SimpleReadPlan(use, TagProtocol.TagProtocolE.Gen2);
					}

					@Override
					public Object Set(Object datas) throws ReaderException {
						// Only the two-antenna model records the antennas in the plan. Other
						// models return the plan unchanged.
						if (type_ == ReaderType.ReaderTypeE.MT200_TWOANTS) {
							SimpleReadPlan simplereadplan = (SimpleReadPlan) datas;
							UseAnts.clear();
							for (int i = 0; i < simplereadplan.Ants().length; i++) {
								UseAnts.add(simplereadplan.Ants()[i]);
							}
							r902Command.R902AntsUse us = r902cmd.new R902AntsUse(simplereadplan.Ants());
							r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.SetAnt, us.To_CmdData());
							return datas;
						} else
							return datas;
					}
				});
		addParam(ParamNames.Reader_Gen2_AccessPassword, Password.class, null, false, new ReadOnlyAction() {
			@Override
			public Object Get(Object o) throws ReaderException {
				// Returns the stored password, or 0 when none has been stored.
				if (null == o)
					return Integer.valueOf(0x00000000);
				return o;
			}
		});
		addParam(ParamNames.Reader_Gpio_InputList, int[].class, null, false, null);
		addParam(ParamNames.Reader_Gpio_OutputList, int[].class, null, false, null);
		addParam(ParamNames.Reader_Version_Hardware, String.class, null, false, null);
		addParam(ParamNames.Reader_Antenna_CheckPort, Boolean.class, null, true, null);
		addParam(ParamNames.Reader_PowerMode, Integer.class, null, true, new SettingAction() {
			// Both actions return null and send nothing.
			@Override
			public Object Get(Object arg0) throws ReaderException {
				return null;
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				return null;
			}
		});
		addParam(ParamNames.Reader_Radio_Temperature, Integer.class, null, false, null);
		addParam(ParamNames.Reader_Antenna_PortList, int[].class, ports, false, null);
		addParam(ParamNames.Reader_Gen2_WriteMode, Gen2.WriteModeE.class, Gen2.WriteModeE.WORD_ONLY, true,
				new SettingAction() {
					@Override
					public Object Get(Object arg0) throws ReaderException {
						// WordWrite maps to WORD_ONLY and any other way maps to BLOCK_ONLY. The
						// setter likewise maps everything except WORD_ONLY to BlockWrite.
						if (wwe == r902Command.WriteWayE.WordWrite) {
							return Gen2.WriteModeE.WORD_ONLY;
						} else
							return Gen2.WriteModeE.BLOCK_ONLY;
					}

					@Override
					public Object Set(Object arg0) throws ReaderException {
						Gen2.WriteModeE writ = (Gen2.WriteModeE) arg0;
						if (writ == Gen2.WriteModeE.WORD_ONLY) {
							wwe = r902Command.WriteWayE.WordWrite;
						} else
							wwe = r902Command.WriteWayE.BlockWrite;
						return arg0;
					}
				});
		addParam(ParamNames.Reader_Radio_WritePower, Integer.class, null, true, new SettingAction() {
			// The read-power and write-power parameters both issue GetRFPower for get and RFPwdSet
			// for set. The code draws no distinction between them.
			@Override
			public Object Get(Object arg0) throws ReaderException {
				r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetRFPower));
				r902Command.R902Power p = r902cmd.new R902Power(rdcr.SData());
				return p.Power();
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				r902Command.R902Power p = r902cmd.new R902Power((Integer) arg0);
				r902cmd.new R902DataCmdReturn().GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.RFPwdSet, p.To_CmdData()));
				return arg0;
			}
		});
		addParam(ParamNames.Reader_Radio_ReadPower, Integer.class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetRFPower));
				r902Command.R902Power p = r902cmd.new R902Power(rdcr.SData());
				return p.Power();
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				r902Command.R902Power p = r902cmd.new R902Power((Integer) arg0);
				r902cmd.new R902DataCmdReturn().GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.RFPwdSet, p.To_CmdData()));
				return arg0;
			}

		});
		addParam(ParamNames.Reader_Read_Filter, TagFilter.class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				// Returns null when no filter is set. Otherwise it converts the stored R902Filter
				// back to the generic filter type.
				if (r902filter == null)
					return null;
				else
					return r902filter.To_ModuleTech_Type();
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				// The value must be a Gen2TagFilter. The converted filter is kept and used by
				// later read__ calls.
				r902filter = r902cmd.new R902Filter((Gen2.Gen2TagFilter) arg0);
				return arg0;
			}
		});
		// The default of 1000 ms is the deadline used by the retrying tag operations.
		addParam(ParamNames.Reader_CommandTimeout, Integer.class, 1000, true, null);
		addParam(ParamNames.Reader_Antenna_ConnectedPortList, int[].class, new int[1], false,
				new ReadOnlyAction() {
					@Override
					public Object Get(Object arg0) throws ReaderException {
						// Only the two-antenna model queries the device. It tests bits of the
						// one-byte reply and lists matches as 1-based port numbers. Other models
						// always report port 1.
						if (type_ == ReaderType.ReaderTypeE.MT200_TWOANTS) {
							r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
							rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetConnetedAnt));
							List<Integer> datas = new ArrayList<Integer>();
							byte data = rdcr.SData();
							for (int i = 0; i < 8; i++) {
								if (((data >> i) & 0x01) == 1) {
									datas.add(i + 1);
								}
							}
							return r902Command.CollectionTointArray(datas);
						} else
							return new int[] { 1 };
					}
				});
		addParam(ParamNames.Reader_Gen2_Session, Gen2.SessionE.class, Gen2.SessionE.Session0, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetCurrentSession));
				// The reply byte is mapped back to a session value by IntConvertToE.
				Gen2.SessionE session = (Gen2.SessionE) Functional.IntConvertToE(Gen2.SessionE.values(), rdcr.SData());
				return session;
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				Gen2.SessionE session = (Gen2.SessionE) arg0;
				byte[] datas = new byte[1];
				// Sends the enum ordinal as one byte, so the order of SessionE values must match
				// the device's numbering.
				datas[0] = (byte) session.ordinal();
				r902cmd.new R902DataCmdReturn().GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.SetSession, datas));
				return arg0;
			}
		});
		addParam(ParamNames.Reader_Region_Id, Region.RegionE.class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				r902Command.R902Region r902region;
				r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetCurrentFrequency));
				r902region = r902cmd.new R902Region(rdcr.SData());
				// When the device reports a Custom region, it cannot name the region, so the
				// getter returns the region last set through this reader.
				if (r902region.Region() != r902Command.R902_RegionE.Custom)
					return r902region.To_ModuleTech_Type();
				else
					return lastrreg.To_ModuleTech_Type();
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				// Sends FrequencySelect and then remembers the region for the Custom fallback
				// above.
				r902Command.R902Region r902region = r902cmd.new R902Region((Region.RegionE) arg0);
				r902cmd.new R902DataCmdReturn().GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.FrequencySelect, r902region.To_CmdData()));
				lastrreg = r902region;
				return arg0;
			}
		});
		addParam(ParamNames.Reader_Radio_Power_On, Boolean.class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				return PwEn;
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				// A command is sent only when the requested state differs from PwEn, which is then
				// updated. Repeated identical sets are no-ops.
				boolean en = (Boolean) arg0;
				if (en) {
					if (PwEn != en) {
						r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.OpenPwdElarger);
						PwEn = en;
					}
				} else {
					if (PwEn != en) {
						r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.ClosePwdElarger);
						PwEn = en;
					}
				}
				return arg0;
			}
		});
		// Maxpow and Minpow are captured here, which is why InitMrdr assigns them first.
		addParam(ParamNames.Reader_Radio_PowerMax, Integer.class, Maxpow, true, null);
		addParam(ParamNames.Reader_Radio_PowerMin, Integer.class, Minpow, true, null);
		addParam(ParamNames.Reader_Version_SupportedProtocols, TagProtocol.TagProtocolE.class,
				TagProtocol.TagProtocolE.Gen2, true, null);
		// A fixed list of four regions is reported as supported.
		Region.RegionE[] spreg = { Region.RegionE.China, Region.RegionE.Europe, Region.RegionE.Korea,
				Region.RegionE.NA };
		addParam(ParamNames.Reader_Region_SupportedRegions, Region.RegionE[].class, spreg, true, null);
		addParam(ParamNames.Reader_Tagop_Antenna, Integer.class, Integer.valueOf(1), true, null);
		addParam(ParamNames.Reader_Tagop_Protocol, TagProtocol.TagProtocolE.class, TagProtocol.TagProtocolE.Gen2, true,
				null);
		addParam(ParamNames.Reader_Region_HopTable, int[].class, null, true, new SettingAction() {
			@Override
			public Object Get(Object arg0) throws ReaderException {
				r902Command.R902Region r902region;
				r902Command.R902DataCmdReturn rdcr = r902cmd.new R902DataCmdReturn();
				rdcr.GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.GetCurrentFrequency));
				// A reply longer than one byte is parsed as full region data, and a one-byte reply
				// is parsed as a region code. Either way the frequency list comes from R902Region.
				if (rdcr.DataLength() > 1) {
					r902region = r902cmd.new R902Region(rdcr.Data());
					return r902region.Frequencys();
				} else {
					r902region = r902cmd.new R902Region(rdcr.SData());
					return r902region.Frequencys();
				}
			}

			@Override
			public Object Set(Object arg0) throws ReaderException {
				// Sends the caller's frequencies with CustomFrequencySelect. lastrreg is not
				// updated.
				int[] hops = (int[]) arg0;
				r902Command.R902Frequency r902fre = r902cmd.new R902Frequency(hops);
				r902cmd.new R902DataCmdReturn().GetData(r902cmd.Build_ToOp_Cmds(r902Command.R902CmdCodeE.CustomFrequencySelect, r902fre.To_CmdData()));
				return arg0;
			}
		});
	}
}
