/*
 * Converts between scanner parameter settings and the flat byte layout used to read and write
 * them. Each setting has a code: one byte, two bytes led by 0xF0, 0xF1 or 0xF2, or three bytes led
 * by 0xF4. In the valued layout each code is followed by its value, which is one byte, or two
 * big-endian bytes after an 0xF4 code. getBytes(ParamName[]) writes codes alone,
 * getBytes(ParamValueList) writes code and value pairs, and getParamList walks such a byte array
 * back into a ParamValueList. All three methods are static, keep no state between calls and can be
 * called in any order.
 */
package com.ellevio.lib.barcode;

import com.ellevio.lib.barcode.type.ParamName;

/**
 * Holds no instance state, and its only field is a constant, so concurrent calls share nothing and
 * each call builds its own buffers. The code tables appear three times, in both getBytes overloads
 * and in getParamList. A code changed in one place must be changed in the other two, or a setting
 * that is written and read back comes out under a different ParamName or is skipped.
 */
public class ParamHelper {
	
	/**
	 * Size of the scratch array each getBytes call fills before trimming. pos is not compared
	 * against it, so input that needs more than 4096 bytes ends in ArrayIndexOutOfBoundsException
	 * rather than a shorter result. With values, 2048 entries that each take two bytes fill it
	 * exactly.
	 */
	private static final int MAX_BUFFER_SIZE = 4096;
	
