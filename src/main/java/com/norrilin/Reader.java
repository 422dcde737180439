/*
 * Abstract base for tag readers. The antenna-count Create builds hardware details and maps board,
 * module and requested antenna count to a reader type. The type-based Create then instantiates a
 * subclass, initializes it and hooks its event source to static forwarders. Every public tag, GPIO
 * and read operation delegates to a protected abstract __ method that subclasses implement. Reader
 * settings live in a case-insensitive map of Setting entries whose optional actions intercept get
 * and set. A recovery path counts errors in time windows and, on a reset request, reopens the
 * module and replays every stored setting.
 */
package com.norrilin;

import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;
import com.norrilin.board.Arm7Board;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * Abstrace tag reader class.
 * */
public abstract class Reader implements Arm7Board {
	/**
	 * Chooses the reader type from the board, the module and the antenna count, which is
	 * antType.ordinal() + 1. For example, ordinal 3 gives 4 antennas, which on an ARM7 or WiFi
	 * board with an M5E module selects M5E_A7_FOURANTS. Any combination not listed throws
	 * OpFailedException, so no reader is created for it.
	 */
	public static Reader Create(ReaderType.AntTypeE antType,
			Communication pcomm) throws ReaderException {
		// Default only; every branch that does not throw overwrites it.
		ReaderType.ReaderTypeE type = ReaderType.ReaderTypeE.M5E_NA7_ONEANTS;
		String path_ = pcomm.Comm_GetAddr();
		HardWareDetector.HardwareDetails hwdtls_ = new HardWareDetector.HardwareDetails();
		int mode = (Integer) pcomm
				.Comm_GetParam(ParamNames.Communication_mode);
		// Mode 1 is treated as a serial link, so details come from the communication parameters
		// instead of being probed from the hardware.
		if (mode == 1) // means serial port
		{
			hwdtls_.board = HardWareDetector.MaindBoard_Type.MAINBOARD_SERIAL;
			hwdtls_.logictype = ReaderType.ReaderTypeE.M5E_NA7_ONEANTS;
			hwdtls_.module = (HardWareDetector.Module_Type) pcomm
					.Comm_GetParam(ParamNames.Communication_module);
		} else {
			// Any other mode replaces the fresh details with those returned by
			// HardWareDetector.GetHwVer.
			hwdtls_ = HardWareDetector.GetHwVer(pcomm);
		}

		// GPIO antenna settings default to off and 0, and are overwritten only when the
		// communication parameters supply them.
		hwdtls_.isGpioCants = false;
		hwdtls_.GpioCants = 0;
		Object para = pcomm
				.Comm_GetParam(ParamNames.Communication_isGpioCtrant);
		if (para != null) {
			hwdtls_.isGpioCants = (Boolean) (para);
		}
		para = pcomm.Comm_GetParam(ParamNames.Communication_Gpioctrants);
		if (para != null) {
			hwdtls_.GpioCants = (Integer) (para);
		}
		// The details are published on the communication object before the type is chosen; their
		// logictype is only set after creation succeeds.
		pcomm.Comm_SetParam(ParamNames.Communication_Hardware, hwdtls_);
		if (hwdtls_.board == HardWareDetector.MaindBoard_Type.MAINBOARD_ARM7
				|| hwdtls_.board == HardWareDetector.MaindBoard_Type.MAINBOARD_WIFI) {
			if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_M5E) {

				// One and two antennas both map to the two-antenna type.
				if (antType.ordinal() + 1 == 2
						|| antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.M5E_A7_TWOANTS;
				} else if (antType.ordinal() + 1 == 4) {
					type = ReaderType.ReaderTypeE.M5E_A7_FOURANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.PARAMS_EORROR, "Error params");
				}
			} else if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_M6E) {
				// For M6E, one antenna also maps to the four-antenna type.
				if (antType.ordinal() + 1 == 4
						|| antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.M6E_A7_FOURANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.PARAMS_EORROR, "Error params");
				}
			} else {
				throw new OpFailedException(
						ReaderException.ERROR.PARAMS_EORROR, "Error params");
			}
		} else if (hwdtls_.board == HardWareDetector.MaindBoard_Type.MAINBOARD_SERIAL) {
			// Serial boards accept a wider set of modules, and here M5E also supports three
			// antennas.
			if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_M5E) {

				if (antType.ordinal() + 1 == 2
						|| antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.M5E_NA7_TWOANTS;
				} else if (antType.ordinal() + 1 == 4) {
					type = ReaderType.ReaderTypeE.M5E_NA7_FOURANTS;
				} else if (antType.ordinal() + 1 == 3) {
					type = ReaderType.ReaderTypeE.M5E_NA7_THREEANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.PARAMS_EORROR, "Error params");
				}
			} else if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_M5E_C) {
				if (antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.M5E_NA7_ONEANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.PARAMS_EORROR, "Error params");
				}
			} else if(hwdtls_.module == HardWareDetector.Module_Type.MODOULE_M6E)
            {
                // On a serial board, M6E still yields the A7 four-antenna type.
                if(antType.ordinal() + 1 == 4 ||
                        antType.ordinal() + 1 == 1)
                {
                    type = ReaderType.ReaderTypeE.M6E_A7_FOURANTS;
                }
                else
                {
                    throw new OpFailedException(
                            ReaderException.ERROR.PARAMS_EORROR, "Error params");
                }
            }
			else if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_R902_M1S) {
				if (antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.MT100_ONEANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.PARAMS_EORROR, "Error params");
				}
			} else if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_R902_M2S) {
				// Only an antenna count of 1 is accepted here, and it selects MT200_TWOANTS.
				if (antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.MT200_TWOANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.UNDEFINE_EORROR,
							"NO the module");
				}
			} else if (hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR1100
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR1200
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR3000
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR5100
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR5200
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR5300
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR3200
					|| hwdtls_.module == HardWareDetector.Module_Type.MODOULE_SLR3100) {
				// All listed SLR modules share the M5E non-A7 types for 1, 2 or 4 antennas; 3 is
				// rejected.
				if (antType.ordinal() + 1 == 1) {
					type = ReaderType.ReaderTypeE.M5E_NA7_ONEANTS;
				} else if (antType.ordinal() + 1 == 2) {
					type = ReaderType.ReaderTypeE.M5E_NA7_TWOANTS;
				} else if (antType.ordinal() + 1 == 4) {
					type = ReaderType.ReaderTypeE.M5E_NA7_FOURANTS;
				} else {
					throw new OpFailedException(
							ReaderException.ERROR.UNDEFINE_EORROR,
							"NO the moduel");
				}
			} else {
				throw new OpFailedException(
						ReaderException.ERROR.UNDEFINE_EORROR, "NO the module");
			}
		} else {
			throw new OpFailedException(
					ReaderException.ERROR.UNDEFINE_EORROR, "NO the module");
		}

		// The type-based Create initializes the reader and records path_init, type_init and the
		// communication object. Only after it returns are the hardware details and antenna count
		// attached.
		Reader obj = Create(path_, type, pcomm);
		obj.pcomm = pcomm;
		hwdtls_.logictype = type;
		obj.hwdtls_ = hwdtls_;
		obj.SpecAntsCnt = antType.ordinal() + 1;
		return obj;
	}

	/**
	 * Listener lists are static, so a listener added through any Reader receives events from every
	 * reader hooked in Create.
	 */
	protected static List<DataListener> DataListeners = new Vector<DataListener>();
	protected static List<StatusEventListener> StatusListeners = new Vector<StatusEventListener>();

	public abstract EventSourceObject Eobject();
	protected abstract void InitMrdr(ReaderType.ReaderTypeE rtype, Communication path)
			throws ReaderException;
	public abstract void DisConnect();
	
	/**
	 * Each public operation below forwards to its protected __ counterpart. The catch rethrows the
	 * same exception, so callers see exactly what the subclass threw.
	 */
	public GPioPin[] GPIGet() throws ReaderException {
		try {
			return this.GPIGet__();

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract GPioPin[] GPIGet__() throws ReaderException;
	
	public void GPOSet(GPioPin[] pins) throws ReaderException {
		try {
			this.GPOSet__(pins);

		} catch (ReaderException e) {
			throw e;
		}

	}
	protected abstract void GPOSet__(GPioPin[] pins) throws ReaderException;

	public void InitTag(TagFilter f, TagData data) throws ReaderException {
		try {
			this.InitTag__(f, data);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract void InitTag__(TagFilter f, TagData data)
			throws ReaderException;

    /**
     * The bank may be any enum type; turning it into a memory bank is left to the subclass.
     */
    public <E extends Enum<E> > void WriteTagMemBytes(TagFilter filter, E bank, int bytePointer, byte[] data)
	throws ReaderException {
		try {
			this.WriteTagMemBytes__(filter, bank, bytePointer, data);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract <E extends Enum<E> > void WriteTagMemBytes__(TagFilter filter,
			E bank, int bytePointer, byte[] data) throws ReaderException;

	public void WriteTagMemWords(TagFilter filter, Gen2.MemBankE bank, int wordAddress,
			short[] data) throws ReaderException {
		try {
			this.WriteTagMemWords__(filter, bank, wordAddress, data);

		} catch (ReaderException e) {
			throw e;
		}

	}
	protected abstract void WriteTagMemWords__(TagFilter filter,
			Gen2.MemBankE bank, int wordAddress, short[] data)
			throws ReaderException;

    public <E extends Enum<E>> byte[] ReadTagMemBytes(TagFilter filter,
    E bank, int bytePointer, int byteCnt)
			throws ReaderException {
		try {
			return this.ReadTagMemBytes__(filter, bank, bytePointer, byteCnt);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract <T extends Enum<T>> byte[] ReadTagMemBytes__(TagFilter filter,
			T bank, int bytePointer, int byteCnt) throws ReaderException;

	public short[] ReadTagMemWords(TagFilter filter, Gen2.MemBankE bank, int wordAddress,
			int WordCnt) throws ReaderException {
		try {
			return this.ReadTagMemWords__(filter, bank, wordAddress, WordCnt);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract short[] ReadTagMemWords__(TagFilter filter,
			Gen2.MemBankE bank, int wordAddress, int WordCnt)
			throws ReaderException;

	public void LockTag(TagFilter filter, TagLockAction action)
			throws ReaderException {
		try {
			this.LockTag__(filter, action);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract void LockTag__(TagFilter filter, TagLockAction action)
			throws ReaderException;

	public Custom.CustomResult CustomCmd(TagFilter filter,
			Custom.CustomCmdType type, Custom.CustomPara para)
			throws ReaderException {
		try {
			return this.CustomCmd__(filter, type, para);

		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract Custom.CustomResult CustomCmd__(TagFilter filter,
			Custom.CustomCmdType type, Custom.CustomPara para)
			throws ReaderException;

	public void KillTag(TagFilter filter, int password) throws ReaderException {
		try {

			this.KillTag__(filter, password);
		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract void KillTag__(TagFilter filter, int password)
			throws ReaderException;

	public TagReadData[] Read(int duration_ms) throws ReaderException {
		// The int duration is widened to long before being passed to read__.
		long duration = duration_ms;
		try {
			return this.read__(duration);
		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract TagReadData[] read__(long duration_ms)
			throws ReaderException;

	public boolean StartTagEvent() throws ReaderException {
		try {
			return this.StartTagEvent__();
		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract boolean StartTagEvent__() throws ReaderException;

	public boolean EndTagEvent() throws ReaderException {
		try {
			return this.EndTagEvent__();
		} catch (ReaderException e) {
			throw e;
		}
	}
	protected abstract boolean EndTagEvent__() throws ReaderException;

	/**
	 * Resets the module, disconnects, waits 4 s, then reinitializes with the type and the
	 * communication object this reader was created with. Settings are copied into a new map
	 * first, so the replay loop does not walk the live map while paramSet and its actions run.
	 * Each stored value is then written back through paramSet, which runs its action again.
	 */
	private void ReOpenReader() throws ReaderException, Exception {
		this.ResetModule_arm7b();
		this.DisConnect();
		Thread.sleep(4 * 1000);
		this.InitMrdr(type_init, this.pcomm);
		Map<String, Setting> params_ = new HashMap<String, Setting>();
		for (Map.Entry<String, Setting> en : params.entrySet()) {
			params_.put(en.getKey(), en.getValue());

		}
		for (Map.Entry<String, Setting> en : params_.entrySet()) {
			this.paramSet(en.getKey(), en.getValue().value);
		}

	}

	/**
	 * Each judge has errcnt timestamp slots and a window in seconds. It triggers once errcnt - 1
	 * errors are recorded and the first is younger than the window: here 2 errors within 60 s, 1
	 * restart within an hour, and 9 port errors within 60 s.
	 */
	ErrCntJudge HRLErrJudge = new ErrCntJudge(3, 60);
	ErrCntJudge RSTErrJudge = new ErrCntJudge(2, 60 * 60);
	ErrCntJudge IOErrJudge = new ErrCntJudge(10, 60);

	/**
	 * Classifies a failure and always ends by throwing. A reset request reopens the reader; code
	 * 0x0505 and port errors are turned into OpFailedException until their judge triggers;
	 * anything else is rethrown unchanged.
	 */
	private void CheckExcepion(ReaderException e) throws ReaderException {

		// Matched on the info text, so only exceptions built with that info string take this path.
		if ("need_reset".equals(e.GetInfo())) {
			if (this.RSTErrJudge.IsTrigger()) {
				throw new SeriousException(
						ReaderException.ERROR.SERIOUS_EORROR, "Too_Many_Restart");
			} else {
				// If reopening fails, the error is wrapped as UNDEFINE_EORROR and the restart is
				// not counted, because AddErr comes after.
				try {
					this.ReOpenReader();
				} catch (Exception ex) {
					throw new ReaderException(
							ReaderException.ERROR.UNDEFINE_EORROR,
							ex.getMessage());
				}
				this.RSTErrJudge.AddErr();
				// Even after a successful reopen, the current operation is reported as failed with
				// info nr.
				throw new OpFailedException(
						ReaderException.ERROR.OPFAILED_EORROR, "nr");
			}
		} else if (e.GetInternalErrorCode() == 0x0505) {
			// GetInternalErrorCode returns 0 for exceptions built without a code, so only coded
			// exceptions reach this branch. Once the judge triggers, the original exception is
			// rethrown instead.
			if (this.HRLErrJudge.IsTrigger()) {
				throw e;
			} else {
				this.HRLErrJudge.AddErr();
				throw new OpFailedException(
						ReaderException.ERROR.OPFAILED_EORROR, 0x0505,
						"high loss return");
			}
		} else if (e.GetERROR() == ReaderException.ERROR.PORT_OP_EORROR) {
			// Port errors follow the same pattern with the IO judge.
			if (this.IOErrJudge.IsTrigger()) {
				throw e;
			} else {
				this.IOErrJudge.AddErr();
				throw new OpFailedException(
						ReaderException.ERROR.OPFAILED_EORROR, "port op");
			}
		} else {

			throw e;
		}

	}

	/**
	 * Called from the static DL forwarder; every listener in the shared list gets each batch of
	 * reads.
	 */
	static void notifyReadListeners(TagReadData[] trd) {
		for (DataListener lnr : DataListeners.toArray(new DataListener[0])) {
			lnr.ReadData(trd);
		}
	}

	static void notifyStatusListeners(Object event) {
		for (StatusEventListener lnr : StatusListeners.toArray(new StatusEventListener[0])) {
			lnr.StatusCatch(event);
		}
	}

	public void addDataListener(DataListener lnr) {
		DataListeners.add(lnr);
	}

	public void removeDataListener(DataListener lnr) {
		DataListeners.remove(lnr);
	}

	public void addStatusListener(StatusEventListener lnr) {
		StatusListeners.add(lnr);
	}

	public void removeStatusListener(StatusEventListener lnr) {
		StatusListeners.remove(lnr);
	}
	
	/**
	 * Set by the type-based Create after a successful init and read by ReOpenReader, so each
	 * reader reopens with its own type and communication object.
	 */
	String path_init;
	ReaderType.ReaderTypeE type_init;
    private Communication pcomm;
	int SpecAntsCnt;
	HardWareDetector.HardwareDetails hwdtls_;

	/**
	 * Keeps error times in a fixed array; index is the next slot to fill.
	 */
	class ErrCntJudge {
		Calendar[] dts;
		int maxdursec;
		int index;

		public ErrCntJudge(int errcnt, int maxdursec) {
			dts = new Calendar[errcnt];
			this.index = 0;
			this.maxdursec = maxdursec;
		}

		/**
		 * Records the current time in the next slot. Callers check IsTrigger first, which keeps
		 * index below the array length.
		 */
		public void AddErr() {
			dts[this.index++] = Calendar.getInstance();

		}

		/**
		 * Resizes the array and restarts counting, discarding earlier timestamps.
		 */
		public void ChangeParam(int errcnt, int maxdursec) {
			dts = new Calendar[errcnt];
			this.maxdursec = maxdursec;
			this.index = 0;
		}

		/**
		 * Example with 3 slots and 60 s: after two AddErr calls index is 2, so it returns true if
		 * the first error was under 60 s ago. Otherwise index resets to 0 and new errors overwrite
		 * the old slots.
		 */
		public boolean IsTrigger() {

			Calendar now = Calendar.getInstance();
			// no error recorded yet
			if (dts[0] == null) {
				return false;
			}
			// Cloned because Calendar.add mutates, and the stored first timestamp must stay
			// unchanged.
			Calendar old = (Calendar) dts[0].clone();
			old.add(Calendar.SECOND, this.maxdursec);
			if (this.index == dts.length - 1) {
				if (now.before(old)) {
					return true;
				} else {
					this.index = 0;
					return false;
				}
			} else {
				return false;
			}
		}

	}

    /**
     * Forwards data events to DataListeners only when the source's class is exactly TagReadData[];
     * other sources are ignored.
     */
    static DataEventListener DL = new DataEventListener() {
        @Override
        public void fireCusEvent(DataEvent dataEvent) {
            if (dataEvent.getSource().getClass() == TagReadData[].class) {
                Reader.notifyReadListeners((TagReadData[]) dataEvent.getSource());
            }
        }
    };
    /**
     * Forwards every status event, whatever its type, to all StatusListeners.
     */
    static StatusEventListener SL = new StatusEventListener() {
        @Override
        public void StatusCatch(Object source) {
            Reader.notifyStatusListeners(source);
        }
    };

	/**
	 * One reader setting. type checks incoming values, value caches the last stored or fetched
	 * value, and action, when present, intercepts reads and writes.
	 */
	class Setting {
		String settingname;
		Class type;
		Object value;
		boolean writable;
		SettingAction action;

		Setting(String name, Class type, Object value, boolean writable,
				SettingAction action) {
			this.settingname = name;
			this.type = type;
			this.value = value;
			this.writable = writable;
			this.action = action;
		}
	}

	Map<String, Setting> params;

	/**
	 * Registers a setting under its lower-cased name, so lookups ignore case and a repeated name
	 * replaces the earlier entry. The map is created on first use, and a null initial value skips
	 * the type check.
	 */
	void addParam(String name, Class type, Object value, boolean writable,
			SettingAction action) {
		if (value != null && !type.isInstance(value))
			throw new IllegalArgumentException("Wrong type for parameter initial value");

		Setting newset = new Setting(name, type, value, writable, action);

		if (params == null) {
			this.params = new HashMap<String, Setting>();
		}

		this.params.put(name.toLowerCase(), newset);
	}

	/**
	 * Drops all settings; the next addParam creates a fresh map.
	 */
	void paramClear() {
		this.params = null;
	}

	/**
	 * Get receives the cached value and returns what to expose; Set receives the caller's value
	 * and returns what to cache.
	 */
	interface SettingAction {
		public Object Get(Object set) throws ReaderException;

		public Object Set(Object get) throws ReaderException;
	}

	/**
	 * Base for read-only settings: Get passes the cached value through and Set always fails with
	 * Unsupported.
	 */
	abstract class ReadOnlyAction implements SettingAction {
		public Object Get(Object value) throws ReaderException {
			return value;
		}

		public Object Set(Object value) throws ReaderException {
			throw new OpFailedException(
					ReaderException.ERROR.OPFAILED_EORROR, "Unsupported");
		}
	}

	/**
	 * Reader's params list
	 * 
	 * Reader has a param list,such params are related with module of reader and
	 * you can get and set them. Besides, in order to get the context of
	 * params,we need use this function paramSet to help you get what the params
	 * is.
	 * 
	 * @param key
	 *            string value -param's name, its value is from ParamNames
	 *            object -param's value, its type is from ParamNames
	 */
	public void paramSet(String key, Object value) throws ReaderException {
		try {
			paramSet__(key, value);
		} catch (ReaderException e) {
			throw e;
		}

	}
	/**
	 * Rejects unknown, read-only and wrongly typed values, in that order; null passes the type
	 * check. The cached value becomes the action's return value, or the raw value when there is no
	 * action.
	 */
	protected void paramSet__(String key, Object value) throws ReaderException {
		Setting set = params.get(key.toLowerCase());
		if (set == null)
			throw new ReaderException("No parameter named '" + key + "'.");
		if (!set.writable)
			throw new ReaderException("Parameter '" + key
					+ "' is read-only.");
		if (value != null && !set.type.isInstance(value))
			throw new ReaderException("Wrong type " + value.getClass().getName()
					+ " for parameter '" + key + "'.");

		set.value = set.action != null ? set.action.Set(value) : value;

	}

	/**
	 * Get Reader's params
	 * 
	 * Reader has a param list,such params are related with module of reader and
	 * you can get and set them. Besides, in order to get the context of
	 * params,we need use this function paramSet to help you get what the params
	 * is.
	 * 
	 * @param key
	 *            string value - params name object - params value
	 */
	public Object paramGet(String key) throws ReaderException {
		try {
			return paramGet__(key);
		} catch (ReaderException e) {
			throw e;
		}
	}
	/**
	 * The action's result is written back as the cached value, so a fetched value is what
	 * ReOpenReader later replays.
	 */
	protected Object paramGet__(String key) throws ReaderException {
		Setting set = params.get(key.toLowerCase());
		if (set == null)
			throw new ReaderException("No parameter named '" + key + "'.");

		Object value = set.action != null ? set.action.Get(set.value)
				: set.value;

		set.value = value;

		return value;
	}

	/**
	 * Get reader infomation
	 * 
	 * There are some information in reader,Those information have model,serial
	 * number,software version and so forth. we can use those information to
	 * determine whoes reader you actually hold,besides,if we find that there is
	 * something is wrong in Reader,we can used this to get some exceptions
	 * log to let us know what is going on.
	 * 
	 * @return HardWare
	 */
	public HardWareDetector.HardwareDetails HardWare()
	{
		// Assigned in the antenna-count Create once the reader type is chosen.
		return hwdtls_;

	}
	/**
	 * Reader constructor
	 * 
	 * In order to make a function-normal Reader ,we offer the following inputs : portPath for Reader's uri
	 * readerType for reader type
	 * 
	 * @param url
	 *            port_path Reader's uri
	 * @param readerType
	 *            readerType Reader's type
	 */
	public static Reader Create(String url, ReaderType.ReaderTypeE readerType,
			Communication pcomm_) throws ReaderException {
		// The subclass depends only on whether the type is MT100_ONEANTS.
		Reader obj = readerType == ReaderType.ReaderTypeE.MT100_ONEANTS ? new R902Reader()
				: new ZenmeLioReader();
		try {
			obj.InitMrdr(readerType, pcomm_);
			// The reopen values are recorded and the forwarders attached only after InitMrdr
			// succeeds.
			obj.path_init = url;
            obj.type_init = readerType;
            obj.pcomm = pcomm_;
            obj.Eobject().addDataEventListener(DL);
            obj.Eobject().addStatusEventListener(SL);

		} catch (CommunicationException e) {
			// A CommunicationException propagates without DisConnect.
			throw e;
		} catch (ReaderException e) {
			// Any other ReaderException disconnects the partly initialized reader before it is
			// rethrown.
			obj.DisConnect();
			throw e;
		}
		return obj;
	}




}
