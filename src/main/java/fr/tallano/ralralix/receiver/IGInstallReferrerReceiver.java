/*
 * Handles the install-referrer broadcast. The referrer extra is URL-decoded, and its af_sub1 value
 * is stored as the install source. When Batch consent is on, that source is also sent as a Batch
 * user attribute, falling back to organic there. The af_sub2 value is stored through setGodfather,
 * and getReferrerParam does the key lookup for both values.
 */
package fr.tallano.ralralix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.batch.android.Batch;
import com.ralralix.framework.preferences.AppPrefs;

import app.log.Logs;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.entity.enumeration.BatchType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class IGInstallReferrerReceiver extends BroadcastReceiver {
	private AppPreferences appPreferences;

	/**
	 * Splits on & and then on =, keeping only pieces with exactly one non-empty value; the first
	 * piece whose label equals key wins. For af_sub1=fb&af_sub2=77 and key af_sub2 it returns 77.
	 * The pieces a=b=c and af_sub1= are skipped, and a missing key gives null.
	 */
	public static String getReferrerParam(String referrer, String key){
		Log.d("Referrer receiver", referrer);
		String[] ref;
		String value = null;
		if (referrer != null) {
			if((ref = referrer.split("&")).length > 1) {
				for (String adv : ref) {
					String[] tracker = adv.split("=");
					if (tracker.length == 2) {
						String label = tracker[0];
						String raw_value = tracker[1];
						if (label != null && label.equals(key)) {
							value = raw_value;
							break;
						}
					}
				}
			}
			else{
				// A referrer with no & is read as a single label=value pair.
				String[] tracker = referrer.split("=");
				if (tracker.length == 2) {
					String label = tracker[0];
					String raw_value = tracker[1];
					if (label != null && label.equals(key)) {
						value = raw_value;
					}
				}
			}
		}
		return value;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String rawReferrer;

		// Rebuilt on every broadcast from the receiving context.
		appPreferences = new AppPreferences(context);

		Bundle extras = intent.getExtras();
		// A broadcast without extras makes getString throw; the error is logged and handling ends
		// there.
		try {
			rawReferrer = extras.getString("referrer");
		} catch (Throwable e) {
			Logs.error(e, e.getMessage());
			return;
		}
		if (rawReferrer != null) {
			try {
				// A malformed percent escape makes decode throw IllegalArgumentException, caught
				// below, and then nothing is stored.
				String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
				// organic is only the fallback for the Batch attribute; the stored install source
				// is written only when af_sub1 is present.
				String source = "organic";
				String adv_source = getReferrerParam(referrer, "af_sub1");
				if(adv_source != null){
					source = adv_source;
					appPreferences.setInstallSource(source);
				}

				Boolean batchOptin = AppPrefs.INSTANCE.getBatchActivation(context);
				if(batchOptin != null && batchOptin) {

					Batch.User.editor()
							.setAttribute(BatchType.INSTALL_SOURCE.type, source)
							.save();
				}

				String godfather_id = getReferrerParam(referrer, "af_sub2");
				if(godfather_id != null){
					appPreferences.setGodfather(godfather_id);
				}


			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

	}
}