	/**
	 * Writes the code of each listed name, in array order, with no value bytes: {TriggerModes,
	 * DataMatrix} gives 8A F0 24. getParamList expects a value after every code, so this output is
	 * not in the layout that method reads. A null array makes the for-each throw
	 * NullPointerException, and so does a null element when it reaches the enum switch. An empty
	 * array returns a zero-length array.
	 */
	public static byte[] getBytes(ParamName[] paramNames) {
	
		// Index of the next free byte in buff; after the loop it equals the number of bytes
		// written.
		int pos = 0;
		
		// A fresh scratch array on each call; it is never returned itself, only the filled prefix
		// is copied out at the end.
		byte[] buff = new byte[MAX_BUFFER_SIZE];
		
		for (ParamName paramName : paramNames) {
			// A name without a case here falls out of the switch and adds nothing, so it is
			// dropped from the output without notice. A duplicate name writes its code again.
			switch (paramName) {
			// A one-byte code takes one slot; pos++ stores the byte and then advances, so the next
			// write lands directly after it.
			case TriggerModes:
				buff[pos++] = (byte)0x8A;
				break;
				
			case DecodeSessionTimeout:
				buff[pos++] = (byte)0x88;
				break;
				
			case TimeoutBetweenDecodesSameSymbol:
				buff[pos++] = (byte)0x89;
				break;
				
			case TimeoutBetweenDecodesDifferentSymbols:
				buff[pos++] = (byte)0x90;
				break;

			// D1 as a lone byte is Code128Length1, while SuppressPowerupBeeps writes the same byte
			// after an 0xF1 lead. The lead byte is what keeps the two apart.
			case Code128Length1:
				buff[pos++] = (byte)0xD1;
				break;
				
			case Code128Length2:
				buff[pos++] = (byte)0xD2;
				break;
				
			// A two-byte code is written lead byte first. The second byte 0x03 names
			// ParameterEvent only when it follows 0xF0, which is how getParamList reads it.
			case ParameterEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x03;
				break;

			case ParameterScanning:
				buff[pos++] = (byte)0xEC;
				break;

			case BootUpEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x02;
				break;
				
			case DecodeEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x00;
				break;
				
			case PowerMode:
				buff[pos++] = (byte)0x80;
				break;

			case TimeDelaytoLowPowerMode:
				buff[pos++] = (byte)0x92;
				break;

			// Codes led by 0xF1 form a second two-byte table with its own second-byte values.
			case PresentationModeFieldofView:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x61;
				break;
				
			case BeeperVolume:
				buff[pos++] = (byte)0x8C;
				break;
				
			case BeeperTone:
				buff[pos++] = (byte)0x91;
				break;
				
			case BeeperDuration:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x74;
				break;
				
			// F0 92 must be written as a pair. 0x92 alone is the TimeDelaytoLowPowerMode code, and
			// getParamList tells the two apart only by the 0xF0 lead.
			case PicklistMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x92;
				break;
				
			case Codabar:
				buff[pos++] = (byte)0x07;
				break;
				
			// Code39 writes a zero byte. Zero is a real code here, so a zero in the output is not
			// padding, and the trimmed array keeps it.
			case Code39:
				buff[pos++] = (byte)0x00;
				break;
				
			case Code93:
				buff[pos++] = (byte)0x09;
				break;
				
			case UPCA:
				buff[pos++] = (byte)0x01;
				break;
				
			case UPCE:
				buff[pos++] = (byte)0x02;
				break;
				
			case Code128:
				buff[pos++] = (byte)0x08;
				break;
				
			case GS1128:
				buff[pos++] = (byte)0x0E;
				break;
				
			case C2of5:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x98;
				break;
				
			case D2of5:
				buff[pos++] = (byte)0x05;
				break;
				
			case I2of5:
				buff[pos++] = (byte)0x06;
				break;
				
			case MSI:
				buff[pos++] = (byte)0x0B;
				break;
				
			case UPCCompositeMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x58;
				break;
				
			case CompositeCCC:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x55;
				break;
				
			case CompositeCCAB:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x56;
				break;
				
			case CompositeTLC39:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x73;
				break;
				
			case Code11:
				buff[pos++] = (byte)0x0A;
				break;
				
			case TriopticCode39:
				buff[pos++] = (byte)0x0D;
				break;
				
			case Code32Prefix:
				buff[pos++] = (byte)0xE7;
				break;
				
			case ConvertCode39toCode32:
				buff[pos++] = (byte)0x56;
				break;
				
			case EAN13:
				buff[pos++] = (byte)0x03;
				break;
				
			case EAN8:
				buff[pos++] = (byte)0x04;
				break;
				
			case UPCE1:
				buff[pos++] = (byte)0x0C;
				break;
				
			case PDF417:
				buff[pos++] = (byte)0x0F;
				break;
				
			case MicroPDF417:
				buff[pos++] = (byte)0xE3;
				break;
				
			case DataMatrix:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x24;
				break;
				
			case Maxicode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x26;
				break;
				
			case QRCode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x25;
				break;
				
			case MicroQR:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x3D;
				break;
				
			case Aztec:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x3E;
				break;
				
			case TransmitCode39CheckDigit:
				buff[pos++] = (byte)0x2B;
				break;
				
			case TransmitUPCACheckDigit:
				buff[pos++] = (byte)0x28;
				break;
				
			case TransmitUPCECheckDigit:
				buff[pos++] = (byte)0x29;
				break;
				
			case TransmitUPCE1CheckDigit:
				buff[pos++] = (byte)0x2A;
				break;
				
			case TransmitI2of5CheckDigit:
				buff[pos++] = (byte)0x2C;
				break;
				
			case TransmitMSICheckDigit:
				buff[pos++] = (byte)0x2E;
				break;
				
			case TransmitCode11CheckDigit:
				buff[pos++] = (byte)0x2F;
				break;
				
			case TransmitCodeIDCharacter:
				buff[pos++] = (byte)0x2D;
				break;
				
			case Code11CheckDigitVerification:
				buff[pos++] = (byte)0x34;
				break;
				
			case Code39CheckDigitVerification:
				buff[pos++] = (byte)0x30;
				break;
				
			case MSICheckDigit:
				buff[pos++] = (byte)0x32;
				break;
				
			case I2of5CheckDigitVerification:
				buff[pos++] = (byte)0x31;
				break;
				
			case MSICheckDigitAlgorithm:
				buff[pos++] = (byte)0x33;
				break;
				
			case Code39FullASCIIConversion:
				buff[pos++] = (byte)0x11;
				break;
				
			case ScanDataTransmissionFormat:
				buff[pos++] = (byte)0xEB;
				break;
				
			case DecodeUPCEANSupply:
				buff[pos++] = (byte)0x10;
				break;
				
			case UPCEANSupplyRedundancy:
				buff[pos++] = (byte)0x50;
				break;
				
			case EscapedChar:
				buff[pos++] = (byte)0xE9;
				break;
				
			case BaudRate:
				buff[pos++] = (byte)0x9C;
				break;
				
			case SoftwareHandshaking:
				buff[pos++] = (byte)0x9F;
				break;
				
			case SSIPrefix:
				buff[pos++] = (byte)0x69;
				break;
				
			case SSISuffix1:
				buff[pos++] = (byte)0x68;
				break;
				
			case SSISuffix2:
				buff[pos++] = (byte)0x6A;
				break;
				
			case StopBits:
				buff[pos++] = (byte)0x9D;
				break;
				
			case Parity:
				buff[pos++] = (byte)0x9E;
				break;
				
			case EAN8Extend:
				buff[pos++] = (byte)0x27;
				break;
				
			case I2of5Length1:
				buff[pos++] = (byte)0x16;
				break;
				
			case I2of5Length2:
				buff[pos++] = (byte)0x17;
				break;
				
			case D2of5Length1:
				buff[pos++] = (byte)0x14;
				break;
				
			case D2of5Length2:
				buff[pos++] = (byte)0x15;
				break;
				
			case Code39Length1:
				buff[pos++] = (byte)0x12;
				break;
				
			case Code39Length2:
				buff[pos++] = (byte)0x13;
				break;
				
			case Code11Length1:
				buff[pos++] = (byte)0x1C;
				break;
				
			case Code11Length2:
				buff[pos++] = (byte)0x1D;
				break;
				
			case Code93Length1:
				buff[pos++] = (byte)0x1A;
				break;
				
			case Code93Length2:
				buff[pos++] = (byte)0x1B;
				break;
				
			case MSILength1:
				buff[pos++] = (byte)0x1E;
				break;
				
			case MSILength2:
				buff[pos++] = (byte)0x1F;
				break;
				
			case CodabarLength1:
				buff[pos++] = (byte)0x18;
				break;
				
			case CodabarLength2:
				buff[pos++] = (byte)0x19;
				break;
				
			case CLSIEditing:
				buff[pos++] = (byte)0x36;
				break;
				
			case NOTISEditing:
				buff[pos++] = (byte)0x37;
				break;
				
			case UPCAPreamble:
				buff[pos++] = (byte)0x22;
				break;
				
			case UPCEPreamble:
				buff[pos++] = (byte)0x23;
				break;
				
			case UPCE1Preamble:
				buff[pos++] = (byte)0x24;
				break;
				
			case ConvertUPCEtoA:
				buff[pos++] = (byte)0x25;
				break;
				
			case ConvertUPCE1toA:
				buff[pos++] = (byte)0x26;
				break;

			case TransmitMacroPDFControlHeader:
				buff[pos++] = (byte)0xB8;
				break;
				
			case MacroPDFTransmit:
				buff[pos++] = (byte)0xBC;
				break;
				
			case BeepAfterGoodDecode:
				buff[pos++] = (byte)0x38;
				break;
				
			case InterpacketDelay:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x4F;
				break;
				
			case LEDIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0xAD;
				break;
				
			case MultipacketOption:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x4E;
				break;
				
			case IntercharacterGapSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x7D;
				break;

			case CompositeBeepMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x8E;
				break;
				
			case Inverse1D:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4A;
				break;
				
			case Fuzzy1DProcessing:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x02;
				break;
				
			case ConvertI2of5toEAN13:
				buff[pos++] = (byte)0x52;
				break;
				
			case ISBTConcatenation:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x41;
				break;
				
			case ISBT128:
				buff[pos++] = (byte)0x54;
				break;
				
			case BooklandEAN:
				buff[pos++] = (byte)0x53;
				break;
				
			case BooklandISBNFormat:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x40;
				break;
				
			case UCCCouponExtendCode:
				buff[pos++] = (byte)0x55;
				break;
				
			case ISBTConcatenationRedundancy:
				buff[pos++] = (byte)0xDF;
				break;
				
			case USPostnet:
				buff[pos++] = (byte)0x59;
				break;
				
			case USPlanet:
				buff[pos++] = (byte)0x5A;
				break;
				
			case TransmitUSPostalCheckDigit:
				buff[pos++] = (byte)0x5F;
				break;
				
			case UPUFICSPostal:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x63;
				break;
				
			case TransmitUKPostalCheckDigit:
				buff[pos++] = (byte)0x60;
				break;
				
			case JapanPostal:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x22;
				break;
				
			case AustraliaPost:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x23;
				break;
				
			case AustraliaPostFormat:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCE;
				break;
				
			case NetherlandsKIXCode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x46;
				break;
				
			case USPS4CB:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x50;
				break;

			case ISSNEAN:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x69;
				break;
				
			case UKPostal:
				buff[pos++] = (byte)0x5B;
				break;
				
			case ContinuousBarCodeRead:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x89;
				break;

			case CheckParity:
				buff[pos++] = (byte)0x97;
				break;
				
			case SecurityLevel:
				buff[pos++] = (byte)0x4D;
				break;
				
			case RedundancyLevel:
				buff[pos++] = (byte)0x4E;
				break;
				
			case BitsPerPixel:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2F;
				break;
				
			case JPEGImageOptions:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2B;
				break;
				
			case JPEGQualityValue:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x31;
				break;
				
			// A three-byte code starts with 0xF4 and then a second lead of 0xF0, 0xF1 or 0xF2.
			// This overload writes no value bytes for any name, so JPEGSizeValue adds exactly
			// three bytes here.
			case JPEGSizeValue:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x31;
				break;
				
			case UserProgrammableSupply1:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x43;
				break;
				
			case UserProgrammableSupply2:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x44;
				break;
				
			case SnapshotAimingPattern:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2C;
				break;
				
			case DecodeAimingPattern:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x32;
				break;
				
			case ImageBrightness:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x86;
				break;
				
			case ImageResolution:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2E;
				break;
				
			case MirroredImage:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x70;
				break;
				
			case UniqueBarCodeReporting:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD3;
				break;
				
			case DecodeLEDBehavior:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xE8;
				break;
				
			case CouponReport:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xDA;
				break;
				
			case BufferCode39:
				buff[pos++] = (byte)0x71;
				break;
				
			case Code128Emul:
				buff[pos++] = (byte)0x7B;
				break;
				
			case DecodeDataPacketFormat:
				buff[pos++] = (byte)0xEE;
				break;
				
			case GS1128EmulMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0xAB;
				break;
				
			// F1 D1: the same D1 that stands alone for Code128Length1, but under the 0xF1 lead.
			case SuppressPowerupBeeps:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD1;
				break;
				
			case M2of5:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6A;
				break;
				
			case M2of5Length1:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6B;
				break;
				
			case M2of5Length2:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6C;
				break;
				
			case M2of5CheckDigit:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6E;
				break;
				
			case TransmitM2of5CheckDigit:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6F;
				break;
				
			case TransmitNoRead:
				buff[pos++] = (byte)0x5E;
				break;
				
			case GS1DatabarLimitedSecurityLevel:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD8;
				break;
				
			case GS1Databar:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x52;
				break;
				
			case GS1DatabarExpanded:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x54;
				break;
				
			case GS1DatabarLimited:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x53;
				break;
				
			case ConvertGS1DatabarToUPCEAN:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x8D;
				break;
				
			case HostRTSLineState:
				buff[pos++] = (byte)0x9A;
				break;
				
			case HostSerialResponseTimeout:
				buff[pos++] = (byte)0x9B;
				break;
				
			case HostCharacterTimeout:
				buff[pos++] = (byte)0xEF;
				break;
				
			// Codes led by 0xF2 form a third two-byte table. getParamList knows four of them: 5B,
			// 5C, 57 and 2A.
			case VisualDecodeIndicatorDecodeBlinks:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x5B;
				break;
				
			case VisualDecodeIndicatorDecodeBlinkDuration:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x5C;
				break;
				
			case AztecInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4D;
				break;
				
			case DataMatrixInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4C;
				break;
				
			case QRInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4B;
				break;
				
			case K3of5:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x45;
				break;
				
			case ImageContrastEnhancement:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9A;
				break;
				
			case FixedGain:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x38;
				break;
				
			case ImageEnhancement:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x34;
				break;
				
			case SnapshotModeTimeout:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x43;
				break;
				
			case ImageCropping:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2D;
				break;
				
			case AimBrightness:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9C;
				break;
				
			case IlluminationBrightness:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9D;
				break;
				
			case PDFPrioritization:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCF;
				break;
				
			case PDFPrioritizationTimeout:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD0;
				break;
				
			case TargetVideoFrameSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x48;
				break;
				
			case DecodingAutoexposure:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x29;
				break;
				
			case DecodingIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2A;
				break;
				
			case ImageFileFormatSelection:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x30;
				break;
				
			case VideoViewFinder:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x44;
				break;
				
			case VideoViewFinderImageSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x49;
				break;
				
			case CheckISBTTable:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x42;
				break;
				
			case ImageFileMetaData:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xB5;
				break;
				
			case DecodeMirrorImages:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x19;
				break;
				
			case ImageCaptureAutoexposure:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x68;
				break;
				
			case ImageCaptureIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x69;
				break;
				
			case CodabarCharDetection:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x57;
				break;
				
			case MobilePhoneDisplayMode:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCC;
				break;
				
			case ImageRotation:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x99;
				break;
				
			case ImageEdgeSharpening:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x98;
				break;
				
			case DecodeUPCEANSupplyAIMID:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xA0;
				break;
				
			// The four pixel names share the F4 F0 lead and differ only in the last byte: 3D, 3C,
			// 3E and 3B.
			case RightPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3D;
				break;
				
			case LeftPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3C;
				break;
				
			case TopPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3E;
				break;
				
			case BottomPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3B;
				break;
				
			// Lock and Unlock differ only in the last byte, 0x22 against 0x23, under the same F4
			// F2 lead.
			case LockParameterScanning:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x22;
				break;
				
			case UnlockParameterScanning:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x23;
				break;
				
			case UserParameterPassThrough:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x71;
				break;
				
			case ValidateConcatenatedParameterBarCodes:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xB4;
				break;
				
			case LowLightMotionDetection:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x2A;
				break;
				
			case ExposureTime:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x37;
				break;
				
			case FrameRate:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xA2;
				break;
				
			case VideoResolution:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9B;
				break;

			}

		}
		
		// Copies out only the pos bytes written, so the caller gets an array whose length is the
		// exact encoded size. For {ParameterEvent, PowerMode, Code128Length1, Code39} that is 2 +
		// 1 + 1 + 1 = 5 bytes.
		byte[] r = new byte[pos];
		System.arraycopy(buff, 0, r, 0, pos);
		
		return r;
	}

