/*
 * Shows the regions from its arguments as a single-choice list, pre-selecting the region whose id
 * equals the stored TV region. The tapped region is handed to the target fragment, and then the
 * dialog is dismissed. newInstance stores the list as a Serializable argument, so it is available
 * again when the dialog is recreated.
 */
package com.telrozo.core.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.TVGuideRegion;

import java.util.ArrayList;

/**
 * Lets the user choose the TV guide's region; the choice goes to the target fragment, a
 * TVRegionSelectionListener.
 */
public class TVRegionDialogFragment extends DialogFragment {
    private static final String ARG_REGIONS = "regions";

    public static TVRegionDialogFragment newInstance(ArrayList<TVGuideRegion> regions) {
        TVRegionDialogFragment fragment = new TVRegionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REGIONS, regions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<TVGuideRegion> regions = (ArrayList<TVGuideRegion>) getArguments().getSerializable(ARG_REGIONS);
        String[] names = new String[regions.size()];
        // Stays at -1, meaning nothing is pre-selected, when no region matches. When several
        // regions match, the last one is selected.
        int checked = -1;
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).getName();
            // Calls equals on the region id, so every region needs a non-null id.
            if (regions.get(i).getId().equals(SMApplicationCore.getTVRegion())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_tv_region)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    ((TVRegionSelectionListener) getTargetFragment()).onTVGuideRegionSelected(regions.get(which));
                    dismiss();
                })
                .create();
    }
}
