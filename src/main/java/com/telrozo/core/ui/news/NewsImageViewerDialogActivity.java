package com.telrozo.core.ui.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrozo.core.R;
import com.telrozo.core.versioned.imagemanager.SMImageView;

/**
 * A tweet's image on its own (extra "imageId", the image's URL); a tap closes it.
 */
public class NewsImageViewerDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_image_viewer);
        SMImageView imageView = findViewById(R.id.image_view);
        imageView.setImageId(getIntent().getStringExtra("imageId"));
        imageView.setOnClickListener(v -> finish());
    }
}
