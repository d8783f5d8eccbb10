/*
 * Pairs an image path with an isNetWork flag.
 */
package lsw.data.model;

public class PictureBean {
    public String imagPath;
    public boolean isNetWork;
}
