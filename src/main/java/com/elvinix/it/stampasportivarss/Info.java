/*
 * Shows an information screen with a banner ad and two tappable views that open external pages in
 * whatever viewer the system picks. An interstitial is loaded at start and its events go to
 * InfoAdListener.
 */
package com.elvinix.it.stampasportivarss;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Info extends Activity implements View.OnClickListener
{
	TextView termsText;
	ImageView googlePlayButton;
	InterstitialAd interstitial;
	public boolean closing=false;
		
	@Override
	public void onClick(View v)
	{
		// Only the two known views set an intent. Any other view returns before startActivity, so
		// startActivity is never called with null.
		Intent intent=null;
		switch (v.getId())
		{
		
		case R.id.googleplya:
			 intent = new Intent(Intent.ACTION_VIEW, 
	                  Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
			break;
			
		case R.id.textViewTerminos:
			 intent = new Intent(Intent.ACTION_VIEW, 
		             Uri.parse("http://203.0.113.10/terms/?lang=it"));
			break;

		default:
			return;
	}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    // Placed before setContentView, as requesting a window feature requires.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.infoxml);

            //AD INTERSTITIAL
	    interstitial = new  InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    
	    //Load ad
	    AdRequest adRequest2 = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest2);
	    // InfoAdListener is given this activity and set after loadAd has been requested.
	    interstitial.setAdListener(new InfoAdListener(this));
	    
		termsText=(TextView)findViewById(R.id.textViewTerminos);
		termsText.setOnClickListener(this);

		googlePlayButton=(ImageView) findViewById(R.id.googleplya);
		googlePlayButton.setOnClickListener(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);

	}

	@Override
	public void onDestroy()
	{
		// closing is public and is set back to false here as the activity is destroyed.
		closing = false;
		super.onDestroy();
	}
}
