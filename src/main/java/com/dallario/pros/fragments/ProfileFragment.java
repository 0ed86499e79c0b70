/*
 * Shows the signed-in user's profile screen. It fills it from values in SessionManagement and from
 * a job count queried in Realm. onCreateView opens Realm, binds the header views and fills the
 * rating, cancelled and lifetime job counts once. initViews caches the views that onResume then
 * refills every time the screen returns, so edits made in EditProfile appear. Each section
 * container is cleared and rebuilt from stored keys, as key/value rows, a comma-split list, or
 * filtered weekly availability. The Realm instance lives from onCreateView to onDestroyView, and
 * every query must run inside that window.
 */
package com.dallario.pros.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.ActivityChooseSignInSignUp;
import com.dallario.pros.activities.EditProfile;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.UserKey;
import com.dallario.pros.utility.UserKeys;
import com.dallario.pros.utility.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

public class ProfileFragment extends Fragment {

    private static final String TAG = ProfileFragment.class.getName();
    private ImageView idBtnBack;
    private LinearLayout idLlMyAvailabilityContainer;
    private LinearLayout idLlPaymentInfoContainer;
    private LinearLayout idLlServiceSectionContainer;
    private LinearLayout idLlPersonalInfoSection;
    private LinearLayout idContainer;
    private String profileImageUrl;
    private ImageView profile_image;
    private LayoutInflater inflater;
    private TextView idTvName;
    private TextView idTvRatting;
    private TextView idTvEditProfile;
    private TextView idTvTotalJobs;
    private TextView idTVCancelledJobs;
    /**
     * Opened in onCreateView and closed in onDestroyView; countTotalJobs reads through it, so it
     * is only valid while the view exists.
     */
    private Realm realm;
    private Button idBtnLogout;
    private TextView idPaymentInformationSection;
    private TextView idMyAvailabilitySection;
    private TextView idServiceSection;
    private TextView idPersonalInfoSection;
    private TextView idTvTitle;

