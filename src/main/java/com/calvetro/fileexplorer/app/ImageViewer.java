/*
 * Shows an image whose URI is the launching intent's data, and offers a floating button that
 * shares it. onCreate stores the URI and the "type" extra in mImageUri and mType; it does this
 * only when myutils.LegacyExternalStorage is false, and otherwise shows nothing. The button passes
 * both fields to shareSingle. shareSingle builds an ACTION_SEND intent with shareSingleIntent and
 * starts it only when isResolvable finds an activity to receive it.
 */
package com.calvetro.fileexplorer.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ui.AppBarConfiguration;

import com.calvetro.fileexplorer.R;
import com.calvetro.fileexplorer.databinding.ActivityImageViewerBinding;
import com.calvetro.fileexplorer.utils.myutils;

import java.util.List;

public class ImageViewer extends AppCompatActivity {

    ImageView mImageView;
    private Uri mImageUri;
    private String mType;
    private AppBarConfiguration appBarConfiguration;
    private ActivityImageViewerBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are read when the button is clicked, so they hold whatever onCreate
                // stored, or null if the legacy flag skipped loading.
                shareSingle(mImageUri, mType);
            }
        });

        ImageView imageView = findViewById(R.id.imageView);

        if(!myutils.LegacyExternalStorage) {


            Bundle extras = getIntent().getExtras();
            // If the intent carries no extras, the MIME type stays null.
            if (extras == null) {
                mType = null;
            } else {
                mType = extras.getString("type");
            }

            mImageUri = getIntent().getData();
            if (mImageUri != null) {
                imageView.setImageURI(mImageUri);
            } else {
                Toast.makeText(getBaseContext(), "No Media file: ", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of going through the default back handling.
        finish();

    }

    private void shareSingle(final Uri file, final String type) {
        // Any exception thrown while building or launching the intent shows the same toast, so
        // sharing never crashes the viewer.
        try {
            final Intent intent = shareSingleIntent(file, type);
            if (isResolvable(intent)) {
                startActivity(intent);
            } else {
                Toast.makeText(getBaseContext(), "No Media file: ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "No Media file: ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds an intent for sharing the given file
     *
     * @param file file which is to be shared
     */
    private Intent shareSingleIntent(final Uri file, final String type) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, file);
        // Lets the receiving app read the shared URI, which it may otherwise be denied.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }


    /**
     * This method checks for potential receivers for our intent. A potential receiver can mean every app that claims to
     * handle our intent.
     *
     * @param intent the intent we want to check for receiver
     * @return returns whether there is an app that can receive our intent or not.
     */
    private boolean isResolvable(final Intent intent) {
        final PackageManager packMgr = getBaseContext().getPackageManager();
        // Flags of 0 apply no extra filtering. An empty or null result means no installed activity
        // accepts the intent, so shareSingle shows a toast instead of calling startActivity.
        final List<ResolveInfo> resolved = packMgr.queryIntentActivities(intent, 0);
        if (resolved == null || resolved.isEmpty()) {
            return false;
        }
        return true;
    }
}
