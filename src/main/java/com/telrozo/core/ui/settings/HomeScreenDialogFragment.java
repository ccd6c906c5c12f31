package com.telrozo.core.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.event.HomeScreenTypeSelectedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user choose the screen the app starts with; the choice is posted as
 * HomeScreenTypeSelectedEvent.
 */
public class HomeScreenDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final HomeScreenType[] types = HomeScreenType.values();
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = getString(types[i].getTitleResId());
        }
        // As the settings row shows it: "news" is the news screen, any other id the fixture.
        int checked = SMApplicationCore.getHomeActivityId().equalsIgnoreCase(HomeScreenType.NEWS.getId())
                ? HomeScreenType.NEWS.ordinal() : HomeScreenType.FIXTURE.ordinal();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_home_screen)
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    EventBus.getDefault().post(new HomeScreenTypeSelectedEvent(types[which]));
                    dismiss();
                })
                .create();
    }
}
