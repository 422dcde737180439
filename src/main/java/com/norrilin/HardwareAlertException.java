/*
 * Reader exception for hardware alarms, built from an ERROR plus a code or text, whose GetMessage
 * joins describe, error code and info into one line.
 */
package com.norrilin;

/**
 * 硬件报警异常
 */
public class HardwareAlertException extends ReaderException{
	
	private static final long serialVersionUID = 116948391197329795L;
	
    /*
	 * 通过读写器错误代码构造异常类
	 */
	public HardwareAlertException(ERROR e,int s) {
		super(e,s);
	}

	/*
	 * 通过描述构造异常类
	 */
	public HardwareAlertException(ERROR e, String s) {
		super(e, s);	
	}
	
	@Override
	public String GetMessage()
	{
		return "Describe:"+ this.GetDescribe() 
				+ " ErrorCode:" 
				+ this.GetErrorCode() 
				+ " Info:" 
				+ this.GetInfo();
	}
}
