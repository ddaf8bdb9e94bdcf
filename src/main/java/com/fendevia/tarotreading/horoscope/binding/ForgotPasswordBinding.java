/*
 * Abstract binding that keeps two divider views, a scroll container and a message text as public
 * final fields and declares setActivity for a ForgotPasswordActivity, leaving view lookup and
 * activity handling to subclasses.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.userauthentication.ForgotPasswordActivity;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

	public final View topDivider;
	public final View bottomDivider;
	public final ScrollView scrollContainer;
	public final TextView messageText;

	protected ForgotPasswordBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Button continueButton, @NonNull AppCompatEditText emailField, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ScrollView scrollContainer, @NonNull TextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
		this.scrollContainer = scrollContainer;
		this.messageText = messageText;
	}

	/**
	 * Subclasses decide what setting the activity triggers; this class stores nothing for it.
	 */
	public abstract void setActivity(@Nullable ForgotPasswordActivity activity);
}
