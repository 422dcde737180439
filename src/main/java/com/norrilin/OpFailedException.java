/*
 * Reader exception for failed operations, built from an ERROR plus info id and message, text, or
 * code; GetMessage formats describe, code and info together.
 */
package com.norrilin;

/**
 * 操作失败异常
 */
public class OpFailedException extends ReaderException{
    public OpFailedException(ERROR errorCode, int idErrorInfo, String Message)
    {
        super(errorCode, idErrorInfo, Message);
    }
	public OpFailedException(ERROR e, String s) {
		super(e, s);	
	}
	public OpFailedException(ERROR e, int s) {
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
