/*
 * Abstract plan base storing weight (default 1000) and priority (default 0).
 */
package com.norrilin;

public abstract class ReadPlan {
  int weight;
  int priority;

  protected ReadPlan(){
    this.weight = 1000;
  }

  protected ReadPlan(int weight){
    this.weight = weight;
  }
}
