/*
 * Builds the settings screen: it binds the row views, fills their labels from string resources and
 * values held by the application core, and routes row taps to dialogs, view or send intents, or
 * other activities. Two loaders deliver data asynchronously: one reads the stored settings JSON to
 * fill the other-apps list and reveal the FAQ row, and the other reads TV guide data that the
 * region dialog needs. Choices made in dialogs come back as bus events or through the region
 * listener callback; each handler stores the choice and then redraws the matching row. The
 * fragment stays registered on the bus from activity creation until pause, and re-registers on
 * resume, tracked by a flag.
 */
package com.telrozo.core.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.event.HomeScreenTypeSelectedEvent;
import com.telrozo.core.event.TVRegionSelectedEvent;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.event.TeamsLoadedEvent;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the settings rows and the apps list, and as the region listener
 * that the region dialog reaches through its target fragment.
 */
public class SettingsFragment extends BaseFragmentV4 implements SideMenuFragment, RecyclerItemClickListener.OnItemClickListener, View.OnClickListener, TVRegionSelectionListener {

	@BindView(R.id.settings_loading)
	View progressView;

	@BindView(R.id.apps_recycler_view)
	RecyclerView recyclerViewApps;

	@BindView(R.id.txt_settings_version)
	TextView txtVersion;

	@BindView(R.id.settings_feedback)
	View settingsFeedback;

	@BindView(R.id.settings_share)
	View settingsShare;

	@BindView(R.id.settings_review)
	View settingsReview;

	@BindView(R.id.settings_push_notifications)
	View settingsPushNotifications;

	@BindView(R.id.services_header)
	View headerServices;

	@BindView(R.id.preferences_header)
	View headerPreferences;

	@BindView(R.id.legal_header)
	View headerLegal;

	@BindView(R.id.settings_home_screen)
	View settingsHomeScreen;

	@BindView(R.id.settings_tv_region)
	View settingsTVRegion;

    @BindView(R.id.settings_my_team)
    View settingsMyTeam;

    @BindView(R.id.test_push)
    ViewGroup testPush;

	@BindView(R.id.settings_about)
	View settingsAbout;

	@BindView(R.id.settings_legal_policy)
	View settingsPolicy;

	@BindView(R.id.settings_legal_terms)
	View settingsTerms;

	@BindView(R.id.settings_faq)
	View settingsFaq;

	/**
	 * Set only by the settings loader when the stored JSON is non-empty, so until then the push
	 * notifications row ignores taps.
	 */
	private SettingsJson settingsJsonData;
	/**
	 * Filled by the TV guide loader; while it is null, tapping the region row does nothing.
	 */
	private TVGuideOld tvGuideData;
	/**
	 * Lets onResume skip registering when onActivityCreated has already done it, since EventBus
	 * throws if the same subscriber registers twice.
	 */
	private boolean busRegistered = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		ButterKnife.bind(this, view);
		// The spinner stays up until the settings loader delivers its first result, which hides it
		// whether or not JSON was found.
		progressView.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Screen views are tracked only on first creation, so a recreation with saved state is not
		// counted again.
		if (savedInstanceState == null) {
			SMApplicationCore.getInstance().trackScreen("Settings");
			SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Settings");
			AnalyticsBuilder.trackFBScreenViewEvent("Settings");
		}

		EventBus.getDefault().register(this);
		busRegistered = true;

		setupActionBarMode();
		setupViews();

		// The settings loader always starts, but the TV guide loader starts only when the string
		// resource reads "true" in any case; otherwise the region row is hidden and tvGuideData
		// stays null.
		getLoaderManager().initLoader(15, null, new SettingsCursorLoaderCallback());
        if(getResources().getString(R.string.tv_guide_enabled).equalsIgnoreCase("true"))
        {
            getLoaderManager().initLoader(13, null, new TVGuideCursorLoaderCallback());
        }
        else
        {
            settingsTVRegion.setVisibility(View.GONE);
        }

