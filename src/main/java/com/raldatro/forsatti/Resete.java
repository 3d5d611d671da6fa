/*
 * Holds an integer id, a title and a text, all set once by the constructor and exposed through
 * getters only.
 */
package com.raldatro.forsatti;

public class Resete {

    private int id;
    private String title;
    private String novel;

    public Resete(int id, String title, String novel) {
        this.id = id;
        this.title = title;
        this.novel = novel;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNovel() {
        return novel;
    }
}
