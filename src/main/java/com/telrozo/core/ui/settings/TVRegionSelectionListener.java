package com.telrozo.core.ui.settings;

import com.telrozo.core.data.types.TVGuideRegion;

/**
 * Told the region chosen in TVRegionDialogFragment; the dialog's target fragment.
 */
public interface TVRegionSelectionListener {
    void onTVGuideRegionSelected(TVGuideRegion region);
}
