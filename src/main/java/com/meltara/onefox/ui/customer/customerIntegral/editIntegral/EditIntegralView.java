/*
 * Empty view contract; it only adds the BaseView methods.
 */
package com.meltara.onefox.ui.customer.customerIntegral.editIntegral;

import com.meltara.onefox.base.view.BaseView;

public interface EditIntegralView extends BaseView {

}
