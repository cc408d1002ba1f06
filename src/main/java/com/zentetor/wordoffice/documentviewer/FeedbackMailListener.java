/*
 * When this callback fires, it builds and starts a SENDTO mail intent for feedback. The subject is
 * the app name, and the body is the message followed by the app's version; any failure shows a
 * toast instead.
 */
package com.zentetor.wordoffice.documentviewer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.d.a.a.c_2;

class FeedbackMailListener implements c_2 {
    final MainActivity activity;

    FeedbackMailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float rating, String message) {
        try {
            Uri uri = Uri.parse("mailto:feedback@mail.example");
            Intent emailIntent = new Intent("android.intent.action.SENDTO", uri);
            emailIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            // Stays empty if the package lookup fails, so the mail is still sent with a blank
            // version.
            String versionName = "";
            try {
                versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Body layout: the message, a blank line, then the version label, a colon and the
            // version, then " : " and two newlines. For example, "Hi" with version 1.2 gives "Hi",
            // a blank line, "<label>: 1.2 : ".
            emailIntent.putExtra("android.intent.extra.TEXT", message + "\n\n" + this.activity.getResources().getString(R.string.app_version) + ": " + versionName + " : \n\n");
            // Any exception, including having no app that can handle the intent, is caught and
            // told to the user.
            this.activity.startActivity(emailIntent);
        } catch (Exception e2) {
            Toast.makeText(this.activity, R.string.no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
