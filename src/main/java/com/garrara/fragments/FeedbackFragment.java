/*
 * Feedback form. On submit it requires a non-empty comment and an available network. It then
 * builds a plain-text ACTION_SEND email intent to fixed recipients with the subject "Feedback",
 * aimed at a particular mail app when one is installed. The name and email fields are bound, but
 * their text is not put into the intent.
 */
package com.garrara.fragments;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garrara.R;
import com.garrara.utils.AppUtils;

import java.util.List;

public class FeedbackFragment extends Fragment
{
	private EditText nameInput = null;
	private EditText emailInput = null;
	private EditText commentInput = null;
	private Button submitButton = null;
	/**
	 * Passed to sendEmail as the EXTRA_EMAIL recipients.
	 */
	String[] recipients = new String[]{"feedback@lyrics.example"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{

		View view = inflater.inflate(R.layout.fragment_feedback, null);

		nameInput = ((EditText) view.findViewById(R.id.name));
		emailInput = ((EditText) view.findViewById(R.id.email));
		commentInput = ((EditText) view.findViewById(R.id.comment));
		submitButton = ((Button) view.findViewById(R.id.submit));
		submitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Only the comment is validated; when it is empty a toast is shown and nothing is
				// sent.
				if (TextUtils.isEmpty(commentInput.getText().toString()))
				{
					Toast.makeText(getActivity(), "Please enter any comment", Toast.LENGTH_SHORT).show();
					return;
				}
				// The network check runs before handing off the intent; without a network the user
				// only sees a toast.
				if (AppUtils.isNetworkAvailable(getActivity()))
				{
					sendEmail(recipients, "Feedback",
						commentInput.getText().toString());
				}
				else
				{
					Toast.makeText(getActivity(), "Network is not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return view;
	}

	/**
	 * Asks the package manager which activities handle the intent. If one passes the name test,
	 * the intent is made explicit; otherwise the system chooses the handler.
	 */
	public void sendEmail(String[] recipients, String subject, String content)
	{
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		ResolveInfo info = null;
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		final List<ResolveInfo> matches = getActivity().getPackageManager()
			.queryIntentActivities(intent, 0);
		// Prefer a Gmail app if one can handle the intent
		for (ResolveInfo resolveInfo : matches)
		{
			// Every match is tested, so when several apps qualify the last one in query order
			// wins.
			if (resolveInfo.activityInfo.packageName.endsWith(".gm")
				|| resolveInfo.activityInfo.name.toLowerCase().contains("gmail"))
			{
				info = resolveInfo;
			}
		}
		// With no match the intent stays implicit.
		if (info != null)
		{
			intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		getActivity().startActivity(intent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
