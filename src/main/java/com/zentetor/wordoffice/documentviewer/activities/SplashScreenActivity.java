/*
 * Launch screen that makes sure storage read access is granted and then starts a document scan of
 * the external storage root. onCreate sets up a full-screen layout and calls
 * requestStoragePermission, which either loads files at once or asks for read and write access.
 * The permission result then loads files, finishes the activity or, when a permission is
 * permanently refused, opens the app's settings page. On return from that page, onActivityResult
 * checks read access again. SplashLoadSubscriber handles the scan result.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;

import java.io.File;

import io.reactivex.disposables.CompositeDisposable;

public class SplashScreenActivity extends Activity{


    CompositeDisposable subscriptions = new CompositeDisposable();
    private TextView appNameView;
    private File storageDir;
    public static boolean isLaunched;
    /**
     * Request code matched in onRequestPermissionsResult; the round trip through the settings page
     * uses 22 instead.
     */
    private int permissionRequestCode = 123;
    private String TAG = SplashScreenActivity.this.getClass().getSimpleName();

    /////////////////////////////////////SDK>=23//////////////////////////////////////////////
    private void requestStoragePermission() {
        // Below Android M, permissions are granted at install, so the request is skipped and files
        // load directly. The same happens when read access is already held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            loadFiles();
        }
    }
    private void loadFiles(){
        // DocumentScanner scans storageDir and delivers its results to SplashLoadSubscriber, which
        // holds this activity.
        DocumentScanner.loadDocumentFiles(storageDir,this).subscribe(new SplashLoadSubscriber(this));
    }
    public void disposeSubscriptions() {
        // Disposes only when the container is not already disposed, then clears it.
        if (subscriptions!= null && !subscriptions.isDisposed()) {
            this.subscriptions.dispose();
            this.subscriptions.clear();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Handles only the return from the settings page opened in onRequestPermissionsResult.
        // Read access is checked again and decides between loading and finishing.
        if (requestCode == 22) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    loadFiles();
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.init(this);
        // requestWindowFeature must come before setContentView; Android throws if content has
        // already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        appNameView = findViewById(R.id.tv_app);
        storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        requestStoragePermission();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        Log.e(TAG, "onCreate: Permission");
        if (requestCode == permissionRequestCode) {
            int never_again = 0;
            int grantedCount = 0;
            // shouldShowRequestPermissionRationale is false both for granted permissions and for
            // ones refused with don't-ask-again, so only those are examined. A plain refusal that
            // still allows asking again is counted in neither total.
            for (int i = 0; i < permission.length; i++) {
                String thisPermission = permission[i];
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, thisPermission);
                if (!showRationale) {
                    if (ActivityCompat.checkSelfPermission(this, permission[i]) == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    } else {
                        never_again++;
                    }
                }
            }
            // For example, two permissions both granted give grantedCount 2, equal to length 2,
            // and files load. One plain refusal gives 1 of 2 and the activity finishes. Any
            // permanent refusal sends the user to the settings page.
            if (never_again == 0) {
                if (grantedCount == permission.length) {
                    Log.e(TAG, "xin quyền: ");
                    loadFiles();
                } else {
                    Log.e(TAG, "không xin quyền: ");
                    finish();
                }
            } else {
                Log.e(TAG, "never_again: ");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 22);
            }
        }
    }
}
