/*
 * Shows four yes/no checkboxes and keeps each answer on the first User record stored in Realm.
 * onCreateView opens a Realm instance, loads that record through setData and then wires the views,
 * so every listener writes straight into the same managed object. onResume copies the stored
 * answers back onto the boxes each time the screen returns. Next swaps this screen for SignUp5 on
 * the back stack, and the Realm instance is closed in onDestroyView.
 */
package com.dallario.pros.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.FontManager;

import io.realm.Realm;

public class SignUp4 extends Fragment {

    private LinearLayout idContainer;
    private CheckBox idChkHaveExperience,idChkUsaJob,idChkHaveCar,idChkNeedSupplies;
    private ImageView idBtnBack;
    private Button idBtnNext;
    /**
     * Factory that attaches an empty argument Bundle; nothing in this class reads values back from
     * it.
     */
    public static SignUp4 newInstance() {
        SignUp4 fragment = new SignUp4();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opened in onCreateView and closed in onDestroyView, so it and the managed user below are
     * usable only while the view exists.
     */
    private Realm realm;
    private User user;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.frag_sign_up_4, container, false);
        // The instance must be open before setData queries it, and setData must run before
        // initViews because the listeners registered there dereference user.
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

        idChkHaveExperience = (CheckBox) convertView.findViewById(R.id.idChkHaveExperience);
        idChkHaveExperience.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle runs its own short write transaction, since Realm rejects changes to
                // a managed object made outside one.
                realm.beginTransaction();
                user.setCleaningExperience(b);
                realm.commitTransaction();
            }
        });
        idChkUsaJob = (CheckBox) convertView.findViewById(R.id.idChkUsaJob);
        idChkUsaJob.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                realm.beginTransaction();
                user.setHaveWorkPermit(b);
                realm.commitTransaction();
            }
        });

        idChkHaveCar = (CheckBox) convertView.findViewById(R.id.idChkHaveCar);
        idChkHaveCar.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                realm.beginTransaction();
                user.setHaveCar(b);
                realm.commitTransaction();
            }
        });
        idChkNeedSupplies = (CheckBox) convertView.findViewById(R.id.idChkNeedSupplies);
        idChkNeedSupplies.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                realm.beginTransaction();
                user.setNeedSupplies(b);
                realm.commitTransaction();
            }
        });

        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setTypeface(MyApplication.medium);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces whatever fragment sits in the container holding this view with SignUp5,
                // and records the change on the back stack under SignUp5's class name so Back
                // returns here.
                getFragmentManager().beginTransaction()
                        .replace(((ViewGroup) (getView().getParent())).getId(), new SignUp5())
                        .addToBackStack(SignUp5.class.getName())
                        .commit();
            }
        });

        idBtnBack = (ImageView) convertView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's normal Back handling, which pops the fragment back stack
                // when it holds an entry.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Precondition: at least one User must already be stored, because findFirst returns null when
     * none matches.
     */
    public void setData() {
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }
    @Override
    public void onResume() {
        super.onResume();
        // setChecked fires a box's listener only when its state actually changes, so restoring
        // values here may run a write transaction that stores the same value back.
        idChkNeedSupplies.setChecked(user.isNeedSupplies());
        idChkHaveCar.setChecked(user.isHaveCar());
        idChkHaveExperience.setChecked(user.isCleaningExperience());
        idChkUsaJob.setChecked(user.isHaveWorkPermit());

    }
}
