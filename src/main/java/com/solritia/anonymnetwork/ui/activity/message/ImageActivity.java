package com.solritia.anonymnetwork.ui.activity.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.bumptech.glide.Glide;

/**
 * Shows one image full screen from the URL in the "ph" extra; a tap closes it with a fade.
 */
public class ImageActivity extends AppCompatActivity {

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);

        // A null "ph" leaves the screen empty.
        Glide.with(this).load(getIntent().getStringExtra("ph")).into(image);

        image.setOnClickListener(view -> finish());
    }

    /**
     * The fade is applied in finish so that every way of closing, the tap or Back, uses it.
     */
    @Override
    public void finish() {
        super.finish();
        // This call has to follow super.finish() to affect this exit transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
