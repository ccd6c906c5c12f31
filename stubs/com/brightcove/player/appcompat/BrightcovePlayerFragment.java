package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the Brightcove Player SDK's appcompat BrightcovePlayerFragment: an androidx
 * Fragment around one {@link BaseVideoView}. A subclass assigns {@link #baseVideoView} (usually
 * from its own layout) before calling super.onCreateView. Playback pauses with the fragment and
 * stops when it is destroyed.
 */
public class BrightcovePlayerFragment extends Fragment {

    protected BaseVideoView baseVideoView;

    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (baseVideoView == null) {
            baseVideoView = new BaseVideoView(inflater.getContext());
        }
        return baseVideoView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseVideoView != null) {
            baseVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baseVideoView != null) {
            baseVideoView.stopPlayback();
        }
    }
}
