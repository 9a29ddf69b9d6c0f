/*
 * Shows a customer service phone number, taken from its layout, in a title-less dialog fragment.
 * One button dials that number directly and the other only closes the dialog.
 */
package com.ixrofen.legalaid.view.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.legalaid.R;

public class DialogCustomerService extends DialogFragment {

	private TextView customer_service_phone;
	private Button call, cancle;

	public interface ContentLisetener{
		public void getContent(String content);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This must come before the dialog's content view is set, which is why it is the first
		// step in onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_call_phone, container);

		customer_service_phone = (TextView) view.findViewById(R.id.customer_service_phone);
		call = (Button) view.findViewById(R.id.call);
		cancle = (Button) view.findViewById(R.id.cancle);

		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call without showing the dialer, which needs the
				// CALL_PHONE permission. The number is whatever text the TextView holds at the
				// moment of the tap.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +customer_service_phone.getText().toString()));
				startActivity(intent);
				getDialog().dismiss();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return view;
	}

}
