/*
 * Mutable holder for one feed entry, with a getter and setter per field; every field stays null
 * until its setter runs. It is Serializable, and its String and Date fields are too.
 */
package com.elvinix.it.stampasportivarss;

import java.io.Serializable;
import java.util.Date;

public class NewsItem implements Serializable {

    /**
     * NewsAdapter reads the text between the first character and the first '-' of this title to
     * pick a row layout in sections 7 and 8, so a title without '-' fails there.
     */
    private String title;
    private String content;
    private String imageUrl;
    private String detail;
    /**
     * A null date is shown as "Oggi" in the default news rows but throws in sections 7 and 8.
     */
    private Date date;
    private String status;
    private String link;
    private String lead;
    private String result;



    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public NewsItem() { }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public Date getDate() {
        return date;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {

        return this.title;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
