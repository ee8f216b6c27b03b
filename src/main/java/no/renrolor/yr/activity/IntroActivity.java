/*
 * Runs a three-page first-run intro in which every page is a separate IntroActivity started with
 * its page index as an extra, so Back finishes the current page and shows the one before. A
 * boolean in the shared preferences file records that the intro was shown; once it is set,
 * onCreate forwards straight to MainActivity. Finishing page 2 starts MainActivity in a cleared
 * task, which removes the stacked intro pages.
 */
package no.renrolor.yr.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import no.renrolor.yr.R;

public class IntroActivity extends Activity {

	private static final String EXTRA_PAGE = "page";

	private TextView mTitleText;
	private TextView mBodyText;
	private ImageView mImage;
	private Button mBackButton;
	private Button mNextButton;

	private int mPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Checked before any layout work, so nothing is built when the activity only forwards to
		// MainActivity.
		if (startMainActivityIfIntroAlreadyShown()) {
			return;
		}

		// requestWindowFeature has to come before setContentView.
		setupStatusBar();
		setContentView(R.layout.intro_activity);

		Bundle extras = getIntent().getExtras();
		// With no extras, mPage keeps its default of 0, the first page.
		if (extras != null) {
			this.mPage = extras.getInt(EXTRA_PAGE);
		}

		setupViews();
		setupPage();
	}

	private void setupViews() {
		this.mTitleText = (TextView) findViewById(R.id.title);
		this.mBodyText = (TextView) findViewById(R.id.body);
		this.mImage = (ImageView) findViewById(R.id.image);
		this.mBackButton = (Button) findViewById(R.id.backButton);
		this.mNextButton = (Button) findViewById(R.id.nextButton);
	}

	/**
	 * A page outside 0 to 2 leaves the drawable and the texts null, which clears the views.
	 */
	private void setupPage() {
		String title = null;
		String body = null;
		Drawable drawable = null;

		switch (this.mPage) {
			case 0:
				drawable = getResources().getDrawable(R.drawable.intro_background_1);
				title = getString(R.string.intro_title_1);
				body = getString(R.string.intro_body_1);
				break;

			case 1:
				drawable = getResources().getDrawable(R.drawable.intro_background_2);
				title = getString(R.string.intro_title_2);
				body = getString(R.string.intro_body_2);
				break;

			case 2:
				drawable = getResources().getDrawable(R.drawable.intro_background_3);
				title = getString(R.string.intro_title_3);
				body = getString(R.string.intro_body_3);
				break;
		}

		this.mImage.setImageDrawable(drawable);
		this.mTitleText.setText(title);
		this.mBodyText.setText(body);

		toggleButtonVisibility();
	}

	private void setupStatusBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Page 0 hides Back, and the last page, 2, relabels Next as Start.
	 */
	private void toggleButtonVisibility() {
		if (this.mPage == 0) {
			this.mBackButton.setVisibility(View.GONE);
		} else {
			this.mBackButton.setVisibility(View.VISIBLE);
		}

		if (this.mPage == 2) {
			this.mNextButton.setText(getString(R.string.intro_start));
		} else {
			this.mNextButton.setText(getString(R.string.intro_next));
		}
	}

	/**
	 * With clearStack, the task flags replace the whole task and this page finishes too. In both
	 * cases the shown flag is written after MainActivity starts.
	 */
	public void openMainActivity(boolean clearStack) {
		Intent intent = new Intent(this, MainActivity.class);
		if (clearStack) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			finish();
		}
		startActivity(intent);

		setIntroShown();
	}

	/**
	 * Page n starts page n+1 without finishing itself, so Back returns to page n.
	 */
	public void openNextPage() {
		Intent intent = new Intent(this, IntroActivity.class);
		intent.putExtra(EXTRA_PAGE, this.mPage+1);
		startActivity(intent);
	}

	private boolean startMainActivityIfIntroAlreadyShown() {
		if (isIntroShown()) {
			// Rewrites the flag, which is already true, and then finish removes the intro from the
			// back stack.
			openMainActivity(false);
			finish();
			return true;
		}

		return false;
	}

	public void onBackClick(View v) {
		finish();
	}

	public void onNextClick(View v) {
		if (this.mPage == 2) {
			openMainActivity(true);
		} else {
			openNextPage();
		}
	}

	/**
	 * Uses the same file name and private mode as SettingsActivity's settings.
	 */
	private SharedPreferences getPreferences() {
		return getSharedPreferences("sharedpreferences", 0);
	}

	private boolean isIntroShown() {
		return getPreferences().getBoolean("introshownpref", false);
	}

	private void setIntroShown() {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean("introshownpref", true);
		editor.commit();
	}
}
