/*
 * Lists barcode symbologies, each paired with a display label that toString returns in place of
 * the constant's identifier.
 */
package com.ellevio.lib.barcode.type;

public enum BarcodeType {
	
	NoRead("No Read"),
	AustralianPost("Australian Post"),
	AztecCode("Aztec Code"),
	BooklandEAN("Bookland EAN"),
	BritishPost("British Post"),
	CanadianPost("Canadian Post"),
	ChinaPost("China Post"),
	Codabar("Codabar"),
	CodablockF("Codablock F"),
	Code11("Code 11"),
	Code128("Code 128"),
	Code16K("Code 16K"),
	Code32("Code 32"),
	Code39("Code 39"),
	Code49("Code 49"),
	Code93("Code 93"),
	Composite("EAN-UCC Composite Code"),
	D2of5("Discreate 2 of 5"),
	DataMatrix("Data Matrix"),
	EAN128("UCC/EAN-128"),
	EAN13("EAN-13"),
	EAN13CouponCode("EAN-13 with Extended Coupon Code"),
	EAN8("EAN-8"),
	I2of5("Interleaved 2 of 5"),
	IATA("IATA 2 of 5"),
	ISBT128("ISBT 128"),
	ISBT128Concat("ISBT-128 Concat."),
	JapanesePost("Japanese Post"),
	KixPost("Kix (Netherlands) Post"),
	KoreaPost("Korea Post"),
	MacroMicroPDF("Macro Micro PDF"),
	MaxiCode("MaxiCode"),
	MicroPDF("Micro PDF 417"),
	MSI("MSI"),
	/**
	 * This label is empty, so toString returns an empty string for this constant.
	 */
	MultipacketFormat(""),
	OCR("OCR"),
	ParameterFNC3("Parameter (FNC3)"),
	PDF417("PDF-417"),
	PlanetCode("Planet Code"),
	PlesseyCode("Plessey Code"),
	PosiCode("PosiCode"),
	Postnet("Postnet"),
	QRCode("QR Code"),
	R2of5("Straight 2 of 5"),
	RSS("RSS"),
	ScanletWebcode("Scanlet Webcode"),
	Telepen("Telepen"),
	TLC39("TCIF Linked Code 39"),
	TriopticCode("Trioptic Code 39"),
	UPCA("UPC-A"),
	UPCE("UPC-E"),
	VeriCode("VeriCode"),
	X2of5("Matrix 2 of 5");
	
	/**
	 * This private field is separate from Enum.name(), which still returns the constant's
	 * identifier, such as EAN13 rather than EAN-13.
	 */
	private String name;

	private BarcodeType(String name) {
		this.name = name;
	}
	
	/**
	 * Printing or concatenation shows the label, but Enum.valueOf(String) still expects the
	 * identifier, so labels cannot be parsed back this way.
	 */
	public String toString() {
		return this.name;
	}
}
