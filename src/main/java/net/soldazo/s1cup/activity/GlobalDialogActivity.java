package net.soldazo.s1cup.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import net.soldazo.s1cup.R;

public class GlobalDialogActivity extends BaseActivity{

	private Dialog mDialog;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Dialog cannot be cancelled, so only closedialog leaves this screen.
		setContentView(R.layout.globaldialogactivity);
		showmDialog();
		super.onCreate(savedInstanceState);
		
	}
	private void showmDialog() {
		mDialog= new Dialog(this, R.style.DialogTheme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view=LayoutInflater.from(this).inflate(
				R.layout.ok_dialog, null);
		mDialog.setContentView(view);
		mDialog.setCancelable(false);
		mDialog.show();
	}
	/**
	 * Public with a single View argument so the layout can name it as an android:onClick handler;
	 * it closes the dialog and ends the whole activity.
	 */
	public void closedialog(View view){
		mDialog.dismiss();
		finish();
	}
}
