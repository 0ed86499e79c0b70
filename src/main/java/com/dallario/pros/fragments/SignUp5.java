/*
 * Collects weekly availability times and a maximum hourly rate for the first User record stored in
 * Realm. onCreateView opens Realm, loads that record through setData and wires the views. The rate
 * slider writes maxRate on every change, but the fourteen time fields reach the record only when
 * Done is pressed. Tapping the availability label reveals a second panel and fills the fields from
 * the record or from default strings. Time fields route clicks through onClick and setEvent to a
 * picker popup, with end times gated on a filled start time.
 */
package com.dallario.pros.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bruce.pickerview.popwindow.TimePickerPopWin;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Utility;

import io.realm.Realm;

import java.text.NumberFormat;
import java.util.Locale;

public class SignUp5 extends Fragment implements View.OnClickListener{

    /**
     * idContainer2 is revealed by tapping idTvAvailability and hidden again by Done.
     */
    private LinearLayout idContainer, idContainer2;
    private ImageView idBtnBack;
    private Realm realm;
    private User user;
    private Button idBtnNext,idBtnDone;
    private TextView idTvAvailability,idTvMaxValue;
    /**
     * A start and an end field for each weekday; their text comes from the picker popup,
     * setPreFilled or the layout, and Done copies all of them into user.
     */
    private EditText idEtSundayStart, idEtSundayEnd, idEtMondayStart, idEtMondayEnd
            ,idEtTuesdayStart, idEtTuesdayEnd, idEtWednesdayStart, idEtWednesdayEnd
            ,idEtThursdayStart, idEtThursdayEnd, idEtFridayStart, idEtFridayEnd
            ,idEtSaturdayStart, idEtSaturdayEnd;
    /**
     * Its value is mirrored into idTvMaxValue as dollars and stored as user's maxRate.
     */
    private CrystalSeekbar idHourlyRate;
    public static SignUp5 newInstance() {
        SignUp5 fragment = new SignUp5();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.frag_sign_up_5, container, false);
        // Same order as the other sign-up screens: Realm first, then setData, then initViews,
        // whose listeners use user.
        realm = Realm.getDefaultInstance();
        setData();
        initViews(convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);

        idContainer2 = (LinearLayout) convertView.findViewById(R.id.idContainer2);
        FontManager.markAsAllTextContainer(idContainer2, MyApplication.regular);

