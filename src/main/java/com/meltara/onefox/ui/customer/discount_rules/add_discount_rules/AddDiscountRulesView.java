/*
 * Callbacks the presenter drives: the class list, the first page of rules after a refresh, and
 * later pages after a load-more, where a later page may come with an empty sku list.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesBean;

import java.util.List;

public interface AddDiscountRulesView extends BaseView {
  /**
   * 获取统计类别列表
   *
   * @param allClasses 统计列表
   */
  void setAllClasses(List<StatisticsClasses> allClasses);

  void getDiscountRulesData(DiscountRulesBean discountRulesData);

  void getMoreDiscountRulesData(DiscountRulesBean discountRulesData);
}
