package com.meltara.onefox.ui.my.employees;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The answer of the staff lookup; the screen reads nothing from it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Employees implements Serializable {
}
