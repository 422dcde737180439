/*
 * Presenter that attaches the given view on construction and adds nothing else.
 */
package com.meltara.onefox.ui.customer.customerIntegral.editIntegral;

import com.meltara.onefox.base.presenter.BasePresenter;

public class EditIntegralPresenter extends BasePresenter<EditIntegralView> {
    public EditIntegralPresenter(EditIntegralView baseView) {
        attachView(baseView);
    }
}
