package com.rennolix.library.view.materialedittext.validation;

import android.support.annotation.NonNull;

/**
 * Base of a text validator: the message shown when the text is not valid.
 */
public abstract class METValidator {

	protected String errorMessage;

	public METValidator(@NonNull String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public abstract boolean isValid(@NonNull CharSequence text, boolean isEmpty);
}
