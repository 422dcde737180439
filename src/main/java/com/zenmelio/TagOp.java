/*
 * Empty base for Gen2's tag operations, which a SimpleReadPlan can carry along with a filter.
 */
package com.zenmelio;

public abstract class TagOp {
}
