/*
 * Adapts this package's generic Reader API to a module reader object held in tmReader. The
 * constructor fills paired lookup maps between this package's Gen2, region and protocol enums and
 * the module's enums. It then registers named parameters, most with Set/Get actions that forward
 * to tmReader.paramSet and paramGet. InitMrdr must succeed before any tag operation, GPIO call or
 * parameter action, because all of them dereference tmReader. Each operation converts its
 * arguments with an overloaded Convert_Type, calls the module, and passes any module
 * ReaderException to Convert_Type(ReaderException), which rethrows it as this package's exception
 * types; inventory events from the module are converted and re-published through eso.
 */
package com.norrilin;

import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;
import com.norrilin.Custom.CustomCmdType;
import com.norrilin.Custom.CustomPara;
import com.norrilin.Custom.CustomResult;
import com.norrilin.Gen2.Gen2Password;
import com.norrilin.Gen2.MemBankE;
import com.norrilin.ReaderException.ERROR;
import com.zenmelio.ReaderCodeException;
import com.zenmelio.SLBthReader;
import com.zenmelio.SerialReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Inherited members such as paramClear, addParam, hwdtls_ and DataListeners are used below without
 * being declared here. The double-underscore methods are the hooks this class overrides.
 */
public class ZenmeLioReader   extends Reader {
	/**
	 * Null until InitMrdr creates it. Parameter actions, tag operations and GPIO calls all
	 * dereference it, so calling them before a successful InitMrdr throws NullPointerException.
	 */
	com.zenmelio.Reader tmReader = null; 
	/**
	 * Returned by Eobject. The listener installed in InitMrdr publishes converted tag batches and
	 * status strings through this object.
	 */
	EventSourceObject eso = new EventSourceObject();
	Map<Gen2.DivideRatioE, com.zenmelio.Gen2.DivideRatio> DivideRatioToZenmelioMap=new HashMap<Gen2.DivideRatioE, com.zenmelio.Gen2.DivideRatio>();
 
	/**
	 * Forward maps turn this package's enum values into module values before paramSet or a tag
	 * call. A key absent from a map makes get return null, and that null is passed on unchanged.
	 */
	Map<Gen2.MemBankE, com.zenmelio.Gen2.Bank>  BankToZenmelioMap;
	Map<Gen2.SessionE, com.zenmelio.Gen2.Session>  SessionToZenmelioMap;
	Map<Gen2.TagEncodingE, com.zenmelio.Gen2.TagEncoding> TagEncodingToZenmelioMap;
	Map<Gen2.TargetE, com.zenmelio.Gen2.Target>  TargetToZenmelioMap;
	Map<Gen2.WriteModeE, com.zenmelio.Gen2.WriteMode>  WriteModeToZenmelioMap;
	Map<Region.RegionE, com.zenmelio.Reader.Region>  RegionToZenmelioMap;
	Map<TagProtocol.TagProtocolE, com.zenmelio.TagProtocol> TagProtocolToZenmelioMap;
	Map<Gen2.TariE, com.zenmelio.Gen2.Tari> TariToZenmelioMap;	
 
	/**
	 * Reverse maps turn values read back with paramGet into this package's enums. Each one mirrors
	 * its forward map one to one, so an unmapped module value comes back as null.
	 */
	Map<com.zenmelio.Gen2.DivideRatio ,Gen2.DivideRatioE> DivideRatioToModuleMap;
 
