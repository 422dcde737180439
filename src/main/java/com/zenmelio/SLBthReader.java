/*
 * Drives a reader module over a Communication link: it builds command frames, sends them, and
 * waits for one matching reply per command. An outer frame is 0xff, a data-length byte, an opcode,
 * the data and two CRC bytes. receiveMessage finds the next 0xff on the link, checks the reply's
 * CRC, opcode and status, and SLBDataCmdReturn splits out the reply's fields. Parameter access
 * wraps a sub-command inside an OEM_OP frame. ParamSet and ParamGet put one entry into the shared
 * ParamList map, encode it into 60-byte packets and send each packet in turn, so parameter calls
 * on one instance must not overlap. FirmwareLoad runs a fixed sequence: enter the bootloader,
 * write flash in chunks, verify a checksum, then switch back to the application. The inner classes
 * decode tag inventory payloads whose layout depends on metadata flag bits.
 */
package com.zenmelio;

import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SLBthReader
{
    /**
     * Link used by every send and receive. It must be set, through the one-argument constructor or
     * by assignment, before any command method runs, because those methods call it without a null
     * check.
     */
    public Communication comm;
	/**
	 * Size of the EmbededData buffer that every TAGINFO allocates up front.
	 */
	private static final int MAXEMBDATALEN = 128;
	/**
	 * Size of the EpcId buffer that every TAGINFO allocates up front.
	 */
	private static final int MAXEPCBYTESCNT = 0x3e;
	private final byte Subendcode = (byte)0xbb;
	private byte HeaderCode = (byte)0xffffffff;
	/**
	 * Scratch map shared by the parameter methods. ParamSet and ParamGet clear it and put a single
	 * entry before encoding. For writes the string is the value to store; for reads it is a count
	 * of consecutive registers.
	 */
	private Map<ADDRESS, String> ParamList = new HashMap<ADDRESS, String>();
	private final int maxregister = 10;
	
	/**
	 * These two are overwritten with 64 and 0 by SetOnceMoreInterval, which the _oncemore methods
	 * and FirmwareLoad call after each exchange.
	 */
	int oncemore = 64;
	int interval = 220;
	/**
	 * Chunk size, in bytes, for each flash write in FirmwareLoad.
	 */
	int opbytecount = 128;
	
	/**
	 * Register addresses, each holding a 4-byte value. Multi-register parameters take consecutive
	 * addresses from their code: SELECT_FILTER_DATA uses 0x406–0x40D (8), FREQUENCY uses
	 * 0x413–0x444 (50) and BLUE_NAME uses 0x500–0x504 (5). These counts match the ones ParamGet
	 * requests.
	 */
	public enum ADDRESS
	{
		APP_SIGN(0x400),
		WORK_MODE(0x401),
		TIMEOUT(0x402),
		SELECT_OPTION(0x403),
		SELECT_ADDRESS(0x404),
		SELECT_LENGTH(0x405),
		SELECT_FILTER_DATA(0x406),
		RFU(0x40e),
		POWER(0x410),
		REGION(0x411),
		RFU2(0x412),
		FREQUENCY(0x413),
		HIGH_RSSI(0x445),
		SESSION(0x446),
		TARGET(0x447),
		SENDTIME(0x448),
		Q_VALUE(0x449),
		READ_BANK(0x44A),
		READ_ADDRESS(0x44B),
		READ_LENGTH(0x44C),
		READ_PASSWORD(0x44D),
		READ_MODE(0x450),
		BLUE_NAME(0x500),
		;
		int code;
		
		ADDRESS(int code)
		{
			this.code = code;
		}
		
		public int value()
		{
			return code;
		}
		/**
		 * Reverse lookup by exact code only. Any other number gives null, including an address
		 * inside a multi-register block such as 0x414.
		 */
		public static ADDRESS valueOf(int v)
		{
			switch(v)
			{
				case 0x400: return APP_SIGN;
				case 0x401: return WORK_MODE;
				case 0x402: return TIMEOUT;
				case 0x403: return SELECT_OPTION;
				case 0x404: return SELECT_ADDRESS;
				case 0x405: return SELECT_LENGTH;
				case 0x406: return SELECT_FILTER_DATA;
				case 0x40e: return RFU;
				case 0x410: return POWER;
				case 0x411: return REGION;
				case 0x412: return RFU2;
				case 0x413: return FREQUENCY;
				case 0x445: return HIGH_RSSI;
				case 0x446: return SESSION;
				case 0x447: return TARGET;
				case 0x448: return SENDTIME;
				case 0x449: return Q_VALUE;
				case 0x44A: return READ_BANK;
				case 0x44B: return READ_ADDRESS;
				case 0x44C: return READ_LENGTH;
				case 0x44D: return READ_PASSWORD;
				case 0x450: return READ_MODE;
				case 0x500: return BLUE_NAME;
			}
			return null;
		}
	}
	
	public SLBthReader()
	{
	}
	
	public SLBthReader(Communication comm)
	{
		this.comm = comm;
	}
	
	
	/**
	 * Checksum for a sub-command: a plain byte sum that keeps the low 8 bits, so the sign of each
	 * Byte does not change the result. Example: sub-code AA 02 with data 04 01 gives
	 * 0xAA+0x02+0x04+0x01 = 0xB1.
	 */
	private Byte GetSubcrc(Byte[] data) {
        int crc = 0x00;
        for (int i = 0; i < data.length; i++)
        {
            crc += data[i];
        }
        return (byte)(crc & 0x00FF);
	}
	
	/**
	 * CRC for an outer frame. It starts at 0xFFFF, feeds the length byte and the opcode, then the
	 * data bytes 3..length-3. The data bytes are skipped when the length byte is zero. It returns
	 * the high byte first, ready for the last two frame slots.
	 */
	private byte[] calcCRC(byte[] byteBuff)
	{
		short crcInt;
		crcInt = calcCRC8((short)0xffff, byteBuff[1]);
		crcInt = calcCRC8(crcInt, byteBuff[2]);
		byte[] crc = new byte[2];
		if (byteBuff[1] != (byte) 0x00)
        {
            // A frame of 5+n bytes gives length-5 = n, so the loop covers exactly the data bytes
            // and leaves out the two trailing CRC slots.
            for (int i = 0; i < (byteBuff.length - 5); i++)
            {
                crcInt = calcCRC8(crcInt, byteBuff[3 + i]);
            }

        }
		crc[0] = (byte)((crcInt & 0xFF00) >> 8);
		crc[1] = (byte)(crcInt & 0x00FF);
        return crc;
	}

    /**
     * Unlike calcCRC, this runs from index 1 to the end of the array with no length test. The
     * array passed in must therefore end right after the data, with no CRC slots.
     */
    private byte[] calcReturnCRC(byte[] byteBuff)
    {
        short crcInt;
        crcInt = calcCRC8((short)0xffff, byteBuff[1]);
        crcInt = this.calcCRC8(crcInt, byteBuff[2]);
        byte[] crc = new byte[2];
        for (int i = 0; i < (byteBuff.length - 3); i++)
        {
            crcInt = this.calcCRC8(crcInt, byteBuff[3 + i]);
        }
        crc[0] = (byte)((crcInt & 0xFF00) >> 8);
        crc[1] = (byte)(crcInt & 0x00FF);
        return crc;
    }
	
    /**
     * Feeds one byte, most significant bit first, into a 16-bit shift register with polynomial
     * 0x1021. At each step it notes the register's top bit, shifts left while pulling the next
     * data bit into bit 0, then XORs the polynomial if the noted bit was set.
     */
    private short calcCRC8(short preCrc, byte newByte) {
        short Ry = preCrc;
        final short Polynomial = 0x1021;
        byte[] Picture = new byte[16];
        
        boolean[] Pin = new boolean[16];
        
        // 从最高位开始逐位处理
        byte Rx = (byte)0x80;
        // Rx walks the data-bit mask from 0x80 down to 0x01, one position per iteration.
        for (int bit = 0; bit < 8; bit++)
        {
            // Splits Ry into a bit array: Pin[0..7] are bits 0..7 of the high byte and Pin[8..15]
            // are bits 0..7 of the low byte.
            Picture[0] = (byte)((Ry & 0xFF00) >> 8);
            Picture[1] = (byte)(Ry & 0x00FF);

            for (int j = 0x00; j < 8; j++)
            {
                if (((Picture[0] >> j) & 0x0001) == 1)
                {
                    Pin[j] = true;
                }
                else
                {
                    Pin[j] = false;
                }
            }
            for (int j = 8; j < 16; j++)
            {
                if (((Picture[1] >> (j - 8)) & 0x0001) == 1)
                {
                    Pin[j] = true;
                }
                else
                {
                    Pin[j] = false;
                }
            }

            boolean TempCrc;
            // Reversing Pin[0..7] moves bit 7 of the high byte, which is bit 15 of Ry, into
            // Pin[0]. HighBit then reads that bit before the shift discards it.
            for (int c = 0; c < 4; c++)
            {
                TempCrc = Pin[c];
                Pin[c] = Pin[7 - c];
                Pin[7 - c] = TempCrc;
            }
            // Reverses the low-byte half the same way. Only Pin[0] is read afterwards.
            for (int c = 8; c < 12; c++)
            {
                TempCrc = Pin[c];
                Pin[c] = Pin[23 - c];
                Pin[23 - c] = TempCrc;
            }

            byte HighBit = (byte)(Pin[0] ? 1 : 0);
            // The shift on a short drops the old bit 15; the value is kept only in HighBit.
            Ry <<= 1;
            if ((byte)(newByte & Rx) != (byte)0x00)
            {
                Ry += 1;
            }
            if (HighBit != (byte)0x00)
            {
                Ry ^= Polynomial;
            }
            // The 0x7f mask stops sign extension: without it, (byte)0x80 >> 1 would become 0xC0
            // instead of 0x40.
            Rx = (byte)((Rx >> 1) & 0x7f);
        }
        return Ry;
    }

	
    /**
     * Fixed 10-byte prefix placed at the start of every sub-command. A new array is built on each
     * call, so the caller may change it without affecting later calls.
     */
    private Byte[] getMTbytes()
    {
        Byte[] MBT = new Byte[10];
        MBT[0] = (byte)0x4D;
        MBT[1] = (byte)0x6F;
        MBT[2] = (byte)0x64;
        MBT[3] = (byte)0x75;
        MBT[4] = (byte)0x6C;
        MBT[5] = (byte)0x65;
        MBT[6] = (byte)0x74;
        MBT[7] = (byte)0x65;
        MBT[8] = (byte)0x63;
        MBT[9] = (byte)0x68;
        return MBT;
    }
    
	/**
	 * Sixteen entries, one for each value of the top nibble of the running CRC. calcCrc uses it to
	 * process four bits per step.
	 */
	private static int[] crcTable =  new int[] { 0x0000, 0x1021, 0x2042, 0x3063, 
        0x4084, 0x50a5, 0x60c6, 0x70e7, 
 0x8108, 0x9129, 0xa14a, 0xb16b, 
        0xc18c, 0xd1ad, (0xe1ce), (0xf1ef), }; 

    /**
     * endIndex is a count, not an end index: the method processes byteBuff[startIndex ..
     * startIndex+endIndex-1], high nibble first, then low nibble. receiveMessage passes start 1
     * and count length+4, which covers the length byte, opcode, both status bytes and the data.
     */
    private static short calcCrc(byte[] byteBuff, int startIndex,
			int endIndex) {
		int crc = 0xFFFF; 
		for (int i = startIndex; i < startIndex + endIndex; i++) {
			// Each half-step shifts a nibble in and XORs the table entry picked by the nibble
			// shifted out. The & 0xffff keeps crc at 16 bits, so crc >> 12 always stays a valid
			// index from 0 to 15.
			crc = (((crc << 4) | (byteBuff[i] >> 4 & 0xF)) ^ crcTable[crc >> 12]) & 0xffff;
			crc = (((crc << 4) | (byteBuff[i] >> 0 & 0xF)) ^ crcTable[crc >> 12]) & 0xffff;
		}
		return (short)crc;
	}
   
	/**
	 * Reads big-endian: {0x12,0x34} gives 0x1234. The result is a signed short, so values from
	 * 0x8000 up come out negative. It throws unless the array has exactly 2 bytes.
	 */
	private short ReverseToShort(byte[] data) throws Exception
	{
		if (data.length == 2) 
        {
            int temp0 = (int)((int)((int)data[0] & 0xff) << 8);
            int temp1 = (int)(int)((int)data[1] & (int)0x00FF);
            return (short)(temp0 | temp1);
        }
        else
        {
            throw new Exception("ReverseToShort");
        }
    }

	/**
	 * Reads little-endian, with data[0] as the lowest byte: {0x5E,0xC6,0x0D,0x00} gives
	 * 0x000DC65E. It throws unless the array has exactly 4 bytes.
	 */
	private int ReverseToInt(byte[] data) throws Exception
	{
		if (data.length == 4)
        {
            int temp0 = (int)((int)data[3] & 0xFF) << 24;
            int temp1 = (int)((int)data[2] & 0xFF) << 16;
            int temp2 = (int)((int)data[1] & 0xFF) << 8;
            int ret = temp0 | temp1 | temp2 | ((int)data[0] & 0xFF);
            return ret;
        }
        else
        {
            throw new Exception("ReverseToInt");
        }
	}
	
	/**
	 * Reads big-endian, with data[0] as the highest byte. It throws unless the array has exactly 4
	 * bytes.
	 */
	private int BytesToInt(byte[] data) throws Exception
	{
		if (data.length == 4)
        {
            int temp0 = (int)((int)data[0] & 0xFF) << 24;
            int temp1 = (int)((int)data[1] & 0xFF) << 16;
            int temp2 = (int)((int)data[2] & 0xFF) << 8;
            int ret = temp0 | temp1 | temp2 | ((int)data[3] & 0xFF);
            return ret;
        }
        else
        {
            throw new Exception("BytesToInt");
        }
	}
	/**
	 * Same big-endian read, but from data[index..index+3]. It needs index+4 ≤ length, otherwise it
	 * throws.
	 */
	private int BytesToInt(byte[] data, int index) throws Exception
	{
		if (data.length >= (4+index))
        {
            int temp0 = (int)((int)data[index] & 0xFF) << 24;
            int temp1 = (int)((int)data[index+1] & 0xFF) << 16;
            int temp2 = (int)((int)data[index+2] & 0xFF) << 8;
            int ret = temp0 | temp1 | temp2 | ((int)data[index+3] & 0xFF);
            return ret;
        }
        else
        {
            throw new Exception("BytesToInt");
        }
	}
	
	/**
	 * Unboxes the list in iteration order. A null element throws NullPointerException on unboxing.
	 */
	public static byte[] CollectionTobyteArray(List<Byte> list)
	{   
		   byte[] arr = new byte[list.size()];    
		   int i = 0;
		   for(Iterator<Byte> iterator = list.iterator();iterator.hasNext();){    
		        byte n = iterator.next();    
		        arr[i++] = n;    
		   }    
		   return arr; 
	}

	/**
	 * Turns each pair of hex characters into one byte: "0a1B" gives {0x0A,0x1B}. The length is
	 * halved, so an odd trailing character is ignored. Any parse failure is rethrown as "Data
	 * Format error".
	 */
	final public byte[] hexstr_Bytes(String content) throws Exception {
		byte[] bytes = new byte[content.length() / 2];
		int iterator = 0;
		while (iterator < bytes.length)
		{
		    try {
		    	int t = iterator * 2;
				bytes[iterator] = (byte)Integer.parseInt(content.substring(t, t + 2),16);
				iterator += 1;
			} catch (Exception e) {
				throw new Exception("Data Format error");
			}
		}
		return bytes;
    }
     
	/**
	 * Writes two upper-case hex digits per byte, zero-padded: {0x0A,(byte)0xFF} gives "0AFF". An
	 * empty array gives "".
	 */
	final public String bytes_Hexstr(byte[] bytes)
     {
         StringBuffer md5str = new StringBuffer(bytes.length);
         //把数组每一个字节换成两位16进制连成字符串
         int digital;
         for (int i = 0; i < bytes.length; i++) {
             digital = bytes[i] & 0xff;
             String hexstr = Integer.toHexString(digital);
             if (hexstr.length() < 2) {
            	 md5str.append(0);
             }
             md5str.append(hexstr.toUpperCase());
         }
         return md5str.toString();
     }
	
	/**
	 * Writes the value big-endian: 902750 gives 00 0D C6 5E.
	 */
	private byte[] IntToByteArray(int value)
	{
        byte[] len = new byte[4];
        len[0] = (byte)((value >> 24) & 0xFF);
        len[1] = (byte)((value >> 16) & 0xFF);
        len[2] = (byte)((value >> 8) & 0xFF);
        len[3] = (byte)(value & 0xFF);
        return len;
	}
	
	/**
	 * Encodes each ParamList entry as 6-byte records: address high, address low, then a 4-byte
	 * value. It then cuts the byte stream into packets of at most 60 bytes, which is exactly 10
	 * records, so no record is split across packets. ParamSet sends each packet as its own write.
	 */
	private List<Byte[]> GetParamlistWriteBytes() throws Exception
	{
		List<Byte[]> b = new ArrayList<Byte[]>();
		List<Byte> tempbt = new ArrayList<Byte>();
		if (ParamList.size() > 0)
        {
            for (Map.Entry<ADDRESS, String> param : ParamList.entrySet())
            {
                ADDRESS key= param.getKey();
                String Val= ParamList.get(key);
                // The address of each entry's first register is added here, before the switch. The
                // cases append its value and, for multi-register parameters, any further
                // address/value pairs.
                tempbt.add((byte)((key.value() & 0xFF00) >> 8));//地址高字节
                tempbt.add((byte)(key.value() & 0x00FF));//地址低字节
                
                switch (key)
                {
                    case APP_SIGN:
                    case WORK_MODE:
                    case TIMEOUT:
                    case SELECT_OPTION:
                    case SELECT_ADDRESS:
                    case SELECT_LENGTH:
                    case POWER:
                    case REGION:
                    case HIGH_RSSI:
	                case SESSION:
	                case SENDTIME:
	                case READ_BANK:
	                case READ_ADDRESS:
	                case READ_LENGTH:
	                case READ_PASSWORD:
	                case READ_MODE:
	                	//一个地址写4字节
	                	byte [] temp=IntToByteArray(Integer.parseInt(Val));
	                	for (int i = 0; i < temp.length; i++)
                        {
	                		tempbt.add(temp[i]);
                        }
                        break;
	                case SELECT_FILTER_DATA:
	                {
	                	// Pads the hex string with '0' up to a multiple of 8 characters, which is
	                	// 4 bytes per register. Example: "ABCDEF" is 6 characters, so 2 zeros are
	                	// added, giving "ABCDEF00" and one record at 0x406.
	                	if (Val.length() % 8 != 0) //不够4字节的倍数，补0
	                    {
	                        int cha = 8 - (Val.length() % 8);//差多少个字符
	                        for (int i = 0; i < cha; i++)
	                            Val = Val + "0";
	                    }
	                	byte[] tmpbt = hexstr_Bytes(Val);
	                	int addr_offset;
	                    // Each 4-byte group goes to the next consecutive register. The address is
	                    // added only from the second group on, because the first one was written
	                    // before the switch.
	                    for (int i = 0; i < tmpbt.length / 4; i++)
	                    {
	                    	if (i != 0)//之后的数据都写到下一个地址
	                    	{
			                	tempbt.add((byte)(((key.value()+i) & 0xFF00) >> 8));//地址高字节
			                	tempbt.add((byte)((key.value()+i) & 0x00FF));//地址低字节
	                    	}
	                        addr_offset = i * 4;
	                        tempbt.add(tmpbt[addr_offset]);
	                        tempbt.add(tmpbt[addr_offset + 1]);
	                        tempbt.add(tmpbt[addr_offset + 2]);
	                        tempbt.add(tmpbt[addr_offset + 3]);
	                    }
	                }
	                break;
	                case FREQUENCY:
                    {
                        //写频率表，50组频率（如：902750），不足50组，写0
                    	String Exval = " ";
                    	// Frequencies are split on commas when any are present, otherwise on
                    	// single spaces.
                    	if (Val.contains(","))
                    	{
                    		Exval = ",";
                    	}
                        String[] ints = Val.split(Exval);//ints为 "902750,903750"形式
                        temp=IntToByteArray(Integer.parseInt(ints[0]));
                        // The 0xA5 marker replaces the top byte, so each frequency must fit in 24
                        // bits. Example: 902750 = 00 0D C6 5E is stored as A5 0D C6 5E.
                        temp[0] = (byte)0xA5;//在第一个字节放A5
                        for (int i = 0; i < temp.length; i++)
                        {
                        	//一个地址写4字节
                        	tempbt.add(temp[i]);
                        } 
                        // Registers 1..49 of the table are always written. Every FREQUENCY write
                        // is therefore 50 records, or 300 bytes, sent as 5 packets, however many
                        // frequencies were given.
                        for (int indexfreq = 1; indexfreq < 50; indexfreq++)
                        {
                        	int tmpint = 0;
                            tempbt.add((byte)(((key.value()+indexfreq) & 0xFF00) >> 8));//地址高字节
                        	tempbt.add((byte)((key.value()+indexfreq) & 0x00FF));//地址低字节
                            if (indexfreq < ints.length)
                            {
                            	tmpint = Integer.parseInt(ints[indexfreq]);
                            }
                            // Missing entries and entries of zero are written as four zero bytes
                            // with no marker, which GetValue later skips.
                            if (tmpint != 0)//频率为0时，不用添A5
                        	{
                            	byte[] temp2 = IntToByteArray(tmpint);
                            	temp2[0] = (byte)0xA5;
                            	for (int i = 0; i < temp2.length; i++)
                                {
                            		tempbt.add(temp2[i]);
                                }
                        	}
                            else
	                		{
		                		byte[] temp2 = IntToByteArray(tmpint);
		                		for (int i = 0; i < temp2.length; i++)
		                        {
		                        	tempbt.add(temp2[i]);
		                        }
	                        }
                        }
                    }
                    break;
                    case TARGET:
	        		    //0x10000(A SL =OFF)0x10001 (A SL =ON)0x00 (B SL = OFF)0x01 (B SL = ON)
	                	int value_target = Integer.parseInt(Val);
	    	            if (value_target == 0)
	    	            {
	    	            	value_target = (int)0x10000;
	    	            }
	    	            else if (value_target == 1)
	    	            {
	    	            	value_target = (int)0x10001;
	    	            }
	    	            else if (value_target == 2)
	    	            {
	    	            	value_target = (int)0x00;
	    	            }
	    	            else if (value_target == 3)
	    	            {
	    	            	value_target = (int)0x01;
	    	            }
	    	            byte [] target = IntToByteArray(value_target);
                    for (int i = 0; i < target.length; i++)
                    {
                		tempbt.add(target[i]);
                    }
                    break;
                    case Q_VALUE:
                    {
                    	//-1写0，其他值带上0x10000标志
                    	int value_q = Integer.parseInt(Val);
                    	// -1 is stored as 0. Any other Q value is stored with bit 16 set: 4
                    	// becomes 0x00010004. GetValue reverses this.
                    	byte[] qbytes = IntToByteArray(value_q == -1 ? 0 : (value_q | 0x10000));
                    	for (int i = 0; i < qbytes.length; i++)
                    	{
                    		tempbt.add(qbytes[i]);
                    	}
                    }
                    break;
                    case BLUE_NAME:
                    {
                    	//第一个地址写0xA5A5和名称长度，之后每个地址写4个字符
                    	byte[] namehead = IntToByteArray(0xa5a50000 | Val.length());
                    	for (int i = 0; i < namehead.length; i++)
                    	{
                    		tempbt.add(namehead[i]);
                    	}
                    	// Names are cut to 16 characters, which fill the four registers
                    	// 0x501–0x504.
                    	if (Val.length() > 16)
                    	{
                    		Val = Val.substring(0, 16);
                    	}
                    	// Pads to a multiple of 4 by repeating the leading characters: "ABCDEF"
                    	// becomes "ABCDEFAB", which gives two name registers.
                    	if (Val.length() % 4 != 0)
                    	{
                    		Val = Val + Val.substring(0, 4 - Val.length() % 4);
                    	}
                    	int namecnt = Val.length() / 4;
                    	// Each register takes four characters, keeping only the low 8 bits of each
                    	// char.
                    	for (int j = 0; j < namecnt; j++)
                    	{
                    		tempbt.add((byte)(((key.value()+1+j) & 0xFF00) >> 8));//地址高字节
                    		tempbt.add((byte)((key.value()+1+j) & 0x00FF));//地址低字节
                    		for (int k = 0; k < 4; k++)
                    		{
                    			tempbt.add((byte)(Val.charAt(j * 4 + k) & 0xff));
                    		}
                    	}
                    }
                    break;
                }
            }
        }
		Byte[] tempb = new Byte[tempbt.size()];
		tempbt.toArray(tempb);
		// Example: 300 bytes gives 5 full packets; 14 bytes gives one 14-byte packet. An empty map
		// gives an empty list, so callers send nothing.
		int counts = tempb.length / 60;//每包最多60字节
		Byte[] tempbytes;
		for (int i = 0; i < counts; i++)
        {
			tempbytes = new Byte[60];
            System.arraycopy(tempb, i * 60, tempbytes, 0, 60);
            b.add(tempbytes);
        }

        int lastcnt = tempb.length % 60;
        if (lastcnt != 0)
        {
        	tempbytes = new Byte[lastcnt];
            System.arraycopy(tempb, tempb.length - lastcnt, tempbytes, 0, lastcnt);
            b.add(tempbytes);
        }
        return b;
	}

	/**
	 * Reads one reply frame into message. Synchronized so that only one thread at a time consumes
	 * bytes from the link. It first finds a 0xff within timeout milliseconds, then reads the rest
	 * of the frame and checks, in order, CRC, opcode and status. Each failure becomes a
	 * ReaderException subtype.
	 */
	private synchronized void receiveMessage(int timeout, Message_bt message, int req_cmd)
            throws ReaderException
    {
		//先去寻找0xff，找不到则继续读
        long start = System.currentTimeMillis();
        boolean foundStart = false;
        while ((System.currentTimeMillis() - start) < timeout)
        {
        	try
            {
                // Pauses 20 ms on each pass before reading. An interrupt is only printed and the
                // loop goes on.
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
            	e.printStackTrace();
            }
        	try
            {
        		// Seven bytes is the smallest frame: 0xff, length, opcode, two status bytes and
        		// two CRC bytes.
        		comm.Comm_Read(message.data, 0, 7);
            }
            catch (CommunicationException e)
            {
                throw new ReaderCommException(e.GetMessage());
            }
        	if((message.data[0] & 0xff)  == 0xff) {
        		foundStart = true;
                break;
        	}
        	// If 0xff appears later in the block, it is shifted to index 0 and i more bytes are
        	// read to refill seven. Example: 0xff at index 3 moves bytes 3..6 to 0..3 and reads 3
        	// new bytes into 4..6.
        	for (int i = 1; i < 7; i++)
            {
                if (message.data[i] == (byte)0xff)
                {
                	System.arraycopy(message.data, i, message.data, 0, 7 - i);
                	
                	try
                    {
                		comm.Comm_Read(message.data, 7 - i, i);
                		foundStart = true;
                    }
                    catch (CommunicationException e)
                    {
                        throw new ReaderCommException(e.GetMessage());
                    }
                	break;
                }
            }
        	if(foundStart == true)
        		break;
        }
            
        // On timeout the link's pending input is cleared before throwing, so a late reply is not
        // mistaken for the next command's reply.
        if(foundStart == false)
        {
        	comm.Comm_Clear();
            throw new ReaderCommException(String.format("No soh FOund"));
        }
           
		  // The length byte counts only the data. The whole frame is length+7 bytes, seven of
		  // which are already in the buffer, so exactly length more are read starting at index 7.
		  int MessageLength = (int)message.data[1] & 0xff;
		  
          if(MessageLength != 0) {
        	  try
              {
          		comm.Comm_Read(message.data,  7, MessageLength);
              }
              catch (CommunicationException e)
              {
                  throw new ReaderCommException(e.GetMessage());
              }
          }
        // The CRC covers bytes 1..length+4 and sits at length+5 and length+6. Example: with length
        // 0, bytes 1..4 are checked against bytes 5 and 6.
        short crc = calcCrc(message.data, 1, MessageLength + 4);
        if (message.data[5+MessageLength] != (byte)(crc >> 8 & 0xff)
                || message.data[6+MessageLength] != (byte)(crc & 0xff))
        {
            throw new ReaderCommException(String.format("Reader failed crc check.  Message crc %x %x data crc %x %x", message.data[5+MessageLength], message.data[6+MessageLength], crc >> 8 & 0xff, crc & 0xff));
        }
        // The reply opcode must echo the request's opcode; 0x2f is also accepted in its place.
        if (message.data[2] != (byte) req_cmd && (byte)0x2f != message.data[2])
        {
            throw new ReaderCommException(String.format("Device was reset externally.  Response opcode (%02x) did not match command (%02x)",req_cmd,message.data[2]));
        }
        //判断错误码是否为ok
        int opstatus = message.getu16at(3);
        // A status with all the 0x7f00 bits set is treated as a fatal assert, with a line number
        // read as a u32 at offset 5.
        if(0x7f00 == (opstatus & 0x7f00)) 
        {
            int assertLine = message.getu32at(5);
            throw new ReaderFatalException(String.format("Reader assert 0x%x at %s:%d", opstatus, (new String(message.data, 9, message.writeIndex-9)), assertLine));
        }
        // Any other nonzero status is thrown as ReaderCodeException carrying the raw code.
        if(opstatus != 0)
        {
            throw new ReaderCodeException(opstatus);
        }
        // Marks the data region for the Message_bt getters: reading starts at 5 and ends just past
        // the data.
        message.writeIndex = (message.data[1] & 0xff) + 5;
        message.readIndex = 5;  
    }
	
	/**
	 * Fills ParamList with register counts for all parameters except RFU, RFU2, READ_MODE and
	 * BLUE_NAME. The strings here are counts as read by GetParamlistReadBytes (8 for the filter,
	 * 50 for frequencies), not values to write.
	 */
	private void AddAllADDRESS()
	{
		ParamList.clear();
		ParamList.put(ADDRESS.APP_SIGN, "1");
		ParamList.put(ADDRESS.WORK_MODE, "1");
		ParamList.put(ADDRESS.TIMEOUT, "1");
		ParamList.put(ADDRESS.SELECT_OPTION, "1");
		ParamList.put(ADDRESS.SELECT_ADDRESS, "1");
		ParamList.put(ADDRESS.SELECT_LENGTH, "1");
		ParamList.put(ADDRESS.SELECT_FILTER_DATA, "8");
		
		ParamList.put(ADDRESS.POWER, "1");
		ParamList.put(ADDRESS.REGION, "1");
		ParamList.put(ADDRESS.FREQUENCY, "50");
		
		ParamList.put(ADDRESS.HIGH_RSSI, "1");
		ParamList.put(ADDRESS.SESSION, "1");
		ParamList.put(ADDRESS.TARGET, "1");
		ParamList.put(ADDRESS.SENDTIME, "1");
		ParamList.put(ADDRESS.Q_VALUE, "1");
		
		ParamList.put(ADDRESS.READ_BANK, "1");
		ParamList.put(ADDRESS.READ_ADDRESS, "1");
		ParamList.put(ADDRESS.READ_LENGTH, "1");
		ParamList.put(ADDRESS.READ_PASSWORD, "1");
	}
	/**
	 * Turns ParamList into address-only requests. Each value string is parsed as a register count,
	 * so it must be numeric even for single-register keys. Single-register keys add one 2-byte
	 * address; multi-register keys add count consecutive addresses. RFU and RFU2 add nothing.
	 */
	private List<Byte[]> GetParamlistReadBytes() throws Exception
	{
		List<Byte[]> b = new ArrayList<Byte[]>();
		List<Byte> tempbt = new ArrayList<Byte>();
		if (ParamList.size() > 0)
        {
            for (Map.Entry<ADDRESS, String> param : ParamList.entrySet())
            {
                ADDRESS key= param.getKey();
                String Val= ParamList.get(key);
                int len = Integer.parseInt(Val);
                switch (key)
                {
                    case APP_SIGN:
                    case WORK_MODE:
                    case TIMEOUT:
                    case SELECT_OPTION:
                    case SELECT_ADDRESS:
                    case SELECT_LENGTH:
                    case POWER:
                    case REGION:
                    case HIGH_RSSI:
	                case SESSION:
	                case TARGET:
	                case SENDTIME:
	                case Q_VALUE:
	                case READ_BANK:
	                case READ_ADDRESS:
	                case READ_LENGTH:
	                case READ_PASSWORD:
	                case READ_MODE:
                    tempbt.add((byte)((key.value() & 0xFF00) >> 8));//地址高字节
                    tempbt.add((byte)(key.value() & 0x00FF));//地址低字节
                        break;
	                case SELECT_FILTER_DATA:
	                	for (int i = 0; i < len; i++)
	                    {
		                	tempbt.add((byte)(((key.value()+i) & 0xFF00) >> 8));//地址高字节
		                	tempbt.add((byte)((key.value()+i) & 0x00FF));//地址低字节
	                    }
	                	break;
	                case FREQUENCY: //读频率表
	                    for (int i = 0; i < len; i++)
	                    {
		                	tempbt.add((byte)(((key.value()+i) & 0xFF00) >> 8));//地址高字节
		                	tempbt.add((byte)((key.value()+i) & 0x00FF));//地址低字节
	                    }
	                    break;
	                case BLUE_NAME: //读BLE_NAME
	                    for (int i = 0; i < len; i++)
	                    {
		                	tempbt.add((byte)(((key.value()+i) & 0xFF00) >> 8));//地址高字节
		                	tempbt.add((byte)((key.value()+i) & 0x00FF));//地址低字节
	                    }
	                    break;
                }
            }
        }
		Byte[] tempb = new Byte[tempbt.size()];
		tempbt.toArray(tempb);
		// At 2 bytes per address, a 60-byte packet holds 30 addresses. FREQUENCY with 50 registers
		// gives 100 bytes, sent as two packets of 60 and 40 bytes.
		int counts = tempb.length / 60;//每包最多60字节
		Byte[] tempbytes;
		for (int i = 0; i < counts; i++)
        {
			tempbytes = new Byte[60];
            System.arraycopy(tempb, i * 60, tempbytes, 0, 60);
            b.add(tempbytes);
        }

        int lastcnt = tempb.length % 60;
        if (lastcnt != 0)
        {
        	tempbytes = new Byte[lastcnt];
            System.arraycopy(tempb, tempb.length - lastcnt, tempbytes, 0, lastcnt);
            b.add(tempbytes);
        }
        return b;
	}

	/**
	 * Outer frame: 0xff, length, opcode, data, then two CRC bytes. Only the low 8 bits of the data
	 * length fit in the length byte, so cmddata must be at most 255 bytes.
	 */
	private byte[] Build_ToOp_Cmds(SLBCmdCodeE opcode, Byte[] cmddata)
	{
		int sendcmdlength = 1 + 2 + 2 + cmddata.length;

        byte[] sendcmd = new byte[sendcmdlength];
        sendcmd[0] = (byte) 0xff;//1
        sendcmd[1] = (byte)(cmddata.length & 0xff);//数据长度
        sendcmd[2] = (byte)opcode.value();//1
        for (int i = 0; i < cmddata.length; i++)
        {
            // The data starts at index 3, just after the opcode.
            sendcmd[5 + i - 2] = cmddata[i];
        }
       
        // The CRC is computed after the data is in place, because calcCRC reads bytes 1 through
        // length-3. The two trailing slots are still zero at that point and are not included.
        byte[] crc = calcCRC(sendcmd);
        
        sendcmd[sendcmd.length - 2] = crc[0];
        sendcmd[sendcmd.length - 1] = crc[1];
        return sendcmd;
	}
	
    // 子命令格式：前缀 + 子命令码 + 数据 + 校验 + 尾
    private Byte[] Build_ToSubOp_Cmds(SLBSUBCmdCodeE subopcode, Byte[] cmddata)
    {
        // Sub-command layout: the 10-byte prefix, the 2-byte sub-code, the data, a one-byte sum
        // over the sub-code and data, then 0xbb. A full 60-byte parameter packet becomes 74 bytes,
        // within the outer frame's 255-byte limit.
        List<Byte> bt1  = new ArrayList<Byte>();// 头
        List<Byte> bt2  = new ArrayList<Byte>();//命令
        bt2.add((byte)((subopcode.value() & 0xFF00) >> 8));
        bt2.add((byte)(subopcode.value() & 0x00FF));
        bt2.addAll(Arrays.asList(cmddata));
        Byte[] bt2b = new Byte[bt2.size()];
		bt2.toArray(bt2b);
		// The sum is taken from a copy made before it is appended, so it excludes itself, the tail
		// byte and the prefix.
		bt2.add(GetSubcrc(bt2b));//校验
        bt2.add((byte)0xbb);//尾
        bt1.addAll(Arrays.asList(getMTbytes()));
        bt1.addAll(bt2);
        Byte[] bt = new Byte[bt1.size()];
		bt1.toArray(bt);
        return bt;
    }
	
    /**
     * Public entry point to the outer-frame builder, for commands that have no dedicated method.
     */
    public byte[] Build_CustomCmds(SLBCmdCodeE opcode, Byte[] cmddata)
    {
    	return	Build_ToOp_Cmds(opcode, cmddata);
    }

    
    /**
     * Public entry point to the sub-command builder. Its result is meant to be the data passed to
     * Build_CustomCmds with OEM_OP.
     */
    public Byte[] Build_CustomSubCmds(SLBSUBCmdCodeE subopcode, Byte[] cmddata)
    {
    	return Build_ToSubOp_Cmds(subopcode, cmddata);
    }
    
	/**
	 * Frame with no data: 5 bytes, length 0, and a CRC over the length byte and opcode only.
	 */
	private byte[] Build_ToOp_Cmds(SLBCmdCodeE opcode)
	{
		int sendcmdlength = 1 + 2 + 2;

        byte[] sendcmd = new byte[sendcmdlength];
        sendcmd[0] = (byte) 0xff;//1
        sendcmd[1] = (byte)(0);//数据长度
        sendcmd[2] = (byte)opcode.value();//1

        byte[] crc = calcCRC(sendcmd);
        sendcmd[sendcmd.length - 2] = crc[0];
        sendcmd[sendcmd.length - 1] = crc[1];
        return sendcmd;
	}
	/**
	 * Returns false instead of throwing on any failure. A hardware reset writes 0 to APP_SIGN.
	 * Otherwise it reads APP_SIGN and writes back only the low 16 bits of its value.
	 */
	public boolean ResetSettings(boolean IsHardwardReset)
	{
		try
        {
            if (IsHardwardReset)
            {
                return ParamSet(ADDRESS.APP_SIGN, "0");
            }
            else
            {
                SLBDataCmdReturn sr = ParamGet(ADDRESS.APP_SIGN);
                if (sr.Status() == 0)
                {
                    byte[] SIGN = sr.Data();
                    // Reply bytes 16 and 17 are the low half of the value at 14..17. Example:
                    // value 0x00010203 is written back as 0x0203 = 515, so the upper half becomes
                    // zero.
                    byte[] bt = {0, (byte)0, (byte)SIGN[16], (byte)SIGN[17] };
                    int oldversion = BytesToInt(bt);
                    return ParamSet(ADDRESS.APP_SIGN, String.format("%d",oldversion));
                }
                else
                {
                    return false;
                }
            }
        }
        catch (Exception error)
        {
            return false;
        }
	}
	
    /**
     * Sends each write packet as an OEM_WRITE sub-command inside an OEM_OP frame and waits for its
     * reply. It returns false at the first nonzero status, after earlier packets have already been
     * applied. Link errors, timeouts and bad replies throw.
     */
    public boolean ParamSet(ADDRESS address, String Value) throws Exception
	{
		ParamList.clear();
		ParamList.put(address, Value);
		List<Byte[]> b = GetParamlistWriteBytes();
		for (int i = 0; i < b.size(); i++)
        {
        	byte[] buff = Build_ToOp_Cmds(SLBCmdCodeE.OEM_OP, Build_ToSubOp_Cmds(SLBSUBCmdCodeE.OEM_WRITE, b.get(i)));
	        SLBDataCmdReturn bi = new SLBDataCmdReturn();
	        bi = (SLBDataCmdReturn)this.OptoBth(buff);
	            
	        if (bi.Status() != 0)
	        {
	        	return false;//Status of write operation: NOK
	        }
        }
		return true;
	}

    /**
     * Writes the frame, then waits up to 3000 ms for a reply whose opcode matches buff[2] and
     * decodes it.
     */
    private SLBDataCmdReturn OptoBth(byte[] buff)
            throws CommunicationException, ReaderException
        {
            SLBDataCmdReturn bi = new SLBDataCmdReturn();
            comm.Comm_Write(buff,0, buff.length);
            Message_bt message = new Message_bt();
            receiveMessage(3000,message,buff[2] & 0xff);

            bi.GetData(message.data);
            return bi;
        }
    
    /**
     * Same exchange as OptoBth, but decodes into a result object supplied by the caller.
     */
    protected DataCmdReturn_inf OptoBth_Comm(DataCmdReturn_inf bi, byte[] buff)
            throws CommunicationException, ReaderException
        {
            comm.Comm_Write(buff,0, buff.length);
            Message_bt message = new Message_bt();
            receiveMessage(3000,message,buff[2] & 0xff);

            bi.GetData(message.data);
            return bi;
        }
    
    /**
     * The register count is chosen from the address: 50, 8, 5, or 1 for any other address. The
     * first reply becomes the result and the data of later replies is appended to it. A nonzero
     * status returns that reply at once. FREQUENCY needs two packets, so its result is the merged
     * data of both replies.
     */
    public SLBDataCmdReturn ParamGet(ADDRESS address) throws Exception
    {
    	ParamList.clear();
    	
    	if (address == ADDRESS.FREQUENCY)
		{
    		ParamList.put(address, "50");
		}
    	else if (address == ADDRESS.SELECT_FILTER_DATA)
		{
    		ParamList.put(address, "8");
		}
    	else if (address == ADDRESS.BLUE_NAME)
		{
    		ParamList.put(address, "5");
		}
    	else
		{
    		ParamList.put(address, "1");
		}
    	SLBDataCmdReturn bi = new SLBDataCmdReturn();
    	SLBDataCmdReturn bi2 = new SLBDataCmdReturn();
    	
    	List<Byte[]> b = GetParamlistReadBytes();
		for (int i = 0; i < b.size(); i++)
        {
        	byte[] buff = Build_ToOp_Cmds(SLBCmdCodeE.OEM_OP, Build_ToSubOp_Cmds(SLBSUBCmdCodeE.OEM_READ, b.get(i)));
	        bi2 = (SLBDataCmdReturn)this.OptoBth(buff);

	        if (i == 0)
	        	bi = bi2;
	        else
	        {
	        	bi.AddData(bi2.Data());
	        }
	            
	        if (bi2.Status() != 0)
	        {
	        	return bi2;//Status of read operation: NOK
	        }
        }
        return bi;
    }
    
    
    /**
     * Same as ParamSet, except that after each packet it resets oncemore and interval to 64 and 0.
     */
    public boolean ParamSet_oncemore(ADDRESS address, String Value) throws Exception
	{
		ParamList.clear();
		ParamList.put(address, Value);
		List<Byte[]> b = GetParamlistWriteBytes();
		for (int i = 0; i < b.size(); i++)
        {
        	byte[] buff = Build_ToOp_Cmds(SLBCmdCodeE.OEM_OP, Build_ToSubOp_Cmds(SLBSUBCmdCodeE.OEM_WRITE, b.get(i)));
	        SLBDataCmdReturn bi = this.OptoBth(buff);
	        SetOnceMoreInterval(64, 0);
	            
	        if (bi.Status() != 0)
	        {
	        	return false;//Status of write operation: NOK
	        }
        }
		return true;
	}
    
    /**
     * Same as ParamGet, with SetOnceMoreInterval(64, 0) after each packet.
     */
    public SLBDataCmdReturn ParamGet_oncemore(ADDRESS address) throws Exception
    {
    	ParamList.clear();
    	
    	if (address == ADDRESS.FREQUENCY)
		{
    		ParamList.put(address, "50");
		}
    	else if (address == ADDRESS.SELECT_FILTER_DATA)
		{
    		ParamList.put(address, "8");
		}
    	else if (address == ADDRESS.BLUE_NAME)
		{
    		ParamList.put(address, "5");
		}
    	else
		{
    		ParamList.put(address, "1");
		}
    	SLBDataCmdReturn bi = new SLBDataCmdReturn();
    	SLBDataCmdReturn bi2 = new SLBDataCmdReturn();
    	
    	List<Byte[]> b = GetParamlistReadBytes();
		for (int i = 0; i < b.size(); i++)
        {
        	bi2 = this.OptoBth(Build_ToOp_Cmds(SLBCmdCodeE.OEM_OP, Build_ToSubOp_Cmds(SLBSUBCmdCodeE.OEM_READ, b.get(i))));
        	SetOnceMoreInterval(64, 0);

	        if (i == 0)
	        	bi = bi2;
	        else
	        {
	        	bi.AddData(bi2.Data());
	        }
	            
	        if (bi2.Status() != 0)
	        {
	        	return bi2;//Status of read operation: NOK
	        }
        }
		// With a single packet, bi and bi2 are the same object, so either return gives the same
		// reply.
		if (b.size() > 1)//分多包时返回合并后的结果
		    return bi;
		else
		    return bi2;
    }
    
    
    
    /**
     * Only stores the two values; it sends nothing to the device.
     */
    public void SetOnceMoreInterval(int oncemorecount, int Interval)
    {
        this.oncemore = oncemorecount;
        this.interval = Interval;
    }
	
	/**
	 * Opcodes placed in byte 2 of the outer frame. receiveMessage compares this byte with the
	 * reply's opcode.
	 */
	public enum SLBCmdCodeE
    {
		OEM_OP(0xaa),
		BOOTLOADER(0x09),
		WRITEFLASH(0x01),
		READFLASH(0x02),
		CHECKFIRMWARE(0x08),
		BOOLOADORAPP(0x0c);
        int code;
        
        SLBCmdCodeE(int code)
        {
	     this.code = code;
	    }
        
	    public int value(){
	     return code;
	    }
	    
	    /**
	     * Only 0xaa is mapped; every other code gives null.
	     */
	    public static SLBCmdCodeE valueOf(int v){
	     switch(v){
	     case 0xaa : return OEM_OP;
	     }
	     return null;
    }
    }
    
    /**
     * Sub-codes, written big-endian right after the 10-byte prefix.
     */
    public enum SLBSUBCmdCodeE
    {
		OEM_FORMAT(0xAA2A), 
	    OEM_WRITE(0xAA02),
	    OEM_READ(0xAA03),
	    
	    KUNRUI_ChangeAreaPwd(0xAAE8),
	    KUNRUI_ChangeAreaLock(0xAAE9),
	    KUNRUI_ChangeAreaLockwithoutPwd(0xAAEA);

        int code;
        
        SLBSUBCmdCodeE(int code)
        {
	     this.code = code;
	    }
        
	    public int value(){
	     return code;
	    }
	    
	    /**
	     * Only the three OEM codes are mapped; the remaining sub-codes give null.
	     */
	    public static SLBSUBCmdCodeE valueOf(int v){
	     switch(v){
	     case 0xaa2a : return OEM_FORMAT;
	     case 0xaa02 : return OEM_WRITE;
	     case 0xaa03 : return OEM_READ; 
	     }
	     return null;
    }
    }
    
    /**
     * Status codes found in a reply's status field, each kept as its 16-bit value.
     */
    public enum StatusE
    {
    	OK(0x00),
    	LEN_ERR(0x0100),//收到的数据长度不足
	    INVAILDCMD(0x0101),//无效命令码
    	INVAILDPAM(0x0105),//参数错
    	INVAILDBAUD(0x010A),//无效波特率
    	INVAILDREGION(0x010B),//无效频率区域
		CRC_ERR(0x0200),//crc错误
		FLASH_ERR(0x0302),//读写flash错误
		NOFOUND(0x0400),//查找tag失败
		PRO_ERR(0x0402),//协议错误
		USUALLY_ERR(0x040A),//其它错误
		LENGTH_ERR(0x040B),//长度错误
		INVAILDKILLPWD(0x040C),//无效的kill密码，为全0
		GEN2OTHER_ERR(0x0420),//other错误
		MEMORY_OVERRUN_BAD_PC(0x0423),//BadPC
		MEM_LOCKED(0x0424),// tag受保护
		INSUFFICIENT_POWER(0x042B),//功率不够
		NON_SPECIFIC_ERR(0x042F),// non-specific 错误
		UNKNOWN_ERR(0x0430),// 未知错误
		INVALIED_FREQUENCY(0x0500),//无效频率
		TIMP_ERR(0x0504),//温度过高
		HIGH_RETURN_LOSS(0x0505),//高驻波
		
		UNKNOW_ERR(0x7F00),//未知错误
		
    	OEM_FORMAT_FAILED(0xAA2A),
    	OEM_WRITE_FAILED(0xAA02),
    	OEM_READ_FAILED(0xAA03),
    	TEST_FAILED(0xAA04),
    	GROSS_GAIN_FAILED(0xAA1B),
  	
    	CMD_AA24_FAILED(0xAA24),
    	CMD_AA27_FAILED(0xAA27),
    	CMD_AA2C_FAILED(0xAA2C),
  	  	
    	MAC_WRITE_FAILED(0xAA2E),
    	MAC_READ_FAILED(0xAA2F),
    	MAC_TIMER_FAILED(0xFF01),
    	MAC_OEM_INIT_FAILED(0xFF02),
    	CMD_FF03_FAILED(0xFF03),
    	CMD_FF04_FAILED(0xFF04),
    	CMD_FF05_FAILED(0xFF05),
    	CMD_FF06_FAILED(0xFF06),
    	CMD_FF07_FAILED(0xFF07),
    	CMD_FF08_FAILED(0xFF08),
    	GPIO_SET_ERR(0xFF09),
    	QM100_INIT_FAILED(0xFF0A),
    	CMD_FF0B_FAILED(0xFF0B),
    	CMD_FF0C_FAILED(0xFF0C),
    	CMD_FF0D_FAILED(0xFF0D),
    	CMD_FF0E_FAILED(0xFF0E);
        
        /**
         * Value-to-constant index, filled on the first call to getEnumItem.
         */
        static Map<Integer, StatusE> hash =new HashMap<Integer, StatusE>();

        int value;
        
        StatusE(int value)
        {
	     this.value = value;
	    }
        
	    public int value(){
	     return value;
	    }
	    
	    
	    private static void initEnumHash()
	    {
	    	StatusE[] ss= StatusE.values();
	    	for (StatusE s : ss) 
	        {
	    		hash.put(s.value, s);            
	        }
	    }
	    /**
	     * Returns null for any code not listed in StatusE.
	     */
	    public static StatusE getEnumItem(int code)
	    {
	      if (hash.size() == 0 ) initEnumHash();
	      return hash.get(code);
	    }
    }
    
    /**
     * Decoding target for OptoBth_Comm. GetData receives the raw receive buffer, and GetValue
     * returns the decoded result.
     */
    public interface DataCmdReturn_inf
	{
		// 收到返回后填充数据
		void GetData(byte[] bt);
		
		Object GetValue();
	}

	/**
	 * A decoded reply. status stays -1 until GetData runs, so an unfilled object never reads as
	 * success.
	 */
	public class SLBDataCmdReturn {
		private int headercode;

		public int HeaderCode() {
			return headercode;
		}

		private byte[] cmdcrc;

		private int datalength;

		// data length
		public int DataLength() {
			return datalength;
		}

		private int command;
		private int status = -1;

		public int Status() {
			return this.status;
		}

		private byte[] data;

		// result data excluding headercode, length, command code, status, crc16
		public byte[] Data() {
			return data;
		}

		public SLBDataCmdReturn() {

		}

		// status为0时按参数地址解析返回值，否则返回null
		public Object GetValue() throws Exception {
			// Returns null unless status is 0. In data, the register records start at offset 12,
			// each 6 bytes long: a 2-byte address then a 4-byte value. The first record's address
			// chooses how the whole reply is decoded.
			if (this.status != 0)
				return null;
			
			  ADDRESS addr = ADDRESS.valueOf((int) ((Integer.valueOf(this.data[12]) <<  8) | Integer.valueOf(this.data[13]))); switch (addr) {
			   case FREQUENCY:
		       {
			       List<Integer> fl = new ArrayList<Integer>();
			       // Each record's marker byte sits at 14+6k and must be 0xA5; the next three
			       // bytes are the frequency. Example: A5 0D C6 5E gives 0x0DC65E = 902750.
			       // Unmarked records are skipped, so the array holds only the frequencies that
			       // were set.
			       for (int i = 1; i <= 50; i++)
			       {
			           if ((((int)this.data[(i - 1) * 6 + 14]) & 0xff) == 0xA5)
			           {
			               int int0 =(int)((int)this.data[(i - 1) * 6 + 15] & 0xff) << 16;
			               int int1 = (int)((int)this.data[(i - 1) * 6 + 16] & 0xff) << 8;
			               int int2 = (int)((int)this.data[(i - 1) * 6 + 17] & 0xff);
			               fl.add(int0 | int1 | int2);
			           }
			       }
			       Integer[] list = new Integer[fl.size()];
		      	  fl.toArray(list);
			       return list;
			   }
			   case SELECT_FILTER_DATA:
			   {
			       // Integer division ignores any trailing bytes that are too few to form a whole
			       // 6-byte record.
			       int filterdatacount = (this.data.length - 12) / 6;//一个filter data地址对应6字节数据
			       List<Byte>sflag=new ArrayList<Byte>();
			       for (int i = 1; i <= filterdatacount; i++)
			       {
			    	   sflag.add(this.data[(i - 1) * 6 + 14]);
					   sflag.add(this.data[(i - 1) * 6 + 15]);
					   sflag.add(this.data[(i - 1) * 6 + 16]);
					   sflag.add(this.data[(i - 1) * 6 + 17]);
			       }
			       Byte[] list = new Byte[sflag.size()];
			       sflag.toArray(list);
			       byte[] b =new byte[sflag.size()];
				    for(int i=0;i<b.length;i++){
				    	b[i]=list[i];
				    }
				 	return bytes_Hexstr(b);
				}
			   case TARGET:
			   {
				   // Reverses the TARGET mapping used on write: with bit 16 set the result is 0 or
				   // 1 from bit 0, otherwise 2 or 3.
				   int rt = (int)((int)((int)((int)((int)((int)(this.data[14])) << 24 | (int)((int)(this.data[15])) << 16 | (int)((int)(this.data[16])) << 8 | (int)((int)(this.data[17]))))));
				   if ((rt & 0x10000) != 0)
				   {
				       if ((rt & 1) != 0)
				       {
				           return 1;
				       }
				       else
				       {
				           return 0;
				       }
				   }
				   else if ((rt & 1) != 0)
				   {
				       return 3;
				    }
				   else
				   {
				       return 2;
				   }
			   }
			   case Q_VALUE:
			       int rts = (int)((int)((int)((int)((int)(this.data[14])) << 24 | (int)((int)(this.data[15])) << 16 | (int)((int)(this.data[16])) << 8 | (int)((int)(this.data[17])))));
			       // A stored 0 means -1. Otherwise only the low byte is returned, which drops the
			       // bit-16 flag added on write.
			       return rts == 0 ? -1 : (rts & 0x00ff);
			   case BLUE_NAME:
			   {
			       // The name length is the low half of the header value at 16..17. Character i is
			       // in record i/4+1, whose value starts at 20+6*(i/4). For example, i=5 is read
			       // from data[27]. Characters past 16 are never read.
			       int Blulen = (int)((int)this.data[16] & 0xff) << 8 | (int)((int)this.data[17] & 0xff);
			       List<Byte> blunamelst = new ArrayList<Byte> ();
			       for (int i = 0; i < Blulen; i++)
			       {
		               
				           if (i >= 0 && i < 4) { 
				        	   blunamelst.add(this.data[20 + i]); 
				           } 
				           else if (i >= 4 && i < 8) {
				        	   blunamelst.add(this.data[22 + i]); 
				           } 
				           else if (i >= 8
			                        && i < 12) {
				        	   blunamelst.add(this.data[24 + i]); 
				           } 
				           else if (i >= 12 && i < 16)
			               {
				        	   blunamelst.add(this.data[26 + i]); 
				           } 
			       }
			       Byte[] list1 = new Byte[blunamelst.size()];
		      	  
		      	  blunamelst.toArray(list1);
		    	  byte[] b =new byte[list1.length];
				    for(int i=0;i<b.length;i++)
				    	b[i]=list1[i];
			       return b;
			   }
			   default:
			       // Default decoding: the value at 14..17 read as a big-endian signed int.
			       return (int)((int)(this.data[14] << 24 | this.data[15] << 16 | this.data[16] << 8 | ((int)this.data[17]  & 0x000000ff)));
		  }
		}

		/**
		 * Appends data to the bytes already held, treating a null on either side as empty.
		 * Multi-packet reads use it to merge replies.
		 */
		void AddData(byte[] data) {
			List<Byte> rts = new ArrayList<Byte>();
			if (this.data != null) {
				for (int i = 0; i < this.data.length; i++) {
					rts.add(this.data[i]);
				}
			}

			if (data != null) {
				for (int i = 0; i < data.length; i++) {
					rts.add(data[i] );
				}

			}
			this.data = new byte[rts.size()];
			for (int i = 0; i < rts.size(); i++) {
				this.data[i] = rts.get(i);
			}
		}

		// 收到模块返回的原始数据包后填充
		public void GetData(byte[] oripkgdata) {
			// datalength is the frame's length byte, and data is that many bytes starting at
			// offset 5. Status is built from bytes 3 and 4. cmdcrc is taken from the last two
			// bytes of the array passed in, not from the position given by the length.
			this.cmdcrc = new byte[2];
			this.headercode = oripkgdata[0];
			this.datalength = oripkgdata[1] & 0x000000ff;
			this.command = oripkgdata[2];
			this.status = ((int) ((int) (oripkgdata[3]) << 8 | (int) oripkgdata[4]));
			this.data = new byte[this.datalength];
			System.arraycopy(oripkgdata, 5, this.data, 0, this.datalength);
			this.cmdcrc[0] = oripkgdata[oripkgdata.length - 2];
			this.cmdcrc[1] = oripkgdata[oripkgdata.length - 1];
		}
		/**
		 * Variant for replies with a single status byte at offset 3, where data starts at offset
		 * 4.
		 */
		public void GetData_mt100(byte[] oripkgdata) {
			this.cmdcrc = new byte[2];
			this.headercode = oripkgdata[0];
			this.datalength = oripkgdata[1] & 0x000000ff;
			this.command = oripkgdata[2];
			byte statusb = oripkgdata[3];
			this.status = statusb;
			this.data = new byte[this.datalength];
			System.arraycopy(oripkgdata, 4, this.data, 0, this.datalength);
			this.cmdcrc[0] = oripkgdata[oripkgdata.length - 2];
			this.cmdcrc[1] = oripkgdata[oripkgdata.length - 1];
		}

	}
	
	/**
	 * Reply holder with the same field layout that SLBDataCmdReturn.GetData uses.
	 */
	public class DataCmdReturn
	{
		
		private int headercode;

		
		public  int HeaderCode()
		{
			return this.headercode;
		}
		
		private byte[] cmdcrc;
		
		private int datalength;

		
		public int DataLength()
		{
			return datalength;
		}
		
		private int command;
		
		private int status;
		
		public int Status()
		{
			return this.status;
		}
		
		private byte[] data;

		
		public byte[] Data()
		{
			return data;
		}
		public DataCmdReturn()
		{
			
		}
		
		// 收到返回后填充数据
		public void GetData(byte[] recievedata)
		{
			this.cmdcrc = new byte[2];
			this.headercode = recievedata[0];
			this.datalength = recievedata[1] & 0xff;
			this.command = recievedata[2];
			this.status = ((int)((int)(recievedata[3]) << 8 | (int)recievedata[4]));
			this.data = new byte[this.datalength];
			System.arraycopy(recievedata,5,this.data,0,this.datalength);
			this.cmdcrc[0] = recievedata[recievedata.length - 2];
			this.cmdcrc[1] = recievedata[recievedata.length - 1];
			
		}
	}
	
	/**
	 * Receive buffer with separate write and read cursors. All multi-byte values are big-endian.
	 */
	static class Message_bt
	{
		int readIndex;
		byte[] data;
		int writeIndex;
		
		/**
		 * The default buffer is 256 bytes. writeIndex starts at 2, after the header and length
		 * slots.
		 */
		Message_bt()
		{
			this(256);
		}
		
		Message_bt(int size)
		{
			data = new byte[size];
			writeIndex = 2;
		}
		
		/**
		 * Each setter stores big-endian and moves writeIndex past what it wrote.
		 */
		void setu8(int value)
		{
			data[writeIndex++] = (byte)(value & 0xff);
		}
		
		void setu16(int value)
		{
			data[writeIndex++] = (byte)((value >> 8) & 0xff);
			data[writeIndex++] = (byte)((value >> 0) & 0xff);
		}
		
		void setu32(int value)
		{
			data[writeIndex++] = (byte)((value >> 24) & 0xff);
			data[writeIndex++] = (byte)((value >> 16) & 0xff);
			data[writeIndex++] = (byte)((value >> 8) & 0xff);
			data[writeIndex++] = (byte)((value >> 0) & 0xff);
		}
		
		void setbytes(byte[] bytes)
		{
			if (bytes != null)
			{
				setbytes(bytes, 0, bytes.length);
			}
		}
		
		void setbytes(byte[] bytes, int offset, int length)
		{
			System.arraycopy(bytes, offset, data, writeIndex, length);
			writeIndex += length;
		}
		
		/**
		 * The cursor getters read at readIndex and then advance it. The "at" forms read at a given
		 * offset without moving any cursor. All results are unsigned.
		 */
		int getu8()
		{
			return getu8at(readIndex++);
		}
		
		int getu16()
		{
			int val = getu16at(readIndex);
			readIndex += 2;
			return val;
		}
		
		int getu24()
		{
			int val = getu24at(readIndex);
			readIndex += 3;
			return val;
		}
		
		int getu32()
		{
			int val = getu32at(readIndex);
			readIndex += 4;
			return val;
		}
		
		void getbytes(byte[] bytes, int length)
		{
			System.arraycopy(data, readIndex, bytes, 0, length);
			readIndex += length;
		}
		
		int getu8at(int offset)
		{
			return data[offset] & 0xff;
		}
		
		int getu16at(int offset)
		{
			return ((data[offset] & 0xff) << 8)
					| ((data[offset + 1] & 0xff) << 0);
		}
		
		int getu24at(int offset)
		{
			return ((data[offset] & 0xff) << 16)
					| ((data[offset + 1] & 0xff) << 8)
					| ((data[offset + 2] & 0xff) << 0);
		}
		
		int getu32at(int offset)
		{
			return ((data[offset] & 0xff) << 24)
					| ((data[offset + 1] & 0xff) << 16)
					| ((data[offset + 2] & 0xff) << 8)
					| ((data[offset + 3] & 0xff) << 0);
		}
	}
	
	/**
	 * Decodes the 16-bit metadata flag for R902 inventory replies. Four low bits choose which
	 * per-tag fields are present and add up to the fixed metadata length.
	 */
	public class R902MetadataFlag
	{
		int metadataflag;
		
		int metadatalength;
		public int MetaDataLenth()
		{
			return metadatalength;
		}
		
		boolean tagreadcount;
		
		public boolean TagReadDataCount()
		{
			return tagreadcount;
		}
		
		boolean rssi;
		
		public boolean Rssi()
		{
			return rssi;
		}
		
		boolean antenaid;
		
		public boolean AntennaID()
		{
			return antenaid;
		}
		
		boolean frequency;
		
		public boolean Frequency()
		{
			return frequency;
		}
		
		/**
		 * Checks the mask 8>>i: bit 3 means frequency (4 bytes), bit 2 antenna (1), bit 1 RSSI (1)
		 * and bit 0 read count (2). Example: flag 0x000F gives length 8; 0x0006 gives 2.
		 */
		private void Sign_MetaH()
		{
			metadatalength = 0;
			int temp;
			for (int i = 0; i < 4; i++)
			{
				temp = (int)(8 >> i) & metadataflag;
				switch (i)
				{
					case 0:
						if (temp > 0)
						{
							this.frequency = true;
							metadatalength += 4;
						}
						else
							this.frequency = false;
						break;
					case 1:
						if (temp > 0)
						{
							this.antenaid = true;
							metadatalength += 1;
						}
						else
							this.antenaid = false;
						break;
					case 2:
						if (temp > 0)
						{
							this.rssi = true;
							metadatalength += 1;
						}
						else
							this.rssi = false;
						break;
					case 3:
						if (temp > 0)
						{
							this.tagreadcount = true;
							metadatalength += 2;
						}
						else
							this.tagreadcount = false;
						break;
				}
			}
		}
		
		public R902MetadataFlag(int metadata)
		{
			this.metadataflag = metadata;
			Sign_MetaH();
		}
		/**
		 * The 2-byte flag is read big-endian and must be exactly two bytes long.
		 */
		public R902MetadataFlag(byte[] MetaD) throws Exception
		{
			this.metadataflag = (int)ReverseToShort(MetaD);
			Sign_MetaH();
		}
		/**
		 * Writes the flag back out big-endian, high byte first.
		 */
		public byte[] To_CmdData()
		{
			byte[] bt = new byte[2];
			bt[1] = (byte)(metadataflag & 0x00ff);
			bt[0] = (byte)((metadataflag & 0xff00) >> 8);
			return bt;
		}
		public Byte[] To_CmdData_Byte()
		{
			byte[] bt = To_CmdData();
			Byte[] tmp = new Byte[bt.length];
			for (int i = 0; i < bt.length; i++)
			{
				tmp[i] = (Byte)bt[i];
			}
			return tmp;
		}
	}
	
	/**
	 * Raw per-tag metadata fields, as R902Taginfo fills them.
	 */
	public class R902TagMeta
	{
		public byte[] frequencybyte;
		public byte[] tagreadcountbyte;
		public byte rssi;
		public byte antennaid;
		
		public R902TagMeta(byte[] frequencybyte,byte[] tagreadcountbyte, byte rssi,byte antennaid)
		{
			this.frequencybyte = frequencybyte;
			this.tagreadcountbyte = tagreadcountbyte;
			this.rssi = rssi;
			this.antennaid = antennaid;
		}
		public R902TagMeta()
		{
			
		}
	}
	
	/**
	 * One tag from an R902 inventory. The tag bytes are the PC (2), the EPC (len-4) and a CRC (2).
	 */
	public class R902Taginfo
	{
		R902TagMeta r902tm;
		int tagidlength;
		byte[] pcbyte;
		byte[] tagidbyte;
		byte[] tagcrcbyte;
		int tagreadcount;
		int frequcency;
		
		public short CRC()
		{
			return (short)((tagcrcbyte[0] & 0xff) << 8 | (tagcrcbyte[1] & 0xff));
		}
		public short PC()
		{
			return (short)((pcbyte[0] & 0xff) << 8 | (pcbyte[1] & 0xff));
		}
		public int Frequency()
		{
			return frequcency;
		}
		public int AntennaId()
		{
			return (int)this.r902tm.antennaid;
		}
		public int Rssi()
		{
			return (int)this.r902tm.rssi;
		}
		public int EPCLength()
		{
			return tagidlength;
		}
		public byte[] EPC()
		{
			return tagidbyte;
		}
		public int TagReadCount()
		{
			return tagreadcount;
		}
		
		/**
		 * len must be at least 4 and no larger than tagdata. The EPC length is len-4.
		 */
		public R902Taginfo(byte[] tagdata,int len)
		{
			r902tm = new R902TagMeta();
			this.tagidlength = len - 4;
			this.pcbyte = new byte[2];
			System.arraycopy(tagdata,0,this.pcbyte,0,2);
			tagidbyte = new byte[this.tagidlength];
			System.arraycopy(tagdata,2,tagidbyte,0,this.tagidlength);
			this.tagcrcbyte = new byte[2];
			System.arraycopy(tagdata,this.tagidlength + 2,this.tagcrcbyte,0,2);
		}
		
		/**
		 * Reads the metadata in the order count, RSSI, antenna, frequency, skipping fields whose
		 * flag is clear. This order differs from the order of the flag bits.
		 */
		public R902Taginfo(byte[] tagdata,int len,byte[] tagmetadata,R902MetadataFlag r902mf) throws Exception
		{
			r902tm = new R902TagMeta();
			this.tagidlength = len - 4;
			// metapoint starts at 2 on the assumption that the 2-byte read count comes first. It
			// drops back to 0 when there is no read count.
			int metapoint = 2;
			this.pcbyte = new byte[2];
			System.arraycopy(tagdata,0,this.pcbyte,0,2);
			tagidbyte = new byte[this.tagidlength];
			System.arraycopy(tagdata,2,tagidbyte,0,this.tagidlength);
			this.tagcrcbyte = new byte[2];
			System.arraycopy(tagdata,this.tagidlength + 2,this.tagcrcbyte,0,2);
			if (r902mf.TagReadDataCount())
			{
				this.r902tm.tagreadcountbyte = new byte[2];
				System.arraycopy(tagmetadata, 0, this.r902tm.tagreadcountbyte, 0, 2);
				this.tagreadcount = ReverseToShort(this.r902tm.tagreadcountbyte);
			}
			else
			{
				metapoint = 0;
			}
			if (r902mf.Rssi())
			{
				this.r902tm.rssi = tagmetadata[metapoint];
				metapoint += 1;
			}
			if (r902mf.AntennaID())
			{
				this.r902tm.antennaid = tagmetadata[metapoint];
				metapoint += 1;
			}
			if (r902mf.Frequency())
			{
				this.r902tm.frequencybyte = new byte[4];
				System.arraycopy(tagmetadata, metapoint, this.r902tm.frequencybyte, 0, 4);
				// The frequency bytes are read little-endian, unlike the other multi-byte fields
				// here.
				this.frequcency = ReverseToInt(this.r902tm.frequencybyte);
			}
		}
	}
	
	public class R902TagsInvenInfo
	{
		R902MetadataFlag r902mf;
		boolean sendlast;
		R902Taginfo[] stag;
		
		public R902Taginfo getTag(int index)
		{
			if (index >= this.stag.length) return null;
			return this.stag[index];
		}
		
		public int Count()
		{
			return this.stag.length;
		}
		
		public boolean SendLast()
		{
			return this.sendlast;
		}
		
		/**
		 * Payload layout: flag (2), a last-packet byte (nonzero means true), a tag count, then for
		 * each tag the fixed metadata, a 2-byte big-endian length and that many tag bytes. Short
		 * data throws from arraycopy.
		 */
		public R902TagsInvenInfo(byte[] data) throws Exception
		{
			try
			{
				byte[] temp = new byte[2];
				System.arraycopy(data,0,temp,0,2);
				r902mf = new R902MetadataFlag(temp);
				if (data[2] == 0)
				{
					sendlast = false;
				}
				else
				{
					sendlast = true;
				}
				stag = new R902Taginfo[data[3]];
				if (stag.length > 0)
				{
					int headindex = 4;
					for (int i = 0; i < stag.length; i++)
					{
						byte[] metadataaraay = new byte[r902mf.MetaDataLenth()];
						System.arraycopy(data, headindex, metadataaraay, 0, metadataaraay.length);
						headindex += metadataaraay.length;
						
						byte[] bt1 = new byte[2];
						System.arraycopy(data, headindex, bt1, 0, 2);
						headindex += 2;
						
						byte[] tmp = new byte[ReverseToShort(bt1)];
						System.arraycopy(data, headindex, tmp, 0, tmp.length);
						stag[i] = new R902Taginfo(tmp, tmp.length, metadataaraay, r902mf);
						headindex += tmp.length;
					}
				}
			}
			catch (Exception e)
			{
				throw e;
			}
		}
	}
	
	/**
	 * Tag record with fixed-size buffers allocated in the constructor.
	 */
	public class TAGINFO implements Cloneable 
	{
	        public short Epclen;
	        public byte[] EpcId;
	      
	        public byte  AntennaID;
	        public int  RSSI;
	        public int Frequency;
	        public int Phase;
	        public int TimeStamp;
	        public TagProtocol protocol;
	         public int ReadCnt;
	        public short EmbededDatalen;
	        public byte[] EmbededData;
	        public byte[] Res ;
	        public byte[] PC;
	        public byte[] CRC;

			/**
			 * Object.clone copies fields shallowly, so a clone shares the array buffers with the
			 * original.
			 */
			@Override
			public Object clone()
			{
	            try
	            {
	                return super.clone();
	            }
	            catch (CloneNotSupportedException e)
	            {
	                return null;
	            }
			}
			
			public TAGINFO()
			{
				EmbededData = new byte[MAXEMBDATALEN];
				Res= new byte[2];
				PC= new byte[2];
			    CRC= new byte[2];
			    EpcId = new byte[MAXEPCBYTESCNT];
			}
	}
	
	/**
	 * Decodes the SLB metadata flag. Bits 0 to 7, from low to high, mean: read count (1 byte),
	 * RSSI (1), antenna (1), frequency (3), time (4), RFU (2), protocol (1) and embedded-data
	 * length (2).
	 */
	private class SLBMetadataFlag
    {
        int metadataflag;
        
        int metadatalength;
        public int MetaDataLenth()
        {
            return metadatalength;
        }

        boolean tagreadcount;

        public boolean TagReadDataCount()
        {
            return tagreadcount;
        }

        boolean rssi;

        public boolean Rssi()
        {
            return rssi;
        }

        boolean antenaid;

        public boolean AntennaID()
        {
            return antenaid;
        }

        boolean frequency;

        public boolean Frequency()
        {
            return frequency;
        }
        boolean time;

        public boolean Time()
        {
            return time;
        }
        boolean rfu;

        public boolean RFU()
        {
            return rfu;
        }
        boolean pro;

        public boolean PRO()
        {
            return pro;
        }
        boolean emd;

        public boolean EMD()
        {
            return emd;
        }

        /**
         * Sums the fixed lengths of the fields that are set. Example: 0x00FF gives 15 and 0x000E
         * gives 5. The embedded-data bytes follow the EMD length field, so they are not counted
         * here.
         */
        private void Sign_MetaH()
        {
            metadatalength = 0;
            int temp;
            for (int i = 0; i < 8; i++)
            {
                temp = (int)((int)1 << i) & metadataflag;
                switch (i)
                {
                    case 0:
                        if (temp > 0)
                        {
                            this.tagreadcount = true;
                            metadatalength += 1;

                        }
                        else
                            this.tagreadcount = false;
                        break;
                    case 1:
                        if (temp > 0)
                        {
                            this.rssi = true;
                            metadatalength += 1;

                        }
                        else
                            this.rssi = false;
                        break;
                    case 2:
                        if (temp > 0)
                        {
                            this.antenaid = true;
                            metadatalength += 1;

                        }
                        else
                            this.antenaid = false;
                        break;
                    case 3:
                        if (temp > 0)
                        {
                            this.frequency = true;
                            metadatalength += 3;

                        }
                        else
                            this.frequency = false;
                        break;
                     case 4:
                        if (temp > 0)
                        {
                            this.time = true;
                            metadatalength += 4;

                        }
                        else
                            this.time = false;
                        break;
                    case 5:
                        if (temp > 0)
                        {
                            this.rfu = true;
                            metadatalength += 2;

                        }
                        else
                            this.rfu = false;
                        break;
                    case 6:
                        if (temp > 0)
                        {
                            this.pro = true;
                            metadatalength += 1;

                        }
                        else
                            this.pro = false;
                        break;
                    case 7:
                        if (temp > 0)
                        {
                            this.emd = true;
                            metadatalength += 2;

                        }
                        else
                            this.emd = false;
                        break;
                }
            }

        }

        public SLBMetadataFlag(int metadata)
        {
            this.metadataflag = metadata;
            Sign_MetaH();
        }
        public SLBMetadataFlag(byte[] MetaD) throws Exception
        {
            this.metadataflag = ( int)ReverseToShort(MetaD);
            Sign_MetaH();
        }
        public byte[] To_CmdData()
        {
            byte[] bt = new byte[2];
            bt[1] = (byte)(metadataflag & 0x00ff);
            bt[0] = (byte)((metadataflag & 0xff00) >> 8);
            return bt;
        }
        public Byte[] To_CmdData_Byte()
        {
            byte[] bt = To_CmdData();
            Byte[] tmp = new Byte[bt.length];
            for (int i = 0; i < bt.length; i++)
            {
                tmp[i] = (Byte)bt[i];
            }
            return tmp;
        }
    }
	/**
	 * One tag from an SLB inventory. The getters return 0 or an empty array when the field they
	 * read was not in the reply.
	 */
	public class SLBTaginfo 
	{
		SLBTagMeta slbtm;
	       
        
        public byte[] EMD()
        {
            if (slbtm.emdbyte != null)
                return slbtm.emdbyte;
            else
                return new byte[0];
        }
        int tagidlength;
        public short CRC()
        {
            if (tagcrcbyte != null)
                return (short)((tagcrcbyte[0] & 0xff) << 8 | (tagcrcbyte[1] & 0xff));
            else
                return 0;
        }
        byte[] tagcrcbyte;
        public short PC()
        {
            if (pcbyte != null)
                return (short)((pcbyte[0] & 0xff) << 8 | (pcbyte[1] & 0xff));
            else
                return 0;
        }
        byte[] pcbyte;

        public int Frequency() throws Exception
        {
            if (slbtm.frequencybyte != null)
                return (int)ReverseToInt(slbtm.frequencybyte);
            else
                return 0;
        }
        public int AntennaId()
        {
            return (int)this.slbtm.antennaid;
        }
        public int Rssi()
        {
            return (int)this.slbtm.rssi;
        }
        public int EPCLength()
        {
            return tagidlength;
        }
        byte[] tagidbyte;
        public byte[] EPC()
        {
            return tagidbyte;
        }
        /**
         * The read count is one byte, returned as a signed value.
         */
        public int TagReadCount()
        {
            if (this.slbtm.tagreadcountbyte != null)
            {
                return (int)this.slbtm.tagreadcountbyte[0];
            }
            else
                return 0;
        }
	    

		
		public SLBTaginfo(byte[] tagdata,int len)
		{
			slbtm = new SLBTagMeta();
		   	this.tagidlength = len - 4;
		    this.pcbyte = new byte[2];
		    System.arraycopy(tagdata,0,this.pcbyte,0,2);
		    tagidbyte = new byte[this.tagidlength];
		    System.arraycopy(tagdata,2,tagidbyte,0,this.tagidlength);
		    this.tagcrcbyte = new byte[2];
		    System.arraycopy(tagdata,this.tagidlength + 2,this.tagcrcbyte,0,2);
		}
		
		/**
		 * Reads the metadata in flag-bit order. Each present field moves metapoint on by its size,
		 * so tagmetadata must hold exactly the fields the flag announces.
		 */
		public SLBTaginfo(byte[] tagdata,int len,byte[] tagmetadata,SLBMetadataFlag slbmf) throws Exception
		{
			slbtm = new SLBTagMeta();
		   	this.tagidlength = len - 4;
		    this.pcbyte = new byte[2];
		    System.arraycopy(tagdata,0,this.pcbyte,0,2);
		    tagidbyte = new byte[this.tagidlength];
		    System.arraycopy(tagdata,2,tagidbyte,0,this.tagidlength);
		    this.tagcrcbyte = new byte[2];
		    System.arraycopy(tagdata,this.tagidlength + 2,this.tagcrcbyte,0,2);
		    int metapoint = 0;
		        if (slbmf.TagReadDataCount())
		        {
		            this.slbtm.tagreadcountbyte = new byte[1];
		            System.arraycopy(tagmetadata, 0, this.slbtm.tagreadcountbyte, 0, 1);
		            metapoint += 1;
		        }
		        if (slbmf.Rssi())
		        {
		            this.slbtm.rssi = tagmetadata[metapoint];
		            metapoint += 1;
		        }
		        if (slbmf.AntennaID())
		        {
		            this.slbtm.antennaid = tagmetadata[metapoint];
		            metapoint += 1;
		        }
		        if (slbmf.Frequency())
		        {
		            this.slbtm.frequencybyte = new byte[3];
		            System.arraycopy(tagmetadata, metapoint, this.slbtm.frequencybyte, 0, 3);

		            metapoint += 3;
		        }
		        if (slbmf.Time())
		        {
		            this.slbtm.timebyte = new byte[4];
		            System.arraycopy(tagmetadata, metapoint, this.slbtm.timebyte, 0, 4);

		            metapoint += 4;
		        }
		        if (slbmf.RFU())
		        {
		            this.slbtm.rfubyte = new byte[2];
		            System.arraycopy(tagmetadata, metapoint, this.slbtm.rfubyte, 0, 2);

		            metapoint += 2;
		        }
		        if (slbmf.PRO())
		        {
		            this.slbtm.probyte = new byte[1];
		            this.slbtm.probyte[0] = tagmetadata[metapoint];
		            metapoint += 1;
		        }
		        // The EMD length is given in bits and divided by 8 to get bytes. Example: 0x0040 =
		        // 64 bits gives 8 bytes copied.
		        if (slbmf.EMD())
		        {
		            byte[] len2 = new byte[2];
		            System.arraycopy(tagmetadata, metapoint, len2, 0, 2);
		            int emdlen =ReverseToShort(len2)/8;
		            metapoint += 2;
		            if (emdlen > 0)
		            {
		                this.slbtm.emdbyte = new byte[emdlen];
		                System.arraycopy(tagmetadata, metapoint, this.slbtm.emdbyte, 0, emdlen);
		               
		            }
		        }
		}
	}
	
	/**
	 * An SLB inventory or tag-read reply. readoption 0 means an inventory list; any other value
	 * means a single tag-data read.
	 */
	public class SLBTagsInvenInfo 
	{
		SLBMetadataFlag slbmf;
      
        int readoption;//0为盘点，其他为读数据
        public int ReadOption()
        {
            return this.readoption;
        }

        int readaddress;
        int readlen;
        byte[] readpc;
        public byte[] ReadPc()
        {
            return this.readpc;
        }
        byte[] readepc;
        public byte[] ReadEpc()
        {
            return this.readepc;
        }
        byte[] readdata;
        public byte[] ReadData()
        {
            return this.readdata;
        }

        boolean sendlast;
        public int Count() 
		{
			return this.stag.length;
		}
        
        SLBTaginfo[] stag;
		public SLBTaginfo getTag(int index)
		{
			if (index >= this.stag.length) return null;
			return this.stag[index];
		}
		
		/**
		 * Payload: flag (2), option (1), then either the inventory list or the read-data block.
		 * Any exception is rethrown unchanged.
		 */
		public SLBTagsInvenInfo(byte[] data) throws Exception 
		{
			  int headindex = 0;
				try
				{
					byte[] temp = new byte[2];
					System.arraycopy(data,0,temp,0,2);
					slbmf = new SLBMetadataFlag(temp);
					headindex += 2;
					this.readoption = data[2];
					headindex += 1;
					if (this.readoption == 0x00)
				    {
					    stag = new SLBTaginfo[data[3]];
				        headindex += 1;
				        if (stag.length > 0)
				        {
				        	for (int i = 0; i < stag.length; i++)
					        {
				        		int EMDlen = 0;
				                if (slbmf.emd)
				                {
				                    byte[] EMDLENbt = new byte[2];
				                    // The EMD length field is the last two bytes of the fixed
				                    // metadata, so it is read before the metadata is copied, in
				                    // order to size the copy to fixed length plus EMD bytes.
				                    System.arraycopy(data, headindex + slbmf.metadatalength - 2, EMDLENbt, 0, 2);
				                    EMDlen = ReverseToShort(EMDLENbt);
				                }
					        	
					        	byte[] metadataaraay= new byte[slbmf.MetaDataLenth() + EMDlen/8];
					        	System.arraycopy(data, headindex, metadataaraay,0, metadataaraay.length);
					        	headindex += metadataaraay.length;
					        	
					        	byte[] bt1 = new byte[2];
					    	    System.arraycopy(data, headindex, bt1,0, 2);
					    	    headindex += 2;
					        	
					    	    // The length field counts bits. (bits-32)/8+4 equals bits/8; for
					    	    // example, 128 bits gives 16 bytes: PC 2, EPC 12 and CRC 2.
					    	    byte[] tmp = new byte[(ReverseToShort(bt1) - 4*8)/8 + 4];
					    	    System.arraycopy(data, headindex, tmp,0, tmp.length);
					    	    
					        	stag[i] = new SLBTaginfo(tmp,tmp.length,metadataaraay,slbmf);
					        	
					        	headindex += tmp.length;
					        }
				        }
				    }
				    else
				    {
				        // Read-data layout: address (4, big-endian), word count (1) and tag count
				        // (1). Only the first tag's metadata, PC/EPC and data are parsed, and the
				        // stag entries stay null.
				        readaddress = BytesToInt(data, headindex);//4
				        headindex += 4;

				        readlen = data[headindex];//1
				        headindex += 1;

				        stag = new SLBTaginfo[data[headindex]];
				        headindex += 1;


				        if (stag.length > 0)
				        {

				            byte[] tmpemd = new byte[slbmf.MetaDataLenth()];
				            System.arraycopy(data, headindex, tmpemd, 0, tmpemd.length);
				            headindex += tmpemd.length;
				            // pclen counts the PC plus the EPC, so the EPC is pclen-2 bytes.
				            int pclen = data[headindex];
				            headindex += 1;
				            readpc = new byte[2];
				            readepc = new byte[pclen - 2];
				            
				            System.arraycopy(data, headindex, readpc, 0, 2);
				            headindex += 2;
				            System.arraycopy(data, headindex, readepc, 0, readepc.length);
				            headindex += readepc.length;
				            // The word count is in 16-bit words: readlen 2 copies 4 bytes.
				            readdata = new byte[readlen*2];
				            System.arraycopy(data, headindex, readdata, 0, readdata.length);
				        }
				    }
				  }
				  catch (Exception e)
				  {
				      throw e;
				  }
		}
	}
	
	/**
	 * Raw SLB metadata fields. The trailing numbers are each field's size in bytes.
	 */
	private class SLBTagMeta
    {
	
		public byte[] tagreadcountbyte;//1
		public byte[] frequencybyte;	//3
		public byte antennaid;//1
		public byte rssi;//1
		public byte[] probyte;//1
		public byte[] rfubyte;//2
		public byte[] timebyte;//4
		public byte[] emdbyte;
		public SLBTagMeta()
		{
			
		}
		public SLBTagMeta(byte[] frequencybyte,byte[] tagreadcountbyte, byte rssi,byte antennaid)
		{
			this.frequencybyte = frequencybyte;
			this.tagreadcountbyte = tagreadcountbyte;
			this.rssi = rssi;
			this.antennaid=antennaid;		
		}
}
	
	private class SLBCheckFlashSendData//校验地址，校验字长度；校验数和
    {
		int paddress;
	    int plength;
	    byte[] crc;
	    /**
	     * Builds the firmware check request. plength is the number of 4-byte words, and crc holds
	     * four column sums in which byte i is added to sum i%4. Example: 01 02 03 04 05 06 07 08
	     * gives 06 08 0A 0C.
	     */
	    public SLBCheckFlashSendData(int address,byte[] checkdata) throws Exception
	    {
	    	int data1 = 0;
	    	int data2 = 0;
	    	int data3 = 0;
	    	int data4 = 0;
	        if (checkdata.length / 4 < 0 && checkdata.length / 4 > 32)
	        {
	            throw new Exception("长度不对");
	        }

	        plength = checkdata.length / 4;
	        this.paddress = address;
	        for (int i = 0; i < checkdata.length; i++)
	        {
	            int test = i % 4;
	            if (test == 0)
	            {
	                data1 += checkdata[i];
	            }
	            else if (test == 1)
	            {
	                data2 += checkdata[i];
	            }
	            else if (test == 2)
	            {
	                data3 += checkdata[i];
	            }
	            else if (test == 3)
	            {
	                data4 += checkdata[i];
	            }
	        }
	        crc = new byte[4];
	        // Only the low byte of each column sum is kept.
	        crc[0] = (byte)(data1 & 0x000000ff);
	        crc[1] = (byte)(data2 & 0x000000ff);
	        crc[2] = (byte)(data3 & 0x000000ff);
	        crc[3] = (byte)(data4 & 0x000000ff);
	    }

	    /**
	     * 12 bytes: address (4), word count (4) and the four checksum bytes, each number
	     * big-endian.
	     */
	    public Byte[] To_CmdData()
	    {
	        List<Byte> cmddata = new ArrayList<Byte>();//地址4 + 长度4 + 校验和4
	        byte[] addressbyte = IntToByteArray(paddress);
	        for (int i = 0; i < 4; i++)
	        {
	            cmddata.add(addressbyte[i]);
	        }
	        byte[] lengthbyte = IntToByteArray(plength);
	        for (int i = 0; i < 4; i++)
	        {
	            cmddata.add(lengthbyte[i]);
	        }
	        for (int i = 0; i < 4; i++)
	        {
	            cmddata.add(crc[i]);
	        }
	        Byte[] tmp = new Byte[cmddata.size()];
            cmddata.toArray(tmp);
            return tmp;
	    }

	}
	
	private class SLBthWriteFlashSendData
    {
		byte writeflag;
	    int writeaddress;
	    int writelength;
	    byte[] data;
	    /**
	     * writelength is a word count: 128 bytes gives 32. The data is kept by reference, not
	     * copied.
	     */
	    public SLBthWriteFlashSendData(int flag,int writeaddress, byte[] data)
	    {
	        this.writeaddress = writeaddress;
	        this.writeflag = (byte)flag;
	        this.writelength = data.length / 4;
	        this.data = data;
	    }

	    /**
	     * The word count is stored in one byte, so a chunk can hold at most 255 words.
	     */
	    public Byte[] To_CmdData()//标志1 + 地址4 + 字长度1 + 数据
	    {
	        List<Byte> cmddata = new ArrayList<Byte>();
	        cmddata.add(writeflag);
	        byte[] bt = IntToByteArray(writeaddress);
	        for (int i = 0; i < bt.length; i++)
	        {
	            cmddata.add(bt[i]);
	        }
	        cmddata.add((byte)writelength);
	        for (int i = 0; i < data.length; i++)
	        {
	            cmddata.add(data[i]);
	        }
	        Byte[] tmp = new Byte[cmddata.size()];
	        cmddata.toArray(tmp);
	        return tmp;
	    }
	}

    /**
     * Firmware update sequence. It enters the bootloader, writes the file in opbytecount-sized
     * chunks to consecutive flash addresses, re-reads the whole file to send a checksum request,
     * waits, then sends the switch command without waiting for a reply. Any failed step closes the
     * stream and throws.
     */
    public void FirmwareLoad(String filepath) throws Exception
    {
    	File f=new File(filepath);
        InputStream fmFirmware =new FileInputStream(f);
        int fmlen;
        try
        {
        	// available() is used as the file length, and both the chunk loop and the checksum
        	// depend on it.
        	fmlen = fmFirmware.available();
        }
        catch (IOException  err)
        {
        	throw err;
        }
        byte[] data_bt = new byte[fmlen];
        SLBDataCmdReturn bi = new SLBDataCmdReturn();
        
        try
        {
        	// The update stops unless the bootloader command returns status 0.
        	bi = this.OptoBth(Build_ToOp_Cmds(SLBCmdCodeE.BOOTLOADER));
            if (bi.Status() != 0)
            {
            	fmFirmware.close();
            	throw new Exception("无法执行到bootloader");
            }
        }
        catch (Exception error)
        {
        	fmFirmware.close();
        	throw error;
        }
        

        // Gives the device time to enter the bootloader before the first write.
        Thread.sleep(500);
        int fmlenback = fmlen;//剩余未写的长度
       
        int addr = 0x8022000;
        int pack_cnt = 0;
        int beginaddress = addr;
        while ((fmlenback > 0))
        {
        	int lastflag = 0xff;
            byte[] tmpdata=null;
            try
            {
	            // Every chunk except the last is sent with flag 0. The final chunk is sent with
	            // flag 0xff, either because it is exactly opbytecount bytes or because the flag
	            // stays at its initial 0xff. Example: a 300-byte file gives 128 (flag 0), 128
	            // (flag 0), then 44 (flag 0xff).
	            if (fmlenback >= opbytecount)
	            {
	            	tmpdata = new byte[opbytecount];
	            	fmFirmware.read(tmpdata, 0, tmpdata.length);
	            	pack_cnt = opbytecount;
	                if (fmlenback == opbytecount)
	                {
	                    lastflag = 0xff;
	                }
	                else
	                    lastflag = 0;
	            }
	            else
	            {
	            	tmpdata = new byte[fmlenback];
	            	fmFirmware.read(tmpdata, 0, tmpdata.length);
	                // A short final chunk must be a whole number of 4-byte words, otherwise the
	                // load stops.
	                if (tmpdata.length % 4 != 0)//最后一包长度不是4的倍数
	                {
	                    throw new Exception("升级文件长度错误");
	                }

	                pack_cnt = fmlenback;
	            }

	            if (tmpdata == null)
	            {
	            	throw new Exception("读升级文件失败，或升级文件错误");
	            }
	            // Each chunk goes to addr, which then advances by the chunk size, so the flash is
	            // written contiguously from beginaddress.
	            SLBthWriteFlashSendData wfd = new SLBthWriteFlashSendData(lastflag, addr, tmpdata);
	            bi = this.OptoBth(Build_ToOp_Cmds(SLBCmdCodeE.WRITEFLASH, wfd.To_CmdData()));
	            this.SetOnceMoreInterval(64, 0);
	            if (bi.Status() != 0)
	            {
	            	throw new Exception("写升级文件失败 error:" + bi.Status());
	            }
            }
            catch (Exception error)
            {
            	fmFirmware.close();
            	throw error;
            }
            
            fmlenback -= pack_cnt;
            addr += pack_cnt;
        }
        
        fmFirmware.close();
        // The file is opened a second time so that the checksum covers the whole image from the
        // first byte.
        InputStream fmFirmware2 =new FileInputStream(f);
        
        fmFirmware2.read(data_bt, 0, fmlen);
        
        // The checksum request starts at the same address as the first write and covers all fmlen
        // bytes.
        SLBCheckFlashSendData cd = new SLBCheckFlashSendData(beginaddress, data_bt);

        bi = this.OptoBth(Build_ToOp_Cmds(SLBCmdCodeE.CHECKFIRMWARE,cd.To_CmdData()));
        if (bi.Status() != 0)//校验失败
        {
        	fmFirmware2.close();
            throw new Exception("校验升级文件失败");
        }
        		
        // Waits before switching to the application. No reply is read for the switch command.
        Thread.sleep(5000);

        byte[] toApp = Build_ToOp_Cmds(SLBCmdCodeE.BOOLOADORAPP);
        comm.Comm_Write(toApp, 0, toApp.length);
    }
}
