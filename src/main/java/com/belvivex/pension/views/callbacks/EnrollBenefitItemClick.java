/*
 * Callback for beneficiary row taps, given the row's model and a string naming the tapped button.
 */
package com.belvivex.pension.views.callbacks;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

/**
 * Row taps of EnrollBeneficiariesListAdapter: "enrollment" for the row, "record" for its record button.
 */
public interface EnrollBenefitItemClick {
    void onClick(BeneficiaryListModel model, String whichbutton);
}
