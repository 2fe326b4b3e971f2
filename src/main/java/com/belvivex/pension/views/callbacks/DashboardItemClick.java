/*
 * Callback that receives the PensionType of a tapped dashboard tile.
 */
package com.belvivex.pension.views.callbacks;

import com.belvivex.pension.models.dashboard.PensionType;

/**
 * Tile taps of PensiontypesAdapter.
 */
public interface DashboardItemClick {
    void onClick(PensionType pensionType);
}
