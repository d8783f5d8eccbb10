/*
 * Wraps the string array named list from a file upload result.
 */
package lsw.data.model.res;

public class UploadFiles {
    public String[] list;
}
