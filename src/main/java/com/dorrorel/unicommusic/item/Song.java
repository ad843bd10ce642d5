/*
 * Represents one track, either from the service or from a local file, and the isLocal flag decides
 * which fields identify it. A local song is identified by localurl alone, and a remote song by
 * album_id together with song_id; equals and hashCode follow the same split, so the two stay
 * consistent. Changing isLocal, localurl, album_id or song_id while a Song sits in a hashed
 * collection leaves it unreachable there. The class is Serializable with a fixed version id, and
 * its Billdata is Serializable too, so a whole Song can be written out.
 */
package com.dorrorel.unicommusic.item;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class Song implements Serializable {
    /**
     * The fixed id lets Songs written earlier be read back after compatible field changes, instead
     * of depending on an id the runtime derives from the class shape.
     */
    private static final long serialVersionUID = -6751551834279797414L;
    /**
     * The xUtils db annotation makes song_id the identifier when Songs are stored through that
     * library. equals, however, also needs album_id for remote songs and ignores song_id entirely
     * for local ones, so two Songs can share a stored key yet be unequal here.
     */
    @Id
    private String song_id;
    private String song_name;
    private String album_id;
    private String album_name;
    private String icon_url;
    private String singer;
    private String view_Count;
    private String buy_count;
    private String collect_count;
    private String praise_count;
    private String label;
    private String type;
    private String date;
    private String lang;
    private String album_type;
    private String des;
    private Billdata billdata;
    private String duration;
    private String lrc_url;
    private long filesize;
    /**
     * isbuy and showtype are ints here, whereas Album keeps isbuy and showtype as strings.
     */
    private int isbuy;
    private String shareurl;
    private int showtype;
    /**
     * Defaults to false, so a Song is treated as remote until setLocal(true) is called.
     */
    private boolean isLocal;
    private String localurl;
    private String localfoldername;
    public String getLocalfoldername() {
        return localfoldername;
    }
    public void setLocalfoldername(String localfoldername) {
        this.localfoldername = localfoldername;
    }
    private String url;
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Song other = (Song) obj;
        // A local song never equals a non-local one, as their hashes differ.
        if (isLocal != other.isLocal)
            return false;
        // For a local song only the file location counts. Two local Songs with the same localurl
        // are equal even if their song_id values differ, and two null localurls are also equal.
        if (isLocal) {
            if (localurl == null) {
                if (other.localurl != null)
                    return false;
            } else if (!localurl.equals(other.localurl))
                return false;
        } else {
            // A remote song needs both album_id and song_id to match. For example, song_id "5" in
            // album "1" and song_id "5" in album "2" are different Songs.
            if (album_id == null) {
                if (other.album_id != null)
                    return false;
            } else if (!album_id.equals(other.album_id))
                return false;
            if (song_id == null) {
                if (other.song_id != null)
                    return false;
            } else if (!song_id.equals(other.song_id))
                return false;
        }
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
    public String getCollect_count() {
        return collect_count;
    }
    public String getDate() {
        return date;
    }
    public String getDes() {
        return des;
    }
    public String getDuration() {
        return duration;
    }
    public long getFilesize() {
        return filesize;
    }
    public String getIcon_url() {
        return icon_url;
    }
    public int getIsbuy() {
        return isbuy;
    }
    public String getLabel() {
        return label;
    }
    public String getLang() {
        return lang;
    }
    public String getLocalurl() {
        return localurl;
    }
    public String getLrc_url() {
        return lrc_url;
    }
    public String getPraise_count() {
        return praise_count;
    }
    public String getShareurl() {
        return shareurl;
    }
    public int getShowtype() {
        return showtype;
    }
    public String getSinger() {
        return singer;
    }
    public String getSong_id() {
        return song_id;
    }
    public String getSong_name() {
        return song_name;
    }
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public String getView_Count() {
        return view_Count;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        if (isLocal) {
            result = prime * result + ((localurl == null) ? 0 : localurl.hashCode());
        } else {
            result = prime * result + ((album_id == null) ? 0 : album_id.hashCode());
            result = prime * result + ((song_id == null) ? 0 : song_id.hashCode());
        }
        return result;
    }
    public boolean isLocal() {
        return isLocal;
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
    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    /**
     * Flipping this flag changes which fields equals and hashCode read, so it must not be called
     * while the Song is held in a HashSet or used as a map key.
     */
    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }
    public void setLrc_url(String lrc_url) {
        this.lrc_url = lrc_url;
    }
    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }
    public void setSinger(String singer) {
        this.singer = singer;
    }
    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }
    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setView_Count(String view_Count) {
        this.view_Count = view_Count;
    }
    @Override
    public String toString() {
        // The singer field is printed under the label singer_name. billdata is printed through its
        // own toString, which Billdata does not override.
        return "Song [isLocal=" + isLocal + ", showtype=" + showtype + ", song_id=" + song_id + ", song_name="
                + song_name + ", album_id=" + album_id + ", album_name=" + album_name + ", icon_url=" + icon_url
                + ", singer_name=" + singer + ", view_Count=" + view_Count + ", buy_count=" + buy_count
                + ", collect_count=" + collect_count + ", praise_count=" + praise_count + ", label=" + label
                + ", type=" + type + ", date=" + date + ", lang=" + lang + ", album_type=" + album_type + ", des="
                + des + ", price=" +  ", duration=" + duration + ", lrc_url=" + lrc_url + ", filesize="
                + filesize + ", isbuy=" + isbuy + ", localurl=" + localurl + ", url=" + url + ", localfoldername="
                + localfoldername + ", billdata=" + billdata + "]";
    }
}
