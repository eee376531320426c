package com.gmail.app.nakayama7.hensai2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TitleActivity extends Activity {
	private String pkgname;
	private Context me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		pkgname = getPackageName();
		me = this;

		// タイトルを表示する
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					// The title screen stays for two seconds off the UI thread. Then, unless the
					// title was left or recreated meanwhile, BirdmanActivity starts on the UI thread,
					// and finish() removes the title from the back stack.
					Thread.sleep(2000);
					runOnUiThread(new Runnable() {
						public void run() {
							if (isFinishing() || isDestroyed()) return;
							Intent intent = new Intent();
							intent.setClassName(pkgname, pkgname
									+ ".BirdmanActivity");
							startActivity(intent);
							finish();
						}
					});
				} catch (Exception e) {
				}
			}
		});
		t.start();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
