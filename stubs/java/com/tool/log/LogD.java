/*
 * Stands in for the logging helper com.tool.log.LogD (not served by any registry): one debug line
 * per call, written to standard output.
 */
package com.tool.log;

public class LogD {
	public static void LOGD(String msg) {
		System.out.println("LogD: " + msg);
	}
}
