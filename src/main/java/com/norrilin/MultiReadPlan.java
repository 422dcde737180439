/*
 * Groups several read plans into one; both constructors store the sub-plan array and sum the
 * sub-plans' weights into totalWeight.
 */
package com.norrilin;

public class MultiReadPlan extends ReadPlan {
    public int Length()
    {
      return plans.length;
    }
    public SimpleReadPlan getSRPlan(int i){
    	// An out-of-range index returns null instead of throwing.
    	if(i<0||i>=plans.length){
    		return null;
    	}
    	// Throws ClassCastException if the element is not a SimpleReadPlan.
    	return (SimpleReadPlan) plans[i];
    }
    public MultiReadPlan(ReadPlan subplans[])
    {
    	this.plans = subplans;
      totalWeight = 0;
      for (ReadPlan r : plans)
      {
      	totalWeight +=r.weight;
      }
    }

    public MultiReadPlan(ReadPlan subplans[], int weight)
    {
      super(weight);
      this.plans = subplans;
      totalWeight = 0;
      for (ReadPlan r : plans)
      {
      	totalWeight +=r.weight;
      }
    }
    ReadPlan plans[];
    int totalWeight;
}
