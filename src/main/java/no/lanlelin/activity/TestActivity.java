/*
 * Shows a bare activity whose only content is the simple_edit_dialog layout, with no other
 * behavior.
 */
package no.lanlelin.activity;

import android.app.Activity;
import android.os.Bundle;

import no.lanlelin.utilities.R;

public class TestActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple_edit_dialog);
	}
}
