/*
 * Decodes the image file named by the "insta_path" extra and shows the bitmap in an ImageView made
 * in code, with no layout resource.
 */
package com.solrovia.videodownloaderforinstagram.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the saved image at the "insta_path" extra.
 */
public class SlideViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // decodeFile yields null when the file cannot be decoded, which leaves the view blank.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("insta_path")));
        setContentView(image);
    }
}
