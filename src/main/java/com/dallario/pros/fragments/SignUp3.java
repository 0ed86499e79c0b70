/*
 * Lets the user pick a state, then locations in it, then preferred tasks, and moves on to SignUp4
 * once all three are stored on the first User through the fragment's Realm. The state list is
 * fetched once and kept in stateAdapter. Locations are fetched again only after a different state
 * is picked, which isLoadLocation records; otherwise the cached locationAdapter is reopened.
 * Multi-select pickers collect checked rows in the workArea and preferedTasks sets and write them
 * as comma-joined text only when Save is tapped.
 */
package com.dallario.pros.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.SignUp;
import com.dallario.pros.adapters.StatesAndLocationAdapter;
import com.dallario.pros.adapters.TaskAdapter;
import com.dallario.pros.adapters.WorkAreaAdapter;
import com.dallario.pros.interfaces.OnCheckChangeListener;
import com.dallario.pros.model.State;
import com.dallario.pros.model.Task;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Third sign-up step: the user picks a work area (state), one or more locations in it, and
 * preferred tasks. Each choice is saved to the User as soon as it is made. API code NUM_GET_STATES
 * loads the state list and NUM_DYNAMIC_URL the locations of a state, and onResponse routes on
 * these codes.
 */
public class SignUp3 extends Fragment implements WebserviceWrapper.WebserviceResponse {
    /**
     * Log tag for API errors and for exceptions dropped in onResponse.
     */
    private static final String TAG = SignUp3.class.getName();

    private TextView idTvWorkArea;
    private TextView idTvWorkLocation;
    private TextView idTvPreferredTask;
    private Button idBtnNext;
    private LinearLayout idContainer;
    private StatesAndLocationAdapter stateAdapter;
    private ImageView idBtnBack;
    private TaskAdapter taskAdapter;

    private boolean isStateSelected;
    /**
     * selectedState gates the location picker: until a state is picked in this view, tapping the
     * location label only shows a prompt.
     */
    private State selectedState, selectedLocation;
    private Realm realm;
    private User user;
    /**
     * Set when a state other than prevState is picked, so the next location tap fetches instead of
     * reopening the cached list.
     */
    private boolean isLoadLocation = false;
    private WorkAreaAdapter locationAdapter;
    /**
     * serviceArea holds the last joined location text and is passed to the location parser;
     * prevState is the last state picked in this view, compared ignoring case.
     */
    private String serviceArea = "", prevState = "";
    /**
     * Location names checked in the current locationAdapter; being a set, toggling the same name
     * on twice keeps one entry. Emptied when another state is picked.
     */
    private Set<String> workArea = new HashSet<>();
    /**
     * Task names checked in taskAdapter, joined into jobType when the task picker's Save is
     * tapped.
     */
    private Set<String> preferedTasks = new HashSet<>();

    public static SignUp3 newInstance() {
        SignUp3 fragment = new SignUp3();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frag_sign_up_3, container, false);
        // Must be open before setData, and setData must run before initViews because taskAdapter
        // is built from user.getJobType().
        realm = Realm.getDefaultInstance();