        idBtnDone = (Button) convertView.findViewById(R.id.idBtnDone);
        idBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All fourteen values are written in one transaction on Done rather than as each
                // time is picked, so picks made without pressing Done never reach the record;
                // whatever text a field holds is stored, including an empty string.
                realm.beginTransaction();
                user.setMonEndTime(idEtMondayEnd.getText().toString());
                user.setMonStartTime(idEtMondayStart.getText().toString());
                user.setTueEndTime(idEtTuesdayEnd.getText().toString());
                user.setTueStartTime(idEtTuesdayStart.getText().toString());
                user.setWedEndTime(idEtWednesdayEnd.getText().toString());
                user.setWedStartTime(idEtWednesdayStart.getText().toString());
                user.setThuEndTime(idEtThursdayEnd.getText().toString());
                user.setThuStartTime(idEtThursdayStart.getText().toString());
                user.setFriEndTime(idEtFridayEnd.getText().toString());
                user.setFriStartTime(idEtFridayStart.getText().toString());
                user.setSatEndTime(idEtSaturdayEnd.getText().toString());
                user.setSatStartTime(idEtSaturdayStart.getText().toString());
                user.setSunEndTime(idEtSundayEnd.getText().toString());
                user.setSunStartTime(idEtSundayStart.getText().toString());
                realm.commitTransaction();
                // Hiding the panel lets the next tap on the availability label pass its visibility
                // check and refill the fields from the record just saved.
                if (idContainer2.getVisibility() != View.GONE)
                    idContainer2.setVisibility(View.GONE);
            }
        });
        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setTypeface(MyApplication.medium);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the fragment in the container holding this view with SignUp6 and adds
                // it to the back stack, so Back returns to this screen.
                getFragmentManager().beginTransaction()
                        .replace(((ViewGroup) (getView().getParent())).getId(), new SignUp6())
                        .addToBackStack(SignUp6.class.getName())
                        .commit();
            }
        });

        idBtnBack = (ImageView) convertView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        idTvAvailability = (TextView)convertView.findViewById(R.id.idTvAvailability);
        idTvAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check stops a second tap from refilling an open panel, which would overwrite
                // times picked but not yet saved with Done.
                if (idContainer2.getVisibility() != View.VISIBLE) {
                   idContainer2.setVisibility(View.VISIBLE);
                    setPreFilled();
                }
            }
        });
        idTvMaxValue = (TextView) convertView.findViewById(R.id.idTvMaxValue);
        idHourlyRate = (CrystalSeekbar) convertView.findViewById(R.id.idHourlyRate);
        idHourlyRate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number number) {
                // Example: a value of 1500 shows as "$1,500"; the same value is stored through
                // intValue in its own transaction on every change.
                idTvMaxValue.setText("$" + getFormattedText(number.longValue()));
                realm.beginTransaction();
                user.setMaxRate(number.intValue());
                realm.commitTransaction();
            }
        });
        idHourlyRate.setMinStartValue(20);

        //-----------------popupwindow------------------

        idEtMondayStart = (EditText)convertView.findViewById(R.id.idEtMondayStart);

        idEtMondayEnd = (EditText)convertView.findViewById(R.id.idEtMondayEnd);

        idEtTuesdayStart = (EditText)convertView.findViewById(R.id.idEtTuesdayStart);

        idEtTuesdayEnd = (EditText)convertView.findViewById(R.id.idEtTuesdayEnd);

        idEtWednesdayStart = (EditText)convertView.findViewById(R.id.idEtWednesdayStart);

        idEtWednesdayEnd = (EditText)convertView.findViewById(R.id.idEtWednesdayEnd);

        idEtThursdayStart = (EditText)convertView.findViewById(R.id.idEtThursdayStart);

        idEtThursdayEnd = (EditText)convertView.findViewById(R.id.idEtThursdayEnd);

        idEtFridayStart = (EditText)convertView.findViewById(R.id.idEtFridayStart);

        idEtFridayEnd = (EditText)convertView.findViewById(R.id.idEtFridayEnd);

        idEtSaturdayStart = (EditText)convertView.findViewById(R.id.idEtSaturdayStart);

        idEtSaturdayEnd = (EditText)convertView.findViewById(R.id.idEtSaturdayEnd);

        idEtSundayStart= (EditText)convertView.findViewById(R.id.idEtSundayStart);

        idEtSundayEnd= (EditText)convertView.findViewById(R.id.idEtSundayEnd);


        // TYPE_NULL keeps the soft keyboard from editing these fields, so the click listener and
        // picker become the way to set a time.
        idEtMondayStart.setInputType(InputType.TYPE_NULL);
        idEtMondayEnd.setInputType(InputType.TYPE_NULL);
        idEtTuesdayStart.setInputType(InputType.TYPE_NULL);
        idEtTuesdayEnd.setInputType(InputType.TYPE_NULL);
        idEtWednesdayStart.setInputType(InputType.TYPE_NULL);
        idEtWednesdayEnd.setInputType(InputType.TYPE_NULL);
        idEtThursdayStart.setInputType(InputType.TYPE_NULL);
        idEtThursdayEnd.setInputType(InputType.TYPE_NULL);
        idEtFridayStart.setInputType(InputType.TYPE_NULL);
        idEtFridayEnd.setInputType(InputType.TYPE_NULL);
        idEtSaturdayStart.setInputType(InputType.TYPE_NULL);
        idEtSaturdayEnd.setInputType(InputType.TYPE_NULL);
        idEtSundayStart.setInputType(InputType.TYPE_NULL);
        idEtSundayEnd.setInputType(InputType.TYPE_NULL);
        //------------------------------onclick -----------
        idEtMondayStart.setOnClickListener(this);
        idEtMondayEnd.setOnClickListener(this);
        idEtTuesdayStart.setOnClickListener(this);
        idEtTuesdayEnd.setOnClickListener(this);
        idEtWednesdayStart.setOnClickListener(this);
        idEtWednesdayEnd.setOnClickListener(this);
        idEtThursdayStart.setOnClickListener(this);
        idEtThursdayEnd.setOnClickListener(this);
        idEtFridayStart.setOnClickListener(this);
        idEtFridayEnd.setOnClickListener(this);
        idEtSaturdayStart.setOnClickListener(this);
        idEtSaturdayEnd.setOnClickListener(this);
        idEtSundayStart.setOnClickListener(this);
        idEtSundayEnd.setOnClickListener(this);

    }

    /**
     * Builds, without showing, a picker popup bound to one field; a confirmed pick replaces that
     * field's text with the picker's times string. Callers must call showPopWin on the result for
     * it to appear.
     */
    public TimePickerPopWin onCreateTimeDialog(final EditText editText) {
        return new TimePickerPopWin.Builder(getActivity(), new TimePickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int hour, int minute, String AM_PM, String times) {
                try {
                    editText.setText(times);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .setInterval(30)
                .colorCancel(Color.parseColor("#A1A1A1")) //color of cancel button
                .colorConfirm(Color.parseColor("#95C93D"))
                .build();
    }

    /**
     * Always groups with US separators whatever the device locale: 25 gives "25" and 12000 gives
     * "12,000". It is static and touches no fragment state.
     */
    public static String getFormattedText(long number) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        return nf.format(number);
    }

    /**
     * Single handler for all fourteen time fields registered in initViews; choosing what to do by
     * view id happens in setEvent.
     */
    @Override
    public void onClick(View view) {

            setEvent(view);

    }

    /**
     * Precondition: a User must already be stored, because findFirst returns null when none
     * exists; the transaction around the query only reads.
     */
    public void setData() {
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }
    /**
     * Runs only when the panel is revealed. For each field a stored non-empty time wins, and an
     * empty one falls back to R.string.am_7 for starts or R.string.pm_7 for ends. Every getter
     * must return non-null, since length() is called on it, and the fragment must be attached for
     * getActivity. The else-if test is always true when reached, so it acts as a plain else.
     */
    public void setPreFilled(){
        if (user.getMonStartTime().length() > 0)idEtMondayStart.setText(user.getMonStartTime());
        else if (user.getMonStartTime().length() == 0)idEtMondayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getMonEndTime().length() > 0)idEtMondayEnd.setText(user.getMonEndTime());
        else if (user.getMonEndTime().length() == 0)idEtMondayEnd.setText(getActivity().getString(R.string.pm_7));

        // From Tuesday on, each end field is set before its start; the order has no effect because
        // every field is set on its own.
        if (user.getTueEndTime().length() > 0)idEtTuesdayEnd.setText(user.getTueEndTime());
        else if (user.getTueEndTime().length() == 0)idEtTuesdayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getTueStartTime().length() > 0)idEtTuesdayStart.setText(user.getTueStartTime());
        else if (user.getTueStartTime().length() == 0)idEtTuesdayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getWedEndTime().length() > 0)idEtWednesdayEnd.setText(user.getWedEndTime());
        else if (user.getWedEndTime().length() == 0)idEtWednesdayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getWedStartTime().length() > 0)idEtWednesdayStart.setText(user.getWedStartTime());
        else if (user.getWedStartTime().length() == 0)idEtWednesdayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getThuEndTime().length() > 0)idEtThursdayEnd.setText(user.getThuEndTime());
        else if (user.getThuEndTime().length() == 0)idEtThursdayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getThuStartTime().length() > 0)idEtThursdayStart.setText(user.getThuStartTime());
        else if (user.getThuStartTime().length() == 0)idEtThursdayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getFriEndTime().length() > 0)idEtFridayEnd.setText(user.getFriEndTime());
        else if (user.getFriEndTime().length() == 0)idEtFridayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getFriStartTime().length() > 0)idEtFridayStart.setText(user.getFriStartTime());
        else if (user.getFriStartTime().length() == 0)idEtFridayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getSatEndTime().length() > 0)idEtSaturdayEnd.setText(user.getSatEndTime());
        else if (user.getSatEndTime().length() == 0)idEtSaturdayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getSatStartTime().length() > 0)idEtSaturdayStart.setText(user.getSatStartTime());
        else if (user.getSatStartTime().length() == 0)idEtSaturdayStart.setText(getActivity().getString(R.string.am_7));

        if (user.getSunEndTime().length() > 0)idEtSundayEnd.setText(user.getSunEndTime());
        else if (user.getSunEndTime().length() == 0)idEtSundayEnd.setText(getActivity().getString(R.string.pm_7));

        if (user.getSunStartTime().length() > 0)idEtSundayStart.setText(user.getSunStartTime());
        else if (user.getSunStartTime().length() == 0)idEtSundayStart.setText(getActivity().getString(R.string.am_7));
    }

    /**
     * The end picker opens only when the start field holds more than one character. Otherwise a
     * single-button popup shows message and no picker appears.
     */
    public void setEndTime(EditText start, EditText end, String message){
        // Example: an empty start field has length 0, so the message popup appears instead of a
        // picker; a single character also fails the test.
        if (start.getText().toString().length() > 1) {
            onCreateTimeDialog(end).showPopWin(getActivity());
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), message);
        }
    }
    /**
     * Start fields open the picker at once. End fields go through setEndTime, so a start time must
     * be present first. Any other view id is ignored.
     */
    public void setEvent(View view){
        // Each start id opens a picker bound to that same field; each end id passes its own day's
        // start and end fields plus the shared SELECT_START_TIME_FIRST message.
        switch (view.getId()) {
            case R.id.idEtMondayStart:
                onCreateTimeDialog(idEtMondayStart).showPopWin(getActivity());
                break;
            case R.id.idEtMondayEnd:
                setEndTime(idEtMondayStart,idEtMondayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtTuesdayStart:
                onCreateTimeDialog(idEtTuesdayStart).showPopWin(getActivity());
                break;
            case R.id.idEtTuesdayEnd:
                setEndTime(idEtTuesdayStart,idEtTuesdayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtWednesdayStart:
                onCreateTimeDialog(idEtWednesdayStart).showPopWin(getActivity());
                break;
            case R.id.idEtWednesdayEnd:
                setEndTime(idEtWednesdayStart,idEtWednesdayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtThursdayStart:
                onCreateTimeDialog(idEtThursdayStart).showPopWin(getActivity());
                break;
            case R.id.idEtThursdayEnd:
                setEndTime(idEtThursdayStart,idEtThursdayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtFridayStart:
                onCreateTimeDialog(idEtFridayStart).showPopWin(getActivity());
                break;
            case R.id.idEtFridayEnd:
                setEndTime(idEtFridayStart,idEtFridayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtSaturdayStart:
                onCreateTimeDialog(idEtSaturdayStart).showPopWin(getActivity());
                break;
            case R.id.idEtSaturdayEnd:
                setEndTime(idEtSaturdayStart,idEtSaturdayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            case R.id.idEtSundayStart:
                onCreateTimeDialog(idEtSundayStart).showPopWin(getActivity());
                break;
            case R.id.idEtSundayEnd:
                setEndTime(idEtSundayStart,idEtSundayEnd, AppConstant.SELECT_START_TIME_FIRST);
                break;
            default:
                break;
        }
    }
}
