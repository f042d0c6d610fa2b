/*
 * Binds a phone number to the account from a phone, a verification code and a password. The user
 * can also ask for a code to be sent, toggle password visibility or clear the phone field. Typing
 * in the phone field makes the send-code button clickable only while the text matches the phone
 * pattern. The bind request goes to ApiClient with a BindingPhoneSubscriber only after the same
 * check passes; otherwise a toast asks for a correct number.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.views.widgets.TimeButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingPhone extends BaseTitleBarActivity implements TextWatcher, View.OnClickListener {

    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText passwordEditText;
    private Button registerButton;
    private ImageView clearPhoneButton;
    private Button togglePasswordButton;
    private TimeButton codeTimeButton;
    private Button sendCodeButton;

    /**
     * Accepts exactly 11 digits starting with 13 plus any digit, 15 plus any digit except 4, or 18
     * plus 0 or 5 to 9. For example, 15912345678 matches, while 15412345678 and 17012345678 do
     * not. The pattern is compiled anew on every call, and afterTextChanged calls this on each
     * edit.
     */
    public static boolean isValidPhone(final String phone) {
        String expression = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void bindViews() {

        registerButton = (Button) findViewById(R.id.register_button);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        togglePasswordButton = (Button) findViewById(R.id.toggle_password);

        phoneEditText = (EditText) findViewById(R.id.phone_input);
        codeEditText = (EditText) findViewById(R.id.code_input);
        passwordEditText = (EditText) findViewById(R.id.password_input);
        clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);

        codeTimeButton = new TimeButton(this);
        // The send_code view is cast to TimeButton, so the layout must declare that type or the
        // cast fails. sendCodeButton refers to the same view.
        codeTimeButton = (TimeButton) findViewById(R.id.send_code);

        registerButton.setOnClickListener(this);
        codeTimeButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
        // The button starts unclickable until afterTextChanged sees a valid phone.
        codeTimeButton.setClickable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_phone:
                phoneEditText.setText("");
                break;
            case R.id.send_code:
                if (phoneEditText.getText().toString() != null) {
                    codeTimeButton.sendCode(phoneEditText.getText().toString(), this,3);

                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.toggle_password:
                // The button's own label holds the toggle state. While it reads show-password, a
                // tap makes the input visible and switches the label to hide; the next tap
                // reverses both.
                if (togglePasswordButton.getText().equals("显示密码")) {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    togglePasswordButton.setText("隐藏密码");
                } else {
                    togglePasswordButton.setText("显示密码");
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.register_button:
                if (isValidPhone(phoneEditText.getText().toString())) {
                    ApiClient.getInstance().bindPhone(
                            phoneEditText.getText().toString(),
                            codeEditText.getText().toString(),
                            passwordEditText.getText().toString(),
                            new BindingPhoneSubscriber(this));
                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        setTitle("绑定手机");
        hideRightButton();
        bindViews();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!isValidPhone(phoneEditText.getText().toString())) {
            sendCodeButton.setClickable(false);
        } else {
            sendCodeButton.setClickable(true);
        }
    }
}
