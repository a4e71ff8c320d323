package com.velvovio.ecommerceapp.Login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovio.ecommerceapp.R;

/**
 * Stand-in for the shop's sign-in, which no file of the app names: a phone number is asked for
 * and, once given, the "UserSession" preferences that the screens read are marked logged in. No
 * account is checked.
 */
public class LoginActivity extends AppCompatActivity {
    EditText phone;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phone = findViewById(R.id.loginPhone);
        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(v -> {
            if (phone.getText().toString().isEmpty()) {
                phone.setError("Phone Mandatory");
                phone.requestFocus();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("UserSession", MODE_PRIVATE).edit();
                editor.putBoolean("isLoggedIn", true);
                editor.apply();
                finish();
            }
        });
    }
}