	Map<com.zenmelio.Gen2.Bank, Gen2.MemBankE>BankToModuleMap;
	Map<com.zenmelio.Gen2.Session,Gen2.SessionE>   SessionToModuleMap;
	Map<com.zenmelio.Gen2.TagEncoding, Gen2.TagEncodingE>TagEncodingToModuleMap;
	Map<com.zenmelio.Gen2.Target, Gen2.TargetE>TargetToModuleMap;
	Map<com.zenmelio.Gen2.WriteMode ,Gen2.WriteModeE>  WriteModeToModuleMap;
	Map<com.zenmelio.Reader.Region ,Region.RegionE>  RegionToModuleMap;
	Map<com.zenmelio.TagProtocol,TagProtocol.TagProtocolE>  TagProtocolToModuleMap;
	Map<com.zenmelio.Gen2.Tari,Gen2.TariE>  TagriToModuleMap;
	/**
	 * Both map directions are built before InitParams runs, because the actions registered there
	 * read the maps when they are invoked. Nothing outside the constructor adds entries to any
	 * map.
	 */
	public ZenmeLioReader()
	{
		DivideRatioToZenmelioMap.put(Gen2.DivideRatioE.DR64_3, com.zenmelio.Gen2.DivideRatio.DR64_3);
		DivideRatioToZenmelioMap.put(Gen2.DivideRatioE.DR8, com.zenmelio.Gen2.DivideRatio.DR8);
		
		// MemBankE and the module Bank are mapped name for name across the four banks. The
		// tag-memory methods later send the module Bank's ordinal rather than the enum itself.
		BankToZenmelioMap=new HashMap< Gen2.MemBankE, com.zenmelio.Gen2.Bank>();
		BankToZenmelioMap.put(Gen2.MemBankE.EPC,com.zenmelio.Gen2.Bank.EPC);
		BankToZenmelioMap.put(Gen2.MemBankE.RESERVED,com.zenmelio.Gen2.Bank.RESERVED);
		BankToZenmelioMap.put(Gen2.MemBankE.TID,com.zenmelio.Gen2.Bank.TID);
		BankToZenmelioMap.put(Gen2.MemBankE.USER,com.zenmelio.Gen2.Bank.USER);
		
		SessionToZenmelioMap=new HashMap<Gen2.SessionE, com.zenmelio.Gen2.Session>();
		// Session0 to Session3 correspond to S0 to S3 in both directions.
		SessionToZenmelioMap.put(Gen2.SessionE.Session0, com.zenmelio.Gen2.Session.S0);
		SessionToZenmelioMap.put(Gen2.SessionE.Session1, com.zenmelio.Gen2.Session.S1);
		SessionToZenmelioMap.put(Gen2.SessionE.Session2, com.zenmelio.Gen2.Session.S2);
		SessionToZenmelioMap.put(Gen2.SessionE.Session3, com.zenmelio.Gen2.Session.S3);
		
		TagEncodingToZenmelioMap=new HashMap< Gen2.TagEncodingE, com.zenmelio.Gen2.TagEncoding>();
		TagEncodingToZenmelioMap.put(Gen2.TagEncodingE.FM0, com.zenmelio.Gen2.TagEncoding.FM0);
		TagEncodingToZenmelioMap.put(Gen2.TagEncodingE.M2, com.zenmelio.Gen2.TagEncoding.M2);
		TagEncodingToZenmelioMap.put(Gen2.TagEncodingE.M4, com.zenmelio.Gen2.TagEncoding.M4);
		TagEncodingToZenmelioMap.put(Gen2.TagEncodingE.M8, com.zenmelio.Gen2.TagEncoding.M8);
		
		TargetToZenmelioMap=new HashMap<Gen2.TargetE, com.zenmelio.Gen2.Target>();
		TargetToZenmelioMap.put(Gen2.TargetE.A, com.zenmelio.Gen2.Target.A);
		TargetToZenmelioMap.put(Gen2.TargetE.AB, com.zenmelio.Gen2.Target.AB);
		TargetToZenmelioMap.put(Gen2.TargetE.B, com.zenmelio.Gen2.Target.B);
		TargetToZenmelioMap.put(Gen2.TargetE.BA, com.zenmelio.Gen2.Target.BA);
		
		
		WriteModeToZenmelioMap=new HashMap<Gen2.WriteModeE, com.zenmelio.Gen2.WriteMode>();
		WriteModeToZenmelioMap.put(Gen2.WriteModeE.BLOCK_ONLY, com.zenmelio.Gen2.WriteMode.BLOCK_ONLY);
		WriteModeToZenmelioMap.put(Gen2.WriteModeE.WORD_ONLY, com.zenmelio.Gen2.WriteMode.WORD_ONLY);
	
		
		RegionToZenmelioMap=new HashMap<Region.RegionE, com.zenmelio.Reader.Region>();
		// Only four regions are mapped, and the names differ between the two enums: China to PRC,
		// Europe to EU, Korea to KR, NA to NA. Any other RegionE value is sent to the module as
		// null.
		RegionToZenmelioMap.put(Region.RegionE.China, com.zenmelio.Reader.Region.PRC);
		RegionToZenmelioMap.put(Region.RegionE.Europe, com.zenmelio.Reader.Region.EU);
		RegionToZenmelioMap.put(Region.RegionE.Korea, com.zenmelio.Reader.Region.KR);
		RegionToZenmelioMap.put(Region.RegionE.NA, com.zenmelio.Reader.Region.NA);
 
		
		TagProtocolToZenmelioMap=new HashMap<TagProtocol.TagProtocolE, com.zenmelio.TagProtocol>();
		// Gen2 and ISO18000_6B are the only protocols mapped. A SimpleReadPlan with any other
		// protocol therefore carries a null module protocol.
		TagProtocolToZenmelioMap.put(TagProtocol.TagProtocolE.Gen2, com.zenmelio.TagProtocol.GEN2);
		TagProtocolToZenmelioMap.put(TagProtocol.TagProtocolE.ISO18000_6B, com.zenmelio.TagProtocol.ISO180006B);
 
		TariToZenmelioMap=new HashMap<Gen2.TariE, com.zenmelio.Gen2.Tari>();
		TariToZenmelioMap.put(Gen2.TariE.TARI_12_5US, com.zenmelio.Gen2.Tari.TARI_12_5US);
		TariToZenmelioMap.put(Gen2.TariE.TARI_25US, com.zenmelio.Gen2.Tari.TARI_25US);
		TariToZenmelioMap.put(Gen2.TariE.TARI_6_25US, com.zenmelio.Gen2.Tari.TARI_6_25US);
		
		
		
		
		DivideRatioToModuleMap=new HashMap<com.zenmelio.Gen2.DivideRatio, Gen2.DivideRatioE>();
		BankToModuleMap=new HashMap<com.zenmelio.Gen2.Bank, Gen2.MemBankE>();
		SessionToModuleMap=new HashMap<com.zenmelio.Gen2.Session,Gen2.SessionE>();
		TagEncodingToModuleMap=new HashMap<com.zenmelio.Gen2.TagEncoding, Gen2.TagEncodingE>();
		TargetToModuleMap=new HashMap<com.zenmelio.Gen2.Target, Gen2.TargetE>();
		WriteModeToModuleMap=new HashMap<com.zenmelio.Gen2.WriteMode ,Gen2.WriteModeE>();
		RegionToModuleMap=new HashMap<com.zenmelio.Reader.Region ,Region.RegionE>();
		TagProtocolToModuleMap=new HashMap<com.zenmelio.TagProtocol,TagProtocol.TagProtocolE>();
		TagriToModuleMap=new HashMap<com.zenmelio.Gen2.Tari,Gen2.TariE>();
		
		DivideRatioToModuleMap.put(com.zenmelio.Gen2.DivideRatio.DR64_3, Gen2.DivideRatioE.DR64_3);
		DivideRatioToModuleMap.put(com.zenmelio.Gen2.DivideRatio.DR8, Gen2.DivideRatioE.DR8);
		
		BankToModuleMap.put(com.zenmelio.Gen2.Bank.EPC, Gen2.MemBankE.EPC);
		BankToModuleMap.put(com.zenmelio.Gen2.Bank.RESERVED, Gen2.MemBankE.RESERVED);
		BankToModuleMap.put(com.zenmelio.Gen2.Bank.TID, Gen2.MemBankE.TID);
		BankToModuleMap.put(com.zenmelio.Gen2.Bank.USER, Gen2.MemBankE.USER);
		
		SessionToModuleMap.put(com.zenmelio.Gen2.Session.S0,Gen2.SessionE.Session0);
		SessionToModuleMap.put(com.zenmelio.Gen2.Session.S1,Gen2.SessionE.Session1);
		SessionToModuleMap.put(com.zenmelio.Gen2.Session.S2,Gen2.SessionE.Session2);
		SessionToModuleMap.put(com.zenmelio.Gen2.Session.S3,Gen2.SessionE.Session3);
		
		
		
		TagEncodingToModuleMap.put(com.zenmelio.Gen2.TagEncoding.FM0, Gen2.TagEncodingE.FM0);
		TagEncodingToModuleMap.put(com.zenmelio.Gen2.TagEncoding.M2, Gen2.TagEncodingE.M2);
		TagEncodingToModuleMap.put(com.zenmelio.Gen2.TagEncoding.M4, Gen2.TagEncodingE.M4);
		TagEncodingToModuleMap.put(com.zenmelio.Gen2.TagEncoding.M8, Gen2.TagEncodingE.M8);
		
		TargetToModuleMap.put(com.zenmelio.Gen2.Target.A, Gen2.TargetE.A);
		TargetToModuleMap.put(com.zenmelio.Gen2.Target.AB, Gen2.TargetE.AB);
		TargetToModuleMap.put(com.zenmelio.Gen2.Target.B, Gen2.TargetE.B);
		TargetToModuleMap.put(com.zenmelio.Gen2.Target.BA, Gen2.TargetE.BA);
		
		WriteModeToModuleMap.put(com.zenmelio.Gen2.WriteMode.BLOCK_ONLY,Gen2.WriteModeE.BLOCK_ONLY);
		WriteModeToModuleMap.put(com.zenmelio.Gen2.WriteMode.WORD_ONLY,Gen2.WriteModeE.WORD_ONLY);
		
		
		RegionToModuleMap.put(com.zenmelio.Reader.Region.EU,Region.RegionE.Europe);
		RegionToModuleMap.put(com.zenmelio.Reader.Region.KR,Region.RegionE.Korea);
		RegionToModuleMap.put(com.zenmelio.Reader.Region.NA,Region.RegionE.NA);
		RegionToModuleMap.put(com.zenmelio.Reader.Region.PRC,Region.RegionE.China);
 
		
		
		TagProtocolToModuleMap.put(com.zenmelio.TagProtocol.GEN2,TagProtocol.TagProtocolE.Gen2 );
		TagProtocolToModuleMap.put(com.zenmelio.TagProtocol.ISO180006B,TagProtocol.TagProtocolE.ISO18000_6B );
		
		
		
		TagriToModuleMap.put(com.zenmelio.Gen2.Tari.TARI_12_5US,Gen2.TariE.TARI_12_5US );
		TagriToModuleMap.put(com.zenmelio.Gen2.Tari.TARI_25US,Gen2.TariE.TARI_25US );
		TagriToModuleMap.put(com.zenmelio.Gen2.Tari.TARI_6_25US,Gen2.TariE.TARI_6_25US );
 
		
		// Runs last so that every map the actions read already exists. It does not call tmReader,
		// because the actions only reach tmReader when Set or Get is invoked.
		InitParams();
	}
	/**
	 * Rethrows a module exception as this package's type, choosing by a substring of the runtime
	 * class name. ReaderCodeException keeps its numeric code and takes a category from Get_ERROR.
	 * Comm and parse failures become CommunicationException, fatal ones SeriousException, and a
	 * plain ReaderException becomes a ReaderException with UNDEFINE_EORROR. Callers invoke it from
	 * their catch blocks, so the statements after their try run only when it returns without
	 * throwing.
	 */
	private void Convert_Type(com.zenmelio.ReaderException e) throws ReaderException
	{
		if(e.getClass().getName().contains("ReaderCodeException"))
		{
			// For example, code 1030 becomes OpFailedException carrying OPFAILED_EORROR, 1030 and
			// the module's message.
			int errno=((ReaderCodeException)e).getCode();
			throw new OpFailedException(Get_ERROR(errno),errno,e.getMessage());
		}
		else
			if(e.getClass().getName().contains("ReaderCommException"))
			{
				throw new  CommunicationException(ERROR.PORT_OP_EORROR,e.getMessage());
			}
			else
				if(e.getClass().getName().contains("ReaderParseException"))
				{
					// Unlike the other branches, the module's message is dropped here and replaced
					// by the fixed text need_reset.
					throw new  CommunicationException(ERROR.COMMUNICATION_DATA_EORROR,"need_reset");
				}
				else
					if(e.getClass().getName().contains("ReaderFatalException"))
					{
						throw new  SeriousException(ERROR.SERIOUS_EORROR,e.getMessage());
					}
					else
						if(e.getClass().getName().contains("ReaderException"))
						{
							throw new ReaderException(ERROR.UNDEFINE_EORROR,e.getMessage());
						}
						 
	}
	
