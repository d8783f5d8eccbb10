// Working replacement for xUtils 2 (com.lidroid.xutils), written from the app's calls:
// the body parameters of a request, in the order added (strings and files).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> stringParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();
    private final List<String[]> queryParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        stringParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /** Name/value pairs added as strings. */
    public List<String[]> getStringParams() {
        return stringParams;
    }

    /** Name/value pairs added to the URL's query. */
    public List<String[]> getQueryParams() {
        return queryParams;
    }

    /** Name/File pairs; a request with any of them is sent as multipart. */
    public List<Object[]> getFileParams() {
        return fileParams;
    }
}
