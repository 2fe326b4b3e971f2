/*
 * The callback through which a beneficiary list row reports which pensioner was tapped and from
 * where.
 */
package com.belvivex.pension.views.callbacks;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

/**
 * Row taps of BeneficiriesListAdapter: "attendance" for the row, "record" for its record button.
 */
public interface BenefitItemClick {
    void onClick(BeneficiaryListModel beneficiaryListModel, String from);
}