	/**
	 * Maps a module error code to an ERROR category through a run of switch statements. The code
	 * sets are disjoint, so the first switch that matches decides and the order of the switches
	 * does not change the result. Codes in none of the sets, such as 0 or 1037, give
	 * UNDEFINE_EORROR.
	 */
	private ERROR Get_ERROR(int code)
	{
		switch (code) {
		// 265 and 266 have no body of their own and fall through to the 512/513 return, so all
		// four codes give COMMUNICATION_DATA_EORROR.
		case 265:
		case 266:
			
		case 512:
		case 513:
			return ERROR.COMMUNICATION_DATA_EORROR;
		default:
			break;
		}
		switch (code) {
		case 768:
		case 769:
			return ERROR.COMMUNICATION_DATA_EORROR;
		default:
			break;
		}
		
		switch (code) {
		// The contiguous run 1024 to 1036 maps to OPFAILED_EORROR. 1037 is absent, and 1038 and
		// 1039 are handled by a later switch.
		case 1024:
		case 1025:
		case 1026:
		case 1027:
		case 1028:
		case 1029:
		case 1030:
		case 1031:
		case 1032:
		case 1033:
		case 1034:
		case 1035:
		case 1036:
			return ERROR.OPFAILED_EORROR;
		default:
			break;
		}
		
		switch (code) {
		// Covers 256 to 262 in mixed order; case order inside a switch does not affect matching.
		case 258:
		case 256:
		case 257:
		case 261:
		case 262:
		case 259:
		case 260:
			return ERROR.COMMUNICATION_DATA_EORROR;
		default:
			break;
		}
		
		// Switches without a default simply end when no case matches, and control moves on to the
		// next test.
		switch (code) {
		case 32513:
		case 32512:
			return  ERROR.SERIOUS_EORROR;
		}
		
		switch (code) {
		case 1280:
		case 1281:
		case 1282:
		case 1283:
		case 1284:
		case 1285:
			return   ERROR.HARDWAREALERT_EORROR;
			 
		}
		switch (code) {
			case 1536:
			case 1537:
			case 1538:
			case 1539:
				return ERROR.TAG_EORROR;
				 
		}
		
		switch (code) {
		// 1056, 1067, 1071–1072, 1059–1060 and 1038–1039 are extra single codes in the same
		// OPFAILED_EORROR category.
		case 1056:
			return ERROR.OPFAILED_EORROR;
			 
	     }
		switch (code) {
		case 1067:
			return ERROR.OPFAILED_EORROR;
			 
	     }
		switch (code) {
		// 770 to 774 follow 768/769 numerically, but they map to HARDWAREALERT_EORROR, not
		// COMMUNICATION_DATA_EORROR.
		case 770:
		case 771:
		case 772:
		case 773:
		case 774:
			return ERROR.HARDWAREALERT_EORROR;
		default:
			break;
		}
		switch (code) {
		case 1071:
		case 1072:
			return ERROR.OPFAILED_EORROR;
			 
		}
		
		switch (code) {
		case 1059:
		case 1060:
			return ERROR.OPFAILED_EORROR;
			 
		}
		switch (code) {
		case 1038:
		case 1039:
			return ERROR.OPFAILED_EORROR;
			 
		}
		return ERROR.UNDEFINE_EORROR;
	}
	/**
	 * Chooses by exact runtime class name. Only Gen2.Gen2TagFilter and ISO180006B.ISO6BTagFilter
	 * themselves are converted; a subclass of either, or any other filter type, yields null, the
	 * same value callers pass when they have no filter.
	 */
	private com.zenmelio.TagFilter Convert_Type(TagFilter din)
	{
		com.zenmelio.TagFilter dout=null;
		
		if(din.getClass().getName().equals("com.norrilin.Gen2$Gen2TagFilter"))
		{
			Gen2.Gen2TagFilter din1=(Gen2.Gen2TagFilter)din;
			// GetAttribe's result is cast to MemBankE and mapped to a module bank. A value that is
			// not a MemBankE throws ClassCastException, and an unmapped bank becomes null inside
			// the Select.
			com.zenmelio.Gen2.Bank gen2Bank=BankToZenmelioMap.get((Gen2.MemBankE)din1.GetAttribe());
			// The Select receives the invert flag, bank, filter address, filter length and filter
			// data unchanged.
			dout=new com.zenmelio.Gen2.Select(din1.Invert(), gen2Bank, din1.Filteraddress(), din1.Filterlength(), din1.FilterData());
			
		}
		else
		if(din.getClass().getName().equals("com.norrilin.ISO180006B$ISO6BTagFilter"))
		{
			ISO180006B.ISO6BTagFilter din1=(ISO180006B.ISO6BTagFilter)din;
			// The 6B filter carries only its data bytes, wrapped as module tag data.
			dout=new com.zenmelio.Iso180006b.TagData(din1.data);
		}
		 
		return dout;
	}
	/**
	 * Only the EPC is copied to the module TagData; no other field of din is read. A null din
	 * throws NullPointerException.
	 */
	private com.zenmelio.TagData Convert_Type(TagData din)
	{
		com.zenmelio.TagData dout=null;
		dout=new com.zenmelio.TagData(din.Epc());
		return dout;
	}
	/**
	 * Anything that is not exactly Gen2$Gen2LockAction is cast to ISO180006B.LockAction, so any
	 * other TagLockAction type fails here with ClassCastException.
	 */
	private com.zenmelio.TagLockAction Convert_Type(TagLockAction din)
	{
		com.zenmelio.TagLockAction dout=null;
		
		if(din.getClass().getName().equals("com.norrilin.Gen2$Gen2LockAction"))
		{
			Gen2.Gen2LockAction din1=(Gen2.Gen2LockAction)din;
			// mask and action are passed through without change.
			dout=new com.zenmelio.Gen2.LockAction(din1.mask, din1.action);
		}
		else
		{
			ISO180006B.LockAction din1=(ISO180006B.LockAction)din;
			// The ISO 6B lock carries only the address.
			dout=new com.zenmelio.Iso180006b.LockAction(din1.address);
			
		}
		 
		return dout;
	}
	/**
	 * Copies EPC bytes, antenna, read count, RSSI, frequency, time and data from the module record
	 * in that argument order. Any ReaderException from the TagReadData constructor propagates to
	 * the caller.
	 */
	private TagReadData Convert_Type(com.zenmelio.TagReadData din) throws ReaderException
	{
		TagReadData dout=null;
		dout=new TagReadData(din.getTag().epcBytes(), din.getAntenna(),  din.getReadCount(),  din.getRssi(), din.getFrequency(), din.getTime(), din.getData());
		return dout;
	}
	/**
	 * GPIO pins convert field for field in both directions, id and high level, so a round trip
	 * returns the same pin number and level.
	 */
	private GPioPin Convert_Type(com.zenmelio.Reader.GpioPin din)
	{
		GPioPin dout=null;
		dout=new GPioPin(din.id,din.high);
		return dout;
	}
	private com.zenmelio.Reader.GpioPin Convert_Type(GPioPin din)
	{
		com.zenmelio.Reader.GpioPin dout=null;
		dout=new com.zenmelio.Reader.GpioPin(din.ID(),din.High());
		return dout;
	}
	 
