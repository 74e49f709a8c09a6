package com.valrebex.bams.sales;

// satu berita dari feed RSS
public class RSSItem {
    public String title = "";
    public String link = "";
    public String pubdate = "";
}