	/**
	 * Writes each entry as its code followed by its value, in the order the list's iterator gives;
	 * this is the layout getParamList reads back. One-byte codes and codes led by 0xF0, 0xF1 or
	 * 0xF2 take a single value byte. The eleven 0xF4 codes take two value bytes, high byte first.
	 * TriggerModes with 5 gives 8A 05, and DataMatrix with 1 gives F0 24 01. Entries whose name
	 * has no case add nothing, and an empty list returns a zero-length array.
	 */
	public static byte[] getBytes(ParamValueList list) {
		
		int pos = 0;
		
		// The largest entry is five bytes, an 0xF4 code plus two value bytes. 819 of those use
		// 4095 bytes, so an 820th would write past the end and throw
		// ArrayIndexOutOfBoundsException.
		byte[] buff = new byte[MAX_BUFFER_SIZE];
		
		// Iterating the list drives the output order, and getParamList later returns entries in
		// the same order it finds them.
		for (ParamValue p : list) {
			// Switches on the entry's name. A null name throws NullPointerException, and the
			// method then returns nothing at all.
			switch (p.getName()) {
			case TriggerModes:
				buff[pos++] = (byte)0x8A;
				// The (byte) cast keeps only the low eight bits of the value, so values outside
				// 0..255 wrap: 300 goes out as 0x2C and comes back as 44, and -1 goes out as 0xFF
				// and comes back as 255. A single-byte value round-trips unchanged only if it lies
				// within 0..255.
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeSessionTimeout:
				buff[pos++] = (byte)0x88;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TimeoutBetweenDecodesSameSymbol:
				buff[pos++] = (byte)0x89;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TimeoutBetweenDecodesDifferentSymbols:
				buff[pos++] = (byte)0x90;
				buff[pos++] = (byte)p.getValue();
				break;

			case Code128Length1:
				buff[pos++] = (byte)0xD1;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code128Length2:
				buff[pos++] = (byte)0xD2;
				buff[pos++] = (byte)p.getValue();
				break;
				
			// A two-byte code plus its value makes three bytes; ParameterEvent with 1 becomes F0
			// 03 01.
			case ParameterEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x03;
				buff[pos++] = (byte)p.getValue();
				break;

			case ParameterScanning:
				buff[pos++] = (byte)0xEC;
				buff[pos++] = (byte)p.getValue();
				break;

			case BootUpEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x02;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeEvent:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x00;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case PowerMode:
				buff[pos++] = (byte)0x80;
				buff[pos++] = (byte)p.getValue();
				break;

			case TimeDelaytoLowPowerMode:
				buff[pos++] = (byte)0x92;
				buff[pos++] = (byte)p.getValue();
				break;

			case PresentationModeFieldofView:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x61;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BeeperVolume:
				buff[pos++] = (byte)0x8C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BeeperTone:
				buff[pos++] = (byte)0x91;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BeeperDuration:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x74;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case PicklistMode:
				// The value follows the F0 92 pair, so PicklistMode with 2 is F0 92 02, while
				// TimeDelaytoLowPowerMode with 2 is just 92 02.
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x92;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Codabar:
				buff[pos++] = (byte)0x07;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code39:
				// A Code39 entry begins with a zero byte, so a zero inside encoded data can be
				// this code as well as a value. Only a walk from the start, as getParamList does,
				// tells which.
				buff[pos++] = (byte)0x00;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code93:
				buff[pos++] = (byte)0x09;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCA:
				buff[pos++] = (byte)0x01;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCE:
				buff[pos++] = (byte)0x02;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code128:
				buff[pos++] = (byte)0x08;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1128:
				buff[pos++] = (byte)0x0E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case C2of5:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x98;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case D2of5:
				buff[pos++] = (byte)0x05;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case I2of5:
				buff[pos++] = (byte)0x06;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MSI:
				buff[pos++] = (byte)0x0B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCCompositeMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x58;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CompositeCCC:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x55;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CompositeCCAB:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x56;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CompositeTLC39:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x73;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code11:
				buff[pos++] = (byte)0x0A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TriopticCode39:
				buff[pos++] = (byte)0x0D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code32Prefix:
				buff[pos++] = (byte)0xE7;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ConvertCode39toCode32:
				buff[pos++] = (byte)0x56;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case EAN13:
				buff[pos++] = (byte)0x03;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case EAN8:
				buff[pos++] = (byte)0x04;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCE1:
				buff[pos++] = (byte)0x0C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case PDF417:
				buff[pos++] = (byte)0x0F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MicroPDF417:
				buff[pos++] = (byte)0xE3;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DataMatrix:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x24;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Maxicode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x26;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case QRCode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x25;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MicroQR:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x3D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Aztec:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x3E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitCode39CheckDigit:
				buff[pos++] = (byte)0x2B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitUPCACheckDigit:
				buff[pos++] = (byte)0x28;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitUPCECheckDigit:
				buff[pos++] = (byte)0x29;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitUPCE1CheckDigit:
				buff[pos++] = (byte)0x2A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitI2of5CheckDigit:
				buff[pos++] = (byte)0x2C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitMSICheckDigit:
				buff[pos++] = (byte)0x2E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitCode11CheckDigit:
				buff[pos++] = (byte)0x2F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitCodeIDCharacter:
				buff[pos++] = (byte)0x2D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code11CheckDigitVerification:
				buff[pos++] = (byte)0x34;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code39CheckDigitVerification:
				buff[pos++] = (byte)0x30;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MSICheckDigit:
				buff[pos++] = (byte)0x32;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case I2of5CheckDigitVerification:
				buff[pos++] = (byte)0x31;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MSICheckDigitAlgorithm:
				buff[pos++] = (byte)0x33;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code39FullASCIIConversion:
				buff[pos++] = (byte)0x11;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ScanDataTransmissionFormat:
				buff[pos++] = (byte)0xEB;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeUPCEANSupply:
				buff[pos++] = (byte)0x10;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCEANSupplyRedundancy:
				buff[pos++] = (byte)0x50;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case EscapedChar:
				buff[pos++] = (byte)0xE9;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BaudRate:
				buff[pos++] = (byte)0x9C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SoftwareHandshaking:
				buff[pos++] = (byte)0x9F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SSIPrefix:
				buff[pos++] = (byte)0x69;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SSISuffix1:
				buff[pos++] = (byte)0x68;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SSISuffix2:
				buff[pos++] = (byte)0x6A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case StopBits:
				buff[pos++] = (byte)0x9D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Parity:
				buff[pos++] = (byte)0x9E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case EAN8Extend:
				buff[pos++] = (byte)0x27;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case I2of5Length1:
				buff[pos++] = (byte)0x16;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case I2of5Length2:
				buff[pos++] = (byte)0x17;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case D2of5Length1:
				buff[pos++] = (byte)0x14;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case D2of5Length2:
				buff[pos++] = (byte)0x15;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code39Length1:
				buff[pos++] = (byte)0x12;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code39Length2:
				buff[pos++] = (byte)0x13;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code11Length1:
				buff[pos++] = (byte)0x1C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code11Length2:
				buff[pos++] = (byte)0x1D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code93Length1:
				buff[pos++] = (byte)0x1A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code93Length2:
				buff[pos++] = (byte)0x1B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MSILength1:
				buff[pos++] = (byte)0x1E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MSILength2:
				buff[pos++] = (byte)0x1F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CodabarLength1:
				buff[pos++] = (byte)0x18;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CodabarLength2:
				buff[pos++] = (byte)0x19;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CLSIEditing:
				buff[pos++] = (byte)0x36;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case NOTISEditing:
				buff[pos++] = (byte)0x37;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCAPreamble:
				buff[pos++] = (byte)0x22;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCEPreamble:
				buff[pos++] = (byte)0x23;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPCE1Preamble:
				buff[pos++] = (byte)0x24;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ConvertUPCEtoA:
				buff[pos++] = (byte)0x25;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ConvertUPCE1toA:
				buff[pos++] = (byte)0x26;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitMacroPDFControlHeader:
				buff[pos++] = (byte)0xB8;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MacroPDFTransmit:
				buff[pos++] = (byte)0xBC;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BeepAfterGoodDecode:
				buff[pos++] = (byte)0x38;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case InterpacketDelay:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x4F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case LEDIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0xAD;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MultipacketOption:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x4E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case IntercharacterGapSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x7D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CompositeBeepMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x8E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Inverse1D:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Fuzzy1DProcessing:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x02;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ConvertI2of5toEAN13:
				buff[pos++] = (byte)0x52;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ISBTConcatenation:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x41;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ISBT128:
				buff[pos++] = (byte)0x54;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BooklandEAN:
				buff[pos++] = (byte)0x53;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BooklandISBNFormat:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x40;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UCCCouponExtendCode:
				buff[pos++] = (byte)0x55;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ISBTConcatenationRedundancy:
				buff[pos++] = (byte)0xDF;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case USPostnet:
				buff[pos++] = (byte)0x59;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case USPlanet:
				buff[pos++] = (byte)0x5A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitUSPostalCheckDigit:
				buff[pos++] = (byte)0x5F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UPUFICSPostal:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x63;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitUKPostalCheckDigit:
				buff[pos++] = (byte)0x60;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case JapanPostal:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x22;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case AustraliaPost:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x23;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case AustraliaPostFormat:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCE;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case NetherlandsKIXCode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x46;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case USPS4CB:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x50;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ISSNEAN:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x69;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UKPostal:
				buff[pos++] = (byte)0x5B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ContinuousBarCodeRead:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x89;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CheckParity:
				buff[pos++] = (byte)0x97;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SecurityLevel:
				buff[pos++] = (byte)0x4D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case RedundancyLevel:
				buff[pos++] = (byte)0x4E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BitsPerPixel:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case JPEGImageOptions:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case JPEGQualityValue:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x31;
				buff[pos++] = (byte)p.getValue();
				break;
				
			// An 0xF4 code takes a two-byte value, high byte first, which is the width
			// getParamList switches to with valueSize 2. A value of 1000, hex 03E8, gives F4 F1 31
			// 03 E8. Bits above the low sixteen are lost: 70000, hex 11170, is sent as 11 70 and
			// read back as 4464.
			case JPEGSizeValue:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x31;
				// Shift binds tighter than &, so this is (value >>> 8) & 0xFF, the high byte of
				// the 16-bit value; for 1000 it is 3.
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				// The low byte: 1000 & 0xFF is 232, written as 0xE8.
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case UserProgrammableSupply1:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x43;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case UserProgrammableSupply2:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x44;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case SnapshotAimingPattern:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeAimingPattern:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x32;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageBrightness:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x86;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageResolution:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MirroredImage:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x70;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case UniqueBarCodeReporting:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD3;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeLEDBehavior:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xE8;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CouponReport:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xDA;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case BufferCode39:
				buff[pos++] = (byte)0x71;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case Code128Emul:
				buff[pos++] = (byte)0x7B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeDataPacketFormat:
				buff[pos++] = (byte)0xEE;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1128EmulMode:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0xAB;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SuppressPowerupBeeps:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD1;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case M2of5:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case M2of5Length1:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case M2of5Length2:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case M2of5CheckDigit:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitM2of5CheckDigit:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x6F;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case TransmitNoRead:
				buff[pos++] = (byte)0x5E;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1DatabarLimitedSecurityLevel:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD8;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1Databar:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x52;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1DatabarExpanded:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x54;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case GS1DatabarLimited:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x53;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ConvertGS1DatabarToUPCEAN:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x8D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case HostRTSLineState:
				buff[pos++] = (byte)0x9A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case HostSerialResponseTimeout:
				buff[pos++] = (byte)0x9B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case HostCharacterTimeout:
				// Lowercase hex is the same constant as 0xEF in the other overload and in
				// getParamList, so the code still matches on reading.
				buff[pos++] = (byte)0xef;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case VisualDecodeIndicatorDecodeBlinks:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x5B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case VisualDecodeIndicatorDecodeBlinkDuration:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x5C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case AztecInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DataMatrixInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case QRInverse:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x4B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case K3of5:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x45;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageContrastEnhancement:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case FixedGain:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x38;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageEnhancement:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x34;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case SnapshotModeTimeout:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x43;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageCropping:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case AimBrightness:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9C;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case IlluminationBrightness:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9D;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case PDFPrioritization:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCF;
				buff[pos++] = (byte)p.getValue();
				break;
				
			// Same two-byte value layout as JPEGSizeValue, under lead F4 F1 and code D0.
			// getParamList maps F4 F1 D0 back to PDFPrioritizationTimeout and reads two value
			// bytes after it.
			case PDFPrioritizationTimeout:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xD0;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case TargetVideoFrameSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x48;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodingAutoexposure:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x29;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodingIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x2A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageFileFormatSelection:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x30;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case VideoViewFinder:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x44;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case VideoViewFinderImageSize:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x49;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CheckISBTTable:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x42;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageFileMetaData:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xB5;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeMirrorImages:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x19;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageCaptureAutoexposure:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x68;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageCaptureIllumination:
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x69;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case CodabarCharDetection:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x57;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case MobilePhoneDisplayMode:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xCC;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageRotation:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x99;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ImageEdgeSharpening:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x98;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case DecodeUPCEANSupplyAIMID:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xA0;
				buff[pos++] = (byte)p.getValue();
				break;
				
			// The four pixel entries each carry a 16-bit value. A RightPixel of 639, hex 027F,
			// goes out as F4 F0 3D 02 7F.
			case RightPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3D;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case LeftPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3C;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case TopPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3E;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case BottomPixel:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF0;
				buff[pos++] = (byte)0x3B;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			// Lock and Unlock also send their value as two bytes, so a value of 0 still adds the
			// bytes 00 00 after the code.
			case LockParameterScanning:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x22;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case UnlockParameterScanning:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x23;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case UserParameterPassThrough:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x71;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case ValidateConcatenatedParameterBarCodes:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xB4;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case LowLightMotionDetection:
				buff[pos++] = (byte)0xF2;
				buff[pos++] = (byte)0x2A;
				buff[pos++] = (byte)p.getValue();
				break;
				
			// ExposureTime is the last 0xF4 case; FrameRate and VideoResolution below go back to
			// single-byte values.
			case ExposureTime:
				buff[pos++] = (byte)0xF4;
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x37;
				buff[pos++] = (byte)(p.getValue() >>> 8 & 0xFF);
				buff[pos++] = (byte)(p.getValue() & 0xFF);
				break;
				
			case FrameRate:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0xA2;
				buff[pos++] = (byte)p.getValue();
				break;
				
			case VideoResolution:
				buff[pos++] = (byte)0xF1;
				buff[pos++] = (byte)0x9B;
				buff[pos++] = (byte)p.getValue();
				break;
				
			}
					
		}
		
		// Trims the output to the pos bytes written. A list holding only TriggerModes with 5
		// yields the two bytes 8A 05.
		byte[] r = new byte[pos];
		System.arraycopy(buff, 0, r, 0, pos);
		
		return r;
	}
	