	/**
	 * Picks the module operation with instanceof in a fixed order and converts memory banks
	 * through BankToZenmelioMap. Any operation type not listed returns null. Because instanceof
	 * also matches subclasses, a subclass of an earlier type takes that earlier branch.
	 */
	private com.zenmelio.TagOp  Convert_Type(TagOp din)
	{
 
		  if(din instanceof  Gen2.BlockPermaLock)
		  {
	
			  Gen2.BlockPermaLock din2=(Gen2.BlockPermaLock)din;
			  // ReadLock, BlockPtr, BlockRange and Mask pass through unchanged; only the bank is
			  // translated.
			  return new com.zenmelio.Gen2.BlockPermaLock(BankToZenmelioMap.get(din2.Bank), din2.ReadLock, din2.BlockPtr, din2.BlockRange, din2.Mask);
		  }
		  else
			  if(din instanceof Gen2.BlockWrite)
			  {
				  Gen2.BlockWrite din2=(Gen2.BlockWrite)din;
				  return new com.zenmelio.Gen2.BlockWrite(BankToZenmelioMap.get(din2.Bank), din2.WordPtr, din2.WordCount, din2.Data);	  
			  }
			  else 
				  if(din instanceof Gen2.Kill)
				  {  
					   Gen2.Kill din2=(Gen2.Kill)din;
					  return new com.zenmelio.Gen2.Kill(din2.KillPassword);
				  }
				  else
				  if(din instanceof Gen2.Lock)
				  {
					  Gen2.Lock din2=(Gen2.Lock)din;
					  // The nested lock action goes through Convert_Type(TagLockAction) and is
					  // then cast to the Gen2 form, so an ISO 6B lock action here throws
					  // ClassCastException.
					  return new com.zenmelio.Gen2.Lock(din2.AccessPassword,(com.zenmelio.Gen2.LockAction)Convert_Type(din2.Action));
				  }
				  else 
					  if(din instanceof Gen2.ReadData)
					  {
						  
						  Gen2.ReadData din2=(Gen2.ReadData)din;
						  // Len is narrowed to byte. Values up to 127 pass unchanged, while 200
						  // becomes -56 and 300 becomes 44.
						  return new com.zenmelio.Gen2.ReadData(BankToZenmelioMap.get(din2.Bank), din2.WordAddress,(byte) din2.Len);
					  }
					  else
						  if(din instanceof  Gen2.WriteData)
						  {
							  Gen2.WriteData   din2=(  Gen2.WriteData)din;
							  return new com.zenmelio.Gen2.WriteData(BankToZenmelioMap.get(din2.Bank), din2.WordAddress, din2.Data);
						  }
						  else
							  if(din instanceof Gen2.WriteTag)
							  {
								  Gen2.WriteTag din2=(Gen2.WriteTag)din;
								  // Only the EPC of the WriteTag's tag data is copied, into a new
								  // module Gen2.TagData.
								  return new com.zenmelio.Gen2.WriteTag(new com.zenmelio.Gen2.TagData(din2.Epc.Epc()));
							  }
				  
				  	
		return null;
	}
	
	 
	
	/**
	 * Destroys the module reader if InitMrdr created one. When tmReader was never assigned,
	 * nothing happens.
	 */
	@Override
	public void DisConnect() {
		if(tmReader!=null)
		{
			tmReader.destroy();
		}
	}

	 
 
	/**
	 * Creates tmReader over hComm, choosing a URI scheme from the address, hooks the module's data
	 * events to eso, connects, and writes an antenna map for some M5E types. A step that fails
	 * after creation destroys tmReader before rethrowing, and the outer catch turns the module
	 * exception into this package's type.
	 */
	@Override
	protected void InitMrdr(ReaderType.ReaderTypeE readerType,Communication hComm) throws ReaderException
	{

		try {
			String port=hComm.Comm_GetAddr();
			
			// A case-insensitive test, so only an address ending in "com" followed by a port
			// number takes the serial path.
			if(port.toLowerCase().matches(".*com\\d+"))
			{
				// Default serial speed. The one-antenna NA7 type overrides it with 9600 before the
				// baud rate is written.
				int baudrate=115200;
				hComm.Comm_SetParam("URI", "eapi:///"+port);
			 
				tmReader = com.zenmelio.Reader.create(hComm,readerType);
				
				if(readerType==ReaderType.ReaderTypeE.M5E_NA7_ONEANTS)
				{
					baudrate=9600;
				}
				
				try
				{
					// The baud rate is written right after creation and before connect. On failure
					// the new reader is destroyed and the module exception goes to the outer
					// catch.
					tmReader.paramSet("/reader/baudRate", baudrate);
				}
				catch (com.zenmelio.ReaderException ex)
				{
					tmReader.destroy();
					throw ex;
				}
					
			} 
			else {

				if(readerType==ReaderType.ReaderTypeE.M45_FOURANTS)
				{
					hComm.Comm_SetParam("URI", "tmr://"+port+"/");
					tmReader = com.zenmelio.Reader.create(hComm,readerType);
				}
				else
				{ 
					hComm.Comm_SetParam("URI", "eapi:///"+port);
					tmReader = com.zenmelio.Reader.create(hComm,readerType);
				}
			}
			
			// The listener is attached to the module's event object. It handles two source types
			// and ignores every other type.
			tmReader.Eobject().addDataEventListener(new DataEventListener() {
				
				 
			
				@Override
				public void fireCusEvent(DataEvent e) {
					 
					
					// Compares exact classes, so a subclass of SLBTagsInvenInfo is ignored.
					if(e.getSource().getClass()==SLBthReader.SLBTagsInvenInfo.class)
					{
						
						SLBthReader.SLBTagsInvenInfo tis=(SLBthReader.SLBTagsInvenInfo)e.getSource();
						
						
						// An empty batch publishes nothing.
						if(tis.Count()>0)
						{
							TagReadData tagRead[]=new TagReadData[tis.Count()];
							for(int n=0;n<tis.Count();n++)
							{
								
								
								SLBthReader.SLBTaginfo context=	tis.getTag(n);
						        
						        try {
						        	 // With ReadOption 0, EPC, RSSI, frequency and EMD come from
						        	 // each tag entry. With any other option, every entry gets the
						        	 // batch-level ReadEpc and ReadData with RSSI and frequency 0.
						        	 // Antenna and read count are fixed at 1 in both cases.
						        	 if(tis.ReadOption()==0)
						        	 {
						        	 tagRead[n]=new TagReadData(context.EPC(), 1, 1, context.Rssi(), context.Frequency(), 0, context.EMD());
						        	 }
						        	 else
						        	 {
						        		 
						        		 tagRead[n]=new TagReadData(tis.ReadEpc(), 1, 1, 0, 0, 0, tis.ReadData());
						        	 }
						        } catch (ReaderException ex) {
						          ex.printStackTrace();
						        } catch (Exception ex) {
						          ex.printStackTrace();
						        } 
								  
							}
							
							
							 
							// The converted array becomes the source of a new DataEvent, which eso
							// passes to its own listeners.
							DataEvent    third_source=new DataEvent(tagRead);
							eso.notifies(third_source);
						}
						
					}
					else
						if(e.getSource().getClass()==String.class)
						{
							// A String source is forwarded unchanged through notifies_status,
							// without conversion.
							eso.notifies_status(e);
						}
					 
				}
				 
				 
			});
			try
			{
				// connect runs after the URI, baud rate and listener are set. A failure destroys
				// the reader before the exception reaches the outer catch.
				tmReader.connect();
			}
			catch (com.zenmelio.ReaderException ex)
			{
				tmReader.destroy();
				throw ex;
			}
			
			// Antenna maps are written only after connect. Both four-antenna M5E types share one
			// four-row txRxMap and portSwitchGpos {2}. The three-antenna type uses three rows with
			// {1}, and the two-antenna type sets only a two-row map. Any other reader type skips
			// this step.
			if(readerType==ReaderType.ReaderTypeE.M5E_A7_FOURANTS || readerType==ReaderType.ReaderTypeE.M5E_NA7_FOURANTS)
			{
				int[][] txRxMap={{1,1,1},{2,2,2},{3,1,1},{4,2,2}};
				try
				{
					tmReader.paramSet("/reader/antenna/txRxMap", txRxMap);
					tmReader.paramSet("/reader/antenna/portSwitchGpos", new int[]{2});
				}
				catch (com.zenmelio.ReaderException ex)
				{
					tmReader.destroy();
					throw ex;
					
				}
			}
			else
			if(readerType==ReaderType.ReaderTypeE.M5E_NA7_THREEANTS)
			{
				int[][] txRxMap={{1,2,2},{2,1,1},{3,1,1}};
				try
				{
					tmReader.paramSet("/reader/antenna/txRxMap", txRxMap);
					tmReader.paramSet("/reader/antenna/portSwitchGpos", new int[]{1});
				}
				catch (com.zenmelio.ReaderException ex)
				{
					tmReader.destroy();
					throw ex;
				}
			}
			else
			if(readerType==ReaderType.ReaderTypeE.M5E_NA7_TWOANTS)
			{
				int[][] txRxMap={{1,1,1},{2,1,1}};
				try
				{
					tmReader.paramSet("/reader/antenna/txRxMap", txRxMap);
					
				}
				catch (com.zenmelio.ReaderException ex)
				{
					tmReader.destroy();
					throw ex;
				}
			}
			 
		} 
		catch (com.zenmelio.ReaderException e)
		{
			Convert_Type(e);
 		}
		 
	}

