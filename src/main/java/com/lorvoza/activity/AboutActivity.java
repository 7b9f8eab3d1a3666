/*
 * Shows an About screen with a toolbar back label that closes the screen and a line giving the
 * installed version name, which is read from the package manager when the screen is created.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;

public class AboutActivity extends AppCompatActivity{
    private TextView txt_back,txt_center,txt_right;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private Context mContext;
    private TextView txt_app_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mContext=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack=(RelativeLayout)findViewById(R.id.relative_back);
        txt_back=(TextView)mToolbar.findViewById(R.id.txt_start);
        txt_center=(TextView)mToolbar.findViewById(R.id.txt_center);
        txt_right=(TextView)mToolbar.findViewById(R.id.txt_right);
        txt_app_version=(TextView) findViewById(R.id.txt_app_version);
        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("More");
        // Finishing removes this screen from the task, so the user returns to the activity beneath
        // it.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try{
            // Looks up this app's own package with no extra flags; versionName is the
            // human-readable version, so a versionName of X is shown as "Version X".
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txt_app_version.setText("Version "  + version);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

    }


}
