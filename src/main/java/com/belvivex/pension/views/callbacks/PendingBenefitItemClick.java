/*
 * Callback that receives the beneficiary model of a tapped pending-beneficiary row.
 */
package com.belvivex.pension.views.callbacks;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

/**
 * Row taps of PendingBeneficiriesListAdapter.
 */
public interface PendingBenefitItemClick {
    void onClick(BeneficiaryListModel model);
}
