/*
 * Portrait home screen where each image button stores a section number in the static
 * selectedSection and then opens a screen: Navegador_resultados for 10, Info for 33, and
 * Activity_Noticias for any other value. The static fields are visible to other classes; for
 * example, InfoAdListener writes adDelayMs. When this screen is destroyed, the app's cache
 * directory is deleted recursively.
 */
package com.elvinix.it.stampasportivarss;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class Principal extends AppCompatActivity implements View.OnClickListener {



	public static LinearLayout principalLayout;
	/**
	 * Section code of the last tapped button: 1–6, 20, 21, 10 (schedules), 28 (euro) or 33 (info).
	 * It stays 0 until the first tap.
	 */
	public static int selectedSection=0;
	/**
	 * Delay in milliseconds; InfoAdListener sets it to 1400 once an interstitial reports it has
	 * loaded.
	 */
	public static int adDelayMs=0;
	ImageView euroButton,button1,button2,button3,button4,button5,button6,button20,
	button21,schedulesButton, infoButton;
	RelativeLayout loadingLayout;





    boolean started=false;




	// FORCE CLEAR CACHE IN ANDROID DEVICE
	public static void clearCache(Context context) {
		// Any exception here is swallowed, and the boolean from deleteRecursive is ignored, so a
		// partial wipe goes unreported.
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteRecursive(dir);
			}
		} catch (Exception ex) {
		}
	}

	// FORCE CLEAR CACHE IN ANDROID DEVICE
	public static boolean deleteRecursive(File fileOrDirectory) {
		// Children are deleted first because File.delete fails on a non-empty directory. The first
		// failure stops the walk and returns false.
		if (fileOrDirectory!= null && fileOrDirectory.isDirectory()) {
			for (String child : fileOrDirectory.list()) {
				boolean success = deleteRecursive(new File(fileOrDirectory,
						child));
				if (!success) {
					return false;
				}
			}
		}
		// Deletes the plain file, or the directory once it is emptied, so the cache root itself is
		// removed too.
		return fileOrDirectory.delete();
	}






	/**
	 * Caches the view references and makes this activity the click handler of all eleven image
	 * buttons. Because principalLayout is static, it points at the layout of the latest instance.
	 */
	private void initViews() {
		principalLayout=(LinearLayout) findViewById(R.id.layout_principal);
		loadingLayout=(RelativeLayout)findViewById(R.id.layout_Loading);
		button1=(ImageView)findViewById(R.id.btn1);
		button1.setOnClickListener(this);
		button2=(ImageView)findViewById(R.id.btn2);
		button2.setOnClickListener(this);
		button3=(ImageView)findViewById(R.id.btn3);
		button3.setOnClickListener(this);
		button4=(ImageView)findViewById(R.id.btn4);
		button4.setOnClickListener(this);
		button5=(ImageView)findViewById(R.id.btn5);
		button5.setOnClickListener(this);
		button6=(ImageView)findViewById(R.id.btn6);
		button6.setOnClickListener(this);
		button20=(ImageView)findViewById(R.id.btn20);
		button20.setOnClickListener(this);
		button21=(ImageView)findViewById(R.id.btn21);
		button21.setOnClickListener(this);
		schedulesButton =(ImageView)findViewById(R.id.btnhorarios);
		schedulesButton.setOnClickListener(this);
		euroButton=(ImageView)findViewById(R.id.btneuro);
		euroButton.setOnClickListener(this);
		infoButton=(ImageView)findViewById(R.id.info);
		infoButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches no case leaves selectedSection at its previous value, so the last
		// chosen section's screen opens again.
		switch(v.getId()){
			case R.id.btn1: selectedSection =1; break;
			case R.id.btn2: selectedSection =2; break;
			case R.id.btn3: selectedSection =3; break;
			case R.id.btn4: selectedSection =4; break;
			case R.id.btn5: selectedSection =5; break;
			case R.id.btn6: selectedSection =6; break;
			case R.id.btn20: selectedSection =20; break;
			case R.id.btn21: selectedSection =21; break;
			case R.id.btnhorarios: selectedSection =10; break;
			case R.id.btneuro: selectedSection =28; break;
			case R.id.info: selectedSection =33; break;
				
		}
		Intent i;
		// Example: btnhorarios sets 10 and opens Navegador_resultados, while btneuro sets 28 and
		// falls through to Activity_Noticias.
		if(selectedSection ==10) i= new Intent(this,Navegador_resultados.class);
		else if (selectedSection ==33) i= new Intent(this,Info.class);
		else i= new Intent(this,Activity_Noticias.class);
		startActivity(i);
	}





	// LOAD THE PRINCIPAL ACTIVITY
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        try {
			// If inflating the layout throws, the activity finishes and relaunches itself with the
			// same intent.
			setContentView(R.layout.activity_principal);
		}
		catch (Exception e){
			finish();
			startActivity(getIntent());
		}

		initViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();


	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
			try {
				// Each destroy of this screen wipes the cache directory; errors are printed rather
				// than rethrown.
				clearCache(this);
			} catch(Exception e) {
				e.printStackTrace();
			}

	}
}
