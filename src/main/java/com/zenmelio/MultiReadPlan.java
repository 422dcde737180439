package com.zenmelio;

/**
 * The library's plan over several simple plans: com.norrilin.MultiReadPlan with plans of this
 * package.
 */
public class MultiReadPlan extends com.norrilin.MultiReadPlan {
	public MultiReadPlan(SimpleReadPlan[] plans) {
		super(plans);
	}
}
