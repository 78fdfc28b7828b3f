/*
 * Renders NewsItem list rows, choosing the row layout and fields from the static
 * Principal.selectedSection: 7 and 8 use item_resultados or item_enblanco, 10 to 12 use
 * item_horarios, and any other value uses item_noticias with a Volley-loaded image. getView,
 * ViewHolder.bind and the fill step each read selectedSection again, so it must not change while
 * rows are bound, or a recycled row's holder may not match its layout.
 */
package com.elvinix.it.stampasportivarss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Rows come from the items list given to the constructor, not from ArrayAdapter's own storage,
 * which is why getCount is overridden.
 */
public class NewsAdapter extends ArrayAdapter<Object> {

    Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up in getCount and getView.
     */
    private ArrayList<NewsItem> items;
    RequestQueue requestQueue;
    ImageLoader imageLoader;

    public NewsAdapter(Context context, ArrayList<NewsItem> items) {
        super(context, R.layout.item_noticias);

        this.context = context;
        this.items = items;

        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(10));

    }

    /**
     * The millisecond gap is divided as a long, so it is cut to whole minutes before becoming a
     * double and being divided by 60 into fractional hours. Under one minute gives 0 and "Oggi";
     * 30 minutes gives 0.5 and "Pochi minuti fa"; 150 minutes gives 2.5, cut to "2 ore fa". A
     * start after end gives a negative value, which also yields "Pochi minuti fa".
     */
    public static String formatElapsed(Calendar start, Calendar end) {
        double elapsed = (end.getTimeInMillis()-start.getTimeInMillis())/1000/60;
        elapsed = elapsed/60;
        String retString = "";
        if ( elapsed == 0 ) { retString = "Oggi"; }
        else if ( elapsed < 1) { retString = "Pochi minuti fa"; }
        if ( elapsed >= 1 ) { retString = Long.toString((long)elapsed) + " ore fa"; }
        return retString;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    /**
     * A new view gets the current section's layout and a fresh holder stored as its tag. A
     * recycled view is re-inflated in section 7, where the layout depends on each item's title; in
     * other sections it reuses its tagged holder.
     */
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        ViewHolder holder;

        if ( rowView == null ) {
            if ( Principal.selectedSection == 7 || Principal.selectedSection == 8 ) {

                String title = "-";
                // n is the index of the first '-'; substring(1, n) throws when the title has no
                // '-' (n = -1) or starts with one (n = 0). The text equals "(ITA" only with one
                // character before it: for " (ITA-x", n is 5 and substring(1, 5) is "(ITA".
                int n = items.get(position).getTitle().indexOf(title,0);

                // Section 8 always gets item_resultados; section 7 gets it only for "(ITA" titles
                // and item_enblanco otherwise.
                if(!items.get(position).getTitle().substring(1,n).equals("(ITA") && Principal.selectedSection != 8) {

                    rowView = View.inflate(context, R.layout.item_enblanco, null);
                }else {

                    rowView = View.inflate(context, R.layout.item_resultados, null);
                }

            } else if (Principal.selectedSection == 10 || Principal.selectedSection == 11 || Principal.selectedSection == 12 ) {

                rowView = View.inflate(context, R.layout.item_horarios, null);

            } else {

                rowView = View.inflate(context, R.layout.item_noticias, null);
            }

            holder = ViewHolder.bind(rowView);
            rowView.setTag(holder);
        }

        else{

            if ( Principal.selectedSection == 7 ) {

                String title = "-";
                int n = items.get(position).getTitle().indexOf(title,0);
                String soloitaliano = items.get(position)
                                            .getTitle()
                                            .substring(1,n);

                if(soloitaliano.equals("(ITA")) {

                    rowView = View.inflate(context, R.layout.item_resultados, null);

                }else{
                    rowView = View.inflate(context, R.layout.item_enblanco, null);
                }

                holder = ViewHolder.bind(rowView);
                rowView.setTag(holder);
            }
            else{
                holder = (ViewHolder) rowView.getTag();
            }
        }

        if ( Principal.selectedSection == 7 || Principal.selectedSection == 8 ) {

            String title = "-";
            int n = items.get(position).getTitle().indexOf(title,0);

            // Only rows with the resultados layout are filled; section 7 rows without the "(ITA"
            // prefix keep the item_enblanco view as inflated.
            if(items.get(position).getTitle().substring(1,n).equals("(ITA") || Principal.selectedSection == 8) {

                holder.titleView.setText( items.get(position).getTitle() );
                Date now = new Date();
                Calendar nowCal = Calendar.getInstance();
                Calendar elapsed = Calendar.getInstance();
                nowCal.setTime(now);

                // Calendar.setTime fails on a null date, and unlike the default branch nothing
                // here catches it.
                elapsed.setTime( items.get(position).getDate() );
                holder.timeView.setText(formatElapsed(elapsed, nowCal));
                holder.contentView.setText(items.get(position).getContent());
                holder.statusView.setText(items.get(position).getStatus());
                // extraContentView was looked up with the same id as contentView, so both refer to
                // one TextView and this lead text replaces the content just set.
                holder.extraContentView.setText(items.get(position).getLead());
                holder.resultView.setText(items.get(position).getDetail());
                holder.content2View.setText(items.get(position).getResult());
                rowView.setVisibility(View.VISIBLE);
            }
        }else if(Principal.selectedSection == 10 || Principal.selectedSection == 11 || Principal.selectedSection == 12){

            System.out.println("hola3");
            holder.titleView.setText(items.get(position).getTitle());
            holder.contentView.setText(items.get(position).getLead());
            holder.resultView.setText(items.get(position).getDetail());
            holder.content2View.setText(items.get(position).getResult());
            System.out.println("hola5");
        } else {
            holder.titleView.setText( items.get(position).getTitle() );
            Date now = new Date();
            Calendar nowCal = Calendar.getInstance();
            Calendar elapsed = Calendar.getInstance();
            nowCal.setTime(now);
            // Any Exception or Error from a missing or bad date is printed and the time shows
            // "Oggi" instead, so the rest of the row is still filled.
            try {
                elapsed.setTime(items.get(position).getDate());
                holder.timeView.setText(formatElapsed(elapsed, nowCal));
            } catch (Exception | Error e){
                System.out.println ("------->>>Excepton-->"+e);
                holder.timeView.setText("Oggi");
            }

            holder.contentView.setText(items.get(position).getContent());

            try {

                // The same drawable is passed twice to getImageListener. Anything thrown while
                // loading is only printed.
                imageLoader.get(
                        items.get(position).getImageUrl(),
                        ImageLoader.getImageListener(
                                holder.imageView,
                                    R.drawable.portada,
                                    R.drawable.portada
                        )
                );

            } catch (Exception | Error e) {
                System.out.println ("------->>>"+e);
            }
        }
        return rowView;
    }

    /**
     * Caches one row's child views so recycled rows skip the lookups; fields that are not looked
     * up for the current section stay null.
     */
    private static class ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView contentView;
        ImageView imageView;
        TextView resultView;
        TextView statusView;
        TextView extraContentView;
        TextView content2View;

        /**
         * Title, time, content and image views are looked up for every layout; the other four only
         * when selectedSection is 7, 8, 10, 11 or 12 at bind time.
         */
        static public ViewHolder bind(View rowView) {

            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) rowView.findViewById(R.id.noticias_textview_title);
            holder.timeView = (TextView) rowView.findViewById(R.id.noticias_textview_time);
            holder.contentView = (TextView) rowView.findViewById(R.id.noticias_textview_content);

            if ( Principal.selectedSection == 7 || Principal.selectedSection == 8 ) {
                holder.statusView = (TextView) rowView.findViewById(R.id.noticias_textview_estado);
                holder.extraContentView = (TextView) rowView.findViewById(R.id.noticias_textview_content);
                holder.content2View = (TextView) rowView.findViewById(R.id.noticias_textview_content2);
                holder.resultView = (TextView) rowView.findViewById(R.id.noticias_textview_resultado);
            }else if(Principal.selectedSection == 10 || Principal.selectedSection == 11 || Principal.selectedSection == 12 ) {

                holder.statusView = (TextView) rowView.findViewById(R.id.noticias_textview_estado);
                holder.extraContentView = (TextView) rowView.findViewById(R.id.noticias_textview_content);
                holder.content2View = (TextView) rowView.findViewById(R.id.noticias_textview_content2);
                holder.resultView = (TextView) rowView.findViewById(R.id.noticias_textview_resultado);
            }

            holder.imageView = (ImageView) rowView.findViewById(R.id.noticias_imageView);
            return holder;

        }

    }


}
