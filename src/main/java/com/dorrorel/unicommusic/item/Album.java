/*
 * Holds one album's details from the service as plain fields, and its identity rests only on
 * album_id. Counts, dates and flags stay as raw strings, and nothing here parses them. It also
 * holds a nested Billdata, a list of Images entries and a list of Singer entries. equals and
 * hashCode read album_id alone, so two Albums with the same id count as one in sets and map keys,
 * whatever their other fields hold. Getters and setters pass the stored references straight
 * through, so the lists that getImages and getSingers return are the same objects the Album holds.
 */
package com.dorrorel.unicommusic.item;

import com.lidroid.xutils.db.annotation.Id;

import java.util.ArrayList;

public class Album {
    /**
     * The xUtils db annotation marks album_id as the identifier field when Albums are stored
     * through that library. It is also the only field that equals and hashCode read.
     */
    @Id
    private String album_id;
    private Billdata billdata;
    /**
     * buy_count, collect_count, praise_count, view_count and music_count are strings, so a caller
     * that needs numbers must parse them and handle null or non-numeric text itself.
     */
    private String buy_count;
    private String buydate;
    private String collect_count;
    private String country;
    private String date;
    private String des;
    private String icon_url;
    private String lable;
    private String lang;
    private String music_count;
    private String praise_count;
    private String shareurl;
    private String view_count;
    /**
     * Image entries of this album.
     */
    private ArrayList<Images> images;
    /**
     * Here showtype is a String, while Song keeps its showtype as an int, so the two are not
     * interchangeable without conversion.
     */
    private String showtype;
    private String album_type;
    private String album_name;
    private ArrayList<Singer> singers;
    private String isbuy;
    private String work_type;
    private String work_url;

    /**
     * Equality is decided by album_id alone, and two Albums whose ids are both null are equal. The
     * getClass comparison means an instance of a subclass is never equal to a plain Album.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Album other = (Album) obj;
        if (album_id == null) {
            if (other.album_id != null)
                return false;
        } else if (!album_id.equals(other.album_id))
            return false;
        return true;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_type() {
        return album_type;
    }

    public Billdata getBilldata() {
        return billdata;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuydate() {
        return buydate;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getCountry() {
        return country;
    }

    public String getDate() {
        return date;
    }

    public String getDes() {
        return des;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    public String getIsbuy() {
        return isbuy;
    }

    public String getLable() {
        return lable;
    }

    public String getLang() {
        return lang;
    }

    public String getMusic_count() {
        return music_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShowtype() {
        return showtype;
    }

    public ArrayList<Singer> getSingers() {
        return singers;
    }

    public String getView_count() {
        return view_count;
    }

    public String getWork_type() {
        return work_type;
    }

    public String getWork_url() {
        return work_url;
    }

    /**
     * The hash uses album_id alone, so it stays consistent with equals. A null id gives 31 * 1 + 0
     * = 31, and any other id gives 31 + album_id.hashCode(). Changing album_id while the Album
     * sits in a HashSet or serves as a map key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((album_id == null) ? 0 : album_id.hashCode());
        return result;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setAlbum_type(String album_type) {
        this.album_type = album_type;
    }

    public void setBilldata(Billdata billdata) {
        this.billdata = billdata;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setImages(ArrayList<Images> images) {
        this.images = images;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMusic_count(String music_count) {
        this.music_count = music_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setSingers(ArrayList<Singer> singers) {
        this.singers = singers;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public void setWork_url(String work_url) {
        this.work_url = work_url;
    }

    @Override
    public String toString() {
        // The images list is not part of this text. singers and billdata are printed through their
        // own toString, so each Singer and the Billdata appear in Object's default class@hash
        // form.
        return "Album [showtype=" + showtype + ", album_id=" + album_id + ", album_name=" + album_name + ", icon_url="
                + icon_url + ", date=" + date + ", view_count=" + view_count + ", buy_count=" + buy_count
                + ", collect_count=" + collect_count + ", praise_count=" + praise_count + ", music_count="
                + music_count + ", lable=" + lable + ", album_type=" + album_type + ", lang=" + lang + ", country="
                + country + ", des=" + des + ", work_type=" + work_type + ", work_url=" + work_url + ", price=" + ", isbuy="
                + isbuy + ", buydate=" + buydate + ", singers=" + singers + ", billdata=" + billdata + "]";
    }

    /**
     * Image entry of an Album.
     */
    public static class Images {
        /**
         * The field is package-private, so code in this package can read or write it without the
         * accessors.
         */
        String images;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
