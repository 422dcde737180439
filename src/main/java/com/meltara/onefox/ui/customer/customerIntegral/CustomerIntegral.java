package com.meltara.onefox.ui.customer.customerIntegral;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A points rule entry; the points screen keeps a list of them and reads nothing from it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerIntegral implements Serializable {
}