	/**
	 * Reads a code-and-value byte array from the start and returns the recognised entries in the
	 * order met. For each known code it chooses the value width, reads the value as unsigned and
	 * adds the pair. An unknown code is skipped by jumping over the bytes its layout implies, and
	 * parsing carries on. A null array throws NullPointerException at buff.length, an empty array
	 * gives an empty list, and a code that repeats adds one entry each time.
	 */
	public static ParamValueList getParamList(byte[] buff) {
		ParamValueList res = new ParamValueList();
		
		// Width of the value after the current code: 1 byte, or 2 once an 0xF4 lead is seen.
		int valueSize = 1;
		
		int addr = 0;
		// Each pass consumes one whole entry. A skip that moves addr past the end simply ends the
		// loop. If the array stops partway through a code or a known entry's value, the next
		// buff[addr++] throws ArrayIndexOutOfBoundsException.
		while (addr < buff.length) {
			// Reads a lead byte or a one-byte code. addr now points at the next byte, which is
			// either the second code byte or the value.
			byte b = buff[addr++];
			
			// Reset for every entry; otherwise a 2 left by an earlier 0xF4 entry would make the
			// next one-byte code read two value bytes.
			valueSize = 1;
			
			// Every path that reaches the value read assigns this. Every path that does not assign
			// it ends in continue, which is what the compiler's definite-assignment check
			// requires.
			ParamName param;
			
			// Java's byte is signed, so codes at 0x80 and above need a (byte) cast to be valid
			// case labels; (byte)0xEB compares as -21. Each label may appear only once per switch,
			// which keeps each byte mapped to a single name at each level.
			switch (b) {
			case (byte)0xeb:
				param = ParamName.ScanDataTransmissionFormat;
				break;
				
			case (byte)0xee:
				param = ParamName.DecodeDataPacketFormat;
				break;
				
			case (byte)0xEF:
				param = ParamName.HostCharacterTimeout;
				break;
				
			case 0x07:
				param = ParamName.Codabar;
				break;
				
			// 0x00 as a lone code is Code39. After an 0xF0 lead the same byte is DecodeEvent,
			// handled in the nested switch below.
			case 0x00:
				param = ParamName.Code39;
				break;
				
			case 0x09:
				param = ParamName.Code93;
				break;
				
			case 0x01:
				param = ParamName.UPCA;
				break;
				
			case 0x02:
				param = ParamName.UPCE;
				break;
				
			case 0x08:
				param = ParamName.Code128;
				break;
				
			case 0x0E:
				param = ParamName.GS1128;
				break;
				
			case 0x05:
				param = ParamName.D2of5;
				break;
				
			case 0x06:
				param = ParamName.I2of5;
				break;
				
			case 0x0B:
				param = ParamName.MSI;
				break;
				
			case 0x0A:
				param = ParamName.Code11;
				break;
				
			case 0x0D:
				param = ParamName.TriopticCode39;
				break;
				
			case 0x03:
				param = ParamName.EAN13;
				break;
				
			case 0x04:
				param = ParamName.EAN8;
				break;
				
			case 0x0C:
				param = ParamName.UPCE1;
				break;
				
			case 0x0F:
				param = ParamName.PDF417;
				break;
				
			case 0x12:
				param = ParamName.Code39Length1;
				break;
				
			case 0x13:
				param = ParamName.Code39Length2;
				break;
				
			case 0x16:
				param = ParamName.I2of5Length1;
				break;
				
			case 0x17:
				param = ParamName.I2of5Length2;
				break;
				
			case 0x14:
				param = ParamName.D2of5Length1;
				break;
				
			case 0x15:
				param = ParamName.D2of5Length2;
				break;
				
			case 0x1D:
				param = ParamName.Code11Length2;
				break;
				
			case 0x1C:
				param = ParamName.Code11Length1;
				break;
				
			case 0x18:
				param = ParamName.CodabarLength1;
				break;
				
			case 0x19:
				param = ParamName.CodabarLength2;
				break;
				
			case 0x1A:
				param = ParamName.Code93Length1;
				break;
				
			case 0x1B:
				param = ParamName.Code93Length2;
				break;
				
			case 0x1E:
				param = ParamName.MSILength1;
				break;
				
			case 0x1F:
				param = ParamName.MSILength2;
				break;
				
			case 0x26:
				param = ParamName.ConvertUPCE1toA;
				break;
				
			case 0x22:
				param = ParamName.UPCAPreamble;
				break;
				
			case 0x23:
				param = ParamName.UPCEPreamble;
				break;
				
			case 0x24:
				param = ParamName.UPCE1Preamble;
				break;
				
			case 0x25:
				param = ParamName.ConvertUPCEtoA;
				break;
				
			case 0x54:
				param = ParamName.ISBT128;
				break;
				
			// 0x55 alone is UCCCouponExtendCode, while after 0xF0 it is CompositeCCC. The lead
			// byte decides which table the second byte is looked up in.
			case 0x55:
				param = ParamName.UCCCouponExtendCode;
				break;
				
			case 0x69:
				param = ParamName.SSIPrefix;
				break;
				
			case 0x68:
				param = ParamName.SSISuffix1;
				break;
				
			case 0x6A:
				param = ParamName.SSISuffix2;
				break;
				
			case 0x50:
				param = ParamName.UPCEANSupplyRedundancy;
				break;
				
			// An 0xF0 lead means the parameter is named by the second byte, and reading that byte
			// moves addr to the value. F0 92 01 thus gives PicklistMode with 1, while 92 01 alone
			// gives TimeDelaytoLowPowerMode with 1.
			case (byte)0xf0:
				b = buff[addr++];
				switch (b) {
				case (byte)0x03:
					param = ParamName.ParameterEvent;
					break;
				case (byte)0x02:
					param = ParamName.BootUpEvent;
					break;
				case (byte)0x00:
					param = ParamName.DecodeEvent;
					break;
				case (byte)0x8E:
					param = ParamName.CompositeBeepMode;
					break;
					
				case (byte)0x22:
					param = ParamName.JapanPostal;
					break;
					
				case (byte)0x23:
					param = ParamName.AustraliaPost;
					break;
				case (byte)0x2F:
					param = ParamName.BitsPerPixel;
					break;
				case (byte)0x32:
					param = ParamName.DecodeAimingPattern;
					break;
				case (byte)0x31:
					param = ParamName.JPEGQualityValue;
					break;
				case (byte)0x2E:
					param = ParamName.ImageResolution;
					break;
				case (byte)0x55:
					param = ParamName.CompositeCCC;
					break;
				case (byte)0x4E:
					param = ParamName.MultipacketOption;
					break;
				case (byte)0x2C:
					param = ParamName.SnapshotAimingPattern;
					break;
				case (byte)0x56:
					param = ParamName.CompositeCCAB;
					break;
				case (byte)0x49:
					param = ParamName.VideoViewFinderImageSize;
					break;
				case (byte)0x4F:
					param = ParamName.InterpacketDelay;
					break;
				case (byte)0x58:
					param = ParamName.UPCCompositeMode;
					break;
				case (byte)0xAB:
					param = ParamName.GS1128EmulMode;
					break;
				case (byte)0x73:
					param = ParamName.CompositeTLC39;
					break;
				case (byte)0x52:
					param = ParamName.GS1Databar;
					break;
				case (byte)0x46:
					param = ParamName.NetherlandsKIXCode;
					break;
				case (byte)0x26:
					param = ParamName.Maxicode;
					break;
				case (byte)0x53:
					param = ParamName.GS1DatabarLimited;
					break;
				case (byte)0x54:
					param = ParamName.GS1DatabarExpanded;
					break;
				case (byte)0x44:
					param = ParamName.VideoViewFinder;
					break;
				case (byte)0x43:
					param = ParamName.SnapshotModeTimeout;
					break;
				case (byte)0x68:
					param = ParamName.ImageCaptureAutoexposure;
					break;
				case (byte)0x69:
					param = ParamName.ImageCaptureIllumination;
					break;
				case (byte)0x92:
					param = ParamName.PicklistMode;
					break;
				case (byte)0x98:
					param = ParamName.C2of5;
					break;
				case (byte)0x29:
					param = ParamName.DecodingAutoexposure;
					break;
				case (byte)0x30:
					param = ParamName.ImageFileFormatSelection;
					break;
				case (byte)0x2A:
					param = ParamName.DecodingIllumination;
					break;
				case (byte)0x2B:
					param = ParamName.JPEGImageOptions;
					break;
				case (byte)0x2D:
					param = ParamName.ImageCropping;
					break;
				case (byte)0x48:
					param = ParamName.TargetVideoFrameSize;
					break;
				case (byte)0x24:
					param = ParamName.DataMatrix;
					break;
				case (byte)0x8D:
					param = ParamName.ConvertGS1DatabarToUPCEAN;
					break;
				case (byte)0x25:
					param = ParamName.QRCode;
					break;
				case (byte)0x86:
					param = ParamName.ImageBrightness;
					break;
				case (byte)0x7D:
					param = ParamName.IntercharacterGapSize;
					break;
				case (byte)0xAD:
					param = ParamName.LEDIllumination;
					break;
				default:
					// unknown parameter: skip its value byte
					addr++;
					// This continue restarts the outer while loop rather than the switch, so no
					// entry is added for the unknown code and param stays unassigned.
					continue;
				}
				// Ends the 0xF0 case. The inner break only left the nested switch; without this
				// one, control would fall into the 0xF1 case and read another byte as a second
				// code.
				break;
				
			// The same scheme under an 0xF1 lead: F1 3D 01 gives MicroQR with 1, and F1 02 05
			// gives Fuzzy1DProcessing with 5.
			case (byte)0xf1:
				b = buff[addr++];
				switch (b) {
					case (byte)0x74:
						param = ParamName.BeeperDuration;
						break;
					case (byte)0x61:
						param = ParamName.PresentationModeFieldofView;
						break;
					case (byte)0x4D:
						param = ParamName.AztecInverse;
						break;
					case (byte)0x4C:
						param = ParamName.DataMatrixInverse;
						break;
					case (byte)0x4B:
						param = ParamName.QRInverse;
						break;
					case (byte)0x42:
						param = ParamName.CheckISBTTable;
						break;
					case (byte)0x45:
						param = ParamName.K3of5;
						break;
					case (byte)0xE8:
						param = ParamName.DecodeLEDBehavior;
						break;
					case (byte)0x40:
						param = ParamName.BooklandISBNFormat;
						break;
					case (byte)0x9A:
						param = ParamName.ImageContrastEnhancement;
						break;
					case (byte)0x4A:
						param = ParamName.Inverse1D;
						break;
					case (byte)0x9D:
						param = ParamName.IlluminationBrightness;
						break;
					case (byte)0xD3:
						param = ParamName.UniqueBarCodeReporting;
						break;
					case (byte)0xDA:
						param = ParamName.CouponReport;
						break;
					case (byte)0x19:
						param = ParamName.DecodeMirrorImages;
						break;
					case (byte)0xD1:
						param = ParamName.SuppressPowerupBeeps;
						break;
					case (byte)0x02:
						param = ParamName.Fuzzy1DProcessing;
						break;
					case (byte)0x70:
						param = ParamName.MirroredImage;
						break;
					case (byte)0xB5:
						param = ParamName.ImageFileMetaData;
						break;
					case (byte)0x6A:
						param = ParamName.M2of5;
						break;
					case (byte)0x6B:
						param = ParamName.M2of5Length1;
						break;
					case (byte)0x6C:
						param = ParamName.M2of5Length2;
						break;
					case (byte)0x6E:
						param = ParamName.M2of5CheckDigit;
						break;
					case (byte)0x6F:
						param = ParamName.TransmitM2of5CheckDigit;
						break;
					case (byte)0x63:
						param = ParamName.UPUFICSPostal;
						break;
					case (byte)0x69:
						param = ParamName.ISSNEAN;
						break;
					case (byte)0x89:
						param = ParamName.ContinuousBarCodeRead;
						break;
					case (byte)0x3D:
						param = ParamName.MicroQR;
						break;
					case (byte)0xCC:
						param = ParamName.MobilePhoneDisplayMode;
						break;
					case (byte)0x41:
						param = ParamName.ISBTConcatenation;
						break;
					case (byte)0x3E:
						param = ParamName.Aztec;
						break;
					case (byte)0x50:
						param = ParamName.USPS4CB;
						break;
					case (byte)0xCF:
						param = ParamName.PDFPrioritization;
						break;
					case (byte)0x9B:
						param = ParamName.VideoResolution;
						break;
					case (byte)0xA0:
						param = ParamName.DecodeUPCEANSupplyAIMID;
						break;
					case (byte)0x98:
						param = ParamName.ImageEdgeSharpening;
						break;
					case (byte)0x99:
						param = ParamName.ImageRotation;
						break;
					case (byte)0x9C:
						param = ParamName.AimBrightness;
						break;
					case (byte)0xA2:
						param = ParamName.FrameRate;
						break;
					case (byte)0xB4:
						param = ParamName.ValidateConcatenatedParameterBarCodes;
						break;
					case (byte)0xCE:
						param = ParamName.AustraliaPostFormat;
						break;
					case (byte)0xD8:
						param = ParamName.GS1DatabarLimitedSecurityLevel;
						break;
					case (byte)0x34:
						param = ParamName.ImageEnhancement;
						break;
					case (byte)0x38:
						param = ParamName.FixedGain;
						break;
					case (byte)0x71:
						param = ParamName.UserParameterPassThrough;
						break;
					// Unknown code after 0xF1: skips its one value byte and reads on from the next
					// entry.
					default:
						addr++;
						continue;
				}
				// Needed for the same reason as in the 0xF0 branch: without it the 0xF1 case would
				// fall through into the 0xF2 case.
				break;
				
			// Only four codes are known under 0xF2. Any other second byte skips one value byte, as
			// in the other two-byte tables.
			case (byte)0xf2:
				b = buff[addr++];
				switch (b) {
					case (byte)0x5B:
						param = ParamName.VisualDecodeIndicatorDecodeBlinks;
						break;
					case (byte)0x5C:
						param = ParamName.VisualDecodeIndicatorDecodeBlinkDuration;
						break;
					case (byte)0x57:
						param = ParamName.CodabarCharDetection;
						break;
					case (byte)0x2A:
						param = ParamName.LowLightMotionDetection;
						break;
					default:
						addr++;
						continue;
				}
				// Ends the 0xF2 case. Falling through would set valueSize to 2 and read yet
				// another code byte in the 0xF4 case.
				break;
				
			case (byte)0xf4:
				// F4-prefixed parameters carry a 2-byte value
				valueSize = 2;
				// The second byte picks one of three sub-tables, F0, F1 or F2, and a third byte
				// then names the parameter, so a known entry here is five bytes long.
				b = buff[addr++];
				switch (b) {
				// F4 F0 holds the four pixel names; F4 F0 3D 02 7F gives RightPixel with 639.
				case (byte)0xf0:
					b = buff[addr++];
					switch (b) {
					case (byte)0x3B:
						param = ParamName.BottomPixel;
						break;
					case (byte)0x3C:
						param = ParamName.LeftPixel;
						break;
					case (byte)0x3D:
						param = ParamName.RightPixel;
						break;
					case (byte)0x3E:
						param = ParamName.TopPixel;
						break;
					// Unknown third byte: all three code bytes have been read already, so addr +=
					// 2 skips only the two value bytes.
					default:
						addr += 2;
						continue;
					}
					// Ends the F4 F0 sub-case, so that it does not fall into F4 F1 and read
					// another code byte.
					break;
				// F4 F1 holds five codes: D0, 31, 37, 43 and 44. F4 F1 31 03 E8 gives
				// JPEGSizeValue with 1000.
				case (byte)0xf1:
					b = buff[addr++];
					switch (b) {
					case (byte)0xD0:
						param = ParamName.PDFPrioritizationTimeout;
						break;
					case (byte)0x31:
						param = ParamName.JPEGSizeValue;
						break;
					case (byte)0x37:
						param = ParamName.ExposureTime;
						break;
					case (byte)0x43:
						param = ParamName.UserProgrammableSupply1;
						break;
					case (byte)0x44:
						param = ParamName.UserProgrammableSupply2;
						break;
					default:
						addr += 2;
						continue;
					}
					// Ends the F4 F1 sub-case before the F4 F2 one.
					break;
				// F4 F2 holds only Lock and Unlock, 22 and 23.
				case (byte)0xf2:
					b = buff[addr++];
					switch (b) {
					case (byte)0x22:
						param = ParamName.LockParameterScanning;
						break;
					case (byte)0x23:
						param = ParamName.UnlockParameterScanning;
						break;
					default:
						addr += 2;
						continue;
					}
					break;
				// Unknown second byte after 0xF4. The third code byte has not been read yet, so
				// three bytes are skipped: that byte plus the two value bytes.
				default:
					addr += 3;
					continue;
				}
				// Ends the 0xF4 case. valueSize is still 2 here, so the value read below takes two
				// bytes.
				break;
				
			// An 0xF8 lead produces no entry. The three bytes after it are skipped and parsing
			// resumes after them. Neither getBytes overload writes 0xF8.
			case (byte)0xf8:
				addr += 3;
				continue;
				
			// The one-byte codes continue from here. Case order carries no meaning; only the byte
			// value selects the case.
			case (byte)0x9F:
				param = ParamName.SoftwareHandshaking;
				break;
				
			case (byte)0x97:
				param = ParamName.CheckParity;
				break;
				
			case (byte)0xD1:
				param = ParamName.Code128Length1;
				break;
				
			case (byte)0xD2:
				param = ParamName.Code128Length2;
				break;
				
			case (byte)0x9C:
				param = ParamName.BaudRate;
				break;
				
			case (byte)0x9D:
				param = ParamName.StopBits;
				break;
				
			case (byte)0x9E:
				param = ParamName.Parity;
				break;
				
			case (byte)0x27:
				param = ParamName.EAN8Extend;
				break;
				
			case (byte)0x38:
				param = ParamName.BeepAfterGoodDecode;
				break;
				
			case (byte)0xBC:
				param = ParamName.MacroPDFTransmit;
				break;
				
			case (byte)0xB8:
				param = ParamName.TransmitMacroPDFControlHeader;
				break;
				
			case (byte)0x88:
				param = ParamName.DecodeSessionTimeout;
				break;
				
			case (byte)0x89:
				param = ParamName.TimeoutBetweenDecodesSameSymbol;
				break;
				
			case (byte)0x8A:
				param = ParamName.TriggerModes;
				break;
				
			case (byte)0x90:
				param = ParamName.TimeoutBetweenDecodesDifferentSymbols;
				break;
				
			case (byte)0x91:
				param = ParamName.BeeperTone;
				break;
				
			case (byte)0x92:
				param = ParamName.TimeDelaytoLowPowerMode;
				break;
				
			case (byte)0x8C:
				param = ParamName.BeeperVolume;
				break;
				
			case (byte)0x80:
				param = ParamName.PowerMode;
				break;
				
			case (byte)0xE9:
				param = ParamName.EscapedChar;
				break;
				
			case (byte)0x10:
				param = ParamName.DecodeUPCEANSupply;
				break;
				
			// 0x52 alone is ConvertI2of5toEAN13; GS1Databar uses the same byte only after 0xF0.
			case (byte)0x52:
				param = ParamName.ConvertI2of5toEAN13;
				break;
				
			case (byte)0x28:
				param = ParamName.TransmitUPCACheckDigit;
				break;
				
			case (byte)0x34:
				param = ParamName.Code11CheckDigitVerification;
				break;
				
			case (byte)0x29:
				param = ParamName.TransmitUPCECheckDigit;
				break;
				
			case (byte)0x2A:
				param = ParamName.TransmitUPCE1CheckDigit;
				break;
				
			case (byte)0x2B:
				param = ParamName.TransmitCode39CheckDigit;
				break;
				
			case (byte)0x2D:
				param = ParamName.TransmitCodeIDCharacter;
				break;
				
			case (byte)0x2E:
				param = ParamName.TransmitMSICheckDigit;
				break;
				
			case (byte)0x2F:
				param = ParamName.TransmitCode11CheckDigit;
				break;
				
			case (byte)0x11:
				param = ParamName.Code39FullASCIIConversion;
				break;
				
			case (byte)0x30:
				param = ParamName.Code39CheckDigitVerification;
				break;
				
			case (byte)0x33:
				param = ParamName.MSICheckDigitAlgorithm;
				break;
				
			case (byte)0x31:
				param = ParamName.I2of5CheckDigitVerification;
				break;
				
			case (byte)0x32:
				param = ParamName.MSICheckDigit;
				break;
				
			case (byte)0x2C:
				param = ParamName.TransmitI2of5CheckDigit;
				break;
				
			case (byte)0xe7:
				param = ParamName.Code32Prefix;
				break;
				
			case (byte)0x9a:
				param = ParamName.HostRTSLineState;
				break;
				
			case (byte)0x9b:
				param = ParamName.HostSerialResponseTimeout;
				break;
				
			case (byte)0x36:
				param = ParamName.CLSIEditing;
				break;
				
			case (byte)0x37:
				param = ParamName.NOTISEditing;
				break;
				
			case (byte)0x4D:
				param = ParamName.SecurityLevel;
				break;
				
			case (byte)0x4E:
				param = ParamName.RedundancyLevel;
				break;
				
			// 0x53 alone is BooklandEAN, while after 0xF0 it is GS1DatabarLimited.
			case (byte)0x53:
				param = ParamName.BooklandEAN;
				break;
				
			case (byte)0x56:
				param = ParamName.ConvertCode39toCode32;
				break;
				
			case (byte)0x59:
				param = ParamName.USPostnet;
				break;
				
			case (byte)0x5A:
				param = ParamName.USPlanet;
				break;
				
			case (byte)0x5B:
				param = ParamName.UKPostal;
				break;
				
			case (byte)0x5E:
				param = ParamName.TransmitNoRead;
				break;
				
			case (byte)0x5F:
				param = ParamName.TransmitUSPostalCheckDigit;
				break;
				
			case (byte)0x60:
				param = ParamName.TransmitUKPostalCheckDigit;
				break;
				
			case (byte)0x71:
				param = ParamName.BufferCode39;
				break;
				
			case (byte)0x7B:
				param = ParamName.Code128Emul;
				break;
				
			case (byte)0xDF:
				param = ParamName.ISBTConcatenationRedundancy;
				break;
				
			case (byte)0xE3:
				param = ParamName.MicroPDF417;
				break;
				
			case (byte)0xEC:
				param = ParamName.ParameterScanning;
				break;
				
			// Unknown one-byte code: assumes one value byte and skips it. If that unknown byte is
			// the last one in the array, addr moves past the end and the loop ends without an
			// exception.
			default:
				addr++;
				continue;
			}
			
			// Reached only after a known code, with addr pointing at the first value byte.
			int value;
			if (valueSize == 1) {
				// & 0xFF undoes sign extension, so values come back as 0 to 255. The byte 0xFA,
				// which Java holds as -6, becomes 250.
				value = buff[addr++] & 0xFF;
			}
			else {
				// Two value bytes, high byte first, the order getBytes writes them. 03 E8 gives 3
				// << 8 = 768, plus 232 is 1000; results run from 0 to 65535.
				value = (buff[addr++] & 0xFF) << 8;
				value += buff[addr++] & 0xFF;
			}
			
			// Adds the pair in read order. Encoding with getBytes(ParamValueList) and then
			// decoding keeps the name and value of any entry whose name appears in both tables,
			// provided its value is in 0..255, or in 0..65535 for an 0xF4 code.
			res.add(param, value);
		}
		
		// An empty array, or one whose codes were all skipped, yields an empty list rather than
		// null.
		return res;
	}
}
