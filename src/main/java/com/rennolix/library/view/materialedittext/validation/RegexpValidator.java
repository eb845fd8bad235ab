package com.rennolix.library.view.materialedittext.validation;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * A regexp validator
 */
public class RegexpValidator extends METValidator {

	private Pattern pattern;

	/**
	 * Creates a new instance.
	 *
	 * @param errorMessage
	 *            the error message to be displayed if validation fails
	 * @param regex
	 *            the regular expression to validate
	 */
	public RegexpValidator(@NonNull String errorMessage, @NonNull String regex) {
		super(errorMessage);
		// An invalid regex throws here, at construction.
		pattern = Pattern.compile(regex);
	}

	public RegexpValidator(@NonNull String errorMessage, @NonNull Pattern pattern){
		super(errorMessage);
		this.pattern = pattern;
	}

	@Override
	public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
		// matches() needs the whole text to fit the pattern. isEmpty is ignored, so empty text
		// passes only if the pattern accepts it.
		boolean matches = pattern.matcher(text).matches();
		return matches;
	}

}
