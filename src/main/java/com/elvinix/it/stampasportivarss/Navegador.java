/*
 * Loads one article's address into a full-screen WebView with JavaScript, DOM storage, zoom and
 * cookies enabled. Page events go to BrowserChromeClient and BrowserWebViewClient, and both are
 * given this activity. The back key closes the screen instead of moving through WebView history.
 */
package com.elvinix.it.stampasportivarss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Opens a NewsItem's page in a WebView. The item arrives as the serializable extra "parametro",
 * and the address loaded is its getLink() value.
 */
public class Navegador extends Activity
{
	ProgressBar progressBar;
	TextView percentageText;
	WebView webView;
	LinearLayout loadingLayout;
	/**
	 * An instance field, so it is false in every new activity. The EmptyWebViewClient it guards is
	 * therefore always set, and it is replaced at the end of onCreate.
	 */
	public boolean clientSet=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.navigator);
		webView = (WebView) findViewById(R.id.wvNavegador);
		percentageText=(TextView) findViewById(R.id.porcentaje);
		loadingLayout=(LinearLayout) findViewById(R.id.layout);
		Bundle extras = getIntent().getExtras(); 
		// Requires the launching intent to carry extras with a NewsItem under this key. Without
		// extras, getExtras() returns null and this line throws.
		NewsItem newsItem = (NewsItem)extras.getSerializable("parametro");
		webView.loadUrl(newsItem.getLink());
		if(!clientSet)
		{
			clientSet=true;
		    webView.setWebViewClient(new EmptyWebViewClient());
		}
			
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.getSettings().setLoadWithOverviewMode(true);
		 webView.getSettings().setUseWideViewPort(true);
		 webView.getSettings().setBuiltInZoomControls(true);
		 webView.getSettings().setDisplayZoomControls(false);
		 webView.getSettings().setDatabaseEnabled(true);
		 webView.getSettings().setDomStorageEnabled(true);

		// From API 21, third-party cookies are allowed for this WebView. Older versions only have
		// the global cookie switch.
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP)
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		else
			CookieManager.getInstance().setAcceptCookie(true);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		webView.setWebChromeClient(new BrowserChromeClient(this));
		// Set last, so it replaces EmptyWebViewClient as the client that handles page events.
		webView.setWebViewClient(new BrowserWebViewClient(this));
		     
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) 
	    {
	        finish();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{

		Intent i;
		// Item ids 1 to 4 open the store page, start the INFO action, reload the page and close
		// the screen, in that order. Any other id goes to the default handling.
		switch (item.getItemId()) 
		{
		case 1:
 			Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.deportespagos.prensadeportiva");
 	        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
 	        startActivity(marketIntent);
 	        return true;
		case 2:
			i = new Intent("com.dobo.stampasportiva.INFO");
   			startActivity(i);
   			return true;
		case 3:
			webView.reload();
        	return true;
		case 4:
			finish();
        	return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

}
