// Stand-in for com.google.android.recaptcha (not served by any registry): only the members this app calls.
package com.google.android.recaptcha;

/** The action a reCAPTCHA token is asked for. */
public final class RecaptchaAction {
}
