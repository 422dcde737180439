package com.norrilin;

/**
 * Custom command, its parameters and its result, handed through Reader.CustomCmd to the module
 * unchanged.
 */
public class Custom {
	public static class CustomCmdType {
	}

	public static class CustomPara {
	}

	public static class CustomResult {
	}
}
