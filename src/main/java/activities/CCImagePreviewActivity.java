package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.readyui.R;

/**
 * Shows the image of extra INTENT_IMAGE_MESSAGE (url or file path) with a close button.
 */
public class CCImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_single_screen);
        ImageView image = (ImageView) findViewById(R.id.cc_single_screen_image);
        image.setVisibility(ImageView.VISIBLE);
        Glide.with(this).load(getIntent().getStringExtra("INTENT_IMAGE_MESSAGE")).into(image);
        Button close = (Button) findViewById(R.id.cc_single_screen_button);
        close.setText(R.string.cc_single_close);
        close.setOnClickListener(new ImagePreviewCloseListener(this));
    }
}
