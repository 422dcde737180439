/*
 * Checked exception that carries a ResultCode for callers to inspect. It passes no message to
 * Exception, so getMessage returns null.
 */
package com.ellevio.lib.rfid.exception;

import com.ellevio.lib.rfid.type.ResultCode;

public class ATRfidReaderException extends Exception {

    /***
     * 생성자
     */

    public ATRfidReaderException(ResultCode code) {
        resultCode = code;
    }

    private ResultCode resultCode;

    public ResultCode getResultCode() {
        return resultCode;
    }

    private static final long serialVersionUID = 4056920806671986540L;
}