		((HomeActivity) getActivity()).setupTabLayout(null, false, false);
	}

	@Override
	public void onResume() {
		// After onPause has cleared the flag, this restores bus delivery when the screen comes
		// back.
		if (!busRegistered)
			EventBus.getDefault().register(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// While paused, this fragment receives no bus events, so selection handlers run only while
		// it is resumed.
		EventBus.getDefault().unregister(this);
		busRegistered = false;
	}


	@Override
	public void setActionBarOptions(CharSequence title) {
	}

	@Override
	public void setupActionBarMode() {
		// Assumes the host is an AppCompatActivity with a support action bar.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(R.string.settings);
	}


	private void setupViews() {
		setupSectionHeaders();
		setupSettingsNavigationItems();
		setupAppVersion();
		// The list scrolls horizontally; its adapter is attached later, by setupOtherApps, once
		// settings JSON arrives.
		recyclerViewApps.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		recyclerViewApps.setItemAnimator(new DefaultItemAnimator());

		// Taps on list items are reported to onItemClick with the tapped position.
		recyclerViewApps.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewApps, this));
	}

	/**
	 * Writes into the row's child with id text. A non-zero color marks the row as an action: the
	 * text is recolored and the right arrow hidden. For example, review passes text_blue and shows
	 * blue text with no arrow, while section headers pass 0 and keep the default color and arrow.
	 */
	private void setupTextView(View containerView, String text, int textColorResId) {
		if (containerView == null)
			return;
		TextView txt = containerView.findViewById(R.id.text);
		txt.setText(text);
		if (textColorResId != 0)
		{
			txt.setTextColor(getResources().getColor(textColorResId));
			ImageView rightArrow = (ImageView) containerView.findViewById(R.id.right_arrow);
			rightArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the first line through the overload above, then the secondary text2 child only if the
	 * row layout contains one.
	 */
	private void setupTextView(View containerView, String text, String text2, int textColorResId) {
		if (containerView == null)
			return;
		setupTextView(containerView, text, textColorResId);
		TextView txt2 = (TextView) containerView.findViewById(R.id.text2);
		if (txt2 != null) {
			txt2.setText(text2);
		}
	}

	/**
	 * A color of 0 leaves the default text color and arrow in place.
	 */
	private void setupTextView(View containerView, String text) {
		setupTextView(containerView, text, 0);
	}

	private void setupTextView(View containerView, String text, String text2) {
		setupTextView(containerView, text, text2, 0);
	}

	private void setupSettingsNavigationItems() {
		setupTextView(settingsPushNotifications, getString(R.string.settings_push_notifications), getString(R.string.settings_push_notifications2));
		setupTVGuideRegion();
        // A boolean resource gates the team row; when it is false the row is hidden, though it
        // still receives a click listener below.
        if(getContext().getResources().getBoolean(R.bool.my_team_settings_enable))
        {
            setupCurrentTeam();
        }
        else
        {
            settingsMyTeam.setVisibility(View.GONE);
        }
		setupHomeScreenType();
		setupTextView(settingsReview, getString(R.string.settings_review), R.color.text_blue);
		setupTextView(settingsShare, getString(R.string.settings_share, getString(R.string.app_name)), R.color.text_blue);
		setupTextView(settingsFeedback, getString(R.string.settings_feedback), getString(R.string.settings_feedback2), R.color.text_blue);
		setupTextView(settingsAbout, getString(R.string.settings_about));
		setupTextView(settingsPolicy, getString(R.string.privacy_policy));
		setupTextView(settingsTerms, getString(R.string.terms));

		settingsPushNotifications.setOnClickListener(this);
		settingsMyTeam.setOnClickListener(this);
		settingsHomeScreen.setOnClickListener(this);
		settingsTVRegion.setOnClickListener(this);
		settingsReview.setOnClickListener(this);
		settingsFaq.setOnClickListener(this);
		settingsShare.setOnClickListener(this);
		settingsFeedback.setOnClickListener(this);
		settingsAbout.setOnClickListener(this);
		// Policy and terms listeners are attached only when those views are present in the layout.
		if (settingsPolicy != null) {
			settingsPolicy.setOnClickListener(this);
		}
		if (settingsTerms != null)
			settingsTerms.setOnClickListener(this);
	}

	private void setupHomeScreenType() {
		// The stored id is compared without case: "news" or "NEWS" shows the news label, and any
		// other id shows the fixture label.
		String homeScreenText = SMApplicationCore.getHomeActivityId().equalsIgnoreCase("news")?getString(R.string.news):getString(R.string.screen_type_fixture);
		setupTextView(settingsHomeScreen, getString(R.string.settings_home_screen), homeScreenText);
	}

	private void setupTVGuideRegion() {
		// With no stored region name, the row shows the "not selected" text.
		String regionStr = SMApplicationCore.getTVRegionName() != null ? SMApplicationCore.getTVRegionName() : getString(R.string.settings_not_selected);
		setupTextView(settingsTVRegion, getString(R.string.settings_tv_region), regionStr);
	}

	private void setupCurrentTeam() {
		// If an id is stored but the team cannot be found yet, the row is left as it was;
		// onTeamsLoadedEvent retries once teams arrive.
		String myTeamId = SMApplicationCore.getMyTeamId();
		if (myTeamId != null) {
			Team myTeam = SMApplicationCore.getInstance().getTeamById(myTeamId);
			if (myTeam != null)
				setupTextView(settingsMyTeam, getString(R.string.settings_my_team), myTeam.getTwoLineName());
		} else {
			setupTextView(settingsMyTeam, getString(R.string.settings_my_team), getString(R.string.settings_not_selected));
		}
	}

	private void setupSectionHeaders() {
		setupTextView(headerServices, getString(R.string.settings_serivces));
		setupTextView(headerPreferences, getString(R.string.settings_preferences));
		setupTextView(headerLegal, getString(R.string.settings_legal));
	}

	private void setupAppVersion() {
		// The version line combines the app name with a fixed version string rather than reading
		// it from the package.
		txtVersion.setText(getString(R.string.settings_version, getString(R.string.app_name), "8.1.16"));
	}

	private void setupOtherApps() {
		// Without an app data wrapper no adapter is set, so the list stays empty.
		if (settingsJsonData.getSettings().getAppDataWrapper() != null) {
			recyclerViewApps.setAdapter(new SettingsAppsRecyclerAdapter(getActivity(), settingsJsonData.getSettings().getAppDataWrapper().getAppDataList()));
		}
	}

	private void setUpFaq() {
		// The FAQ row is revealed only for a non-empty URL and is never hidden again here.
		if (!TextUtils.isEmpty(settingsJsonData.getSettings().getFaqUrl())) {
			settingsFaq.setVisibility(View.VISIBLE);
			setupTextView(settingsFaq, getString(R.string.settings_faq), R.color.text_blue);
		}
	}

    /**
     * Feeds the settings JSON into the other-apps list, the FAQ row and the push notifications
     * screen.
     */
    class SettingsCursorLoaderCallback implements LoaderManager.LoaderCallbacks<SettingsJson> {

        @Override
        public Loader<SettingsJson> onCreateLoader(int id, Bundle args) {
            // Queries only the id and json columns, and WRAP_CURSOR turns the cursor into one
            // SettingsJson.
            return CursorLoaderBuilder
                        .forUri(SettingsJson.Db.CONTENT_URI)
                        .projection("id", "json")
                        .transform(SettingsJson.WRAP_CURSOR)
                        .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<SettingsJson> loader, SettingsJson data) {
            // Results can arrive after the fragment has lost its activity or view; touching the
            // bound views then would be unsafe, so such results are dropped.
            if (getActivity() == null || getActivity().isFinishing() || getView() == null)
                return;

            if (!TextUtils.isEmpty(data.getJson())) {
                settingsJsonData = data;
                setupOtherApps();
                setUpFaq();
            }
            // Hidden even when the JSON is empty, so the screen never stays stuck loading.
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(Loader<SettingsJson> loader) {

        }

    }

    /**
     * Loads the TV guide only to keep its region data for the region selection dialog.
     */
    class TVGuideCursorLoaderCallback implements LoaderManager.LoaderCallbacks<TVGuide> {

        @Override
        public Loader<TVGuide> onCreateLoader(int id, Bundle args) {

            return CursorLoaderBuilder
                        .forUri(TVGuide.Db.CONTENT_URI)
                        .transform(TVGuide.WRAP_CURSOR)
                        .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TVGuide> loader, TVGuide data) {
            // Only non-empty JSON replaces tvGuideData; this callback touches no views, so it
            // needs no lifecycle check.
            if (!TextUtils.isEmpty(data.getJson())) {
                tvGuideData = data.getTVGuideOld();
            }

        }

        @Override
        public void onLoaderReset(Loader<TVGuide> loader) {
        }
    }

	@Override
	public void onItemClick(RecyclerView parent, View view, int position) {
		SettingsAppsRecyclerAdapter adapter = (SettingsAppsRecyclerAdapter) parent.getAdapter();
		SettingsResponse.AppData appData = adapter.getItem(position);
		// If the app identified by the item is installed, its launch intent opens it; otherwise
		// the item's URL is opened for viewing.
		if (Utils.appInstalledOrNot(getActivity(), appData.getIdentifier())) {
			startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(appData.getIdentifier()));
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getUrl())));
		}
	}

	/**
	 * Redraws the team row, because a team id stored before the teams loaded could not be resolved
	 * to a name earlier.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTeamsLoadedEvent(final TeamsLoadedEvent event) {
		setupCurrentTeam();
	}

	@Override
	public void onClick(View view) {
		// Every row shares this listener, so the clicked view's id selects the action; ids with no
		// case do nothing.
		switch (view.getId()) {
			case R.id.settings_faq:
				startFAQ();
				break;
			case R.id.settings_home_screen:
				startHomeScreenSelection();
				break;
			case R.id.settings_tv_region:
				startTVRegionSelection();
				break;
			case R.id.settings_my_team:
				startMyTeamSelection();
				break;
			case R.id.settings_about:
				startAbout();
				break;
			case R.id.settings_review:
				startPlayStoreReview();
				break;
			case R.id.settings_share:
				startShare();
				break;
			case R.id.settings_push_notifications:
				startPushNotifications();
				break;
			case R.id.settings_feedback:
				startFeedback();
				break;
			case R.id.settings_legal_policy:
				SettingsAboutUsActivity.startPolicy(getActivity());
				break;
			case R.id.settings_legal_terms:
				SettingsAboutUsActivity.startTerms(getActivity());
				break;
		}
	}

	private void startFAQ() {
		// Reads the URL again at tap time and returns quietly when it is empty.
		String url = settingsJsonData.getSettings().getFaqUrl();
		if (TextUtils.isEmpty(url))
			return;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private void startHomeScreenSelection() {
		HomeScreenDialogFragment homeScreenDialogFragment = new HomeScreenDialogFragment();
		// The chosen type comes back as a HomeScreenTypeSelectedEvent.
		homeScreenDialogFragment.show(getFragmentManager(), homeScreenDialogFragment.getTag());
	}

	private void startTVRegionSelection() {
		if (tvGuideData == null) {
		    return;
		}
		// Copies the region map's values into a list for the dialog; their order follows the map's
		// iteration order.
		TVRegionDialogFragment dialog = TVRegionDialogFragment.newInstance(new ArrayList<>(tvGuideData.getRegions().values()));
	    // The target fragment lets the dialog call onTVGuideRegionSelected here directly.
	    dialog.setTargetFragment(this, 0);
	    dialog.show(getActivity().getSupportFragmentManager(), "dialog2");
	}

	private void startMyTeamSelection() {
	    // The chosen team comes back as a TeamSelectedEvent, which redraws the team row.
	    BottomSheetDialogFragment teamSelectBottomSheetDialog = new TeamSelectBottomSheetDialog("settings");
	    teamSelectBottomSheetDialog.show(getFragmentManager(), teamSelectBottomSheetDialog.getTag());
    }

	private void startPushNotifications() {
		if (settingsJsonData == null)
			return;
		Intent intent = new Intent(getActivity().getApplicationContext(), PushNotificationsActivity.class);
		// Passes the loaded settings along as an extra, so SettingsJson must be Parcelable or
		// Serializable for this putExtra overload.
		intent.putExtra("settings", settingsJsonData);
		startActivity(intent);
	}

	private void startAbout() {
		// Uses the application context for the intent but starts it from the activity.
		Intent aboutIntent = new Intent(getActivity().getApplicationContext(), SettingsAboutUsActivity.class);
		getActivity().startActivity(aboutIntent);
	}

	private void startFeedback() {
		String subject = getResources().getString(R.string.app_name);
		String[] emailList = {getResources().getString(R.string.support_email)};

		// Builds a send intent addressed to the support email resource, with the subject "<app
		// name> Feedback", and shows it through a chooser.
		final Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/html");
		send.putExtra(Intent.EXTRA_EMAIL, emailList);
		send.putExtra(Intent.EXTRA_SUBJECT, subject + " Feedback");
		startActivity(Intent.createChooser(send, "Send Feedback Email"));
	}

	private void startShare() {
		String subject = getResources().getString(R.string.app_name);
		// The store URL is formatted from a resource using a fixed argument, the same way the
		// review action builds it.
		String playStoreUrl = getResources().getString(R.string.play_store_url, "a.league.live");

		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		share.putExtra(Intent.EXTRA_TEXT, playStoreUrl);
		startActivity(Intent.createChooser(share, "Share " + subject));
	}

	private void startPlayStoreReview() {
		String playStoreUrl = getResources().getString(R.string.play_store_url, "a.league.live");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result refreshes the team row; a cancelled result leaves it unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// 314: my team selection request
			if(requestCode == 314)
				setupCurrentTeam();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTeamSelectedEvent(TeamSelectedEvent event) {
		setupCurrentTeam();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScreenTypeSelectedEvent(HomeScreenTypeSelectedEvent event) {
        // Delegates so that events and direct calls share one path to store the type and redraw.
        onHomeScreenTypeSelected(event.getScreenType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVRegionSelectedEvent(TVRegionSelectedEvent event) {
        onTVGuideRegionSelected(event.getItem());
    }

	@Override
	public void onTVGuideRegionSelected(TVGuideRegion region) {
		// Stores the region id and name first, then redraws the row from that stored name.
		SMApplicationCore.setTVRegion(getActivity(), region.getId(), region.getName());
		setupTVGuideRegion();
	}

	public void onHomeScreenTypeSelected(HomeScreenType type) {
		// Stores the type's id as the home activity id; setupHomeScreenType then reads it back to
		// choose the label.
		SMApplicationCore.setHomeActivityId(getActivity(), type.getId());
		setupHomeScreenType();
	}
}
