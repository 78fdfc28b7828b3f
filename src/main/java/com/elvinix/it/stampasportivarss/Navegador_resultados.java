/*
 * Shows a fixtures and results page in a WebView, starting on the league page with its button
 * highlighted. Four buttons pick the page: onClick clears every highlight, marks the tapped
 * button, and loads that button's address through currentUrl. Page events go to
 * ResultsBrowserChromeClient and ResultsBrowserWebViewClient, and both are given this activity. An
 * interstitial is requested in onCreate. The return arrow goes through handleBack, onDestroy shows
 * the ad when adLoaded is set, and the hardware back key just finishes.
 */
package com.elvinix.it.stampasportivarss;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Navegador_resultados extends AppCompatActivity implements View.OnClickListener
{

	WebView webView;

	ImageView returnArrow;
	ImageView ligaButton;
	ImageView championButton;
	ImageView uefaButton;
	ImageView deportesButton;
	LinearLayout loadingLayout;
	LinearLayout barLayout;
	TextView percentageText;
	LinearLayout spinnerLayout;
	InterstitialAd interstitial;
	/**
	 * The default matches the button highlighted in onCreate. onClick overwrites it with the
	 * address of the tapped button.
	 */
	String currentUrl = "https://www.legaseriea.it/it/serie-a/calendario-e-risultati";
	String pendingUrl = "";
	
	/**
	 * Public, and only cleared in this class. onDestroy shows the interstitial when it has been
	 * set to true.
	 */
	public boolean adLoaded=false;

	@Override
	public void onClick(View v)
	{
		// The loading indicators are shown and every highlight is cleared before the tapped view
		// is checked, for any view, the return arrow included.
		spinnerLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		ligaButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		uefaButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		championButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		deportesButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		if(v.getId()==R.id.return_arrow)
		{
			handleBack();
		}
		else
		{
			// Example: tapping champion leaves only championButton white, puts the champion
			// address in currentUrl, and loads it.
			if(v.getId()==R.id.liga)
			{
				ligaButton.setBackgroundColor(getResources().getColor(android.R.color.white));
				currentUrl="https://www.legaseriea.it/it/serie-a/calendario-e-risultati";
			}
			else if(v.getId()==R.id.uefa)
			{
				uefaButton.setBackgroundColor(getResources().getColor(android.R.color.white));
				currentUrl="https://it.uefa.com/uefaeuropaleague/fixtures-results/";
			}
			else if(v.getId()==R.id.deportes)
			{
				deportesButton.setBackgroundColor(getResources().getColor(android.R.color.white));
				currentUrl="https://www.eurosport.it/score-center.shtml";
			}
			else if(v.getId()==R.id.champion)
		    {
				championButton.setBackgroundColor(getResources().getColor(android.R.color.white));
				currentUrl="https://it.uefa.com/uefachampionsleague/fixtures-results/";
			}
			else return;
		    webView.loadUrl(currentUrl);
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.navigator_resultados);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		webView = (WebView) findViewById(R.id.WebViewLayout);
		percentageText=(TextView)findViewById(R.id.percentage);
		spinnerLayout=(LinearLayout) findViewById(R.id.loading_spinner_layout);
		loadingLayout=(LinearLayout) findViewById(R.id.loading_layout);
		barLayout=(LinearLayout) findViewById(R.id.bar_layout);
		
		returnArrow =(ImageView) findViewById(R.id.return_arrow);
		ligaButton =(ImageView) findViewById(R.id.liga);
		championButton =(ImageView) findViewById(R.id.champion);
		uefaButton =(ImageView) findViewById(R.id.uefa);
		deportesButton =(ImageView) findViewById(R.id.deportes);
		
		 returnArrow.setOnClickListener(this);
		 ligaButton.setOnClickListener(this);
		 championButton.setOnClickListener(this);
		 uefaButton.setOnClickListener(this);
		 deportesButton.setOnClickListener(this);

		 
			// Matches the default currentUrl, so the initial highlight and the first page agree.
			ligaButton.setBackgroundColor(getResources().getColor(android.R.color.white));
		 
		final WebSettings settings = webView.getSettings();
		// ResultsBrowserWebViewClient replaces this plain client further down.
		webView.setWebViewClient(new WebViewClient());
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// An expired cached copy is fetched again, so results stay current.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// From API 19 the WebView renders on a hardware layer; older versions use a software
		// layer.
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT)
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		else
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP)
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		else
			CookieManager.getInstance().setAcceptCookie(true);
		
			// barLayout is hidden from the start, and nothing in this class shows it again.
			barLayout.setVisibility(View.GONE);
		
		// The first page starts loading before the two custom clients are set just below.
		webView.loadUrl(currentUrl);
		webView.setWebChromeClient(new ResultsBrowserChromeClient(this));
        webView.setWebViewClient(new ResultsBrowserWebViewClient(this));

	    interstitial = new  InterstitialAd(this);
	    // If setting the unit id or requesting the ad throws, the activity closes and starts again
	    // with its own intent.
	    try 
		    {
			    //Set ad
			    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			    
			    //Load ad
			    AdRequest adRequest2 = new AdRequest.Builder().build();
			    interstitial.loadAd(adRequest2);
			} 
	    catch (Exception e)
			{
				finish();
				startActivity(getIntent());
			}
        
   }

	@Override
	public void onDestroy()
	{
		// interstitial.show() is called only while adLoaded is true. The flag is cleared either way.
		if (adLoaded)
		    interstitial.show();
		adLoaded = false;
		super.onDestroy();
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
	    // The hardware back key finishes directly and bypasses handleBack and its interstitial
	    // steps. Only the return arrow goes through handleBack.
	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	} 
	

	/**
	 * interstitial.show() is always called first. The activity finishes only when
	 * interstitial.isLoading() is false, and AdFinishListener is attached on every call.
	 */
	public void handleBack()
	{
		   interstitial.show();
		   if (!interstitial.isLoading()) 
				   finish();
		   interstitial.setAdListener(new AdFinishListener(this));
	}
}