	/**
	 * Writes a new EPC through tmReader.writeTag. A null filter stays null, but tagData must be
	 * non-null because Convert_Type reads its EPC before the try.
	 */
	@Override
	protected void InitTag__(TagFilter tagFilter, TagData tagData) throws ReaderException
	{ 
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		com.zenmelio.TagData td=Convert_Type(tagData);
		try {
			tmReader.writeTag(tc, td);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}
	 
	
	
	/**
	 * Kills the matched tag using killPwd wrapped in a module Gen2.Password. The tag protocol is
	 * not checked here.
	 */
	@Override
	protected void KillTag__(TagFilter tagFilter, int killPwd) throws ReaderException 
	{
		// As with the other tag operations, a null filter is passed on as no filter.
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);   
		
		try {
			tmReader.killTag(tc, new com.zenmelio.Gen2.Password(killPwd));
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}
 
	/**
	 * The lock action is converted before the try, so a ClassCastException from an unexpected
	 * action type escapes without going through Convert_Type.
	 */
	@Override
	protected void LockTag__(TagFilter tagFilter, TagLockAction lockMask) throws ReaderException 
	{
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		
		com.zenmelio.TagLockAction regions=Convert_Type(lockMask);
		
		try {
			tmReader.lockTag(tc, regions);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}
	
	/**
	 * Reads bytes from a bank. A bank that is not a MemBankE falls back to the module EPC bank.
	 * The bank is sent as the module Bank's ordinal, so the number depends on that enum's
	 * declaration order.
	 */
	@Override
	protected <E extends Enum<E>> byte[] ReadTagMemBytes__(TagFilter tagFilter, E bank,int address, int length) throws ReaderException 
	{
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		com.zenmelio.Gen2.Bank tmbank=com.zenmelio.Gen2.Bank.EPC;
		if(bank instanceof MemBankE)
			tmbank=BankToZenmelioMap.get((MemBankE)bank);
		
	
		try {
			return tmReader.readTagMemBytes(tc, tmbank.ordinal(), address, length);
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
	     }
		
		// Reached only when Convert_Type returns without throwing. In that case the caller gets an
		// empty array rather than null.
		return  new byte[] {};
	}
    
	
	
	@Override
	protected short[] ReadTagMemWords__(TagFilter tagFilter, MemBankE bank,int address, int length) throws ReaderException 
	{
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		// Unlike the byte variant, there is no fallback bank. A null bank makes get return null,
		// and the ordinal call throws NullPointerException.
		com.zenmelio.Gen2.Bank tmbank=BankToZenmelioMap.get(bank);
		
		
		try {
			return tmReader.readTagMemWords(tc, tmbank.ordinal(), address, length);
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
		return  new short[] {};
	}
	 
	
	
	/**
	 * The arm7b calls cast tmReader to SerialReader. With any other module reader type they throw
	 * ClassCastException, which the catch does not handle.
	 */
	@Override
	public String[] GetIP_arm7b() throws ReaderException {
		

		try {
			return ((SerialReader)tmReader).GetIP();
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
		return  new String[] {};
	}
 
	
	@Override
	public GPioPin[] GpioGet_arm7b() throws ReaderException {
		

		try {
			return ((SerialReader)tmReader).IOGET_Arm();
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
		return  new  GPioPin[] {};
	}

	@Override
	public boolean GpioSet_arm7b(GPioPin[] pins_) throws ReaderException {
		

		try {
			return ((SerialReader)tmReader).IOSET_Arm(pins_);
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
		return  false;
	}
	
	 
	@Override
	public void SetIP_arm7b(String ip, String mask, String gateway)
			throws ReaderException {
		

		try {
			((SerialReader)tmReader).SetIP(ip, mask, gateway); 
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}

	/**
	 * Each module record is converted one to one, so the result has the module array's length. The
	 * null return is reached only if Convert_Type returns without throwing.
	 */
	@Override
	protected TagReadData[] read__(long timeout) throws ReaderException 
	{
	 
		try {
			
			com.zenmelio.TagReadData[] tr1=tmReader.read(timeout);
			
			TagReadData[]  tr2=new TagReadData[tr1.length];
			 
			      for (int i=0;i<tr1.length;i++)
			      {
			    	  tr2[i]=Convert_Type(tr1[i]);  
			      }
			      
			 return tr2;
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
     
		return  null;
		 
	}
	 
 
	/**
	 * Converts each module input pin to GPioPin, keeping the module's order.
	 */
	@Override
	protected GPioPin[] GPIGet__() throws ReaderException
	{
		 
		try {
			
			com.zenmelio.Reader.GpioPin[] pins=tmReader.gpiGet();
      
			GPioPin[] dou=new GPioPin[pins.length];
			
			      for (int i=0;i<dou.length;i++)
			      {
			    	  dou[i]=Convert_Type(pins[i]);
			    	  
			      }
			 return dou;
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
     
		return  null;
	}

	/**
	 * Pins are converted before the try, so a null array or a null entry throws
	 * NullPointerException outside the module exception handling. The Tagop_Antenna setter calls
	 * this method to drive pins 1 and 2.
	 */
	@Override
	protected void GPOSet__(GPioPin[] pins) throws ReaderException {
		 
		com.zenmelio.Reader.GpioPin[] din=new com.zenmelio.Reader.GpioPin[pins.length];
		      for (int i=0;i<din.length;i++)
		      {
		    	  din[i]=Convert_Type(pins[i]);
		      }
		      try {
				  tmReader.gpoSet(din);
			} catch (com.zenmelio.ReaderException e) { 
				Convert_Type(e);
			}
	}

 
	 
	
	/**
	 * Clears the parameter table and rebuilds it. Each addParam passes the name, value class,
	 * default, a flag that is true here with a SettingAction and false with a ReadOnlyAction, and
	 * the action. Set forwards the value and returns it unchanged. Get returns the module value,
	 * or its argument or a fixed fallback when Convert_Type returns instead of throwing.
	 */
	private void InitParams()
	{
		 
	    
		
		paramClear();
		
		addParam(ParamNames.Reader_Antenna_CheckPort,Boolean.class, false, true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					// Boolean.class.cast throws ClassCastException for a non-Boolean value, and
					// that exception is not caught here.
					tmReader.paramSet(ParamNames.Reader_Antenna_CheckPort, Boolean.class.cast(value));
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Boolean)tmReader.paramGet(ParamNames.Reader_Antenna_CheckPort);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		 // The antenna port lists are read-only. Each is expected to come back from paramGet as
		 // int[], and the cast fails otherwise.
		 addParam( ParamNames.Reader_Antenna_ConnectedPortList ,  int[].class,null,false, new ReadOnlyAction() {
				
				@Override
				public Object Get(Object value) throws ReaderException {
					try {
						return (int[])tmReader.paramGet(ParamNames.Reader_Antenna_ConnectedPortList);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
					return null;
				}
			});
		 addParam( ParamNames.Reader_Antenna_PortList,  int[].class,null,false, new ReadOnlyAction() {
			 
				@Override
				public Object Get(Object value) throws ReaderException {
					try {
						return (int[])tmReader.paramGet(ParamNames.Reader_Antenna_PortList);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
			        }
					 
					return null;
				}
			});
		
		// Registered with Password.class, but Set casts to Gen2Password, so any other Password
		// type throws ClassCastException. Only the password field crosses in each direction.
		addParam( ParamNames.Reader_Gen2_AccessPassword,  Password.class,null,true,new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2Password din=Gen2Password.class.cast(value);
					com.zenmelio.Gen2.Password   tc=new com.zenmelio.Gen2.Password(din.password);
				    tmReader.paramSet(ParamNames.Reader_Gen2_AccessPassword, tc);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.Password dou=(com.zenmelio.Gen2.Password) tmReader.paramGet(ParamNames.Reader_Gen2_AccessPassword);
					// A null module password gives null rather than a Gen2Password.
					if(dou!=null)	
					return new Gen2Password(dou.password);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		 
		
		addParam( ParamNames.Reader_Gen2_BLF,  Integer.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.Reader_Gen2_BLF,   (Integer)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Integer)tmReader.paramGet(ParamNames.Reader_Gen2_BLF);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				// Falls back to 0, not to the passed value as most getters do.
				return 0;
			}
		});
		
		
		addParam( ParamNames.Reader_Gen2_Q,  Gen2.Q.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2.Q q=(Gen2.Q)value;
					// A DynamicQ is sent with no settings. Any other Q is cast to StaticQ, and
					// only initialQ is copied.
					if(q instanceof  Gen2.DynamicQ)
					{
						com.zenmelio.Gen2.DynamicQ dinq=new com.zenmelio.Gen2.DynamicQ();
						tmReader.paramSet(ParamNames.Reader_Gen2_Q,  dinq);
					}
					else
					{
						com.zenmelio.Gen2.StaticQ dinq=new com.zenmelio.Gen2.StaticQ(((Gen2.StaticQ)q).initialQ);
						tmReader.paramSet(ParamNames.Reader_Gen2_Q,  dinq);
						
					}
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.Q dq=(com.zenmelio.Gen2.Q)tmReader.paramGet(ParamNames.Reader_Gen2_Q);
					// Mirrors Set: every module Q that is not dynamic is treated as static, and
					// only initialQ is copied back.
					if(dq instanceof com.zenmelio.Gen2.DynamicQ)
					{
						return new Gen2.DynamicQ();
					}
					else
					{
						Gen2.StaticQ staticq=new Gen2.StaticQ(((com.zenmelio.Gen2.StaticQ)dq).initialQ);
						return staticq;
						
					}
					
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		
		
		addParam( ParamNames.Reader_Gen2_Tari,  Gen2.TariE.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2.TariE q=Gen2.TariE.class.cast(value);
					// A TariE absent from TariToZenmelioMap is sent as null. The three mapped
					// values round-trip through TagriToModuleMap in Get.
					tmReader.paramSet(ParamNames.Reader_Gen2_Tari,  TariToZenmelioMap.get(q));
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.Tari tari_info=(com.zenmelio.Gen2.Tari) tmReader.paramGet(ParamNames.Reader_Gen2_Tari);
					return TagriToModuleMap.get(tari_info);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		
		
		addParam( ParamNames.Reader_Gen2_Session,  Gen2.SessionE.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2.SessionE q=(Gen2.SessionE)value;
					tmReader.paramSet(ParamNames.Reader_Gen2_Session,  SessionToZenmelioMap.get(q));
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.Session q=(com.zenmelio.Gen2.Session)tmReader.paramGet(ParamNames.Reader_Gen2_Session);
					return SessionToModuleMap.get(q);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		
		addParam( ParamNames.Reader_Gen2_TagEncoding,  Gen2.TagEncodingE.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2.TagEncodingE q=(Gen2.TagEncodingE)value;
					// FM0, M2, M4 and M8 map by the same names in both directions, as do the four
					// Target values below.
					tmReader.paramSet(ParamNames.Reader_Gen2_TagEncoding,  TagEncodingToZenmelioMap.get(q));
				} catch (com.zenmelio.ReaderException e) {
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.TagEncoding q=  (com.zenmelio.Gen2.TagEncoding)tmReader.paramGet(ParamNames.Reader_Gen2_TagEncoding);
					return TagEncodingToModuleMap.get(q);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		
		addParam( ParamNames.Reader_Gen2_Target,  Gen2.TargetE.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					Gen2.TargetE q=(Gen2.TargetE)value;
					tmReader.paramSet(ParamNames.Reader_Gen2_Target,  TargetToZenmelioMap.get(q));
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					com.zenmelio.Gen2.Target q= (com.zenmelio.Gen2.Target)tmReader.paramGet(ParamNames.Reader_Gen2_Target);
					return TargetToModuleMap.get(q);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		});
		
		// No action is given, so this class never sends the value to tmReader. The registered
		// default is WORD_ONLY.
		addParam( ParamNames.Reader_Gen2_WriteMode,  Gen2.WriteModeE.class,Gen2.WriteModeE.WORD_ONLY,true,null);
		
		
		addParam( ParamNames.Reader_Radio_EnablePowerSave,  Boolean.class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.Reader_Radio_EnablePowerSave,  (Boolean)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Boolean)tmReader.paramGet(ParamNames.Reader_Radio_EnablePowerSave);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		// The read and write power lists pass int[][] through unchanged in both directions.
		addParam( ParamNames.Reader_Radio_PortReadPowerList,  int[][].class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.Reader_Radio_PortReadPowerList,  (int[][])value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (int[][])tmReader.paramGet(ParamNames.Reader_Radio_PortReadPowerList);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		addParam( ParamNames.Reader_Radio_PortWritePowerList,   int[][].class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.Reader_Radio_PortWritePowerList,  (int[][])value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (int[][])tmReader.paramGet(ParamNames.Reader_Radio_PortWritePowerList);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return null;
			}
		}  );
		
		addParam( ParamNames.Reader_Radio_PortPowerList,    AntPower[].class,null,true, new SettingAction() {
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					
					// With GPIO antenna switching, only din[0] is sent, because the module serves
					// a single port while the GPO pins select the antenna (see Tagop_Antenna). A
					// two-entry list therefore sends only its first AntPower, and an empty array
					// throws ArrayIndexOutOfBoundsException.
					if(hwdtls_.isGpioCants)
					{
						AntPower[] din=(AntPower[] )value;
						AntPower[] dout=  new AntPower[] {din[0]};  
						tmReader.paramSet(ParamNames.Reader_Radio_PortPowerList,  dout);
					}
					else
					 tmReader.paramSet(ParamNames.Reader_Radio_PortPowerList,  (AntPower[] )value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				AntPower[] dou=null;
				try {
					// Any value of a different type from paramGet fails the AntPower[] cast with
					// ClassCastException.
					dou= (AntPower[] )tmReader.paramGet(ParamNames.Reader_Radio_PortPowerList ); 
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				  
				 // The module holds the one entry Set sent; a second entry with antid 2 is added to
				 // report two antennas. If the read failed without a rethrow, dou is null here and
				 // this throws NullPointerException.
				 if(hwdtls_.isGpioCants&&hwdtls_.GpioCants==2)
				 { 
					 dou=new AntPower[] {dou[0], new AntPower()};
					 dou[1].antid=2;        
				}
				  
				  
      
				return dou;
			}
		});
		
		
		// PowerMax, PowerMin and Temperature are read-only Integer queries. Each returns the
		// passed value if Convert_Type returns.
		addParam( ParamNames.Reader_Radio_PowerMax,    Integer.class,null,false, new ReadOnlyAction() {
		 
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Integer)tmReader.paramGet(ParamNames.Reader_Radio_PowerMax );
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		addParam( ParamNames.Reader_Radio_PowerMin,    Integer.class,null,false, new ReadOnlyAction() {
			 
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Integer)tmReader.paramGet(ParamNames.Reader_Radio_PowerMin);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		addParam( ParamNames.Reader_Radio_Temperature,    Integer.class,null,false, new ReadOnlyAction() {
			 
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					// This read-only getter reads the current temperature from the reader.
					return (Integer)tmReader.paramGet(ParamNames.Reader_Radio_Temperature);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
			// Read power and write power are separate module parameters, each set and read as a
			// single Integer.
			addParam( ParamNames.Reader_Radio_ReadPower,    Integer.class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					tmReader.paramSet(ParamNames.Reader_Radio_ReadPower,  (Integer)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			  
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Integer)tmReader.paramGet(ParamNames.Reader_Radio_ReadPower);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		addParam( ParamNames.Reader_Radio_WritePower,    Integer.class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					tmReader.paramSet(ParamNames.Reader_Radio_WritePower,  (Integer)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (Integer)tmReader.paramGet(ParamNames.Reader_Radio_WritePower);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		// The default is a new SimpleReadPlan. Set converts a SimpleReadPlan directly and treats
		// any other value as a MultiReadPlan whose entries are converted the same way. Get returns
		// its argument without asking the module.
		addParam( ParamNames.Reader_Read_Plan,    ReadPlan.class,new SimpleReadPlan(),true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
					try {
						
						SimpleReadPlan srplan=null;
						MultiReadPlan  mrplan=null;
						
						if(value instanceof SimpleReadPlan)
						{
							
							com.zenmelio.SimpleReadPlan sp;
							srplan=(SimpleReadPlan)value;
							// Four constructor overloads cover the null combinations of filter TF
							// and operation TOP. The overload used when both are null takes no
							// weight, so srplan.weight is not sent in that case.
							if(srplan.TF()==null)
							{
								if(srplan.TOP()==null)
								{
									sp = new com.zenmelio.SimpleReadPlan(srplan.Ants(), TagProtocolToZenmelioMap.get(srplan.TagProtocol()));
								}
								else
								{
									
									sp = new com.zenmelio.SimpleReadPlan(
											srplan.Ants(),
											TagProtocolToZenmelioMap.get(srplan.TagProtocol()),
											null,
											Convert_Type(srplan.TOP()),
											srplan.weight
											);
								}
							}
							else
							{
								if(srplan.TOP()==null)
								{
									sp = new com.zenmelio.SimpleReadPlan(
											srplan.Ants(),
											TagProtocolToZenmelioMap.get(srplan.TagProtocol()),
											Convert_Type(srplan.TF()),
											srplan.weight);
								}
								else
								{
									sp = new com.zenmelio.SimpleReadPlan(
											srplan.Ants(),
											TagProtocolToZenmelioMap.get(srplan.TagProtocol()),
											Convert_Type(srplan.TF()),
											Convert_Type(srplan.TOP()),
											srplan.weight);
									
								}
							}
							
							tmReader.paramSet(ParamNames.Reader_Read_Plan, sp);
						}
						else
						{
							mrplan=(MultiReadPlan)value;
							// One module plan is built per entry, for indexes 0 to Length()-1.
							// getSRPlan(i) is called again for every field read.
							com.zenmelio.SimpleReadPlan[] sp=new com.zenmelio.SimpleReadPlan[mrplan.Length()];  
							for(int i=0;i<sp.length;i++)
							{
								if(mrplan.getSRPlan(i).TF()==null)
								{
									if(mrplan.getSRPlan(i).TOP()==null)
									{
										// The cast null selects the filter-and-weight overload, so
										// unlike the simple path each entry here keeps its weight
										// even when it has neither filter nor operation.
										sp[i] = new com.zenmelio.SimpleReadPlan(mrplan.getSRPlan(i).Ants(), TagProtocolToZenmelioMap.get(mrplan.getSRPlan(i).TagProtocol()), (com.zenmelio.TagFilter)null, mrplan.getSRPlan(i).weight);
									}
									else
									sp[i] = new com.zenmelio.SimpleReadPlan(mrplan.getSRPlan(i).Ants(), TagProtocolToZenmelioMap.get(mrplan.getSRPlan(i).TagProtocol()), null, Convert_Type(mrplan.getSRPlan(i).TOP()), mrplan.getSRPlan(i).weight);
								}
								else
								{
									if(mrplan.getSRPlan(i).TOP()==null)
										{
										sp[i] = new com.zenmelio.SimpleReadPlan(mrplan.getSRPlan(i).Ants(), TagProtocolToZenmelioMap.get(mrplan.getSRPlan(i).TagProtocol()),Convert_Type (mrplan.getSRPlan(i).TF()), mrplan.getSRPlan(i).weight);
										}
									else
										sp[i] = new com.zenmelio.SimpleReadPlan(mrplan.getSRPlan(i).Ants(), TagProtocolToZenmelioMap.get(mrplan.getSRPlan(i).TagProtocol()), Convert_Type(mrplan.getSRPlan(i).TF()), Convert_Type(mrplan.getSRPlan(i).TOP()), mrplan.getSRPlan(i).weight);
								}
							}
							
							// The array is wrapped in one module MultiReadPlan and sent as a
							// single parameter.
							com.zenmelio.MultiReadPlan multRPlan=new com.zenmelio.MultiReadPlan(sp);
							tmReader.paramSet(ParamNames.Reader_Read_Plan,multRPlan);
							 
						}
						 
						
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
			   
				
				
				return value;
			}
		});
		
		
		
		addParam( ParamNames.Reader_Region_HopTable,    int[].class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					// The hop table int[] passes through unchanged in both directions.
					tmReader.paramSet(ParamNames.Reader_Region_HopTable,  (int[])value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (int[])tmReader.paramGet(ParamNames.Reader_Region_HopTable);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		addParam( ParamNames.Reader_Region_Id,    Region.RegionE.class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					Region.RegionE  r=(Region.RegionE)value;
					tmReader.paramSet(ParamNames.Reader_Region_Id,  RegionToZenmelioMap.get(r));
				 
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
				 
					
					// A module region outside the four mapped ones is returned as null.
					com.zenmelio.Reader.Region r=  (com.zenmelio.Reader.Region)tmReader.paramGet(ParamNames.Reader_Region_Id);
					return  RegionToModuleMap.get(r);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		addParam( ParamNames.Reader_Tagop_Antenna,    Integer.class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					 
					
					// With GPIO antenna switching, values 1 to 4 each pick a pin pattern: 1 sets
					// pin 1 low and pin 2 high, 2 sets high and low, 3 sets both high, 4 sets both
					// low. Any other value leaves both entries null, and GPOSet__ then throws
					// NullPointerException while converting them.
					if(hwdtls_.isGpioCants)
					{
						// the antenna is selected through GPO pins 1 and 2; the module itself stays on port 1
						 GPioPin[] ports=new  GPioPin[2];
						if((Integer)value==1)
						{
						    ports[0]=new GPioPin(1, false);
							ports[1]=new GPioPin(2, true);
						}
						else
							if((Integer)value==2)
							{
								ports[0]=new GPioPin(1, true);
								ports[1]=new GPioPin(2, false);
							}
							else
								if((Integer)value==3)
								{
									ports[0]=new GPioPin(1, true);
									ports[1]=new GPioPin(2, true);
								}
								else
									if((Integer)value==4)
									{
										ports[0]=new GPioPin(1, false);
										ports[1]=new GPioPin(2, false);
									}
						// The pins are driven before the module antenna is set, and both calls run
						// on every Set.
						GPOSet__(ports);
						tmReader.paramSet(ParamNames.Reader_Tagop_Antenna,  1);
					}
					else
					  tmReader.paramSet(ParamNames.Reader_Tagop_Antenna,  (Integer)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					// In GPIO mode this reports the module's antenna, which Set fixed at 1. For
					// example, after Set(3) it returns 1, not 3.
					return (Integer)tmReader.paramGet(ParamNames.Reader_Tagop_Antenna);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		addParam( ParamNames.Reader_Tagop_Protocol,    TagProtocol.TagProtocolE.class,null,true, new SettingAction() {
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				
				try {
					TagProtocol.TagProtocolE t=(TagProtocol.TagProtocolE)value;
					tmReader.paramSet(ParamNames.Reader_Tagop_Protocol,  TagProtocolToZenmelioMap.get(t));
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					// Only the two mapped protocols come back as TagProtocolE values; any other
					// gives null.
					com.zenmelio.TagProtocol  tp=(com.zenmelio.TagProtocol)tmReader.paramGet(ParamNames.Reader_Tagop_Protocol);
					return TagProtocolToModuleMap.get(tp);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		
		
		
		addParam( ParamNames.Reader_Version_Software,    String.class,null,false, new ReadOnlyAction() {
 
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (String)tmReader.paramGet(ParamNames.Reader_Version_Software);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
 
		
		
		addParam( ParamNames.Reader_Version_Hardware,    String.class,null,false, new ReadOnlyAction() {
			 
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return  (String)tmReader.paramGet(ParamNames.Reader_Version_Hardware);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
 
		
		// Returns the module's TagProtocol array as it is, without converting to TagProtocolE,
		// matching the module type it is registered with.
		addParam( ParamNames.Reader_Version_SupportedProtocols,   com.zenmelio.TagProtocol[].class,null,false, new ReadOnlyAction() {
			@Override
			public Object Get(Object value) throws ReaderException {
				
				try {
					return (com.zenmelio.TagProtocol[])tmReader.paramGet(ParamNames.Reader_Version_SupportedProtocols);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
			 
				return value;
			}
		});
		 
	   // Registered with default 1000, and the transport timeout below with 100. The value goes to
	   // paramSet without a cast, so its type is not checked in this class.
	   addParam( ParamNames.Reader_CommandTimeout,  Integer.class,1000,true, new SettingAction() {
		 
				
				@Override
				public Object Set(Object value) throws ReaderException {
					try {
						tmReader.paramSet(ParamNames.Reader_CommandTimeout,  value);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
					return value;
				}
				
				@Override
				public Object Get(Object value) throws ReaderException {
					try {
						return tmReader.paramGet(ParamNames.Reader_CommandTimeout);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
					 
					return value;
				}
			});
	   
	   
	   addParam( ParamNames.Reader_TransportTimeout,  Integer.class,100,true, new SettingAction() {
	 
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.Reader_TransportTimeout,  value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.Reader_TransportTimeout);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
	  
	   
	   // Every InitMode parameter from here on is a String: Set casts it and passes it through
	   // unchanged, and Get returns the module value or, failing that, its argument.
	   addParam( ParamNames.InitMode_APP_SIGN,  String.class,null,true, new SettingAction() {
			 
			 
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					// A non-String value throws ClassCastException here, outside the module
					// exception catch.
					tmReader.paramSet(ParamNames.InitMode_APP_SIGN,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.InitMode_APP_SIGN);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
	   
	   
		  
		   
		addParam( ParamNames.InitMode_WORK_MODE,  String.class,null,true, new SettingAction() {
				
				@Override
				public Object Set(Object value) throws ReaderException {
					try {
						tmReader.paramSet(ParamNames.InitMode_WORK_MODE,  (String)value);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
					return value;
				}
				
				@Override
				public Object Get(Object value) throws ReaderException {
					try {
						return tmReader.paramGet(ParamNames.InitMode_WORK_MODE);
					} catch (com.zenmelio.ReaderException e) { 
						Convert_Type(e);
					}
					 
					return value;
				}
			});
	    
		addParam( ParamNames.InitMode_TIMEOUT,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_TIMEOUT,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.InitMode_TIMEOUT);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
	 
		
		addParam( ParamNames.InitMode_SELECT_OPTION,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_SELECT_OPTION,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.InitMode_SELECT_OPTION);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		addParam( ParamNames.InitMode_SELECT_ADDRESS,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_SELECT_ADDRESS,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.InitMode_SELECT_ADDRESS);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		 
		addParam( ParamNames.InitMode_SELECT_LENGTH,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_SELECT_LENGTH,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return tmReader.paramGet(ParamNames.InitMode_SELECT_LENGTH);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		
		addParam( ParamNames.InitMode_SELECT_FILTER_DATA,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					 
					tmReader.paramSet(ParamNames.InitMode_SELECT_FILTER_DATA,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_SELECT_FILTER_DATA);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		
		 
		addParam( ParamNames.InitMode_RFU,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_RFU,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_RFU);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		addParam( ParamNames.InitMode_POWER,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_POWER,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_POWER);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		addParam( ParamNames.InitMode_REGION,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_REGION,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_REGION);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		
		addParam( ParamNames.InitMode_RFU2,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_RFU2,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_RFU2);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		 
addParam( ParamNames.InitMode_FREQUENCY,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_FREQUENCY,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_FREQUENCY);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
		   
addParam( ParamNames.InitMode_HIGH_RSSI,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_HIGH_RSSI,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_HIGH_RSSI);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
		   
addParam( ParamNames.InitMode_SESSION,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_SESSION,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_SESSION);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
		   
addParam( ParamNames.InitMode_TARGET,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_TARGET,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_TARGET);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	 
		addParam( ParamNames.InitMode_SENDTIME,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_SENDTIME,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_SENDTIME);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
	 	 		 
addParam( ParamNames.InitMode_Q_VALUE,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_Q_VALUE,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_Q_VALUE);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	 
		addParam( ParamNames.InitMode_READ_BANK,  String.class,null,true, new SettingAction() {
			
			@Override
			public Object Set(Object value) throws ReaderException {
				try {
					tmReader.paramSet(ParamNames.InitMode_READ_BANK,  (String)value);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				return value;
			}
			
			@Override
			public Object Get(Object value) throws ReaderException {
				try {
					return  tmReader.paramGet(ParamNames.InitMode_READ_BANK);
				} catch (com.zenmelio.ReaderException e) { 
					Convert_Type(e);
				}
				 
				return value;
			}
		});
	 	 	
addParam( ParamNames.InitMode_READ_ADDRESS,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_READ_ADDRESS,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_READ_ADDRESS);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	 	   	
addParam( ParamNames.InitMode_READ_LENGTH,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_READ_LENGTH,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_READ_LENGTH);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	 	 	
addParam( ParamNames.InitMode_READ_PASSWORD,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			
			tmReader.paramSet(ParamNames.InitMode_READ_PASSWORD,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_READ_PASSWORD);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	 	 

addParam( ParamNames.InitMode_READ_MODE,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_READ_MODE,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_READ_MODE);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	
// Last registration in the table. A new parameter must also be added inside InitParams, because
// that is the only place the constructor builds the table.
addParam( ParamNames.InitMode_BLUE_NAME,  String.class,null,true, new SettingAction() {
	
	@Override
	public Object Set(Object value) throws ReaderException {
		try {
			tmReader.paramSet(ParamNames.InitMode_BLUE_NAME,  (String)value);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		return value;
	}
	
	@Override
	public Object Get(Object value) throws ReaderException {
		try {
			return  tmReader.paramGet(ParamNames.InitMode_BLUE_NAME);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		 
		return value;
	}
});
	}
	 
	  
	/**
	 * Handles the bank the same way as ReadTagMemWords__: there is no fallback bank, and the
	 * module Bank's ordinal is sent as an int.
	 */
	@Override
	protected void WriteTagMemWords__(TagFilter tagFilter, MemBankE bank,int address, short[]  data) throws ReaderException 
	{
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		com.zenmelio.Gen2.Bank tmbank=BankToZenmelioMap.get(bank);
		
		
		try {
			tmReader.writeTagMemWords(tc, tmbank.ordinal(), address, data);
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}

	 
  
	/**
	 * Mirrors ReadTagMemBytes__: a bank that is not a MemBankE is written to the module EPC bank.
	 */
	@Override
	protected <E extends Enum<E>> void WriteTagMemBytes__(TagFilter tagFilter, E bank, int address, byte[] data) throws ReaderException 
	{
		com.zenmelio.TagFilter tc=null;
		if(tagFilter!=null)
			tc=Convert_Type(tagFilter);  
		com.zenmelio.Gen2.Bank tmbank=com.zenmelio.Gen2.Bank.EPC;
		if(bank instanceof MemBankE)
			tmbank=BankToZenmelioMap.get((MemBankE)bank);
		
		
		try {
			tmReader.writeTagMemBytes(tc, tmbank.ordinal(), address, data);
			
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
		 
	}
 
	/**
	 * Uses the same SerialReader cast as the other arm7b calls.
	 */
	@Override
	public void ResetModule_arm7b() throws ReaderException {
		

		try {
			((SerialReader)tmReader).ResetModule_arm7b();
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e);
		}
		
	}

 
	/**
	 * Returns true whenever no exception escapes, whether the module call succeeded or
	 * Convert_Type returned. EndTagEvent__ behaves the same way.
	 */
	@Override
	protected boolean StartTagEvent__() throws ReaderException {
		try {
			tmReader.StartTagEvent__();
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e); 
		}
		
		return true;
	}
	 
	@Override
	protected boolean EndTagEvent__() throws ReaderException {
		try {
			 tmReader.EndTagEvent__();
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e); 
		}
		
		return true;
	}
	
 
	 
	/**
	 * Adds to the inherited DataListeners collection, not to eso. Events from the InitMrdr
	 * listener are published through eso.
	 */
	@Override
	public void addDataListener(DataListener listener) {
		DataListeners.add(listener);
	}
 
	@Override
	public void removeDataListener(DataListener listener) {
		DataListeners.remove(listener);
	}
	
	

	@Override
	public EventSourceObject Eobject() {
		return eso;
	}

	/**
	 * Only the filter is converted; cmd and param go to the module unchanged. Null is returned if
	 * Convert_Type returns instead of throwing.
	 */
	@Override
	protected CustomResult CustomCmd__(TagFilter tagFilter, CustomCmdType cmd,
			CustomPara param) throws ReaderException {
		CustomResult   r=null;
		
		try {
			com.zenmelio.TagFilter tc=null;
			if(tagFilter!=null)
				tc=Convert_Type(tagFilter);  
			 r=tmReader.CustomCmd__(tc, cmd, param);
		} catch (com.zenmelio.ReaderException e) { 
			Convert_Type(e); 
		}
		
		return r;
	}
  
  
 

	
}
