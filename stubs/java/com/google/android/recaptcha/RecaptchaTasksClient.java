// Stand-in for com.google.android.recaptcha (not served by any registry): only the members this app calls.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

/** Gives a reCAPTCHA token for an action, as a task. */
public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
