/*
 * Air protocol a SimpleReadPlan is built with: Gen2 or ISO 18000-6B.
 */
package com.zenmelio;

public enum TagProtocol {
	GEN2, ISO180006B
}
