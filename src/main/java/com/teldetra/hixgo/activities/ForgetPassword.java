/*
 * Password reset screen: the user types a phone number, asks the TimeButton to send a verification
 * code, then submits phone, new password and code through ApiClient.resetPassword, with a
 * ForgetPasswordSubscriber handling the reply. The activity watches the phone field and sets the
 * code button clickable only while the number passes isValidPhone. Submit checks the number again
 * before calling the API. bindViews must run after setContentView because it looks up every view.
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

import java.util.regex.Pattern;

public class ForgetPassword extends BaseTitleBarActivity implements
		TextWatcher, View.OnClickListener
{
	private TimeButton timeButton;
	private Button togglePasswordButton;
	private Button submitButton;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private ImageView avatarImage;
	private String codeText;
	private String passwordText;
	private String phoneText;

	/**
	 * 利用正则表达式进行验证手机号是否为输入合法
	 */
	public static boolean isValidPhone(String phone)
	{
		// Eleven digits in all: a 1, then one of 3, 5, 8, 7 or 4, then nine more digits; matches()
		// needs the whole string, so "13812345678" passes while "12812345678" or a number with
		// spaces or a country prefix fails.
		String regex = "[1][35874]\\d{9}";
		return Pattern.compile(regex).matcher(phone).matches();
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// Rechecks the whole phone field after every edit, including the clear done by the avatar
		// tap, rather than looking at the changed part.
		if (!isValidPhone(phoneEdit.getText().toString()))
		{
			timeButton.setClickable(false);
		}
		else
		{
			timeButton.setClickable(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after)
	{

	}

	public void bindViews()
	{
		avatarImage = (ImageView) findViewById(R.id.iv_avatar);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		codeEdit = (EditText) findViewById(R.id.et_verification_code);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		timeButton = new TimeButton(this);
		timeButton = (TimeButton) findViewById(R.id.btn_verification_code);
		togglePasswordButton = (Button) findViewById(R.id.btn_toggle_password);
		submitButton = (Button) findViewById(R.id.btn_submit);
		// Snapshots of the fields taken at bind time, before any typing; submit reads the fields
		// again instead of using these.
		codeText = codeEdit.getText().toString();
		passwordText = passwordEdit.getText().toString();
		phoneText = phoneEdit.getText().toString();

		avatarImage.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		togglePasswordButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_avatar:
			phoneEdit.setText("");
			break;
		case R.id.btn_verification_code:
			// Reads the number fresh at click time rather than using the bind-time snapshot.
			phoneText = phoneEdit.getText().toString();
			timeButton.sendCode(phoneText, this, 2);
			break;
		case R.id.btn_toggle_password:
			// The button label doubles as the state: "显示密码" means the password is currently
			// hidden, so this branch reveals it and flips the label.
			boolean text1 = togglePasswordButton.getText().equals("显示密码");
			if (text1)
			{
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
				togglePasswordButton.setText("隐藏密码");
			}
			else
			{
				togglePasswordButton.setText("显示密码");
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
			}
			break;
		case R.id.btn_submit:
			// Only the phone number is validated; password and code are sent as typed, even when
			// empty.
			boolean isPhoneValid = isValidPhone(phoneEdit.getText().toString());
			if(isPhoneValid){
				ApiClient.getInstance().resetPassword(phoneEdit.getText().toString(), passwordEdit.getText().toString(), codeEdit.getText().toString(), new ForgetPasswordSubscriber(this));
			}else{
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		setTitle("忘记密码");
		hideRightButton();
		bindViews();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count)
	{

	}
}
