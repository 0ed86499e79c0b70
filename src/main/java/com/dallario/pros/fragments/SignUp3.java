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
 * preferred tasks. Each choice is saved to the User as soon as it is made. API code 1 loads the
 * state list and -1 loads the locations of a state, and onResponse routes on these codes.
 */
public class SignUp3 extends Fragment implements WebserviceWrapper.WebserviceResponse {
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
    private State selectedSate, selectedLocation;
    private Realm realm;
    private User user;
    /**
     * Set to true when a different state is picked. A tap on the location field then fetches fresh
     * locations instead of reusing locationAdapter.
     */
    private boolean isLoadLocation = false;
    private WorkAreaAdapter locationAdapter;
    /**
     * serviceArea holds the last saved comma-joined location string. prevState holds the last
     * picked state name, compared ignoring case.
     */
    private String serviceArea = "", prevState = "";
    /**
     * Sets keep each checked name only once. HashSet order is not pick order, so the joined text
     * may list the names in any order.
     */
    private Set<String> workArea = new HashSet<>();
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
        realm = Realm.getDefaultInstance();

        // setData must come before initViews, because initViews reads user.getJobType() to build
        // the TaskAdapter.
        setData();
        initViews(rootView);
        setRealmData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);

        idTvWorkArea = (TextView) convertView.findViewById(R.id.idTvWorkArea);
        idTvWorkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stateAdapter starts empty, so the first tap fetches the states and the response
                // handler opens the popup. Later taps reuse the loaded list.
                if (stateAdapter.getCount() > 0) {
                    showListItemPopUp(getActivity(), stateAdapter, "Select Work Area", idTvWorkArea);
                } else {
                    callApiGetStates();
                }
            }
        });
        idTvWorkLocation = (TextView) convertView.findViewById(R.id.idTvWorkLocation);
        idTvWorkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSate == null) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Please select state first");
                } else if (selectedSate != null && isLoadLocation) {
                    // Cleared when the locations arrive, so later taps show the cached locations
                    // until another state is chosen, and a failed request is made again.
                    callApiGetStatesLocations(selectedSate);
                } else if (selectedSate != null) {
                    showListItemPopUp(getActivity(), locationAdapter, idTvWorkLocation);
                }
            }
        });
        idTvPreferredTask = (TextView) convertView.findViewById(R.id.idTvPreferredTask);
        idTvPreferredTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskPopUp1(getActivity(), taskAdapter, "Select preferred tasks", idTvPreferredTask);
            }
        });
        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setTypeface(MyApplication.medium);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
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

        stateAdapter = new StatesAndLocationAdapter(new ArrayList<State>(), getActivity());
        // preferedTasks tracks checked tasks by name. Two tasks with the same name count as one.
        taskAdapter = new TaskAdapter(Task.getStaticTask(), user.getJobType(), getActivity(), new OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isSelected) {
                if (isSelected) {
                    preferedTasks.add(taskAdapter.getItem(position).getTask());
                } else {
                    preferedTasks.remove(taskAdapter.getItem(position).getTask());
                }
            }
        });
    }

    /**
     * Checks the values saved on the User, not the labels. All three getters must return non-null
     * strings, and only the first missing one is reported.
     */
    private boolean isValidate() {
        boolean flag = true;
        if (user.getWorkArea().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), "Please select preferred work area");
        } else if (user.getWorkLocation().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), "Please select preferred location.");
        } else if (user.getJobType().length() < 1) {
            flag = false;
            Utils.showSingleButtonPopupWindow(getActivity(), "Please select job you like to do.");
        }

        return flag;
    }

    private void callApiGetStatesLocations(State state) {
        if (Utility.isConnected(getActivity())) {
            try {
                Utility.setProgressDialog(getActivity(), "Please wait..");
                // Spaces in the state id become %20, and the criteria sit inside encoded
                // parentheses. For example, id "12 A" gives "%28State_ID:12%20A%29".
                String urlString = "https://crm.zoho.com/crm/private/json/CustomModule2/searchRecords?authtoken=YOUR_AUTH_TOKEN&scope=crmapi&criteria=%28State_ID:" + state.getId().replace(" ", "%20") + "%29";
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), SignUp3.this);
                WebserviceWrapper.WebserviceCaller webserviceCaller = webserviceWrapper.new WebserviceCaller(urlString);
                // Code -1 routes the reply to onResponseStateAndLocationFound.
                webserviceCaller.execute(-1);
            } catch (Exception e) {
                // Removes the progress dialog if the request could not be started, so it is not
                // left on screen.
                Utility.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), "Make sure network connection is ON.");
        }
    }

    private void callApiGetStates() {
        if (Utility.isConnected(getActivity())) {
            try {
                Utility.setProgressDialog(getActivity(), "Please wait..");
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), SignUp3.this);
                WebserviceWrapper.WebserviceCaller webserviceCaller = webserviceWrapper.new WebserviceCaller();
                // Code 1 routes the reply to onResponseStateFound.
                webserviceCaller.execute(1);
            } catch (Exception e) {
                Utility.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), "Make sure network connection is ON.");
        }
    }

    @Override
    public void onResponse(int apiCode, Object response, Exception exception) {
        // Replies with any other code are ignored.
        switch (apiCode) {
            case 1:
                try {
                    onResponseStateFound(response, idTvWorkArea, "Select Work Area", exception);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }

                break;
            case -1:
                try {
                    onResponseStateAndLocationFound(response, exception);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }

    private void onResponseStateFound(Object response, TextView idTvWorkArea, String title, Exception exception) {
        Utility.dismissProgressDialog();
        try {
            if (response != null) {
                String jsonStr = (String) response;
                List<State> stateList = null;
                // The reply's "row" may be a JSON array or a single object, and each form has its
                // own parser.
                if (jsonStr.contains("\"row\":[")) {
                    stateList = Utils.parseJsonArrayResponse(jsonStr, "CustomModule3", "");
                } else if (jsonStr.contains("\"row\":{")) {
                    stateList = Utils.parseJsonObjectResponse(jsonStr, "CustomModule3", "");
                }
                stateAdapter.setProgramList(stateList);
                showListItemPopUp(getActivity(), stateAdapter, title, idTvWorkArea);
            } else if (exception != null) {
                Log.e(TAG, "api Exception : " + exception.toString());
                if (exception instanceof UnknownHostException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Make sure network connection is ON.");
                }
                if (exception instanceof SocketTimeoutException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Connection time out, please try again.");
                }
            }

            // A reply with neither a body nor an exception is reported as an authentication
            // failure.
            if (exception == null && response == null) {
                Utility.showSingleButtonPopupWindow(getActivity(), " Authentication failed");
            }

        } catch (Exception e) {
            // Only a timeout shows a popup here. Other errors are only printed.
            if (e instanceof SocketTimeoutException) {
                Utility.showSingleButtonPopupWindow(getActivity(), "Connection time out, please try again.");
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
                if (jsonStr.contains("\"row\":[")) {
                    stateList = Utils.parseJsonArrayResponse(jsonStr, "CustomModule2", serviceArea);
                } else if (jsonStr.contains("\"row\":{")) {
                    stateList = Utils.parseJsonObjectResponse(jsonStr, "CustomModule2", serviceArea);
                }
                // A new adapter is built on every fetch, so earlier check marks are not carried
                // over. workArea was already cleared when the state changed.
                locationAdapter = new WorkAreaAdapter(stateList, new OnCheckChangeListener() {
                    @Override
                    public void onCheckChange(int position, boolean isSelected) {
                        if (isSelected) {
                            // Locations are tracked by their content text.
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
                    Utility.showSingleButtonPopupWindow(getActivity(), "Make sure network connection is ON.");
                }
                if (exception instanceof SocketTimeoutException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Connection time out, please try again.");
                }
                if (exception instanceof ConnectException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), "Make sure network connection is ON.");
                }
            }

            if (exception == null && response == null) {
                Utility.showSingleButtonPopupWindow(getActivity(), " Authentication failed");
            }

        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                Utility.showSingleButtonPopupWindow(getActivity(), "Connection time out, please try again.");
            }
            e.printStackTrace();
        }
    }

    /**
     * Multi-select location dialog. Nothing is saved until Save is pressed, which stores the
     * checked set as one comma-joined string.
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
                    // An empty selection joins to "", which leaves the stored location and the
                    // label unchanged. For example, {A, B} is saved as "A, B".
                    if (serviceArea.trim().length() > 0) {
                        textView.setText(serviceArea);
                        realm.beginTransaction();
                        user.setWorkLocation(serviceArea);
                        realm.commitTransaction();
                    }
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
     * Single-select dialog. Which User field is written depends on the id of the TextView passed
     * in.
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
                        selectedSate = baseAdapter.getItem(position);
                        // Picking a different state clears the checked locations and forces a
                        // refetch. Picking the same state again keeps both.
                        if (!selectedSate.getContent().equalsIgnoreCase(prevState)) {
                            isLoadLocation = true;
                            workArea.clear();
                        }
                        prevState = selectedSate.getContent();
                        textView.setText(selectedSate.getContent());
                        realm.beginTransaction();
                        // The saved locations belong to the state saved before, so another state
                        // drops them.
                        if (!selectedSate.getContent().equalsIgnoreCase(user.getWorkArea())) {
                            user.setWorkLocation("");
                            idTvWorkLocation.setText(R.string.work_location);
                        }
                        user.setWorkArea(baseAdapter.getItem(position).getContent());
                        realm.commitTransaction();
                    } else {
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
     * Multi-select task dialog. Unlike the location dialog, Save always stores the joined set,
     * even when nothing is checked. The empty string is then rejected by isValidate.
     */
    public void showTaskPopUp1(final Activity activity, final TaskAdapter baseAdapter, String title, final TextView textView) {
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
     * This needs a User row to exist already. findFirst returns null when there is none, and later
     * reads of user would throw.
     */
    public void setData() {
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }

    /**
     * Empty values leave the labels' layout text in place.
     */
    public void setRealmData() {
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
