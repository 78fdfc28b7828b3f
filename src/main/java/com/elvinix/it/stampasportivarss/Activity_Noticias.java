/*
 * Shows the headlines of one news feed chosen by the static Principal.selectedSection. onCreate
 * calls setupHeader, which picks the feed address, header image and visible buttons for that
 * section and starts NoticiasTask. The task loads items with NewsFeedLoader into the shared
 * noticias list on a background thread, then setupList binds them to the ListView through
 * NewsAdapter. Switching competition, toggling the global button or refreshing changes
 * selectedSection and restarts this activity with its own intent, so every view is rebuilt for the
 * new section. The back key and the atras view both go through handleBack, which ties leaving to
 * the interstitial ad's state.
 */
package com.elvinix.it.stampasportivarss;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Activity_Noticias extends AppCompatActivity implements View.OnClickListener
{
   public  int selectedSource=0;
    /**
     * The background load replaces this list as a whole rather than filling it in place. setupList
     * wraps whatever list it holds when called, so the first call in onCreate binds the initial
     * empty list.
     */
    public  ArrayList<NewsItem> noticias = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Stays empty when selectedSection matches no case in setupHeader, and the task is then
     * started with that empty address.
     */
    private String feedUrl ="";
    /**
     * Static, so it is shared by all instances of this activity. doInBackground writes it and
     * onPostExecute reads it to decide whether to show the error toast.
     */
    static boolean loadFailed;
    InterstitialAd  interstitial;

    /**
     * Must be settled before setupList runs, because the item click listener is attached only
     * while this is true. setupHeader clears it for sections 7, 8, 10, 11 and 12.
     */
    public boolean itemClickEnabled=true;
		
    /**
     * Returns true if any entry from getAllNetworkInfo is connected. An empty array gives false.
     */
    public static boolean hasNetworkConnection(Context context)
    {
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (int i = 0; i < netInfo.length; i++)
        {
            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        }
        return connected;
    }


    /**
     * Loads the feed on a background thread, then updates the screen on the main thread.
     * doInBackground returns true on both success and failure, so the outcome is carried by
     * loadFailed rather than by the Boolean result.
     */
    private class NoticiasTask extends AsyncTask<String, Float, Boolean>
    {
    	private String url;
    	private Context context;
    	private int sourceId;
    	public NoticiasTask(Context context,String url,int sourceId)
		{
			this.url=url;
			this.context=context;
			this.sourceId=sourceId;
		}
    	
    	protected void onPreExecute() 
    	{
    		super.onPreExecute();
    	}
			
        protected Boolean doInBackground(String... params)
        {

        	// Uses the activity's base context rather than the context field passed to the
        	// constructor. sourceId is the section number taken from Principal.selectedSection.
        	NewsFeedLoader feedLoader=new NewsFeedLoader(sourceId, url, getBaseContext());
			try
			{
				noticias=feedLoader.loadNews();
				 loadFailed=false;

			}
			catch (Exception e)
			{	
				finish();
				loadFailed=true;
				System.out.println("error-->"+e);
			}
    		 
            return true;
        }
        
        protected void onProgressUpdate(Float... values) 
        {
          
        }

        protected void onPostExecute(Boolean result)
        {
        	if(result)
        	{
        		try
        		{
	        		// Builds a new adapter from the list the load just assigned. The spinner is
	        		// then hidden and the info text shown, which makes visible any message
	        		// setupHeader wrote for the section.
	        		setupList();
	        		ProgressBar spinner = (ProgressBar) findViewById(R.id.progressBar);
	        		TextView text = (TextView) findViewById(R.id.info);
	        		spinner.setVisibility(View.INVISIBLE);
	        		text.setVisibility(View.VISIBLE);
	        		// On a failed load, noticias keeps its earlier value, so the list bound above
	        		// is the previous one, shown together with this toast.
	        		if(loadFailed)
					{
						Toast.makeText(context,"Errore sul sito Web del mezzo digitale.", Toast.LENGTH_LONG).show();
					}
        		} 
        		catch (Exception e)
        		{
					e.printStackTrace();
					finish();
					Toast.makeText(context,"Errore sul sito Web del mezzo digitale.", Toast.LENGTH_LONG).show();
					System.out.println("error-->"+e);
				}
			}
			else 
			{
				Toast.makeText(context,"Errore sul sito Web del mezzo digitale.", Toast.LENGTH_LONG).show();
			}
        }
    }	

    /**
     * Creates a new NewsAdapter on each call, replacing any adapter set before. Item taps are
     * wired only when itemClickEnabled is true.
     */
    private void setupList()
    {
	    ListView list = (ListView)findViewById(R.id.noticias_listado);
	    adapter = new NewsAdapter(this, noticias);
	    list.setAdapter(adapter);
	    if(itemClickEnabled)
	    {
	    	list.setOnItemClickListener(new NoticiasItemClickListener(this));
	    }
    }
  
    /**
     * Checks only the active network, whereas hasNetworkConnection scans every network. When there
     * is no active network, the result is false.
     */
    private boolean isNetworkAvailable()
    {
    	ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        if (cm.getActiveNetworkInfo() != null
              && cm.getActiveNetworkInfo().isConnected())
        {
          return true;
        } 
        else
        {
          return false;
        }
    }
    
    /**
     * Reads Principal.selectedSection twice. The first switch sets feedUrl, the header image and
     * the info text, and the second highlights the matching competition button. When
     * isNetworkAvailable is false, only the click listeners are set and no load starts.
     */
    private void setupHeader()
    {
    	ImageView imagen = (ImageView) findViewById(R.id.imagenCabezero);
    	ImageView globalBoton=(ImageView) findViewById(R.id.global);
    	// Hidden by default; only sections 7 and 8 make it visible again.
    	globalBoton.setVisibility(View.GONE);
    	TextView info =(TextView) findViewById(R.id.info);
    	ImageView europal = (ImageView) findViewById(R.id.europal);
		ImageView champion = (ImageView) findViewById(R.id.champion);
		ImageView liga = (ImageView) findViewById(R.id.liga);
		europal.setOnClickListener(this);
		champion.setOnClickListener(this);
		liga.setOnClickListener(this);
		
		
		if(isNetworkAvailable())
		{
			switch (Principal.selectedSection) 
			{
			case 1:
				feedUrl ="http://www.tuttosport.com/rss/";
				imagen.setImageResource(R.drawable.tutto_m);
				break;
			case 2:
				feedUrl="https://www.gazzetta.it/rss/calcio.xml";
				imagen.setImageResource(R.drawable.gazzetta_m);
				break;
			case 3:
				feedUrl="http://www.calciomercato.com/feed/prima-pagina";
				imagen.setImageResource(R.drawable.calciomercato_m);
				break;
			case 4:
				feedUrl="http://xml2.corriereobjects.it/rss/sport.xml";
				imagen.setImageResource(R.drawable.mediasetsport_m);
				break;
			case 5:
				feedUrl="http://www.corrieredellosport.it/rss/calcio";
				imagen.setImageResource(R.drawable.corrieredel_m);
				break;
			case 6:
				feedUrl="https://tuttomercatoweb.com/rss/";
				imagen.setImageResource(R.drawable.tuttomercato_m);
				break;
			case 7:
				feedUrl="http://www.scorespro.com/rss2/live-soccer.xml";
				globalBoton.setVisibility(View.VISIBLE);
				info.setText(":( :( NON CI SONO PARTITE DI CALCIO ITALIANO IN DIRETTA IN QUESTO MOMENTO, PUOI VEDERE IL CALCIO INTERNAZIONALE PREMENDO IL BOTTONE IN ALTO A DESTRA.");
				
				break;
			case 8:
				feedUrl="http://www.scorespro.com/rss2/live-soccer.xml";
				globalBoton.setVisibility(View.VISIBLE);
				info.setText(":( NON VI SONO CORRISPONDENZE DI CALCIO IN DIRETTA, IN QUESTO MOMENTO.");
				// Section 8 swaps the global button's image. onClick toggles between sections 7
				// and 8 when that button is tapped.
				globalBoton.setImageResource(R.drawable.map);
				
				break;
			case 10:
				feedUrl="http://rss.kicker.de/live/serieatim";
				info.setText(":( NO HAY PARTIDOS DE FÚTBOL EN DIRECTO EN ESTOS MOMENTOS.");
				globalBoton.setImageResource(R.drawable.map);
				break;
			case 11:
				feedUrl="http://rss.kicker.de/live/championsleague";
				info.setText(":( NO HAY PARTIDOS DE FÚTBOL EN DIRECTO EN ESTOS MOMENTOS.");
				globalBoton.setImageResource(R.drawable.map);
				break;
			case 12:
				feedUrl="http://rss.kicker.de/live/uefacup";	
				info.setText(":( NO HAY PARTIDOS DE FÚTBOL EN DIRECTO EN ESTOS MOMENTOS.");
				globalBoton.setImageResource(R.drawable.map);
				break;
			case 20:
				feedUrl="https://www.repubblica.it/rss/sport/calcio/rss2.0.xml";
				imagen.setImageResource(R.drawable.repubblica_m);
				break;
				
			case 21:
				feedUrl="https://feeds.feedburner.com/SkyitSport";
				imagen.setImageResource(R.drawable.sky_m);
				break;
			case 28:
				feedUrl="https://it.eurosport.com/rss.xml";
				imagen.setImageResource(R.drawable.euros);
				break;
			default:
				break;
			}	
			// Marks the selected competition with a white background. For example, section 11
			// highlights champion, and any other section leaves all three unchanged.
			switch (Principal.selectedSection ) 
			{
			case 10:
				liga.setBackgroundColor(getResources().getColor(android.R.color.white ));
				break;
			case 11:
				champion.setBackgroundColor(getResources().getColor(android.R.color.white ));
				break;
			case 12:
				europal.setBackgroundColor(getResources().getColor(android.R.color.white ));
				break;
			default:
				break;
			}
			// These five sections hide the header image and disable item taps. Every other section
			// hides the three competition buttons instead.
			if(Principal.selectedSection==7||Principal.selectedSection==8||Principal.selectedSection==10||Principal.selectedSection==11||Principal.selectedSection==12)
			{
				imagen.setVisibility(View.INVISIBLE);
				itemClickEnabled=false;
			}
			else
			{
				europal.setVisibility(View.INVISIBLE);
				champion.setVisibility(View.INVISIBLE);
				liga.setVisibility(View.INVISIBLE);
			}
			
	    	// Started only after itemClickEnabled is settled, because onPostExecute calls
	    	// setupList, which reads it.
	    	new Activity_Noticias.NoticiasTask(getBaseContext(),feedUrl, Principal.selectedSection).execute();
		}
    }

	@Override
	public void onClick(View v)
	{
		// A competition or global button first sets the new section, then reaches the restart
		// below. For example, tapping global in section 7 sets 8, finishes, and starts a fresh
		// copy via getIntent(), whose setupHeader then loads section 8. Any other view except
		// atras, including actualizar, restarts with the section unchanged, which reloads the same
		// feed.
		switch (v.getId())
		{
		case R.id.global:
			finish();
			if(Principal.selectedSection==7)
			{
				Principal.selectedSection=8;
				}
			else Principal.selectedSection=7;
			
			break;
		case R.id.champion:
			finish();
			Principal.selectedSection=11;
			break;
		case R.id.europal:
			finish();
			Principal.selectedSection=12;
			break;
		case R.id.liga:
			finish();
			Principal.selectedSection=10;
			break;

		default:
			break;
		}
		// atras is the only view that leaves without a restart.
		if(v.getId()==R.id.atras)
		{
			handleBack();
		}
		else
		{
			finish();
			startActivity(getIntent());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	// Must come before setContentView, because a window feature cannot be requested once
    	// content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState); 
        // If inflating the layout throws, the activity restarts itself with the same intent.
        try 
        {
	        setContentView(R.layout.activity_noticias);
		} 
        catch (Exception e) 
	    {
		   finish();
		   startActivity(getIntent());
		}
        TextView info =(TextView) findViewById(R.id.info);
        ImageView globalBoton=(ImageView) findViewById(R.id.global);
        globalBoton.setOnClickListener(this);
		ImageView atras=(ImageView) findViewById(R.id.atras);		
		atras.setOnClickListener(this);
        ImageView actualizar=(ImageView) findViewById(R.id.actualizar);
		
		actualizar.setOnClickListener(this);
		// The dialog is only shown, and setup below continues either way. setupHeader later makes
		// its own active-network check.
		if (!hasNetworkConnection(this)) 
		  {
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			 builder.setTitle("Uups! ")
			   .setMessage("Al momento, la connessione a Internet non è stabile, vuoi ricaricare di nuovo?")
			   .setNegativeButton("Ricaricare?",new NoticiasRestartDialogListener(this))
			   .setPositiveButton("Cancellare",new NoticiasNoOpDialogListener(this));
			   builder.show();
		}
		

	  
        // setupHeader must run first: it sets itemClickEnabled, which the following setupList
        // reads.
        setupHeader();
        setupList();
            AdView mAdView = (AdView) findViewById(R.id.adView);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);
		
		//AD INTER
       MobileAds.initialize(this, new NoticiasAdCallback(this));

		MobileAds.setAppMuted(true);
		interstitial = new  InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    
	    //Load ad
		AdRequest adRequest2 = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest2);

    }
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
	    // Returning true consumes the back key, so leaving depends only on handleBack.
	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
	    	handleBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	} 

	/**
	 * Whether this finishes depends on interstitial.isLoaded() and interstitial.isLoading().
	 * NoticiasAdListener is attached after those checks on every call.
	 */
	public void handleBack()
	{
		if(interstitial.isLoaded())
		{
			interstitial.show();
			finish();
		}
		if(!interstitial.isLoading())
		{
			finish();
		}
		interstitial.setAdListener(new NoticiasAdListener(this));
	}

}
