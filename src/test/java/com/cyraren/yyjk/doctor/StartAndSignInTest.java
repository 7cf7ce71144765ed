package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;

public class StartAndSignInTest extends AppTestSupport {

    @Test
    public void signInStoresTheDoctorAndOpensMain() {
        DoctorEntity doctor = signIn();
        assertEquals("doctor01", RxSPTool.getString(org.robolectric.RuntimeEnvironment.getApplication(), "userName"));
        assertTrue(doctor.getName().length() > 0);
    }
}
