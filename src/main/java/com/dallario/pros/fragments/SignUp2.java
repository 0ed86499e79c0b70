/*
 * Second sign-up step: it shows the address fields of the first stored User, lets the user edit
 * them, and on Next writes the trimmed values back to that same Realm object before moving on to
 * SignUp3. onCreateView opens a Realm, loads the User (setData), binds the views (initViews) and
 * then fills them (setRealmData), in that order, because filling needs both the User and the
 * views. The Realm stays open only while the view exists, so the User is read and written only
 * between onCreateView and onDestroyView.
 */
package com.dallario.pros.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.SignUp;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Validation;

import io.realm.Realm;

public class SignUp2 extends Fragment {
    private EditText idEtAddress1;
    private EditText idEtAddress2;
    private EditText idEtCity;
    private EditText idEtZip;
    private Button idBtnNext;
    private LinearLayout idContainer;
    private ImageView idBtnBack;
    /**
     * Opened per view in onCreateView and closed in onDestroyView; user is a live object of this
     * instance.
     */
    private Realm realm;
    /**
     * The first User in Realm; setters called inside a realm transaction store the change on it
     * directly.
     */
    private User user;

    public static SignUp2 newInstance() {
        SignUp2 fragment = new SignUp2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frag_sign_up_2, container, false);
        // Must be open before setData, which queries through it.
        realm = Realm.getDefaultInstance();

        setData();
        initViews(rootView);
        setRealmData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView; a recreated view, for example after Back from
        // SignUp3, opens a new instance.
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);

        idEtAddress1 = (EditText) convertView.findViewById(R.id.idEtAddress1);
        idEtAddress2 = (EditText) convertView.findViewById(R.id.idEtAddress2);
        idEtCity = (EditText) convertView.findViewById(R.id.idEtCity);
        idEtZip = (EditText) convertView.findViewById(R.id.idEtZip);

        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    // All four fields are written in one transaction, so they are saved together;
                    // the second address line is saved even when empty, since isValidate does not
                    // check it.
                    realm.beginTransaction();
                    user.setAddress1(idEtAddress1.getText().toString().trim());
                    user.setAddress2(idEtAddress2.getText().toString().trim());
                    user.setCity(idEtCity.getText().toString().trim());
                    user.setZipCode(idEtZip.getText().toString().trim());
                    realm.commitTransaction();

                    // Puts SignUp3 in this view's parent container and keeps this step on the back
                    // stack, so Back returns here and setRealmData shows the values just saved.
                    SignUp.fragmentManager.beginTransaction()
                            .replace(((ViewGroup) getView().getParent()).getId(), new SignUp3())
                            .addToBackStack(SignUp3.class.getName())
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
    }

    private boolean isValidate() {
        // Checks run in order and stop at the first failure, so only the first invalid field is
        // reported; the second address line is never checked.
        boolean flag = true;
        if (!Validation.chkRequired(getActivity(), idEtAddress1, (ViewGroup) idEtAddress1.getParent(), AppConstant.PLEASE_ENTER_YOUR_PERMANENT_ADDRESS, "Permanent Address", 2, 128)) {
            flag = false;
        } else if (!Validation.chkRequired(getActivity(), idEtCity, (ViewGroup) idEtCity.getParent(), AppConstant.PLEASE_ENTER_YOUR_CITY, "City", 2, 30)) {
            flag = false;
        } else if (!Validation.chkRequired(getActivity(), idEtZip, (ViewGroup) idEtZip.getParent(), AppConstant.PLEASE_ENTER_YOUR_POSTAL_CODE, "Postal code", 5, 10)) {
            flag = false;
        }

        return flag;
    }

    public void setData() {
        // The query runs inside a transaction; findFirst gives null when no User is stored, and
        // setRealmData and the Next handler both dereference the result, so a User must exist
        // before this step opens.
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }

    public void setRealmData() {
        // Each field gets the stored value, so values saved earlier reappear when the user comes
        // back to this step.
        idEtAddress1.setText(user.getAddress1());
        idEtAddress2.setText(user.getAddress2());
        idEtCity.setText(user.getCity());
        idEtZip.setText(user.getZipCode());
    }
}