    /**
     * Both parameters are ignored, so the fragment is always created with an empty argument
     * bundle.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_profile, container, false);
        // Must be opened before countTotalJobs runs further down in this method.
        realm = Realm.getDefaultInstance();
        idBtnBack = (ImageView) rootView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        idLlMyAvailabilityContainer = (LinearLayout) rootView.findViewById(R.id.idLlMyAvailabilityContainer);
        idLlPaymentInfoContainer = (LinearLayout) rootView.findViewById(R.id.idLlPaymentInfoContainer);
        idLlServiceSectionContainer = (LinearLayout) rootView.findViewById(R.id.idLlServiceSectionContainer);
        idLlPersonalInfoSection = (LinearLayout) rootView.findViewById(R.id.idLlPersonalInfoSection);
        idContainer = (LinearLayout) rootView.findViewById(R.id.idContainer);
        idTvRatting = (TextView) rootView.findViewById(R.id.idTvRatting);
        idTvTotalJobs = (TextView) rootView.findViewById(R.id.idTvTotalJobs);
        idTVCancelledJobs = (TextView) rootView.findViewById(R.id.idTVCancelledJobs);
        // The stored count is kept as a string with "0" as default. parseInt throws
        // NumberFormatException if the stored text is not a whole number.
        int cancelJobCount = Integer.parseInt(SessionManagement.getStringValue(getActivity(), AppConstant.CANCEL_JOB_COUNT, "0"));
        idTVCancelledJobs.setText(String.format(getString(R.string.cancelled_job), cancelJobCount));
        idBtnLogout = (Button) rootView.findViewById(R.id.idBtnLogout);
        idBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDoubleButtonPopupWindow(getActivity(), AppConstant.ARE_YOU_SURE);
            }
        });
        // Lifetime jobs are counted live from Realm here, not read from the session.
        idTvTotalJobs.setText(String.format(getString(R.string.life_time_jobs), countTotalJobs()));
        String ratting = SessionManagement.getStringValue(getActivity(), UserKey.ratting, "1");
        idTvRatting.setText(String.format(getString(R.string.ratting), ratting));
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idTvRatting.setTypeface(MyApplication.fa);
        // initViews runs after the header setup but before onResume, which relies on the fields it
        // assigns being non-null.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in onCreateView; any Realm query after this point would fail.
        realm.close();
    }

    /**
     * Builds a two-button confirm dialog. Any exception raised while inflating or binding it is
     * caught and only printed, so no dialog appears in that case.
     */
    public void showDoubleButtonPopupWindow(Activity activity, String message) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.double_button_dialog);
            TextView txtmsg = (TextView) dialog.findViewById(R.id.idTvMessage);
            txtmsg.setTypeface(MyApplication.regular);
            txtmsg.setText(message);
            TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
            btnOk.setText(AppConstant.YES);
            btnOk.setTypeface(MyApplication.medium);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logout order: close the dialog, clear the session, open the sign-in/sign-up
                    // chooser, then finish the host activity so back does not return to this
                    // profile.
                    dialog.dismiss();
                    SessionManagement.logOut(getActivity());
                    Utility.launchIntent(getActivity(), ActivityChooseSignInSignUp.class);
                    getActivity().finish();
                }
            });

            TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
            btnCancel.setTypeface(MyApplication.medium);
            btnCancel.setText(AppConstant.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds everything that EditProfile can change, so the screen shows current session values
     * each time it becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        profileImageUrl = SessionManagement.getStringValue(getActivity(), UserKeys.Profile_Url, "");
        // The image is loaded only for a non-blank URL; otherwise profile_image keeps whatever the
        // layout shows.
        if (profileImageUrl != null && profileImageUrl.trim().length() > 0) {
            Picasso.with(getActivity()).
                    load(profileImageUrl).
                    placeholder(R.drawable.profile).
                    into(profile_image);
        }
        // First and last names are joined with a space; if both are missing the result is a single
        // space.
        idTvName.setText(SessionManagement.getStringValue(getActivity(), UserKey.FirstName, "") + " " + SessionManagement.getStringValue(getActivity(), UserKey.LastName, ""));
        idTvTitle.setTypeface(MyApplication.medium);
        idTvTitle.setText(getActivity().getString(R.string.profile));
        idTvEditProfile.setVisibility(View.VISIBLE);
        idTvEditProfile.setTypeface(MyApplication.medium);
        idTvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), EditProfile.class));
            }
        });
        // Clearing before re-adding stops rows piling up on each resume; without it, returning
        // from EditProfile would duplicate every section.
        if (idLlMyAvailabilityContainer.getChildCount() > 0) {
            idLlMyAvailabilityContainer.removeAllViews();
        }
        addAvailabilities(idLlMyAvailabilityContainer, UserKey.Sunday, UserKey.Monday, UserKey.Tuesday, UserKey.Wednesday, UserKey.Thursday, UserKey.Friday, UserKey.Saturday);

        if (idLlPaymentInfoContainer.getChildCount() > 0) {
            idLlPaymentInfoContainer.removeAllViews();
        }
        addPropertyDetails(idLlPaymentInfoContainer, UserKey.BankName, UserKey.AccountNumber, UserKey.RoutingNumber);

        if (idLlServiceSectionContainer.getChildCount() > 0) {
            idLlServiceSectionContainer.removeAllViews();
        }
        // A single key selects the overload that splits one stored value on commas, not the
        // varargs key/value version.
        addPropertyDetails(idLlServiceSectionContainer, UserKey.Location);

        if (idLlPersonalInfoSection.getChildCount() > 0) {
            idLlPersonalInfoSection.removeAllViews();
        }
        addPropertyDetails(idLlPersonalInfoSection, UserKey.Email, UserKey.MobileNumber, UserKey.StreetAddress, UserKeys.streetAddress2, UserKey.City, UserKey.ZipCode, UserKey.State);


        idPaymentInformationSection.setTypeface(MyApplication.regular);
        idMyAvailabilitySection.setTypeface(MyApplication.regular);
        idServiceSection.setTypeface(MyApplication.regular);
        idPersonalInfoSection.setTypeface(MyApplication.regular);
    }

    private void initViews(View rootView) {
        profile_image = (CircleImageView) rootView.findViewById(R.id.profile_image);
        // Kept in a field because the add* methods inflate their rows with it after initViews has
        // run.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        idTvName = (TextView) rootView.findViewById(R.id.idTvName);
        idTvTitle = (TextView) rootView.findViewById(R.id.idTvTitle);
        idTvEditProfile = (TextView) rootView.findViewById(R.id.idTvEditProfile);
        idPaymentInformationSection = (TextView) rootView.findViewById(R.id.idPaymentInformationSection);
        idMyAvailabilitySection = (TextView) rootView.findViewById(R.id.idMyAvailabilitySection);
        idServiceSection = (TextView) rootView.findViewById(R.id.idServiceSection);
        idPersonalInfoSection = (TextView) rootView.findViewById(R.id.idPersonalInfoSection);
    }

    /**
     * Adds one key/value row per key, labelled with the key string itself. Keys whose stored value
     * is empty or exactly "to" (any case) are skipped.
     */
    public void addPropertyDetails(LinearLayout idLlContainer, String... keys) {
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            String value = SessionManagement.getStringValue(getActivity(), keys[i], "");
            if (value.equalsIgnoreCase("to") || value.length() < 1) {
                continue;
            }
            View keyValueView = inflater.inflate(R.layout.key_value, idLlContainer, false);
            TextView lblKey = (TextView) keyValueView.findViewById(R.id.idTvKey);
            lblKey.setTypeface(MyApplication.medium);
            TextView lblValue = (TextView) keyValueView.findViewById(R.id.idTvValue);
            View idUnderLine = keyValueView.findViewById(R.id.idUnderLine);

            // The divider is hidden only when index i is the last key. If that last key was
            // skipped, the last visible row keeps its underline.
            if (i == length - 1) {
                idUnderLine.setVisibility(View.GONE);
            }

            lblValue.setTypeface(MyApplication.regular);
            lblKey.setText(keys[i]);
            lblValue.setText(value);
            idLlContainer.addView(keyValueView);
        }
    }

    /**
     * For each key it splits the stored value on commas and drops entries that contain "not
     * available" in any case. It joins the rest back with commas, so "A,Not available,B" becomes
     * "A,B".
     */
    public void addAvailabilities(LinearLayout idLlContainer, String... keys) {
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            String[] availabilities = SessionManagement.getStringValue(getActivity(), keys[i], "").split(",");
            String available = "";
            for (String availability : availabilities) {
                if (!availability.toLowerCase().contains("not available")) {
                    if (available.length() > 0) {
                        available = available + "," + availability;
                    } else {
                        available = availability;
                    }
                }
            }
            // A day whose entries were all dropped, or whose result is exactly "to", adds no row.
            if (available.equalsIgnoreCase("to") || available.length() < 1) {
                continue;
            }
            View keyValueView = inflater.inflate(R.layout.key_value, idLlContainer, false);
            TextView lblKey = (TextView) keyValueView.findViewById(R.id.idTvKey);
            lblKey.setTypeface(MyApplication.medium);
            TextView lblValue = (TextView) keyValueView.findViewById(R.id.idTvValue);
            View idUnderLine = keyValueView.findViewById(R.id.idUnderLine);

            if (i == length - 1) {
                idUnderLine.setVisibility(View.GONE);
            }

            lblValue.setTypeface(MyApplication.regular);
            lblKey.setText(keys[i]);
            lblValue.setText(available);
            idLlContainer.addView(keyValueView);
        }

    }

    /**
     * Adds one value-only row per comma-separated part of a single stored value. An empty stored
     * value still splits into one empty part, so one blank row is added.
     */
    public void addPropertyDetails(LinearLayout idLlContainer, String keys) {
        String[] locations = SessionManagement.getStringValue(getActivity(), keys, "").split(",");
        int length = locations.length;
        for (int i = 0; i < length; i++) {
            View textValueView = inflater.inflate(R.layout.text_value, idLlContainer, false);
            TextView lblValue = (TextView) textValueView.findViewById(R.id.idTvValue);
            View idUnderLine = textValueView.findViewById(R.id.idUnderLine);
            if (i == length - 1) {
                idUnderLine.setVisibility(View.GONE);
            }
            lblValue.setTypeface(MyApplication.regular);
            lblValue.setText(locations[i]);
            idLlContainer.addView(textValueView);
        }
    }

    /**
     * Counts MyJob rows whose confirmed and completed fields both equal "yes"; jobs with only one
     * of them set are not counted.
     */
    public int countTotalJobs() {
        RealmResults<MyJob> jobs = realm.where(MyJob.class).
                equalTo(AppConstant.IS_CONFIRMED, "yes").
                equalTo(AppConstant.IS_COMPLETED, "yes").
                findAll();
        return jobs.size();
    }
}
