/*
 * Callback that receives the beneficiary model of a tapped payment row.
 */
package com.belvivex.pension.views.callbacks;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

/**
 * Row taps of PaymentUsersListAdapter.
 */
public interface PaymentItemClick {
    void onClick(BeneficiaryListModel model);
}
