/*
 * Turns an error from a BaseAuthActivity's work into user feedback and a crash report. handleError
 * logs the error, then picks a handling by exception type. Bad time, expired session and invalid
 * signature each get their own dialog or action. For everything else it builds a message from the
 * default, certificate, network and API error cases, in that order, with each later match
 * replacing the earlier one. reportException passes errors to Crashlytics and swallows the
 * reporter's own exceptions.
 */
package fr.tallano.ralralix.manager;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ralralix.framework.exception.BadTimeException;
import com.ralralix.framework.exception.InvalidSignatureException;
import com.ralralix.framework.exception.SessionExpiredException;
import com.ralralix.framework.manager.ErrorRecovery;
import com.ralralix.framework.model.common.json.ApiErrorJson;
import com.ralralix.framework.preferences.ApiErrorParser;

import app.log.Logs;

import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.R;

import javax.net.ssl.SSLPeerUnverifiedException;

public class ErrorHandler {

    public static void handleError(BaseAuthActivity activity, Throwable e) {
        Logs.error(e, e.getMessage());

        // With no activity nothing can be shown. The getResources call throws on the null
        // reference, that exception goes to the crash reporter, and the method returns without
        // handling e further.
        if (activity == null) {
            try {
                activity.getResources();
            } catch (Exception exception) {
                reportException(exception);
            }
            return;
        }

        // A bad time error only shows the server time dialog and is not reported.
        if (e instanceof BadTimeException) {
            activity.showServerTimeDialog(((BadTimeException) e).getServerTime());
        }
        else if (e instanceof SessionExpiredException) {
            reportException(e);
            activity.runOnUiThreadIfAlive();
        }
        else if (e instanceof InvalidSignatureException) {
            activity.displayAlertDialog("Error 002");
            reportException(e);
        }
        else {
            // Starts from the default message, which the checks below may replace, with a later
            // match overriding an earlier one. For example, an SSL error that isNetworkError also
            // accepts ends with the network message.
            String message = activity.getResources().getString(R.string.error_default);

            // Cert error
            if (e instanceof SSLPeerUnverifiedException) {
                message = "Certificate error \n";
            }

            // Network error
            if (ErrorRecovery.Companion.isNetworkError(e)) {
                message = activity.getResources().getString(R.string.error_network);
            }

            // Retrieve ApiError just to get a string name
            ApiErrorJson apiError = extractApiError(e);
            if (apiError != null && apiError.getMessage() != null) {
                try {

                    // Get first element from map
                    final String errorName = (String) apiError.getMessage().entrySet().iterator().next().getKey();
                    if (errorName.equals("reinvited_within_one_week")) {
                        // This case shows a toast but leaves message unchanged, so the alert
                        // dialog below still appears with the default, certificate or network
                        // text.
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.api_error_reinvited_within_one_week),
                                Toast.LENGTH_LONG).show();
                    } else if (errorName.equals("apps_force_display")) {
                        reportException(new Exception("\n\n" + e.getMessage()));
                        // The server-provided value for that key becomes the dialog text.
                        message = (String) apiError.getMessage().entrySet().iterator().next().getValue();
                    }
                    else {

                        // Load error string by name
                        int strId = activity.getResources().getIdentifier("error_server_" + errorName,
                                "string", activity.getPackageName());
                        // getIdentifier returns 0 for an unknown name, and getString(0) then
                        // throws Resources.NotFoundException. The catch below handles it by
                        // keeping the current message.
                        message = activity.getResources().getString(strId);
                    }
                } catch (Resources.NotFoundException nfe) {
                    // Stay with default message
                }
            }

            // Report the exception
            reportException(e);

            // Show the error message
            activity.displayAlertDialog(message, (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        }
    }

    private static void reportException(Throwable e) {
        try {
            Crashlytics.logException(e);
        }
        catch (Exception ex) {
            // Failures of the crash reporter are ignored
        }
    }

    private static ApiErrorJson extractApiError(Throwable e) {
        ApiErrorJson apiError = ApiErrorParser.INSTANCE.parseApiError(e);
        // Only errors with code 400 or above count. For example, a parsed code of 302 gives null,
        // so handleError keeps the message it already has.
        if (apiError != null && apiError.getCode() >= 400) {
            return apiError;
        }

        return null;
    }
}
