/*
 * Downloads an RSS document and turns each item element into a NewsItem appended to the caller's
 * list, with the integer Fuente choosing per-source rules for which child elements fill which
 * fields. The address is rebuilt from host and path, probed over http, then https, and for sources
 * 1, 3 and 5 swapped for a fixed fallback. The document kept comes from a final, separate parse of
 * the chosen address. Children of an item are handled in document order, so a later child can
 * overwrite fields set by an earlier one.
 */
package com.elvinix.it.stampasportivarss;

import android.text.Html;
import android.util.Log;

import java.io.StringReader;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RssFeedParser {
    /**
     * urlObjeto must be non-null, since its host and path are read first, and fecha must match the
     * feed's pubDate text. lista is only appended to, and items added before a failure stay in it.
     */
    public static void parseFeed(int Fuente, DocumentBuilderFactory factory, URL urlObjeto, ArrayList<NewsItem> lista, DateFormat fecha) {
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // external entities of the downloaded feeds are never resolved
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            URL feeds;
            String http;
            http = "http://";
            // For a URL with host H, path /rss and a query, hostpast is H/rss: scheme, port, query
            // and fragment are dropped from every address built from it.
            String hostpast = urlObjeto.getHost() + urlObjeto.getPath();
            System.out.println("host+past----->" + hostpast);
            // falls back to https when the plain http feed cannot be read
            try {
                feeds = new URL(http + hostpast);
                try {
                    // This parse is only a probe: it downloads and parses the whole feed, and its
                    // result is discarded.
                    builder.parse(feeds.openConnection().getInputStream());
                } catch (Exception ex) {
                    http = "https://";
                }
            } catch (Exception ex) {
                // Reached only if the http address cannot be built; the original URL then supplies
                // host and path, and https is used.
                feeds = urlObjeto;
                http = "https://";
            }
            // urlf keeps the scheme the probe settled on, so a feed readable over http is fetched
            // again over http.
            URL urlf = new URL(http + feeds.getHost() + feeds.getPath());
            System.out.println("http+host+past----->" + http + "==>" + hostpast);
            try {
                // Second full download. If it fails, sources 1, 3 and 5 swap urlf for a fixed
                // fallback address, while any other source keeps the address that just failed.
                builder.parse(urlf.openConnection().getInputStream());
            } catch (Exception ex) {
                System.out.println("error al descargar xml");
                // A fallback's own failure is only printed; urlf still points at the fallback
                // afterwards.
                if (Fuente==3){
                    urlf = new URL("http://www.calciomercato.com/feed");
                    try {
                        builder.parse(urlf.openConnection().getInputStream());
                    } catch (Exception exrss) {
                        System.out.println("error al descargar xml");
                    }
                }
                if (Fuente==5) {
                    urlf = new URL("http://www.corrieredellosport.it/rss/");
                    try {
                        builder.parse(urlf.openConnection().getInputStream());
                    } catch (Exception exrss) {
                        System.out.println("error al descargar xml");
                    }
                }if (Fuente==1) {
                    urlf = new URL("http://www.tuttosport.com/rss/calcio");
                    try {
                        builder.parse(urlf.openConnection().getInputStream());
                    } catch (Exception exrss) {
                        System.out.println("error al descargar xml");
                    }
                }
            }

            // The document used is a fresh download of urlf, a third request in the usual case. If
            // this one fails, the outer catch rethrows, even when an earlier parse of the same
            // address succeeded.
            Document documento = builder.parse(urlf.openConnection().getInputStream());

            // Casa and visitante are scratch strings reused for home and away names; they are
            // reset after each result title.
            String Casa="";
            String visitante="";
            Element raiz = documento.getDocumentElement();
            // getElementsByTagName searches all depths, so item elements nested anywhere under the
            // root are included, in document order.
            NodeList items = raiz.getElementsByTagName("item");
            // enclosure holds every enclosure in the document, in document order. p advances once
            // per enclosure child of an item, so p matches the enclosure in hand only while every
            // enclosure element is a direct child of an item.
            NodeList enclosure = raiz.getElementsByTagName("enclosure");
            // Hoy is taken once, so every item given the fallback date shares the same instant.
            Date Hoy=new Date();
            // temporal, y and p live across items. temporal carries the live flag within one
            // result title, y counts images handed out for sources 28 and 5, and p indexes the
            // enclosure list.
            boolean temporal=false;
            int y=0;
            int p=0;
            for (int i = 0; i < items.getLength(); i++) {
                NewsItem item = new NewsItem();
                Node nodeItem = items.item(i);
                // Child nodes include whitespace text nodes, named #text, which match none of the
                // cases below.
                NodeList datosItem = nodeItem.getChildNodes();
                for (int j=0; j < datosItem.getLength(); j++) {
                    Node dato = datosItem.item(j);
                    String nombreDato = dato.getNodeName();
                    try {
                        if (nombreDato.equalsIgnoreCase("info1") && Fuente==4) {
                            // Takes the first attribute of the second child node of info1; a
                            // missing node or attribute throws, and the catch stores the
                            // placeholder.
                            String ImageUrl = dato.getChildNodes().item(1).getAttributes().item(0).getTextContent();
                            item.setImageUrl(ImageUrl);
                        }
                    }catch (Exception notfound) {
                        item.setImageUrl("no_image_url");
                    }
                    if (nombreDato.equalsIgnoreCase("title")) {
                        try {
                            if (Fuente!=10 && Fuente!=11 && Fuente!=12) {
                                // The regex \\.*?n removes a backslash and everything up to the
                                // next n, such as a literal \n sequence, and each | becomes ". ".
                                // Html.fromHtml then turns the remaining markup and entities into
                                // plain text.
                                item.setTitle(Html.fromHtml(dato.getFirstChild().getNodeValue().replaceAll("\\\\.*?n"," ").replaceAll("\\|",". ")).toString());
                                // Defaults set along with the title: an image name built from the
                                // item index, such as 3No_Url.jpg for the fourth item, and today's
                                // date. A pubDate or enclosure that comes before the title in the
                                // item is overwritten by these.
                                item.setImageUrl(i+"No_Url.jpg");
                                item.setDate(Hoy);
                            } else {
                                // match results: home team, away team and score
                                String detalle=dato.getFirstChild().getNodeValue();
                                // indexOf(0) looks for the NUL character, which is normally
                                // absent, so inicio is 0 and the home name runs from the start to
                                // the first " - " at index 1 or later. For "Roma - Lazio 2:1", fin
                                // is 4 and the home name is ROMA.
                                int inicio=detalle.indexOf(0)+1;
                                int fin=detalle.indexOf(" - ",inicio+1);
                                // Removing "&" first turns entities into bare words: "&egrave;"
                                // becomes "egrave;" and then "e", and "&quot;" vanishes. "VIDEO."
                                // is a regex, so its dot matches any character.
                                Casa=(detalle.substring(inicio,fin).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".").replaceAll("&#160;","")).toUpperCase();
                                visitante="";
                                // visitante receives Casa without spaces and serves as the lookup
                                // key, so "Hellas Verona" becomes HELLASVERONA and maps to VERONA.
                                // A name that matches no case keeps its upper-cased form, spaces
                                // included.
                                for(int index = 0; index < Casa.length(); index++)
                                {
                                    if(Casa.charAt(index) != ' ')
                                    {
                                        visitante += Casa.charAt(index);
                                    }
                                }

                                switch (visitante) {
                                    case "BERGAMO":
                                        Casa="ATALANTA";
                                        break;
                                    case "FCTURIN":
                                        Casa="JUVENTUS";
                                        break;
                                    case "ACMAILAND":
                                        Casa="MILAN";
                                        break;
                                    case "ASROM":
                                        Casa="ROMA";
                                        break;
                                    case "UDINE":
                                        Casa="UDINESE";
                                        break;
                                    case "CFCGENUA1893":
                                        Casa="GENOA";
                                        break;
                                    case "SSCNEAPEL":
                                        Casa="NAPOLI";
                                        break;
                                    case "FLORENZ":
                                        Casa="FIORENTINA";
                                        break;
                                    case "HELLASVERONA":
                                        Casa="VERONA";
                                        break;
                                }
                                Log.i("----->","casa"+visitante);
                                item.setLead(Casa);

                                int inicio2=0;
                                // Without "r)" the away name runs from the space after " - " to
                                // two characters before the first colon. In the example, indices 6
                                // to 12 give " Lazio", and the leading space stays in Casa. With
                                // "r)" the name ends at the first "(" after the dash.
                                if (detalle.indexOf("r)")==-1) {
                                    inicio=detalle.indexOf(" - ")+2;
                                    inicio2=detalle.indexOf(":")-2;
                                }else {
                                    inicio=detalle.indexOf(" - ")+2;
                                    inicio2=detalle.indexOf("(",inicio+1);
                                }
                                Casa=(detalle.substring(inicio,inicio2).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".").replaceAll("&#160;","")).toUpperCase();
                                visitante="";
                                for(int index = 0; index < Casa.length(); index++)
                                {
                                    if(Casa.charAt(index) != ' ')
                                    {
                                        visitante += Casa.charAt(index);
                                    }
                                }
                                Log.i("--->","Visitante"+visitante);
                                // Same mapping as for the home name; the away name is stored
                                // through setResult.
                                switch (visitante) {
                                    case "BERGAMO":
                                        Casa = "ATALANTA";
                                        break;
                                    case "FCTURIN":
                                        Casa = "JUVENTUS";
                                        break;
                                    case "ACMAILAND":
                                        Casa = "MILAN";
                                        break;
                                    case "ASROM":
                                        Casa = "ROMA";
                                        break;
                                    case "UDINE":
                                        Casa = "UDINESE";
                                        break;
                                    case "CFCGENUA1893":
                                        Casa = "GENOA";
                                        break;
                                    case "SSCNEAPEL":
                                        Casa = "NAPOLI";
                                        break;
                                    case "FLORENZ":
                                        Casa = "FIORENTINA";
                                        break;
                                    case "HELLASVERONA":
                                        Casa = "VERONA";
                                }
                                item.setResult(Casa);
                                visitante="";

                                try{
                                    if (detalle.indexOf("r)")==-1) {
                                        // One character on each side of the first colon is taken,
                                        // giving "2:1" in the example. "-:-" reads as not started,
                                        // and a "Live!" anywhere in the title overrides both
                                        // labels.
                                        int inicio3 = detalle.indexOf(":") - 1;
                                        int final2 = detalle.indexOf(":") + 2;
                                        if (detalle.contains("Live!")){
                                            temporal=true;
                                        }
                                        String time = (detalle.substring(inicio3, final2).replaceAll("\\<.*?>", "").replaceAll("\n", "").replaceAll("&", "").replaceAll("grave;", "").replaceAll("quot;", "").replaceAll("VIDEO.", ".").replaceAll("&amp;", "").replaceAll("EL VIDEO.", ".").replaceAll("&#160;", "")).toUpperCase();
                                        item.setTitle(time.equals("-:-") ? "AVVIO... " : "Finalizzato");
                                        if (temporal) {
                                            item.setTitle("IN GIOCO... ");
                                        }
                                        item.setDetail(time);
                                        temporal = false;
                                    }else {
                                        // With "r)" the title is the text from five characters
                                        // after the first "(" up to the next ")" at least four
                                        // characters further on, and the detail is fixed at "-:-".
                                        int inicio3=detalle.indexOf("(")+5;
                                        int final2=detalle.indexOf(")",inicio3+4);
                                        item.setTitle((detalle.substring(inicio3,final2).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".").replaceAll("&#160;","")).toUpperCase());
                                        item.setDetail("-:-");
                                    }
                                }catch (Exception resultado){
                                    // Any index outside the text lands here. The title becomes the
                                    // generic label, while lead and result keep the names already
                                    // set.
                                    visitante="";
                                    item.setTitle("Notizie Sportive");
                                }
                                Casa="";
                                visitante="";
                            }
                        } catch (Exception sinTitulo) {
                            // Also reached when the title element has no text child, since
                            // getFirstChild then returns null.
                            item.setTitle("Notizie Sportive");
                        }
                    } else if (nombreDato.equalsIgnoreCase("description")) {
                        try {
                            if (Fuente == 28){
                                // Source 28 takes the image from the first <img src=" in the raw
                                // description: primero+10 skips those ten characters, and ".jpg"
                                // is appended back. From the sixteenth such description on, y>15
                                // swaps in a placeholder name.
                                int primero=dato.getFirstChild().getNodeValue().indexOf("<img src=\"");
                                int segundo=dato.getFirstChild().getNodeValue().indexOf(".jpg",primero);
                                String nueva2=dato.getFirstChild().getNodeValue().substring(primero+10,segundo)+".jpg";
                                y++;
                                if( y>15 ) {
                                    nueva2 = "sin_imagen.jpg";
                                }
                                item.setImageUrl(nueva2);
                                // After tags and a few entities are removed, every punctuation
                                // character except the apostrophe becomes a space, through the
                                // class intersection [\p{P}&&[^']].
                                item.setContent(Html.fromHtml(dato.getTextContent().replaceAll("</strong>","").replaceAll("<strong>","").replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&amp;","").replaceAll("&#160;","").replaceAll("[\\p{P}&&[^']]"," ").replaceAll("u0027"," ")).toString());
                            }
                            if (Fuente==6 || Fuente==20 ||Fuente==21 ||Fuente==1 ||Fuente==5 ||Fuente==2 ||Fuente==3 ||Fuente==4 ){
                                // If " ] " is absent, indexOf gives -1 and the whole text is kept;
                                // otherwise the content starts at the bracket.
                                int primero=dato.getFirstChild().getNodeValue().indexOf(" ] ");
                                item.setContent(Html.fromHtml(dato.getFirstChild().getNodeValue().substring(primero+1).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&amp;","").replaceAll("&#160;","")).toString());
                            }
                            // Source 21 is also in the group above, and this block replaces that
                            // content with the text before the first "Parole". When "Parole" is
                            // missing, substring(0,-1) throws and the catch blanks the content.
                            if (Fuente==21){
                                int inicio=dato.getFirstChild().getNodeValue().indexOf(0)+1;
                                int segundo=dato.getFirstChild().getNodeValue().indexOf("Parole",inicio);
                                String desc=dato.getFirstChild().getNodeValue().substring(0,segundo);
                                item.setContent(Html.fromHtml(desc.replaceAll("\\<.*?>","").replaceAll("\n","")
                                        .replaceAll("&gt;","").replaceAll("  ","")
                                        .replaceAll("&","").replaceAll("grave;","")
                                        .replaceAll("quot;","").replaceAll("VIDEO.",".")
                                        .replaceAll("EL VIDEO.",".").replaceAll("&amp;","")).toString());
                            }
                            // Sources 7 and 8 pack a whole match line into the description. For
                            // "(X) Roma vs Lazio: 2:1 - Z" this gives title "(X)", lead " ROMA",
                            // result " LAZIO", detail "2:1" and status "Z". The status is whatever
                            // follows the first " - " in the whole text, and this title replaces
                            // one set by an earlier title element.
                            if (Fuente==7 || Fuente==8){
                                String detalle=(dato.getFirstChild().getNodeValue());
                                int uno=detalle.indexOf(") ");
                                item.setTitle(detalle.substring(0,+uno+1).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("EL VIDEO.",".").replaceAll("&amp;",""));
                                int casa=detalle.indexOf(") ")+1;
                                Casa=(detalle.substring(casa,detalle.indexOf(" vs ",casa+1)).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".")).toUpperCase();
                                item.setLead(Casa);
                                int visitor=detalle.indexOf(" vs ")+3;
                                item.setResult((detalle.substring(visitor,detalle.indexOf(": ",visitor+1)).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".")).toUpperCase());
                                int punto=detalle.indexOf(": ")+2;
                                item.setDetail((detalle.substring(punto,detalle.indexOf(" - ",punto)).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".")));
                                item.setStatus(((detalle.substring(detalle.indexOf(" - ")+3)).replaceAll("\\<.*?>","").replaceAll("\n","").replaceAll("&","").replaceAll("grave;","").replaceAll("quot;","").replaceAll("VIDEO.",".").replaceAll("&amp;","").replaceAll("EL VIDEO.",".")));
                            }

                        }
                        catch (Exception nulls) {
                            // An error in any branch keeps the fields set before it and blanks
                            // content and status, even for sources that never set a status.
                            item.setContent("");
                            item.setStatus("");
                        }
                    } else if (nombreDato.equalsIgnoreCase("link")) {
                        try {
                            if (Fuente == 28) {
                                // Source 28 links have video.shtml removed wherever it appears.
                                String nueva = dato.getFirstChild().getNodeValue().replaceAll("video.shtml","");
                                item.setLink(nueva);
                            } else {
                                item.setLink(dato.getFirstChild().getNodeValue());
                                if (Fuente==2){
                                    // Source 2 links without "http" get a fixed site prefix added
                                    // in front.
                                    if (dato.getFirstChild().getNodeValue().indexOf("http")==-1){
                                        System.out.println("============>"+dato.getFirstChild().getNodeValue());
                                        String wwh="https://www.gazzetta.it";
                                        String nueva = wwh+dato.getFirstChild().getNodeValue();
                                        item.setLink(nueva);
                                    }

                                }
                            }
                        }catch (Exception enlace){
                            item.setLink("");
                        }
                    } else if (nombreDato.equalsIgnoreCase("pubDate")) {
                        try {
                            // A missing text node gives the string "null", which fails to parse,
                            // so both cases fall back to Hoy.
                            item.setDate(fecha.parse("" + dato.getFirstChild().getNodeValue()));
                        } catch (Exception exception) {
                            item.setDate(Hoy);
                        }
                    } else if (nombreDato.equalsIgnoreCase("enclosure")  ) {
                        // Source 5 counts its enclosures in y and, from the ninth on, stores a
                        // placeholder name instead of the URL.
                        if (Fuente == 5) {
                            try{
                                y++;
                                item.setImageUrl(((Element)enclosure.item(p)).getAttribute("url"));
                                if( y>8 ){
                                    item.setImageUrl("aqui_ya_sin_imagen");
                                }
                            }catch (Exception notimage) {
                                item.setImageUrl("");
                            }
                        }
                        try {
                        // Source 21 URLs have their spaces escaped as %20. Source 20 drops the
                        // image for items with index above 10, that is, from the twelfth item on.
                        if (Fuente == 6 || Fuente==21 || Fuente==20){
                                String att=((Element) enclosure.item(p)).getAttribute("url");
                                if (Fuente==21){
                                    att=att.replaceAll(" ","%20");

                                }
                                if (Fuente==20){
                                    if (i>10) {
                                        att="";
                                    }
                                }
                                item.setImageUrl(att);
                        }
                        if (Fuente == 2){
                            item.setImageUrl(((Element) enclosure.item(p)).getAttribute("url"));
                        }
                        }catch (Exception notimagefodas) {
                            // A failed cast or lookup blanks the image, but p is still advanced
                            // below, which keeps it in step with the enclosure list.
                            item.setImageUrl("");
                        }
                        // the enclosure index runs over the whole document
                        p=p+1;
                    }
                }
                // Appended even when every field lookup failed.
                lista.add(item);
                Log.i("Parsheada ", "noticia:" + i);
            }
        } catch (Exception ex) {
            // Failures outside the per-field catches, such as the final download or parse, end the
            // call wrapped in a RuntimeException; items already appended stay in lista.
            throw new RuntimeException(ex);
        }


    }
}
