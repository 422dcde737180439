package com.zenmelio;

/**
 * Selects the tags an operation or read applies to.
 */
public interface TagFilter {
}
