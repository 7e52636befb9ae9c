/*
 * Holds one cached media item as a plain mutable record, filled column by column through the
 * constructor and changed through setters. Identity rests on id alone: equals and hashCode ignore
 * every other field, so a row whose status, path or times change still matches its earlier copy in
 * lists, sets and maps. toString prints every field for logging.
 */
package com.pellalio.baselib.bean;

/** Local SQLite row of a cached (downloaded) media item; status: 2 downloading, 0 paused, -1 done, -2 error. */
public class CacheBean {

    /**
     * The only field used by equals and hashCode, so it is the row's identity.
     */
    private String id;
    private String room_id;
    private String chinese_title;
    private String english_title;
    private int time;
    private int history_time;
    private String image;
    private String memory;
    private String file_path;
    private String download_url;
    private int status;
    private int type;

    /**
     * Takes all twelve columns in field order and stores them as given, with no checks and no
     * defaults.
     */
    public CacheBean(String id, String room_id, String chinese_title, String english_title, int time, int history_time, String image, String memory, String file_path, String download_url, int status, int type) {
        this.id = id;
        this.room_id = room_id;
        this.chinese_title = chinese_title;
        this.english_title = english_title;
        this.time = time;
        this.history_time = history_time;
        this.image = image;
        this.memory = memory;
        this.file_path = file_path;
        this.download_url = download_url;
        this.status = status;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    /**
     * The hash follows id, so a bean must not have its id changed while it is held in a hash-based
     * set or used as a map key.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getChinese_title() {
        return chinese_title;
    }

    public void setChinese_title(String chinese_title) {
        this.chinese_title = chinese_title;
    }

    public String getEnglish_title() {
        return english_title;
    }

    public void setEnglish_title(String english_title) {
        this.english_title = english_title;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getHistory_time() {
        return history_time;
    }

    public void setHistory_time(int history_time) {
        this.history_time = history_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Rewritten as a download moves between the states listed above; this does not affect
     * equality.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Two beans are equal when their ids are equal, or both ids are null, whatever their other
     * fields hold; a CacheBean never equals an object of another class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheBean)) return false;
        CacheBean other = (CacheBean) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id, and gives 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints every field, including file_path and download_url.
        return "CacheBean{" +
                "id=" + id +
                ", room_id=" + room_id +
                ", chinese_title=" + chinese_title +
                ", english_title=" + english_title +
                ", time=" + time +
                ", history_time=" + history_time +
                ", image=" + image +
                ", memory=" + memory +
                ", file_path=" + file_path +
                ", download_url=" + download_url +
                ", status=" + status +
                ", type=" + type +
                '}';
    }
}