        setData();
        initViews(rootView);
        setRealmData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in onCreateView; a recreated view, for example after Back
        // from SignUp4, opens a new one.
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);

        idTvWorkArea = (TextView) convertView.findViewById(R.id.idTvWorkArea);
        idTvWorkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once loaded, the state list stays in stateAdapter, so only a tap while it is
                // still empty goes to the network.
                if (stateAdapter.getCount() > 0) {
                    showListItemPopUp(getActivity(), stateAdapter, AppConstant.SELECT_AREA, idTvWorkArea);
                } else {
                    callApiGetStates();
                }
            }
        });
        idTvWorkLocation = (TextView) convertView.findViewById(R.id.idTvWorkLocation);
        idTvWorkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedState == null) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Please select state first");
                } else if (selectedState != null && isLoadLocation) {
                    // Cleared when the locations arrive, so later taps show the cached locations
                    // until another state is chosen, and a failed request is made again.
                    callApiGetStatesLocations(selectedState);
                } else if (selectedState != null) {
                    // Reopens the list from the last successful fetch without a new request.
                    showListItemPopUp(getActivity(), locationAdapter, idTvWorkLocation);
                }
            }
        });
        idTvPreferredTask = (TextView) convertView.findViewById(R.id.idTvPreferredTask);
        idTvPreferredTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the multi-select task picker; nothing reaches the User until its Save is
                // tapped.
                showMultiSelectTaskPopUp(getActivity(), taskAdapter, AppConstant.SELECT_PREFERRED_TASK, idTvPreferredTask);
            }
        });
        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setTypeface(MyApplication.medium);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidate reads the values saved on the User, not the label texts, so each
                // picker's own save is what lets Next through.
                if (isValidate()) {
                    // SignUp4 takes this view's parent container, and this step stays on the back
                    // stack so Back returns here.
                    SignUp.fragmentManager.beginTransaction()
                            .replace(((ViewGroup) getView().getParent()).getId(), new SignUp4())
                            .addToBackStack(SignUp4.class.getName())
                            .commit();
                }

            }
        });

        idBtnBack = (ImageView) convertView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Starts empty and is filled by callApiGetStates. Both adapters are built after the click
        // listeners that use them; those listeners read them only when tapped, by which time they
        // exist.
        stateAdapter = new StatesAndLocationAdapter(new ArrayList<State>(), getActivity());
        taskAdapter = new TaskAdapter(Task.getStaticTask(), user.getJobType(), getActivity(), new OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isSelected) {
                // Each checkbox toggle adds or removes the task's name, so entries are keyed by
                // text and two rows with the same text share one entry.
                if (isSelected) {
                    preferedTasks.add(taskAdapter.getItem(position).getTask());
                } else {
                    preferedTasks.remove(taskAdapter.getItem(position).getTask());
                }
            }
        });
    }

    private boolean isValidate() {
        boolean flag = true;
        // Checks stop at the first missing value and show one popup for it; only the string length
        // is tested, so any non-empty text passes.
        if (user.getWorkArea().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), AppConstant.PLEASE_ENTER_YOUR_WORK_AREA);
        } else if (user.getWorkLocation().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), AppConstant.PLEASE_ENTER_YOUR_WORK_LOCATION);
        } else if (user.getJobType().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), AppConstant.PLEASE_SELECT_YOUR_JOB_TYPE);
        }

        return flag;
    }

    private void callApiGetStatesLocations(State state) {
        if (Utility.isConnected(getActivity())) {
            try {
                Utility.setProgressDialog(getActivity(), AppConstant.PLEASE_WAIT);
                // Example: id "New York" gives URL_GET_STATES_LOCATIONS + "New%20York%29"; only
                // spaces in the id are encoded, other characters pass through unchanged.
                String urlString = AppConstant.URL_GET_STATES_LOCATIONS + state.getId().replace(" ", "%20") + "%29";
                // This code routes the reply to onResponseStateAndLocationFound.
                new WebserviceWrapper(getActivity(), SignUp3.this).new WebserviceCaller(urlString).execute(AppConstant.NUM_DYNAMIC_URL);
            } catch (Exception e) {
                // Only a failure while starting the request reaches this point; the dialog is
                // dismissed here because no reply will do it.
                Utility.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // No request is made while offline, so isLoadLocation stays set and the next tap tries
            // again.
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    private void callApiGetStates() {
        if (Utility.isConnected(getActivity())) {
            try {
                Utility.setProgressDialog(getActivity(), AppConstant.PLEASE_WAIT);
                // This code routes the reply to onResponseStateFound.
                new WebserviceWrapper(getActivity(), SignUp3.this).new WebserviceCaller().execute(AppConstant.NUM_GET_STATES);
            } catch (Exception e) {
                Utility.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    @Override
    public void onResponse(int apiCode, Object response, Exception exception) {
        // Codes not listed here are ignored; any exception thrown while handling a reply is logged
        // and dropped instead of leaving the callback.
        switch (apiCode) {
            case AppConstant.NUM_GET_STATES:
                try {
                    onResponseStateFound(response, idTvWorkArea, AppConstant.SELECT_AREA, exception);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }

                break;
            case AppConstant.NUM_DYNAMIC_URL:
                try {
                    onResponseStateAndLocationFound(response, exception);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }

    private void onResponseStateFound(Object response, TextView idTvWorkArea, String title, Exception exception) {
        // Dismissed before anything else, so every outcome, including a parse error, closes the
        // spinner.
        Utility.dismissProgressDialog();
        try {
            if (response != null) {
                String jsonStr = (String) response;
                List<State> stateList = null;
                // The format is chosen by which marker text the reply contains, with the array
                // check first; if neither matches, stateList stays null and goes to the adapter as
                // it is.
                if (jsonStr.contains(AppConstant.IF_IS_JSON_ARRAY)) {
                    stateList = Utils.parseJsonArrayResponse(jsonStr, AppConstant.STATE_TABLE, "");
                } else if (jsonStr.contains(AppConstant.IF_IS_JSON_OBJECT)) {
                    stateList = Utils.parseJsonObjectResponse(jsonStr, AppConstant.STATE_TABLE, "");
                }
                stateAdapter.setStateList(stateList);
                // Opens the picker on success, so one tap both loads the states and shows them.
                showListItemPopUp(getActivity(), stateAdapter, title, idTvWorkArea);
            } else if (exception != null) {
                Log.e(TAG, "api Exception : " + exception.toString());
                // Only these exception types get a popup; any other error is only logged.
                if (exception instanceof UnknownHostException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
                if (exception instanceof SocketTimeoutException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
                }
            }

            // A reply with neither a body nor an error is reported as an authentication failure.
            if (exception == null && response == null) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.AUTHENTICATION_FAILED);
            }

        } catch (Exception e) {
            // Any exception from parsing or from a popup is printed, and a timeout also gets its
            // popup.
            if (e instanceof SocketTimeoutException) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
            }
            e.printStackTrace();
        }
    }


    private void onResponseStateAndLocationFound(Object response, Exception exception) {
        Utility.dismissProgressDialog();
        try {
            if (response != null) {
                String jsonStr = (String) response;
                List<State> stateList = null;
                if (jsonStr.contains(AppConstant.IF_IS_JSON_ARRAY)) {
                    // The current serviceArea text goes to the parser together with the location
                    // table constant.
                    stateList = Utils.parseJsonArrayResponse(jsonStr, AppConstant.LOCATION_TABLE, serviceArea);
                } else if (jsonStr.contains(AppConstant.IF_IS_JSON_OBJECT)) {
                    stateList = Utils.parseJsonObjectResponse(jsonStr, AppConstant.LOCATION_TABLE, serviceArea);
                }
                // A new adapter is built for each reply and replaces the cached one; the listener
                // looks rows up through the field, which by then points at this adapter.
                locationAdapter = new WorkAreaAdapter(stateList, new OnCheckChangeListener() {
                    @Override
                    public void onCheckChange(int position, boolean isSelected) {
                        if (isSelected) {
                            workArea.add(locationAdapter.getItem(position).getContent());
                        } else {
                            workArea.remove(locationAdapter.getItem(position).getContent());
                        }
                    }
                }, getActivity());
                isLoadLocation = false;
                showListItemPopUp(getActivity(), locationAdapter, idTvWorkLocation);
            } else if (exception != null) {
                Log.e(TAG, "api Exception : " + exception.toString());
                if (exception instanceof UnknownHostException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
                if (exception instanceof SocketTimeoutException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
                }
                // Unlike the state reply, the location reply also maps a refused connection to the
                // offline message.
                if (exception instanceof ConnectException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
            }

            if (exception == null && response == null) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.AUTHENTICATION_FAILED);
            }

        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
            }
            e.printStackTrace();
        }
    }

    /**
     * Multi-select picker for locations: rows toggle workArea through locationAdapter's listener,
     * and the User changes only when Save is tapped.
     */
    public void showListItemPopUp(final Activity activity, final WorkAreaAdapter baseAdapter, final TextView textView) {
        try {
            final Dialog dialogListItems = new Dialog(activity, R.style.CustomDialogTheme);
            dialogListItems.setContentView(R.layout.select_location_dialog);
            final TextView idBtnTitle = (TextView) dialogListItems.findViewById(R.id.idBtnTitle);
            idBtnTitle.setTypeface(MyApplication.bold);
            final TextView idBtnSave = (TextView) dialogListItems.findViewById(R.id.idBtnSave);
            idBtnSave.setTypeface(MyApplication.bold);
            idBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set.toString() without the surrounding brackets
                    serviceArea = workArea.toString().substring(1, workArea.toString().length() - 1);
                    // Example: workArea {"Austin", "Dallas"} prints as "[Austin, Dallas]" and
                    // becomes "Austin, Dallas"; an empty set gives "", so nothing is saved and the
                    // label keeps its text. HashSet order is not fixed, so the joined order can
                    // vary.
                    if (serviceArea.trim().length() > 0) {
                        textView.setText(serviceArea);
                        realm.beginTransaction();
                        user.setWorkLocation(serviceArea);
                        realm.commitTransaction();
                    }
                    // The dialog closes whether or not anything was saved.
                    dialogListItems.dismiss();
                }
            });
            ListView idLisItems = (ListView) dialogListItems.findViewById(R.id.idLisItems);
            idLisItems.setAdapter(baseAdapter);
            dialogListItems.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-select picker shared by the area and location labels; the branch is chosen by the id
     * of the label passed in.
     */
    public void showListItemPopUp(final Activity activity, final StatesAndLocationAdapter baseAdapter, String title, final TextView textView) {
        try {
            final Dialog dialogListItems = new Dialog(activity, R.style.CustomDialogTheme);
            dialogListItems.setContentView(R.layout.list_item_dialog);
            final TextView idBtnTitle = (TextView) dialogListItems.findViewById(R.id.idBtnTitle);
            idBtnTitle.setTypeface(MyApplication.bold);
            idBtnTitle.setText(title);
            ListView idLisItems = (ListView) dialogListItems.findViewById(R.id.idLisItems);
            idLisItems.setAdapter(baseAdapter);
            idLisItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (textView.getId() == R.id.idTvWorkArea) {
                        selectedState = baseAdapter.getItem(position);
                        // Picking the same state again, ignoring case, keeps the checked locations
                        // and the cached list; any other state empties workArea and forces a new
                        // fetch.
                        if (!selectedState.getContent().equalsIgnoreCase(prevState)) {
                            isLoadLocation = true;
                            workArea.clear();
                        }
                        prevState = selectedState.getContent();
                        textView.setText(selectedState.getContent());
                        realm.beginTransaction();
                        // The saved locations belong to the state saved before, so another state
                        // drops them.
                        if (!selectedState.getContent().equalsIgnoreCase(user.getWorkArea())) {
                            user.setWorkLocation("");
                            idTvWorkLocation.setText(R.string.work_location);
                        }
                        // Stored only after the comparison above, which needs the area saved
                        // before.
                        user.setWorkArea(baseAdapter.getItem(position).getContent());
                        realm.commitTransaction();
                    } else {
                        // For any other label, the tapped row replaces the saved work location.
                        selectedLocation = baseAdapter.getItem(position);
                        textView.setText(selectedLocation.getContent());
                        realm.beginTransaction();
                        user.setWorkLocation(baseAdapter.getItem(position).getContent());
                        realm.commitTransaction();
                    }
                    dialogListItems.dismiss();
                }
            });
            dialogListItems.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice task picker: a tap replaces jobType with that one task, then shows the stored
     * value on the label.
     */
    public void showTaskPopUp(final Activity activity, final TaskAdapter baseAdapter, String title, final TextView textView) {
        try {
            final Dialog dialogListItems = new Dialog(activity, R.style.CustomDialogTheme);
            dialogListItems.setContentView(R.layout.list_item_dialog);
            final TextView idBtnTitle = (TextView) dialogListItems.findViewById(R.id.idBtnTitle);
            idBtnTitle.setTypeface(MyApplication.bold);
            idBtnTitle.setText(title);
            ListView idLisItems = (ListView) dialogListItems.findViewById(R.id.idLisItems);
            idLisItems.setAdapter(baseAdapter);
            idLisItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    realm.beginTransaction();
                    user.setJobType(baseAdapter.getItem(position).getTask());
                    realm.commitTransaction();
                    textView.setText(user.getJobType());
                    dialogListItems.dismiss();
                }
            });
            dialogListItems.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-select task picker: taskAdapter's listener keeps preferedTasks in step with the
     * checkboxes, and Save writes the whole set.
     */
    public void showMultiSelectTaskPopUp(final Activity activity, final TaskAdapter baseAdapter, String title, final TextView textView) {
        try {
            final Dialog dialogListItems = new Dialog(activity, R.style.CustomDialogTheme);
            dialogListItems.setContentView(R.layout.select_location_dialog);

            final TextView idBtnTitle = (TextView) dialogListItems.findViewById(R.id.idBtnTitle);
            idBtnTitle.setTypeface(MyApplication.bold);
            idBtnTitle.setText(title);
            final TextView idBtnSave = (TextView) dialogListItems.findViewById(R.id.idBtnSave);
            idBtnSave.setTypeface(MyApplication.bold);
            idBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogListItems.dismiss();
                    // Same bracket stripping as the location save, so {"Plumbing"} becomes
                    // "Plumbing"; unlike there, an empty set is saved too, which empties jobType
                    // and makes isValidate stop Next.
                    String preferedTask = preferedTasks.toString().substring(1, preferedTasks.toString().length() - 1);

                    realm.beginTransaction();
                    user.setJobType(preferedTask);
                    realm.commitTransaction();
                    textView.setText(preferedTask);
                }
            });
            ListView idLisItems = (ListView) dialogListItems.findViewById(R.id.idLisItems);
            idLisItems.setAdapter(baseAdapter);
            dialogListItems.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first stored User; initViews and setRealmData dereference it, so one must exist
     * before this step opens.
     */
    public void setData() {
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }

    public void setRealmData() {
        // A label is set only for a non-empty value, so an unset field keeps the layout's
        // placeholder text.
        if (user.getWorkArea().length() > 0) {
            idTvWorkArea.setText(user.getWorkArea());
        }
        if (user.getWorkLocation().length() > 0) {
            idTvWorkLocation.setText(user.getWorkLocation());
        }
        if (user.getJobType().length() > 0) {
            idTvPreferredTask.setText(user.getJobType());
        }
    }
}
